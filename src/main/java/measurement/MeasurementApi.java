package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementApi {
    public final MeasurementManager manager;

    /**
     * getSystemService returns null when the device offers no MeasurementManager, and manager is
     * then null.
     */
    public MeasurementApi(Context context) {
        Object systemService = context.getSystemService(MeasurementManager.class);
        this.manager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, o4.d continuation) {
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        F4.c_2.n();
        throw null;
    }

    public Object getMeasurementStatus(o4.d continuation) {
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        // Unlike the register methods, the value from l() is returned as it is, so the status
        // delivered to the callback reaches the caller.
        manager.getMeasurementApiStatus(new ItemActionCallback(), new I.d(cancellableContinuationImpl));
        return cancellableContinuationImpl.l();
    }

    public Object registerSourceEvent(Uri uri, InputEvent inputEvent, o4.d continuation) {
        Object obj;
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        ItemActionCallback executor = new ItemActionCallback();
        I.d callback = new I.d(cancellableContinuationImpl);
        manager.registerSource(uri, inputEvent, executor, callback);
        Object awaitResult = cancellableContinuationImpl.l();
        obj = p4.a_2.COROUTINE_SUSPENDED;
        // Only the COROUTINE_SUSPENDED marker passes through. Any other result is replaced by
        // l4.e.c, so the callback's value never reaches the caller.
        return awaitResult == obj ? awaitResult : l4.e.c;
    }

    public Object registerTriggerUri(Uri uri, o4.d continuation) {
        Object obj;
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        ItemActionCallback executor = new ItemActionCallback();
        I.d callback = new I.d(cancellableContinuationImpl);
        manager.registerTrigger(uri, executor, callback);
        Object awaitResult = cancellableContinuationImpl.l();
        obj = p4.a_2.COROUTINE_SUSPENDED;
        // Same mapping as registerSourceEvent: the suspended marker passes through and anything
        // else becomes l4.e.c.
        return awaitResult == obj ? awaitResult : l4.e.c;
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, o4.d continuation) {
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        F4.c_2.w();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, o4.d continuation) {
        E4.c_2 cancellableContinuationImpl = new E4.c_2(P4.d.F(continuation));
        cancellableContinuationImpl.m();
        F4.c_2.x();
        throw null;
    }
}
