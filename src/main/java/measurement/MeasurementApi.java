/*
 * Wraps the callback-based Android MeasurementManager in continuation-passing methods that fit
 * Kotlin coroutines. Each working method builds a CancellableContinuationImpl over the caller's
 * intercepted continuation and calls initCancellability. It then passes the manager an
 * OutcomeReceiver that resumes that continuation and returns getResult(). getResult() yields the
 * COROUTINE_SUSPENDED marker while the manager's reply is pending, or the value if it has already
 * arrived. The manager is looked up once in the constructor and shared by every call.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import androidx.core.os.OutcomeReceiverKt;
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class MeasurementApi {
    public final MeasurementManager manager;

    public MeasurementApi(Context context) {
        // The manager is fetched once by class from the given context and kept for every later
        // call.
        Object systemService = context.getSystemService(MeasurementManager.class);
        this.manager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // initCancellability links this continuation to the caller's job before any work starts,
        // so cancelling the caller also cancels the wait.
        cancellableContinuationImpl.initCancellability();
        throw null;
    }

    public Object getMeasurementStatus(Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        // Unlike the register methods, the value from getResult() is returned as it is, so the status
        // delivered to the callback reaches the caller.
        manager.getMeasurementApiStatus(new ItemActionCallback(), OutcomeReceiverKt.asOutcomeReceiver(cancellableContinuationImpl));
        return cancellableContinuationImpl.getResult();
    }

    public Object registerSourceEvent(Uri uri, InputEvent inputEvent, Continuation continuation) {
        Object obj;
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        ItemActionCallback executor = new ItemActionCallback();
        OutcomeReceiver callback = OutcomeReceiverKt.asOutcomeReceiver(cancellableContinuationImpl);
        // The receiver adapter resumes the continuation with the outcome or its error, which is
        // why getResult() is read only after this call.
        manager.registerSource(uri, inputEvent, executor, callback);
        Object awaitResult = cancellableContinuationImpl.getResult();
        obj = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Only the COROUTINE_SUSPENDED marker passes through. Any other result is replaced by
        // Unit.INSTANCE, so the callback's value never reaches the caller.
        return awaitResult == obj ? awaitResult : Unit.INSTANCE;
    }

    public Object registerTriggerUri(Uri uri, Continuation continuation) {
        Object obj;
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        ItemActionCallback executor = new ItemActionCallback();
        OutcomeReceiver callback = OutcomeReceiverKt.asOutcomeReceiver(cancellableContinuationImpl);
        manager.registerTrigger(uri, executor, callback);
        Object awaitResult = cancellableContinuationImpl.getResult();
        obj = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Same mapping as registerSourceEvent: the suspended marker passes through and anything
        // else becomes Unit.INSTANCE.
        return awaitResult == obj ? awaitResult : Unit.INSTANCE;
    }

    public Object registerWebSource(WebSourceRegistrationRequest webSourceRequest, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRegistrationRequest webTriggerRequest, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        throw null;
    }
}
