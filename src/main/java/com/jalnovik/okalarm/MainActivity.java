/*
 * Runs the app's main screen: a bottom row of radio tabs that switches four fragments in one
 * container, a banner ad, and a chain of permission checks. A tab's fragment is created the first
 * time that tab is chosen and is afterwards only hidden and shown. onCreate re-links any fragments
 * the fragment manager restored, so none is added twice. checkAlarmPermissions stops at the first
 * missing permission. onRequestPermissionsResult and onActivityResult call it again so the next
 * permission in line is asked for. onCreate also records the first-use time, queues a
 * MoveDatabaseTask on the consent executor, shows the banner and starts the permission chain.
 */
package com.jalnovik.okalarm;

import androidx.core.app.ActivityCompat;

import tasks.MoveDatabaseTask;

import app.alarm.callbacks.MyCenterFragment;
import app.alarm.callbacks.MultiCallback;

import consent.ConsentRequestParameters;

import app.alarmlist.PlanFragment;

import alarm.sync.AlarmListFragment;

import androidx.appcompat.app.ActionBar;

import app.remind.RemindListFragment;

import app.core.ConfirmDialogFragment;
import app.core.PreferenceStore;

import ads.AdInitializer;
import ads.AdManager;

import consent.ConsentController;
import consent.ItemActionCallback;
import consent.TaskExecutor;

import grid.ShiftGridHolder;

import util.StringBuilderUtil;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.util.admob.AdContainerView;

