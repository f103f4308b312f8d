package app.topics;

/* Stand-in for ads-adservices-java's getTopicsAsync suspend lambda (TopicsManagerFutures) that TopicsProvider starts: asks the topics manager for the topics of the request. */

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

final class TopicsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    int label;
    final TopicsProvider owner;
    final GetTopicsRequest request;

    TopicsContinuation(TopicsProvider owner, GetTopicsRequest request, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new TopicsContinuation(owner, request, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TopicsContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            return owner.impl.getTopics(request, this);
        }
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}
