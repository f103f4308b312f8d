/*
 * Wraps many unrelated jobs in one Runnable whose run() switches on a stored id and acts on a
 * stored target object. The jobs include worker startup checks, remote listener failure callbacks,
 * a queued-task runner, scroll and fade animations, countdown labels, lifecycle events and
 * modification-log invalidation. Each id casts the target to its own expected type, so the id and
 * the target's type must be paired when the object is built. The scroller and task-runner cases
 * repost or resubmit this same instance, so one object can keep running across animation frames or
 * failures. Ids 20 and 22 delegate to the private helpers dispatchPendingValue and
 * processInvalidation.
 */
package tasks;

import com.jalnovik.okalarm.R;
import adactivity.ItemActionCallback;
import adactivity.OverlayController;

import adclient.AdLoaderStub;
import adclient.AdManagerStub;
import adclient.MobileAdsStub;
import adclient.RemoteAdCallback;

import adcontent.ContentFetcher;

import adlog.AdsLog;

import app.alarmlist.AlarmViewHolder;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.v_2;
import androidx.lifecycle.z_2;
import androidx.room.k_2;
import androidx.room.m_2;
import workmanager.ConstraintTrackingWorker;

import apiclient.ApiClient;

import apimanager.ApiConnection;
import apimanager.ApiTask;
import apimanager.InsertErrorHandler;

import apistatus.ConnectionStatus;

import autoscroll.AutoScroller;
import androidx.core.widget.ListViewCompat;
import autoscroll.ScrollRamp;

import base.AlarmTypes;
import base.PhotoTypeToken;

import billing.BillingCallback;
import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.HolidayFireHandler;

import kotlin.jvm.internal.Intrinsics;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.account.EmailRegisterActivity;
import com.jalnovik.okalarm.account.ForgetPasswordActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.google.android.gms.internal.ads.Ic;
import com.google.android.gms.internal.ads.P9;
import com.google.android.gms.internal.ads.Q5;
import com.google.android.gms.internal.ads.T7;

import constraints.SelectionCallback;

import app.core.BillingErrorListener;
import core.ConnectionRef;
import androidx.sqlite.db.SimpleSQLiteQuery;

import fastscroll.ScrollbarFader;

import util.DateUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import scheduling.ScheduledTask;
import scheduling.ScheduledTaskQueue;
import scheduling.TaskScheduler;

import androidx.sqlite.db.SupportSQLiteDatabase;

import taskbackend.RunnerBackend;

import tasklog.AlarmCopier;

import androidx.core.view.ViewCompat;
import views.ViewHelpers;

import widget.ShiftGridHolder;

import work.FailureResult;
import work.RetryResult;
import work.WorkLogger;

import workmanager.PlanSuccessListener;

import workspec.StoredWorkSpec;

public final class DispatchRunnable implements Runnable {
  /**
   * Picks the branch of run(). Ids 0 to 28 have their own cases, and any other value runs the
   * scrollbar-fade default.
   */
  public final int taskId;
  /**
   * Must have the runtime type that the chosen case casts to, or run() throws ClassCastException.
   * Case 4 is the only case that tolerates null.
   */
  public final Object target;

  public DispatchRunnable(int taskId, Object target) {
    super();
    this.taskId = taskId;
    this.target = target;
  }

  /**
   * Always uses id 27 and keeps the callback as the target. The handler argument is not stored.
   */
  public DispatchRunnable(InsertErrorHandler handler, BillingCallback callback) {
    super();
    this.taskId = 27;
    this.target = callback;
  }

  /**
   * Takes the value in the target's field f and replaces it with the shared v_2.k value while
   * holding the target's lock object a. It then passes the taken value to e after the lock is
   * released, so e runs unlocked and a later write to f starts from v_2.k.
   */
  private void dispatchPendingValue() {
    Object pending;
    synchronized(((v_2) this.target).a) {
      pending = ((v_2) this.target).f;
      ((v_2) this.target).f = v_2.k;
    }

    ((v_2) this.target).e(pending);
  }

