/*
 * Two-step coroutine: label 0 calls registerSource on owner.measurementApi, passing itself as
 * continuation; label 1 rethrows any failure, else gives Unit; other labels throw.
 */
package app.measurement;

/* Stand-in for ads-adservices-java's registerSourceAsync suspend lambda (MeasurementManagerFutures) that MeasurementManager2 starts: registers the attribution source. */

import android.net.Uri;
import android.view.InputEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

final class ItemActionCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    int label;
    final MeasurementManager2 owner;
    final Uri uri;
    final InputEvent inputEvent;

    ItemActionCallback(MeasurementManager2 owner, Uri uri, InputEvent inputEvent, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.uri = uri;
        this.inputEvent = inputEvent;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ItemActionCallback(owner, uri, inputEvent, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ItemActionCallback) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object value = owner.measurementApi.registerSource(uri, inputEvent, this);
            return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : Unit.INSTANCE;
        }
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}
