package app.measurement;

/* Stand-in for ads-adservices-java's getMeasurementApiStatusAsync suspend lambda (MeasurementManagerFutures) that MeasurementManager2 starts: reads the measurement API status (an Integer). */

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

final class TimeChangeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    int label;
    final MeasurementManager2 owner;

    TimeChangeHandler(MeasurementManager2 owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new TimeChangeHandler(owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TimeChangeHandler) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object value = owner.measurementApi.getMeasurementApiStatus(this);
            return value;
        }
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}