  /** Collects invalidated table ids inside a transaction and notifies the matching observers. */
  private void processInvalidation() {
    m_2 tracker = (m_2) this.target;
    // Holding the close lock across the checks and the read keeps the database from being closed
    // midway. The finally block below always releases it, including on the early returns.
    Lock closeLock = tracker.d.getCloseLock();
    closeLock.lock();
    Set invalidatedIds = null;
    try {
      // Each of these three checks returns early with invalidatedIds still null, so no observer is
      // notified on that run.
      if(!tracker.b()) {
        return;
      }
      // compareAndSet turns the flag from true to false atomically. If several runs race after one
      // setting of the flag, only one of them gets past this line.
      if(!tracker.e.compareAndSet(true, false)) {
        return;
      }
      if(tracker.d.inTransaction()) {
        return;
      }
      SupportSQLiteDatabase database = tracker.d.getOpenHelper().getWritableDatabase();
      // The read runs in its own transaction. endTransaction in the finally block closes it even
      // if the query throws, and the transaction is marked successful only when the read finishes
      // normally.
      database.beginTransaction();
      try {
        invalidatedIds = this.queryInvalidatedTableIds();
        database.setTransactionSuccessful();
      }
      finally {
        database.endTransaction();
      }
    }
    catch(IllegalStateException | SQLiteException e) {
      // Database errors skip this refresh; ids already read are still dispatched.
    }
    finally {
      closeLock.unlock();
      tracker.getClass();
    }

    // An empty or null result skips the observer pass entirely.
    if(invalidatedIds != null && !invalidatedIds.isEmpty()) {
      synchronized(tracker.i) {
        Iterator iterator = tracker.i.iterator();
        while(iterator.hasNext()) {
          k_2 observer = (k_2) ((Map.Entry) iterator.next()).getValue();
          int[] tableIds = observer.a;
          int length = tableIds.length;
          Set invalidatedTables = null;
          // Each id in the observer's array a is tested against the invalidated set. With a single
          // id, the prebuilt set d is reported as it is. With several ids, the element of b at the
          // same index is added to a set created on the first match. For example, a = {3, 7} with
          // invalidated {7} reports a set holding only b[1].
          for(int i = 0; i < length; i++) {
            if(invalidatedIds.contains(tableIds[i])) {
              if(length == 1) {
                invalidatedTables = observer.d;
              }
              else {
                if(invalidatedTables == null) {
                  invalidatedTables = new HashSet<>(length);
                }
                invalidatedTables.add(observer.b[i]);
              }
            }
          }
          // Observers with no matching id get no callback.
          if(invalidatedTables != null) {
            observer.c.onInvalidated(invalidatedTables);
          }
        }
      }
    }
  }

