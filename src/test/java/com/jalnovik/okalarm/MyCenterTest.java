/*
 * Robolectric tests drive MainActivity's my-center tab and the screens it opens, checking
 * settings, update offers, the privacy page, sharing and purchases through stored preferences,
 * started intents, dialogs and a local backend. setUp resets the PreferenceStore and
 * BillingManager singletons and points the okalarm.baseUrl property at a closed port. Tests that
 * want server answers call startServer before opening a screen, and tearDown clears the property
 * and stops that server. settle and MainLooperWait.settle give replies posted to the main looper
 * time to land before assertions. Purchase tests build ProductDetails and Purchase objects from
 * JSON and feed them straight into BillingManager.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.callbacks.MyCenterFragment;
import app.billing.BillingManager;
import app.core.MultiCallback;
import app.core.PreferenceStore;
import app.settings.ui.SettingsListAdapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.jalnovik.okalarm.MyCenter.setting.ZCSettingController;
import com.jalnovik.okalarm.base.BadgeView;
import com.jalnovik.okalarm.buy.OKBuyActivity;

import backend.BackendServer;
import com.google.gson.JsonObject;
import dynamic.module.AlarmNotifications;

import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The launcher's my-center tab: settings, app update, privacy and share, and the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
    private Application app;
    /**
     * Set only by startServer and null in tests that run against the closed port, which is why
     * tearDown checks it before stopping.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every permission granted, so the main screen starts no prompt of its own.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Both singletons are dropped so each test builds them again instead of reusing whatever
        // state a previous test left in memory.
        PreferenceStore.instance = null;
        BillingManager.instance = null;
        // No server by default: a closed local port answers every request with an error.
        System.setProperty("okalarm.baseUrl", "http://127.0.0.1:9/api/");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared first so later test classes do not inherit this class's URL.
        System.clearProperty("okalarm.baseUrl");
        if (server != null) server.stop();
        DatabaseReset.closeDatabase();
    }

    // The backend stand-in answering getApp with this version.
    private void startServer(int versionCode) throws Exception {
        // The URL from baseUrl replaces setUp's closed-port URL for the rest of the test, so the
        // app's requests reach this server.
        server = BackendServer.start(0);
        // The name and notes set here are what the update dialog shows: with version code 80 the
        // title reads "Latest version: 3.1.0, current version: 3.0.4" and the message contains
        // "Faster alarms".
        server.setApp(2, versionCode, "3.1.0", "Faster alarms");
        System.setProperty("okalarm.baseUrl", server.baseUrl());
    }

    // Network replies come on OkHttp's threads and are posted to the main looper: let both finish.
    private static void settle() throws InterruptedException {
        // Forty rounds of idle plus a 15 ms sleep give background threads about 600 ms to post
        // their work; the final idle runs whatever the last sleep let in.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openMyCenter() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the first settle lets
        // launch-time requests finish before the tab switch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((RadioButton) activity.findViewById(R.id.my_tab)).performClick();
        settle();
        return activity;
    }

    /** The my-center row whose title is the given string, bound as the list binds it. */
    private static View menuRow(MyCenterFragment center, int titleRes) {
        RecyclerView list = center.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position 0 is the header row, which the purchase test binds with view type 0 to find the
        // avatar, so the search starts at 1.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            // Each row is created and bound fresh through the adapter, so no layout pass is
            // needed, and the title is compared with the localised string.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.menu_title);
            if (title.getText().toString().equals(center.getString(titleRes))) return holder.itemView;
        }
        // A missing row fails the test and names the title that was searched for.
        throw new AssertionError("no row " + center.getString(titleRes));
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    // ── Job: settings ─────────────────────────────────────────────────

    @Test
    public void settingsSwitchShowsStoredValueAndTogglesThePersistentNotification() throws Exception {
        MainActivity activity = openMyCenter();
        // Clicking the settings button only records the started intent under Robolectric, so the
        // settings activity is built from that intent by hand.
        activity.findViewById(R.id.setting_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZCSettingController.class.getName(), started.getComponent().getClassName());
        ZCSettingController settings = Robolectric.buildActivity(ZCSettingController.class, started).setup().get();

        ListView list = settings.listView;
        // A null convertView makes the adapter inflate and bind a fresh row 0.
        View row = list.getAdapter().getView(0, null, list);
        Switch toggle = row.findViewById(R.id.row_switch);
        assertEquals(settings.getString(R.string.persistent_notification_row), ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        // The switch starts checked because the stored flag defaults to 1.
        assertTrue("showPersistentNoti defaults to 1", toggle.isChecked());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The click goes to the whole row, not the switch, and the switch state is read afterwards
        // to show the row drives it.
        row.performClick();
        settle();
        assertFalse(toggle.isChecked());
        // Reading with a default of -1 means a missing key fails both the off and on checks.
        assertEquals(0, PreferenceStore.getInstance().prefs.getInt("showPersistentNoti", -1));
        // Turning the row off cancels the notification under PERSISTENT_ID, and turning it back on
        // posts it again under the same id.
        assertNull(shadowOf(nm).getNotification(AlarmNotifications.PERSISTENT_ID));

        row.performClick();
        settle();
        assertTrue(toggle.isChecked());
        assertEquals(1, PreferenceStore.getInstance().prefs.getInt("showPersistentNoti", -1));
        assertNotNull(shadowOf(nm).getNotification(AlarmNotifications.PERSISTENT_ID));

        // A new screen reads the stored value.
        PreferenceStore.getInstance().showPersistentNoti = 0;
        PreferenceStore.getInstance().savePreferences();
        // Dropping the singleton makes the next getInstance load from prefs, so the new screen's
        // switch can only be off if the saved 0 was read back.
        PreferenceStore.instance = null;
        ZCSettingController again = Robolectric.buildActivity(ZCSettingController.class, started).setup().get();
        View fresh = again.listView.getAdapter().getView(0, null, again.listView);
        assertFalse(((Switch) fresh.findViewById(R.id.row_switch)).isChecked());
    }

    @Test
    public void languageRowOpensTheAppsOwnPreferences() {
        // Built without an intent, since only the settings list is needed here.
        ZCSettingController settings = Robolectric.buildActivity(ZCSettingController.class).setup().get();
        SettingsListAdapter adapter = (SettingsListAdapter) settings.listView.getAdapter();
        // The language entry is appended by hand so the adapter has an item at position 1 to
        // build.
        adapter.items.add("Language_Item");
        View row = adapter.getView(1, null, settings.listView);
        // This row type uses the power_options_title view for its title, not row_title.
        assertEquals(settings.getString(R.string.settings_language), ((TextView) row.findViewById(R.id.power_options_title)).getText().toString());
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The app-preferences action is addressed to this app's package, so it opens this app's
        // own preference screen rather than another app's.
        assertEquals("android.intent.action.APPLICATION_PREFERENCES", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());
    }

    // ── Job: app update ───────────────────────────────────────────────

    @Test
    public void newerVersionFromTheServerIsOfferedWithItsNotesAndOpensTheStore() throws Exception {
        // 80 is above the installed version code, which the same-version test shows is 76, so the
        // update row carries a visible badge.
        startServer(80);
        MainActivity activity = openMyCenter();
        MyCenterFragment center = activity.myCenterFragment;
        // Waits until the fetched version code lands in userData, since the badge only reflects
        // the server's answer after that.
        MainLooperWait.settle(() -> center.userData.versionCode == 80);
        View row = menuRow(center, R.string.app_update_row);
        assertEquals(View.VISIBLE, ((BadgeView) row.findViewById(R.id.menu_badge)).getVisibility());

        row.performClick();
        settle();
        AlertDialog dialog = latestDialog();
        assertEquals("Latest version: 3.1.0, current version: 3.0.4", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Faster alarms"));
        // The positive button opens the app's store listing with ACTION_VIEW, which the started
        // intent's data confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jalnovik.okalarm", store.getDataString());
    }

    @Test
    public void sameVersionSaysTheAppIsTheLatest() throws Exception {
        // Equal version codes give no badge and the "is latest" title.
        startServer(76);
        MainActivity activity = openMyCenter();
        MainLooperWait.settle(() -> activity.myCenterFragment.userData.versionCode == 76);
        View row = menuRow(activity.myCenterFragment, R.string.app_update_row);
        assertEquals(View.GONE, ((BadgeView) row.findViewById(R.id.menu_badge)).getVisibility());
        row.performClick();
        settle();
        assertEquals("3.0.4 " + activity.getString(R.string.is_latest), shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void withoutServerTheUpdateRowSaysTheAppIsTheLatest() throws Exception {
        // With no server, the closed port makes the version request fail and the row falls back to
        // the same "is latest" title.
        MainActivity activity = openMyCenter();
        View row = menuRow(activity.myCenterFragment, R.string.app_update_row);
        row.performClick();
        settle();
        assertEquals("3.0.4 " + activity.getString(R.string.is_latest), shadowOf(latestDialog()).getTitle().toString());
    }

    // ── Job: privacy and share ────────────────────────────────────────

    @Test
    public void privacyLinkShowsThePageAndShareStartsTheChooser() throws Exception {
        MainActivity activity = openMyCenter();
        activity.findViewById(R.id.privacy_link).performClick();
        settle();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The page is a WebView inside the dialog; getLastLoadedUrl reports the URL asked of it.
        WebView page = dialog.findViewById(R.id.privacy_web);
        assertEquals("https://app.example/privacy", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.share_button).performClick();
        // The share button wraps an ACTION_SEND text/plain intent in a chooser, so the inner
        // intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
    }

    // ── Job: purchase screen ──────────────────────────────────────────

    private OKBuyActivity openBuyScreenFromAlarmList() throws InterruptedException {
        // Unlike openMyCenter this stays on the alarm list tab, whose bottom button starts the
        // purchase screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.bottom_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OKBuyActivity.class.getName(), started.getComponent().getClassName());
        // The purchase screen is built from the started intent, and settle lets the billing
        // connection attempt report its result.
        OKBuyActivity buy = Robolectric.buildActivity(OKBuyActivity.class, started).setup().get();
        settle();
        return buy;
    }

    @Test
    public void buyScreenWithoutAStoreStaysUnpaidAndSaysSo() throws Exception {
        OKBuyActivity buy = openBuyScreenFromAlarmList();
        assertEquals(buy.getString(R.string.buy_plus_title), buy.titleView.getText().toString());
        // No billing service answers under Robolectric, so the connection fails with this toast
        // and both buttons stay disabled.
        assertEquals("Connection fail!", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.purchaseButton.isEnabled());
        assertFalse(buy.restoreButton.isEnabled());

        // Neither click may unlock Plus, which is checked both in memory and in the saved prefs.
        buy.purchaseButton.performClick();
        buy.restoreButton.performClick();
        settle();
        assertFalse(PreferenceStore.getInstance().isProfessional);
        assertFalse(PreferenceStore.getInstance().prefs.getBoolean("isProfessional", false));
        assertTrue("a restore with no store re-enables its button", buy.restoreButton.isEnabled());
    }

    // The store's answers, which under Robolectric only a test can give: the product's offer and
    // then purchases handed to the purchases listener that BillingManager gives the client.
    private static void storeOffersThePlan(BillingManager manager) throws Exception {
        // ProductDetails has no public constructor, so its JSON constructor is reached by
        // reflection.
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        // One yearly subscription with one offer; priceAmountMicros is in millionths, so 9990000
        // is 9.99 EUR, matching formattedPrice.
        manager.productDetails = details.newInstance("{\"productId\":\"plus_yearly\",\"type\":\"subs\",\"title\":\"Plus\",\"name\":\"Plus\","
                + "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-1\",\"basePlanId\":\"yearly\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"priceAmountMicros\":9990000,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"9.99\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]}]}");
        // Set to the same value as the offer's offerIdToken in the JSON above.
        manager.offerToken = "offer-1";
    }

    private static Purchase purchase(String token, long time, int state, boolean acknowledged) throws Exception {
        // orderId is "GPA." followed by the token, productId matches the offered plan, and time,
        // state and acknowledged are spliced in as given; the order sent to the server is checked
        // against these.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.jalnovik.okalarm\",\"productId\":\"plus_yearly\",\"purchaseTime\":" + time
                + ",\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":" + acknowledged + "}", "sig");
    }

    private static void storeReports(Purchase... purchases) {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The list is handed over with an OK result, the only field set on the BillingResult.
        new MultiCallback(11, BillingManager.getInstance()).onPurchasesUpdated(ok, java.util.Arrays.asList(purchases));
    }

    @Test
    public void aPurchaseHandedToTheListenerUnlocksPlusAndSendsTheOrder() throws Exception {
        // A server is started so the order upload has somewhere to go.
        startServer(76);
        OKBuyActivity buy = openBuyScreenFromAlarmList();
        storeOffersThePlan(BillingManager.getInstance());
        buy.purchaseButton.performClick();
        // now is taken just before the report so the purchase time falls inside the window the app
        // accepts.
        long now = System.currentTimeMillis();
        storeReports(purchase("tok-9", now, 0, true));
        // The test waits for exactly one order on the server before checking prefs and the screen.
        MainLooperWait.settle(() -> server.orders.size() == 1);

        assertTrue(PreferenceStore.getInstance().prefs.getBoolean("isProfessional", false));
        assertEquals("tok-9", PreferenceStore.getInstance().prefs.getString("receipt", ""));
        assertEquals(buy.getString(R.string.api_refresh_msg_subscription_active), buy.titleView.getText().toString());
        JsonObject order = server.orders.get(0);
        assertEquals("GPA.tok-9", order.get("orderId").getAsString());
        assertEquals("tok-9", order.get("purchaseToken").getAsString());
        // purchaseTime arrives as a string of the same millisecond value that went into the
        // purchase JSON.
        assertEquals(String.valueOf(now), order.get("purchaseTime").getAsString());

        // My center shows the Plus avatar.
        MyCenterFragment center = openMyCenter().myCenterFragment;
        // Position 0 with view type 0 is the header that carries the avatar.
        RecyclerView.ViewHolder header = center.recyclerView.getAdapter().createViewHolder(center.recyclerView, 0);
        center.recyclerView.getAdapter().bindViewHolder(header, 0);
        // getCreatedFromResId names the resource the drawable was made from, so this proves the
        // VIP avatar mipmap is shown.
        assertEquals(R.mipmap.ic_avatar_vip, shadowOf(((android.widget.ImageView) header.itemView.findViewById(R.id.mycenter_avatar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void expiredPendingOrUnacknowledgedPurchasesUnlockNothing() throws Exception {
        startServer(76);
        OKBuyActivity buy = openBuyScreenFromAlarmList();
        storeOffersThePlan(BillingManager.getInstance());
        buy.purchaseButton.performClick();
        long now = System.currentTimeMillis();
        // Older than the 1730428928 ms the code grants; pending (4); not acknowledged, and the
        // acknowledgement fails with no store.
        storeReports(purchase("old", now - 1730428928L - 1000, 0, true), purchase("wait", now, 4, true), purchase("new", now, 0, false));
        // A plain settle instead of a condition wait: nothing is expected to arrive, so the check
        // is that no order or unlock appears within the settle period.
        settle();

        assertFalse(PreferenceStore.getInstance().isProfessional);
        assertFalse(PreferenceStore.getInstance().prefs.getBoolean("isProfessional", false));
        assertEquals(buy.getString(R.string.buy_plus_title), buy.titleView.getText().toString());
        assertTrue(server.orders.isEmpty());
    }
}
