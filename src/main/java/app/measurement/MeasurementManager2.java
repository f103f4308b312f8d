/*
 * Wraps a privacy sandbox MeasurementManager for Java callers by turning coroutine work into
 * ListenableFuture results. getStatus, registerSource and registerTrigger each start an async
 * block on a new CoroutineScope over the default dispatcher and adapt the resulting Deferred with
 * asListenableFuture. Each block object receives this wrapper and the call's arguments, which lets
 * it reach measurementApi when it runs.
 */
package app.measurement;

import android.net.Uri;
import android.view.InputEvent;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class MeasurementManager2 {

    /**
     * The wrapped manager, reached by the coroutine blocks through the wrapper instance they are
     * given.
     */
    public final MeasurementManager measurementApi;

    public MeasurementManager2(MeasurementManager measurementApi) {
        this.measurementApi = measurementApi;
    }

    public ListenableFuture deleteRecords(DeletionRequest deletionRequest) {
        throw null;
    }

    public ListenableFuture getStatus() {
        // CoroutineStart.DEFAULT schedules the block at once on the default dispatcher,
        // EmptyCoroutineContext adds nothing to the scope's context, and the string is only a
        // label for the returned future.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeChangeHandler(this, null)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerSource(Uri uri, InputEvent inputEvent) {
        // The uri and input event are captured in the block object and used when the block runs,
        // not when this method returns.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemActionCallback(this, uri, inputEvent, null)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerTrigger(Uri uri) {
        // Same pattern as registerSource, with only the trigger uri captured.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionCallback(this, uri, null)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerWebSource(WebSourceRegistrationRequest webSourceRequest) {
        throw null;
    }

    public ListenableFuture registerWebTrigger(WebTriggerRegistrationRequest webTriggerRequest) {
        throw null;
    }
}