  public HashSet queryInvalidatedTableIds() {
    HashSet ids = new HashSet<>();
    // Collects the int in column 0 of every modification-log row flagged invalidated = 1.
    // Duplicates collapse in the set.
    Cursor cursor = ((m_2) this.target).d.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null));
    try {
      while(cursor.moveToNext()) {
        ids.add(cursor.getInt(0));
      }
    }
    finally {
      // The cursor is closed even if reading a row throws.
      cursor.close();
    }

    // g.i() is called only when at least one flagged row was found.
    if(!ids.isEmpty()) {
      ((m_2) this.target).g.i();
    }

    return ids;
  }

  @Override
  public final void run() {
    // The cases share no state beyond the fields of their own targets. Every case except 6
    // finishes in a single pass.
    switch(this.taskId) {
      case 0: {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        // A missing or empty delegate class name, or a factory that returns null for it, completes
        // worker.t with a failure result.
        String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        if(TextUtils.isEmpty(className)) {
          WorkLogger logger = WorkLogger.get();
          int tagId = ConstraintTrackingWorker.v;
          logger.error();
          FailureResult failure = new FailureResult();
          worker.t.k(failure);
        }
        else if((worker.u = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.n)) == null) {
          WorkLogger logger = WorkLogger.get();
          int tagId = ConstraintTrackingWorker.v;
          logger.debug();
          FailureResult failure = new FailureResult();
          worker.t.k(failure);
        }
        else {
          // Looks up the stored spec by this worker's id. If no spec is found, the worker fails
          // instead of tracking constraints.
          StoredWorkSpec workSpec = PlanSuccessListener.getInstance(worker.getApplicationContext()).database.workSpecDao().findById(worker.getId().toString());
          if(workSpec == null) {
            FailureResult failure = new FailureResult();
            worker.t.k(failure);
          }
          else {
            // Tracking starts for this single spec. If its constraints hold now, the delegate
            // starts and a listener on the background executor watches its future. Otherwise the
            // worker completes with a retry result.
            SelectionCallback constraintsTracker = new SelectionCallback(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
            constraintsTracker.track(Collections.singletonList(workSpec));
            if(constraintsTracker.areConstraintsMet(worker.getId().toString())) {
              WorkLogger logger = WorkLogger.get();
              int tagId = ConstraintTrackingWorker.v;
              logger.debug();
              try {
                ListenableFuture future = worker.u.startWork();
                future.addListener(new AlarmTypes(worker, future, 13, false), worker.getBackgroundExecutor());
              }
              catch(Throwable e) {
                Throwable[] causes = new Throwable[]{e};
                WorkLogger failureLogger = WorkLogger.get();
                int failureTagId = ConstraintTrackingWorker.v;
                failureLogger.debugFailure(causes);
                // When the delegate's startWork throws, the flag s, read under the lock r, decides
                // the outcome: set gives a retry, clear gives a failure.
                synchronized(worker.r) {
                  if(worker.s) {
                    WorkLogger.get().debug();
                    RetryResult retry = new RetryResult();
                    worker.t.k(retry);
                  }
                  else {
                    FailureResult failure = new FailureResult();
                    worker.t.k(failure);
                  }
                }
              }
            }
            else {
              WorkLogger logger = WorkLogger.get();
              int tagId = ConstraintTrackingWorker.v;
              logger.debug();
              RetryResult retry = new RetryResult();
              worker.t.k(retry);
            }
          }
        }

        return;
      }
      case 1: {
        // Reports code 1 only when a listener is attached. A RemoteException is logged at level 5
        // and goes no further.
        RemoteAdCallback callback = ((AdLoaderStub) this.target).loader.listener;
        if(callback != null) {
          try {
            callback.onFailure(1);
          }
          catch(RemoteException e) {
            AdsLog.logAtLevel(5);
          }
        }

        return;
      }
      case 2: {
        RemoteAdCallback callback = ((AdManagerStub) this.target).listener;
        if(callback != null) {
          try {
            callback.onFailure(1);
          }
          catch(RemoteException e) {
            AdsLog.logAtLevel(5);
          }
        }

        return;
      }
      case 3: {
        // Sends an empty list to the listener's H1 if a listener is set. Remote errors are only
        // logged.
        P9 listener = ((MobileAdsStub) this.target).listener;
        if(listener != null) {
          try {
            listener.H1(Collections.emptyList());
          }
          catch(RemoteException e) {
            AdsLog.logAtLevel(5);
          }
        }

        return;
      }
      case 4: {
        Ic callback = (Ic) this.target;
        // Skips a null target; remote errors are logged with a fixed message and not rethrown.
        if(callback != null) {
          try {
            callback.x(1);
          }
          catch(RemoteException e) {
            AdsLog.error("#007 Could not call remote method.", e);
          }
        }

        return;
      }
      case 5: {
        HolidayFireHandler handler = (HolidayFireHandler) this.target;
        BillingConnection connection = handler.connection;
        // Resets the connection state to 0, logs ERROR with codes 24 and 6, and then hands the
        // same ERROR outcome to the handler.
        connection.setConnectionState(0);
        BillingOutcome outcome = BillingResults.ERROR;
        connection.logOutcome(24, 6, outcome);
        handler.onResult(outcome);
        return;
      }
      case 6:
        // Runs queued tasks until none is left; on failure the runner is resubmitted.
        while(true) {
          TaskScheduler scheduler = (TaskScheduler) this.target;
          ScheduledTask task;
          // nextTask is read under the scheduler's monitor, and a null result ends this runner.
          synchronized(scheduler) {
            task = scheduler.nextTask();
          }

          if(task == null) {
            return;
          }

          ScheduledTaskQueue queue = task.queue;
          // Throws if the task has no queue, before any timing or running.
          Intrinsics.checkNotNull(queue);
          TaskScheduler current = (TaskScheduler) this.target;
          // Timing is measured only when FINE logging is on. Otherwise startNanos stays -1 and is
          // never read.
          boolean loggable = TaskScheduler.logger.isLoggable(Level.FINE);
          long startNanos;
          if(loggable) {
            RunnerBackend backend = queue.scheduler.backend;
            startNanos = System.nanoTime();
            AlarmCopier.log(task, queue, "starting");
          }
          else {
            startNanos = -1L;
          }

          try {
            TaskScheduler.runTask(current, task);
          }
          catch(Throwable e) {
            // If a task throws, this same runnable is first resubmitted to the backend's executor
            // so the remaining tasks still get a runner. The failure duration is logged in the
            // finally block, and then the error propagates out of run().
            try {
              ((ThreadPoolExecutor) current.backend.executor).execute(this);
              throw e;
            }
            finally {
              if(loggable) {
                RunnerBackend backend = queue.scheduler.backend;
                AlarmCopier.log(task, queue, Intrinsics.stringPlus("failed a run in ", AlarmCopier.formatDuration(System.nanoTime() - startNanos)));
              }
            }
          }

          // After a normal finish, the loop goes back for the next task.
          if(loggable) {
            RunnerBackend backend = queue.scheduler.backend;
            AlarmCopier.log(task, queue, Intrinsics.stringPlus("finished run in ", AlarmCopier.formatDuration(System.nanoTime() - startNanos)));
          }
        }
      case 7: {
        ItemActionCallback overlay = (ItemActionCallback) this.target;
        // Finishes the activity only when finishPending is set.
        if(overlay.finishPending) {
          overlay.activity.finish();
        }

        return;
      }
      case 8:
        ((OverlayController) this.target).close();
        return;
      case 9: {
        Thread.currentThread();
        PhotoTypeToken token = (PhotoTypeToken) this.target;
        token.getClass();
        token.flush();
        return;
      }
      case 10: {
        ContentFetcher fetcher = (ContentFetcher) this.target;
        // Goes ahead only when fetching is enabled, not yet both initialized and complete, and
        // T7.b.p() returns true.
        if(fetcher.enabled && (!fetcher.isInitialized() || !fetcher.isComplete()) && (Boolean) T7.b.p()) {
          synchronized(fetcher.lock) {
            if(Looper.getMainLooper() != null) {
              // The Q5 instance is created lazily under fetcher.lock, so concurrent runs share one
              // instance.
              if(fetcher.hashThread == null) {
                fetcher.hashThread = new Q5();
              }

              Q5 hashThread = fetcher.hashThread;
              Object threadLock = hashThread.f;
              startThread: {
                synchronized(threadLock) {
                  // Its flag b, checked and set under its lock f, limits start() to one call per
                  // Q5 instance. Breaking out of the label skips start(), but the info log below
                  // still runs.
                  if(hashThread.b) {
                    AdsLog.debug("Content hash thread already started, quitting...");
                    break startThread;
                  }

                  hashThread.b = true;
                }

                hashThread.start();
              }

              AdsLog.info("start fetching content...");
            }
          }
        }

        return;
      }
      case 11: {
        AutoScroller scroller = (AutoScroller) this.target;
        if(scroller.animating) {
          boolean needsReset = scroller.needsReset;
          ScrollRamp ramp = scroller.ramp;
          // A pending reset restarts the ramp at the current animation time, with no stop time and
          // a stopValue of 0.5.
          if(needsReset) {
            scroller.needsReset = false;
            long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
            ramp.stopTime = -1L;
            ramp.deltaTime = startTime;
            ramp.stopValue = 0.5f;
          }

          // Scrolling ends once a stop time is set and its ramp-down period has also passed, or
          // when shouldAnimate() is false. Nothing is reposted then, so the frame loop stops.
          if(ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !scroller.shouldAnimate()) {
            scroller.animating = false;
          }
          else {
            boolean needsCancel = scroller.needsCancel;
            View view = scroller.view;
            if(needsCancel) {
              // The flag is cleared before the event is sent, so each request produces exactly one
              // cancel event, with action 3.
              scroller.needsCancel = false;
              long uptimeMillis;
              long eventTime = uptimeMillis = SystemClock.uptimeMillis();
              // Cancels the touch stream of the scrolled view.
              MotionEvent event = MotionEvent.obtain(uptimeMillis, eventTime, 3, 0f, 0f, 0);
              view.onTouchEvent(event);
              event.recycle();
            }

            // A deltaTime of 0 means the ramp was never started, so no elapsed time can be
            // measured.
            if(ramp.deltaTime == 0L) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }

            long now = AnimationUtils.currentAnimationTimeMillis();
            float value = ramp.getValueAt(now);
            long elapsed = now - ramp.deltaTime;
            ramp.deltaTime = now;
            // The factor 4v − 4v² is 0 at v = 0 and at v = 1 and peaks at 1 when v = 0.5. For
            // example, 16 ms elapsed, v = 0.5 and targetVelocity 2 give (int)(16 × 1 × 2) = 32.
            int delta = (int) (elapsed * (value * 4f + -4f * value * value) * ramp.targetVelocity);
            ListViewCompat.scrollListBy(scroller.listView, delta);
            WeakHashMap viewMap = ViewHelpers.viewMap;
            // Reposting on the next animation frame keeps the scroll going until the stop test
            // above succeeds.
            ViewCompat.postOnAnimation(view, this);
          }
        }

        return;
      }
      case 12: {
        EmailRegisterActivity activity = (EmailRegisterActivity) this.target;
        // Decrements once per run and shows the count as "N s". When the decrement reaches -1, the
        // presenter's task is removed from the listener, but the label is still updated on that
        // run.
        if(--activity.retryCount == -1) {
          BillingErrorListener.getInstance().removeTask(activity.presenter);
        }

        activity.registerButton.setText(String.format("%d s", Integer.valueOf(activity.retryCount)));
        return;
      }
      case 13: {
        ForgetPasswordActivity activity = (ForgetPasswordActivity) this.target;
        // Uses the same countdown as case 12, applied to the verify button.
        if(--activity.retryCount == -1) {
          BillingErrorListener.getInstance().removeTask(activity.presenter);
        }

        activity.verifyButton.setText(String.format("%d s", Integer.valueOf(activity.retryCount)));
        return;
      }
      case 14:
        ((ShiftGridHolder) this.target).setMode(0);
        return;
      case 15: {
        int unsetType = AlarmShowActivity.UNSET_TYPE;
        ((AlarmShowActivity) this.target).refreshViews();
        return;
      }
      case 16:
        try {
          // Only the IllegalStateException with exactly the after-onSaveInstanceState message is
          // swallowed; any other one is rethrown.
          androidx.activity.e.e((androidx.activity.e) this.target);
        }
        catch(IllegalStateException e) {
          if(!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw e;
          }
        }

        return;
      case 17: {
        androidx.fragment.app.d transition = (androidx.fragment.app.d) this.target;
        transition.a.endViewTransition(transition.b);
        transition.c.d();
        return;
      }
      case 18: {
        androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
        // Passes the fragment's current dialog to onDismiss.
        dialogFragment.onDismiss(dialogFragment.getDialog());
        return;
      }
      case 19:
        ((FragmentManager) this.target).executePendingTransactions();
        return;
      case 20:
        this.dispatchPendingValue();
        return;
      case 21: {
        z_2 owner = (z_2) this.target;
        int resumedCount = owner.e;
        LifecycleRegistry registry = owner.n;
        // When counter e is 0, this sets f and sends ON_PAUSE. ON_STOP is sent, and j set, only
        // when counter b is also 0 and f is set, whether f was set here or on an earlier run.
        if(resumedCount == 0) {
          owner.f = true;
          registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
        }

        if(owner.b == 0 && owner.f) {
          registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
          owner.j = true;
        }

        return;
      }
      case 22:
        this.processInvalidation();
        return;
      case 23: {
        AlarmViewHolder holder = (AlarmViewHolder) this.target;
        int remaining = holder.remainingSeconds;
        // With time left, the view briefly gets the current count and then the decremented one.
        // For example, 5 leaves the view showing 4 and the field at 4. At 0 or below, the due text
        // shows and the count is clamped to 0.
        if(remaining > 0) {
          holder.statusView.setText(DateUtils.formatCountdown(MyApplication.appContext, remaining));
          int next = --holder.remainingSeconds;
          holder.statusView.setText(DateUtils.formatCountdown(MyApplication.appContext, next));
        }
        else {
          holder.statusView.setText(R.string.countdown_due);
          holder.remainingSeconds = 0;
        }

        return;
      }
      case 24:
        ((ApiConnection) this.target).reconnect();
        return;
      case 25: {
        ApiClient client = ((ApiConnection) ((ConnectionRef) this.target).connection).client;
        // The disconnect reason is the client's class name followed by a fixed signed-out message.
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
        return;
      }
      case 26:
        ((ApiTask) this.target).callback.deliver(new ConnectionStatus(4));
        return;
      case 27:
        throw null;
      case 28: {
        alarm.sync.AlarmViewHolder holder = (alarm.sync.AlarmViewHolder) this.target;
        // Counts down only while time remains and the switch is checked. The text is written only
        // when tickRunning is false, but remainingSeconds changes either way. For example, 3 with
        // the switch on shows 3 and leaves 2.
        if(holder.remainingSeconds > 0 && holder.switchToggle.isChecked()) {
          if(!holder.tickRunning) {
            TextView view = holder.countdownText;
            int remaining = holder.remainingSeconds;
            view.setText(DateUtils.formatCountdown(MyApplication.appContext, remaining));
          }

          holder.remainingSeconds--;
        }
        else {
          // When the switch is off or time is used up, the count is forced to 0, and the due text
          // appears only if no tick is running.
          if(!holder.tickRunning) {
            holder.countdownText.setText(R.string.countdown_due);
          }

          holder.remainingSeconds = 0;
        }

        return;
      }
      default: {
        ScrollbarFader fader = (ScrollbarFader) this.target;
        int state = fader.animationState;
        ValueAnimator animator = fader.fadeAnimator;
        // Only states 1 and 2 act, and any other state returns unchanged. State 1 first cancels
        // the running animator. Both then move to state 3 and fade from the current animated value
        // to 0 over 500 ms.
        if(state != 1) {
          if(state != 2) {
            return;
          }
        }
        else {
          animator.cancel();
        }

        fader.animationState = 3;
        animator.setFloatValues((Float) animator.getAnimatedValue(), 0f);
        animator.setDuration(500);
        animator.start();
        return;
      }
    }
  }
}
