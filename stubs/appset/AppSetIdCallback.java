package appset;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/* Stand-in for the play-services-appset IAppSetIdCallback binder (not served here): holds the task it completes. */
public class AppSetIdCallback extends Binder {
    public final TaskCompletionSource task;

    public AppSetIdCallback(TaskCompletionSource task) {
        this.task = task;
    }
}
