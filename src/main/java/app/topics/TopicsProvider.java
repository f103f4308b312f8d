/*
 * Wraps a Topics API manager from the AndroidX privacy sandbox library and exposes getTopics as a
 * ListenableFuture for Java callers. create picks the implementation from
 * SdkInfo.INSTANCE.getSdkInt(), which is read only on API level 30 or higher and taken as 0 below
 * it. It returns null when no implementation fits, and getTopics runs the request in a coroutine
 * on the IO dispatcher.
 */
package app.topics;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;


import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import app.sdk.SdkInfo;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TopicsProvider {
    public final androidx.privacysandbox.ads.adservices.topics.TopicsManager impl;

    public TopicsProvider(androidx.privacysandbox.ads.adservices.topics.TopicsManager implementation) {
        this.impl = implementation;
    }

    public static final TopicsProvider create(Context context) {
        final TopicsManagerImplCommon impl;
        int apiLevel = Build.VERSION.SDK_INT;
        int version = (apiLevel >= 30) ? SdkInfo.INSTANCE.getSdkInt() : 0;
        // A value of 5 or more uses the context-based implementation, exactly 4 wraps the platform
        // TopicsManager, and anything else, such as 0 on older devices, leaves impl null. The
        // system service is checked for null first, so a missing service throws instead of being
        // wrapped.
        if (version >= 5) {
            Object service = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(service, "context.getSystemService…opicsManager::class.java)");
            impl = new TopicsManagerApi33Ext5Impl(context);
        } else {
            apiLevel = Build.VERSION.SDK_INT;
            version = (apiLevel >= 30) ? SdkInfo.INSTANCE.getSdkInt() : 0;
            if (version == 4) {
                Object service = context.getSystemService(TopicsManager.class);
                Intrinsics.checkNotNullExpressionValue(service, "context.getSystemService…opicsManager::class.java)");
                impl = new TopicsManagerImplCommon((TopicsManager) service);
            } else {
                impl = null;
            }
        }
        if (impl != null) {
            return new TopicsProvider(impl);
        }
        return null;
    }

    public ListenableFuture getTopics(GetTopicsRequest query) {
        Intrinsics.checkNotNullParameter(query, "request");

        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopicsContinuation(this, query, null)), "Deferred.asListenableFuture");
    }
}
