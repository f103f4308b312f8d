/*
 * Two-step coroutine: label 0 calls registerTrigger on owner.measurementApi with itself as
 * continuation; label 1 rethrows any failure, else gives Unit.
 */
package app.measurement;

/* Stand-in for ads-adservices-java's registerTriggerAsync suspend lambda (MeasurementManagerFutures) that MeasurementManager2 starts: registers the trigger. */

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

final class SelectionCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    int label;
    final MeasurementManager2 owner;
    final Uri uri;

    SelectionCallback(MeasurementManager2 owner, Uri uri, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SelectionCallback(owner, uri, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SelectionCallback) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object value = owner.measurementApi.registerTrigger(uri, this);
            return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : Unit.INSTANCE;
        }
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}
