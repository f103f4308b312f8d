/*
 * Launches MainActivity under Robolectric and checks its tab switching, the add tab, the order of
 * permission prompts, recreation, and broadcasts sent after the screen is destroyed. setUp closes
 * any leftover database and grants every permission the prompts check. A test that wants a prompt
 * revokes only what it needs before launch. openDialog finds prompts by fragment tag and fails
 * when two are open at once. The battery step shows instead as a settings activity started for a
 * result.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.database.DatabaseTool;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/** The launcher's main screen: its tabs, the add tab and the permission prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  /**
   * The tags under which the permission chain shows its dialog fragments. openDialog looks only
   * for these.
   */
  private static final String[] DIALOG_TAGS = {"NotificationDialogTag", "OverlayDialogTag", "FullScreenDialogTag", "ExactAlarmDialogTag"};
  private Application app;

  @Before
  public void setUp() throws Exception {
    DatabaseReset.closeDatabase();
    app = RuntimeEnvironment.getApplication();
    // Every permission granted: the chain has nothing to ask unless a test takes one away.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
  }

  @After
  public void tearDown() throws Exception {
    DatabaseReset.closeDatabase();
  }


  /**
   * Starting from the package's launcher intent also proves that the launcher resolves to
   * MainActivity.
   */
  private MainActivity launch() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull(launcher);
    assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    // Idles once, so tasks posted during setup, such as the first permission step, have run.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * setChecked, then an idle, so the fragment work the tab change starts is done before the
   * asserts.
   */
  private static void check(MainActivity activity, int tabId) {
    ((RadioButton) activity.findViewById(tabId)).setChecked(true);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static boolean shown(Fragment fragment) {
    // Added, not hidden and with a view: a fragment that is only attached does not count as shown.
    return fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null;
  }

  private static String openDialog(MainActivity activity) {
    FragmentManager fm = activity.getSupportFragmentManager();
    // Committing pending transactions first makes a dialog just shown with show() findable by its
    // tag.
    fm.executePendingTransactions();
    String open = null;
    for (String tag : DIALOG_TAGS) {
      if (fm.findFragmentByTag(tag) != null) {
        // A second matching tag means two prompts are open at once.
        assertNull("one prompt at a time", open);
        open = tag;
      }
    }
    return open;
  }

  @Test
  public void launcherOpensAlarmTabWithItsList() {
    MainActivity activity = launch();
    assertTrue(((RadioButton) activity.findViewById(R.id.alarm_tab)).isChecked());
    assertTrue(shown(activity.alarmListFragment));
    assertEquals(View.VISIBLE, activity.alarmListFragment.getView().findViewById(R.id.empty_view).getVisibility());
    // Nothing has been added to the banner container.
    assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
  }

  @Test
  public void eachTabShowsItsFragmentAndKeepsIt() {
    MainActivity activity = launch();
    check(activity, R.id.colock_tab);
    assertTrue(shown(activity.planFragment));
    assertTrue(activity.alarmListFragment.isHidden());
    check(activity, R.id.remind_tab);
    assertTrue(shown(activity.remindListFragment));
    assertTrue(activity.planFragment.isHidden());
    check(activity, R.id.my_tab);
    assertTrue(shown(activity.myCenterFragment));
    // References kept so the next switches can prove that the same fragment objects are reused.
    Fragment plan = activity.planFragment;
    Fragment list = activity.alarmListFragment;
    check(activity, R.id.colock_tab);
    check(activity, R.id.alarm_tab);
    assertSame(plan, activity.planFragment);
    assertSame(list, activity.alarmListFragment);
    assertTrue(shown(list));
    assertTrue(activity.myCenterFragment.isHidden());
    int tabs = 0;
    // Counts the four tab fragments and fails on any other fragment of one of their classes, since
    // that would be a second copy.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f == plan || f == list || f == activity.myCenterFragment || f == activity.remindListFragment) tabs++;
      else assertTrue(f.getClass().getName(), !(f.getClass() == plan.getClass() || f.getClass() == list.getClass()
          || f.getClass() == activity.myCenterFragment.getClass() || f.getClass() == activity.remindListFragment.getClass()));
    }
    assertEquals(4, tabs);
  }

  @Test
  public void addTabOpensEditorAndKeepsLastTab() {
    MainActivity activity = launch();
    check(activity, R.id.remind_tab);
    // Clears earlier starts, so the next started activity is the one the add tab launched.
    shadowOf(app).clearNextStartedActivities();
    check(activity, R.id.add_tab);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(AddalarmActivity.class.getName(), started.getComponent().getClassName());
    // The add tab leaves the previous tab checked and its fragment shown.
    assertTrue(((RadioButton) activity.findViewById(R.id.remind_tab)).isChecked());
    assertTrue(shown(activity.remindListFragment));
  }

  @Test
  public void permissionChainAsksFirstMissingOnly() {
    shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(false);
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
    // Every check now fails, so the chain starts from its first step.
    ShadowAlarmManager.setCanScheduleExactAlarms(false);
    MainActivity activity = launch();
    // 1. notifications: the runtime request, nothing else
    assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    // The runtime request alone, with no dialog open beside it.
    assertNull(openDialog(activity));
    // 2. granted: the overlay prompt
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    // Request code 1 with result 0, which is PERMISSION_GRANTED.
    activity.onRequestPermissionsResult(1, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {0});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("OverlayDialogTag", openDialog(activity));
    // Removing the overlay dialog stands for closing it, so the next check starts clean.
    activity.getSupportFragmentManager().findFragmentByTag("OverlayDialogTag").getParentFragmentManager().beginTransaction()
        .remove(activity.getSupportFragmentManager().findFragmentByTag("OverlayDialogTag")).commitNow();
    // 3. overlay allowed: the battery prompt, a system screen with result code 3
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf(activity).clearNextStartedActivities();
    activity.checkAlarmPermissions();
    // The battery step opens a system settings screen rather than a dialog.
    assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    assertNull(openDialog(activity));
    // 4. battery allowed: the chain goes on past it (full-screen intent or exact alarms)
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    shadowOf(activity).clearNextStartedActivities();
    activity.checkAlarmPermissions();
    String next = openDialog(activity);
    // The test does not fix which of the two steps comes next; it needs one of them and no started
    // activity.
    assertTrue(String.valueOf(next), "FullScreenDialogTag".equals(next) || "ExactAlarmDialogTag".equals(next));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void aDeclinedNotificationOrBatteryPromptIsNotRaisedAgainAtOnce() {
    shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
    MainActivity activity = launch();
    Object asked = shadowOf(activity).getLastRequestedPermission();
    // denied with "don't ask again": no new request
    activity.onRequestPermissionsResult(1, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {-1});
    // The same request object means no new request was made after the denial.
    assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    // the battery prompt, declined: it is not opened again
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    shadowOf(activity).clearNextStartedActivities();
    activity.checkAlarmPermissions();
    assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    // Request code 3 is the battery screen's, as step 3 of the chain test shows.
    activity.onActivityResult(3, android.app.Activity.RESULT_CANCELED, null);
    // No second start follows the cancelled battery screen.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void afterRecreationOneAlarmListAndAPromptThatCloses() {
    // Overlay permission is missing, so the recreated activity has a prompt to show.
    ShadowSettings.setCanDrawOverlays(false);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    controller.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    FragmentManager fm = controller.get().getSupportFragmentManager();
    int lists = 0;
    for (Fragment f : fm.getFragments()) if (f instanceof alarm.sync.AlarmListFragment) lists++;
    // Recreation restores fragments from saved state, and exactly one list means the activity did
    // not add a second.
    assertEquals(1, lists);
    assertEquals("OverlayDialogTag", openDialog(controller.get()));
    View close = ((AlertDialog) ((DialogFragment) fm.findFragmentByTag("OverlayDialogTag")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    // The close button must be visible on the restored dialog, not only present.
    assertEquals(View.VISIBLE, close.getVisibility());
    close.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Clicking close dismisses the restored prompt.
    assertNull(openDialog(controller.get()));
  }

  @Test
  public void aClosedMainScreenIgnoresLaterBroadcasts() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // Visiting every tab lets each tab register its receivers before the activity is destroyed.
    for (int tab : new int[] {R.id.colock_tab, R.id.remind_tab, R.id.my_tab}) check(controller.get(), tab);
    controller.pause().stop().destroy();
    List<Throwable> crashes = new ArrayList<>();
    // Errors that reach RxJava's global handler are collected, so the assert can list them.
    RxJavaPlugins.setErrorHandler(crashes::add);
    try {
      for (String action : new String[] {"save_alarm_Action", "save_remind_Action", "login_Action", "new_holiday_Action", "syschronization_Action", "reset_alarm_action"}) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action));
      }
      shadowOf(Looper.getMainLooper()).idle();
      // An empty list shows that the destroyed screen's receivers raised nothing.
      assertEquals("[]", crashes.toString());
    } finally {
      // Reset in finally, so later tests get RxJava's default error handling back.
      RxJavaPlugins.reset();
    }
  }
}
