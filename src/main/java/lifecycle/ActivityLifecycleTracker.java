/*
 * The tracker acts only once registered with the Application; it keeps no state of its own and
 * writes static fields of MyApplication that other code reads.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalnovik.okalarm.MyApplication;

import java.lang.ref.WeakReference;

/**
 * Keeps MyApplication.currentActivity on the activity last created or resumed, and
 * MyApplication.activeCount on the number of started (visible) activities.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation and again on resume, so going back to an activity already on the stack
        // makes it current again; the weak reference doesn't keep it alive.
        MyApplication.currentActivity = new WeakReference(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MyApplication.activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyApplication.currentActivity = new WeakReference(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero.
        if (MyApplication.activeCount > 0) {
            MyApplication.activeCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so a background activity
        // ending leaves the reference alone.
        if (MyApplication.currentActivity != null && MyApplication.currentActivity.get() == activity) {
            MyApplication.currentActivity = new WeakReference(null);
        }
    }
}