import java.util.Date;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Each tab fragment stays null until its tab is first chosen or onCreate finds a restored
     * instance. onCheckedChanged creates a fragment only while its field is null, and
     * hideAllFragments skips null fields.
     */
    public AlarmListFragment alarmListFragment;
    public MyCenterFragment myCenterFragment;
    public PlanFragment planFragment;
    public RemindListFragment remindListFragment;
    /**
     * The tab to return to when the add tab is pressed. The add tab only opens another screen and
     * must not stay checked.
     */
    public RadioButton selectedTab;
    /**
     * Set once in onCreate and used for every tab switch in onCheckedChanged.
     */
    public FragmentManager fragmentManager;
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Re-runs the check after any result except a battery-optimization request (code 3) that
        // did not return RESULT_OK. Without this condition, declining that system screen would
        // make checkAlarmPermissions launch it again at once.
        if (i != 3 || i2 == RESULT_OK) {
            checkAlarmPermissions();
        }
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Pressing add puts the check back on the previous tab and opens AddalarmActivity.
        // RadioGroup reports that re-check back to this method, which shows the previous tab's
        // fragment again.
        if (radioButtonId == R.id.add_tab) {
            this.selectedTab.setChecked(true);
            startActivity(new Intent(this, (Class<?>) AddalarmActivity.class));
        } else    if (radioButtonId == R.id.colock_tab) {
            // Everything is hidden first so only the chosen fragment is visible. A fragment is
            // added once, then only shown, so it keeps its state between tab switches.
            hideAllFragments(fragmentTransaction);
            if (this.planFragment == null) {
                this.planFragment = new PlanFragment();
                fragmentTransaction.add(R.id.centerfragment, this.planFragment);
            } else {
                fragmentTransaction.show(this.planFragment);
            }
            // Remembered so the add branch can put the check back on this tab.
            this.selectedTab = (RadioButton) findViewById(R.id.colock_tab);
            fragmentTransaction.commit();
        } else if (radioButtonId == R.id.alarm_tab) {
            hideAllFragments(fragmentTransaction);
            if (this.alarmListFragment == null) {
                this.alarmListFragment = new AlarmListFragment();
                fragmentTransaction.add(R.id.centerfragment, this.alarmListFragment);
            } else {
                fragmentTransaction.show(this.alarmListFragment);
            }
            this.selectedTab = (RadioButton) findViewById(R.id.alarm_tab);
            fragmentTransaction.commit();
        } else if (radioButtonId == R.id.my_tab) {
            hideAllFragments(fragmentTransaction);
            if (this.myCenterFragment == null) {
                this.myCenterFragment = new MyCenterFragment();
                fragmentTransaction.add(R.id.centerfragment, this.myCenterFragment);
            } else {
                fragmentTransaction.show(this.myCenterFragment);
            }
            this.selectedTab = (RadioButton) findViewById(R.id.my_tab);
            fragmentTransaction.commit();
        } else if (radioButtonId == R.id.remind_tab) {
            hideAllFragments(fragmentTransaction);
            if (this.remindListFragment == null) {
                this.remindListFragment = new RemindListFragment();
                fragmentTransaction.add(R.id.centerfragment, this.remindListFragment);
            } else {
                fragmentTransaction.show(this.remindListFragment);
            }
            this.selectedTab = (RadioButton) findViewById(R.id.remind_tab);
            fragmentTransaction.commit();
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar actionBarDelegate = getSupportActionBar();
        actionBarDelegate.hide();
        setContentView(R.layout.activity_main);
        applyWindowInsets(findViewById(R.id.root_layout));
        this.fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the earlier fragments. Linking them
        // to the fields lets hideAllFragments hide them, and stops onCheckedChanged from adding a
        // second copy to the same container.
        for (Fragment fragment : this.fragmentManager.getFragments()) {
            if (fragment instanceof AlarmListFragment) {
                this.alarmListFragment = (AlarmListFragment) fragment;
            } else if (fragment instanceof MyCenterFragment) {
                this.myCenterFragment = (MyCenterFragment) fragment;
            } else if (fragment instanceof PlanFragment) {
                this.planFragment = (PlanFragment) fragment;
            } else if (fragment instanceof RemindListFragment) {
                this.remindListFragment = (RemindListFragment) fragment;
            }
        }
        ((RadioGroup) findViewById(R.id.tab_radiogroup)).setOnCheckedChangeListener(this);
        // The listener is registered just above, so checking the alarm tab here runs
        // onCheckedChanged and shows the alarm list as the starting tab.
        RadioButton radioButton = (RadioButton) findViewById(R.id.alarm_tab);
        this.selectedTab = radioButton;
        radioButton.setChecked(true);
        // Zero means not yet recorded, so the time is stored only on the first run that reaches
        // this point. MyApplication reads the same field to tell a fresh install from an upgrade.
        if (PreferenceStore.getInstance().appFirstUseTime == 0) {
            PreferenceStore.getInstance().appFirstUseTime = new Date().getTime();
            PreferenceStore.getInstance().savePreferences();
        }
        AdInitializer adInitializer = AdInitializer.getInstance();
        ConsentRequestParameters adLauncher = new ConsentRequestParameters();
        ConsentController consentController = (ConsentController) adInitializer.consentController;
        MultiCallback multiCallback = new MultiCallback(12, adInitializer, this);
        ShiftGridHolder shiftGridHolder = new ShiftGridHolder(10);
        // The controller's initialized flag is set under its own lock before the task is queued.
        synchronized (consentController.lock) {
            consentController.initialized = true;
        }
        // The MoveDatabaseTask is built from the consent information, this activity, the request
        // parameters, the MultiCallback and the ShiftGridHolder, and is handed to the executor
        // held by the consent information.
        ItemActionCallback itemActionCallback = consentController.consentInformation;
        ((TaskExecutor) itemActionCallback.executor).execute(new MoveDatabaseTask(itemActionCallback, this, adLauncher, multiCallback, shiftGridHolder, 4, false));
        AdContainerView adContainerView = (AdContainerView) findViewById(R.id.banner);
        AdManager adManager = AdManager.getInstance();
        adManager.showBanner(this, adContainerView);
        // Starts the permission chain on every creation of this activity.
        checkAlarmPermissions();
    }
    /**
     * Re-checks after the notification request (code 1) when it was granted, or denied with a
     * rationale still to show.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (iArr.length > 0 && (iArr[0] == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS"))) {
            checkAlarmPermissions();
        }
    }
    // Asks for the next missing permission: notifications, overlay, battery optimization, full-screen intent, exact alarms.
    public final void checkAlarmPermissions() {
        String exactAlarmTag = "ExactAlarmDialogTag";
        String fullScreenTag = "FullScreenDialogTag";
        String overlayTag = "OverlayDialogTag";
        // Below API 33 notifications need no runtime permission. areNotificationsEnabled is
        // therefore mapped to the same 0 or -1 that checkPermission returns for granted or denied,
        // and one comparison covers both API ranges.
        if ((Build.VERSION.SDK_INT >= 33 ? checkPermission("android.permission.POST_NOTIFICATIONS", android.os.Process.myPid(), android.os.Process.myUid()) : !((NotificationManager) getSystemService(NotificationManager.class)).areNotificationsEnabled() ? -1 : 0) != 0) {
            // After an earlier denial, when a rationale should be shown, the user is sent to the
            // app's notification settings through a dialog instead of being asked again.
            if (Build.VERSION.SDK_INT >= 33 && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                String string = getString(R.string.notifications_blocked_message);
                String string2 = getString(R.string.storage_permission_cancel);
                // actionIndex picks which settings screen the dialog's confirm action opens: 0
                // notification settings, 1 exact alarms, 2 overlay, any other value full-screen
                // intent. Each dialog below carries the same switch with its own fixed index.
                final int actionIndex = 0;
                DialogFragment newInstance = ConfirmDialogFragment.newInstance(string, string2, new CompleteWithNoParamsInterface() {@Override
                    public final void complete() {
                        switch (actionIndex) {
                            case 0:
                                startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                                break;
                            case 1:
                                startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").setData(Uri.parse("package:" + getPackageName())));
                                break;
                            case 2:
                                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                                break;
                            default:
                                startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").setData(Uri.parse("package:" + getPackageName())));
                                break;
                        }
                    }
                });
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Showing a dialog only when no fragment with its tag exists stops repeated calls
                // from stacking copies. The overlay, full-screen and exact-alarm dialogs below use
                // the same check with their own tags.
                if (supportFragmentManager.findFragmentByTag("NotificationDialogTag") == null) {
                    newInstance.show(supportFragmentManager, "NotificationDialogTag");
                    return;
                }
                return;
            }
            // Below API 33 notifications turned off by the user cannot be requested at runtime.
            // The chain therefore ends here without a prompt, and no later permission is checked.
            if (Build.VERSION.SDK_INT < 33) {
                return;
            }
            // Uses request code 1. The answer arrives in onRequestPermissionsResult, which
            // continues the chain.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
            return;
        }
        // Reached only once notifications are allowed. Each later check in the same way needs
        // every earlier one to pass.
        if (!Settings.canDrawOverlays(this)) {
            String string3 = getString(R.string.app_overlay_permission_denied);
            Context context = MyApplication.appContext;
            // On API 34 and above the overlay message gets the alternative text appended.
            if ("GooglePlay" != "Google" && Build.VERSION.SDK_INT >= 34) {
                StringBuilder sb = StringBuilderUtil.from(string3);
                sb.append(getString(R.string.app_overlay_permission_alternative_message));
                string3 = sb.toString();
            }
            final int actionIndex = 2;
            DialogFragment newInstance2 = ConfirmDialogFragment.newInstance(string3, getString(R.string.storage_permission_cancel), new CompleteWithNoParamsInterface() {@Override
                public final void complete() {
                    switch (actionIndex) {
                        case 0:
                            startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                            break;
                        case 1:
                            startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").setData(Uri.parse("package:" + getPackageName())));
                            break;
                        case 2:
                            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                            break;
                        default:
                            startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").setData(Uri.parse("package:" + getPackageName())));
                            break;
                    }
                }
            });
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            if (supportFragmentManager2.findFragmentByTag(overlayTag) == null) {
                newInstance2.show(supportFragmentManager2, overlayTag);
                return;
            }
            return;
        }
        // Battery optimization uses the system request screen rather than a dialog. Its result
        // comes back to onActivityResult as code 3.
        if (!((PowerManager) getSystemService("power")).isIgnoringBatteryOptimizations(getPackageName())) {
            startActivityForResult(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + getPackageName())), 3);
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // canUseFullScreenIntent exists only from API 34, so older versions skip this step and go
        // on to exact alarms.
        if (Build.VERSION.SDK_INT >= 34 && !notificationManager.canUseFullScreenIntent()) {
            final int actionIndex = 3;
            DialogFragment newInstance3 = ConfirmDialogFragment.newInstance(getString(R.string.app_use_full_screen_intent_permission_denied), getString(R.string.storage_permission_cancel), new CompleteWithNoParamsInterface() {@Override
                public final void complete() {
                    switch (actionIndex) {
                        case 0:
                            startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                            break;
                        case 1:
                            startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").setData(Uri.parse("package:" + getPackageName())));
                            break;
                        case 2:
                            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                            break;
                        default:
                            startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").setData(Uri.parse("package:" + getPackageName())));
                            break;
                    }
                }
            });
            FragmentManager supportFragmentManager3 = getSupportFragmentManager();
            if (supportFragmentManager3.findFragmentByTag(fullScreenTag) == null) {
                newInstance3.show(supportFragmentManager3, fullScreenTag);
                return;
            }
            return;
        }
        // Below API 31 exact alarms count as allowed and no prompt is shown.
        boolean canScheduleExactAlarms = Build.VERSION.SDK_INT < 31 || ((AlarmManager) getSystemService("alarm")).canScheduleExactAlarms();
        if (!canScheduleExactAlarms) {
            final int actionIndex = 1;
            DialogFragment newInstance4 = ConfirmDialogFragment.newInstance(getString(R.string.app_exact_alarm_permission_denied), getString(R.string.storage_permission_cancel), new CompleteWithNoParamsInterface() {@Override
                public final void complete() {
                    switch (actionIndex) {
                        case 0:
                            startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
                            break;
                        case 1:
                            startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").setData(Uri.parse("package:" + getPackageName())));
                            break;
                        case 2:
                            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
                            break;
                        default:
                            startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").setData(Uri.parse("package:" + getPackageName())));
                            break;
                    }
                }
            });
            FragmentManager supportFragmentManager4 = getSupportFragmentManager();
            if (supportFragmentManager4.findFragmentByTag(exactAlarmTag) == null) {
                newInstance4.show(supportFragmentManager4, exactAlarmTag);
            }
        }
    }
    /**
     * Adds a hide for each fragment already created to the caller's transaction and commits
     * nothing itself. The caller's single commit then applies these hides together with the
     * following add or show.
     */
    public final void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (this.alarmListFragment != null) {
            fragmentTransaction.hide(this.alarmListFragment);
        }
        if (this.myCenterFragment != null) {
            fragmentTransaction.hide(this.myCenterFragment);
        }
        if (this.planFragment != null) {
            fragmentTransaction.hide(this.planFragment);
        }
        if (this.remindListFragment != null) {
            fragmentTransaction.hide(this.remindListFragment);
        }
    }
}
