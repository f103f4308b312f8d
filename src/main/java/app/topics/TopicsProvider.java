package app.topics;

import adapters.DateUtils;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import app.sdk.SdkInfo;

import checks.ParameterChecks;

import coroutine.CoroutineBuilders;
import coroutine.CoroutineDispatchers;

import dispatch.IoContext;

import dispatcher.DispatcherType;

import futures.Deferred;

import topicsapi.TopicsManagerAdapter;
import topicsapi.TopicsQuery;
import topicsapi.TopicsRequest;

public final class TopicsProvider {
    public final TopicsRequest impl;

    public TopicsProvider(TopicsRequest implementation) {
        this.impl = implementation;
    }

    /**
     * Returns null when no TopicsManager path applies: below API 30 the version is taken as 0, and
     * only versions 4 and above are handled. Callers must check for null.
     */
    public static final TopicsProvider create(Context context) {
        final TopicsManagerAdapter impl;
        int apiLevel = Build.VERSION.SDK_INT;
        int version = (apiLevel >= 30) ? SdkInfo.INSTANCE.getSdkInt() : 0;
        // Versions 5 and above and exactly version 4 both wrap the system TopicsManager. They
        // differ only in the adapter's second argument, 1 versus 0.
        if (version >= 5) {
            Object service = context.getSystemService(TopicsManager.class);
            ParameterChecks.checkValue(service, "context.getSystemService…opicsManager::class.java)");
            impl = new TopicsManagerAdapter((TopicsManager) service, 1);
        } else {
            apiLevel = Build.VERSION.SDK_INT;
            version = (apiLevel >= 30) ? SdkInfo.INSTANCE.getSdkInt() : 0;
            if (version == 4) {
                Object service = context.getSystemService(TopicsManager.class);
                ParameterChecks.checkValue(service, "context.getSystemService…opicsManager::class.java)");
                impl = new TopicsManagerAdapter((TopicsManager) service, 0);
            } else {
                impl = null;
            }
        }
        if (impl != null) {
            return new TopicsProvider(impl);
        }
        return null;
    }

    /**
     * Runs the request on the IO dispatcher and hands the coroutine's result back as a future.
     */
    public Deferred getTopics(TopicsQuery query) {
        ParameterChecks.checkParameter(query, "request");

        DispatcherType dispatcher = CoroutineDispatchers.dispatcher;
        return DateUtils.asFuture(CoroutineBuilders.startAsync(CoroutineBuilders.createScope(IoContext.dispatcher), new TopicsContinuation(this, query, null)));
    }
}
