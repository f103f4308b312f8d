/*
 * Drives the account screens under Robolectric against a BackendServer run in the test process,
 * whose users and tokens maps the tests seed and inspect and whose log lines carry the emailed
 * codes. setUp grants notification, overlay, battery-optimisation and exact-alarm allowances,
 * clears the preference singleton, points the app at the server through the okalarm.baseUrl system
 * property and records two local broadcast actions; tearDown undoes these. clickHeader builds
 * MainActivity once per test, switches to the my-center tab and taps the list header, and next
 * builds whichever activity was last started, so tests chain screens as a person would. Replies
 * arrive off the main thread, so every check on them goes through waitFor.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.callbacks.MyCenterFragment;
import app.core.PreferenceStore;
import app.security.AlarmCancelHelper;
import backend.BackendServer;

import com.jalnovik.okalarm.account.EmailRegisterActivity;
import com.jalnovik.okalarm.account.ForgetPasswordActivity;
import com.jalnovik.okalarm.account.LoginActivity;
import com.jalnovik.okalarm.account.UserInfoActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The account screens, opened from the my-center tab's header, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Key of server.users and the address typed into forms, so server rows and stored preferences
     * can be compared with one constant.
     */
    private static final String EMAIL = "ann@example.org";

    private Application app;
    private BackendServer server;
    /**
     * Server log lines; a copy-on-write list so lastCode can iterate it while new lines keep being
     * appended through server.log.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Actions in the order received; renameThenDeleteTheAccount compares positions in it, not just
     * membership.
     */
    private final List<String> broadcasts = new CopyOnWriteArrayList<>();
    /**
     * Null until the first clickHeader; later calls reuse it, so the header reflects state changed
     * by earlier screens in the same test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Dropping the singleton makes the next getInstance build a fresh store, so no token or
        // name leaks in from another test.
        PreferenceStore.instance = null;
        // baseUrl() then gives the address the app is pointed at on the next line.
        server = BackendServer.start(0);
        server.log = log::add;
        System.setProperty("okalarm.baseUrl", server.baseUrl());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // Only the two actions the tests assert on are recorded.
        IntentFilter filter = new IntentFilter("login_Action");
        filter.addAction("delete_User_Action");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("okalarm.baseUrl");
        server.stop();
        // Closes the database so the next test starts from a fresh one.
        DatabaseReset.closeDatabase();
        // The next app start saves the store it finds: leave it no logged-in user.
        PreferenceStore.instance = null;
    }

    // Replies come on OkHttp's threads and are posted to the main looper: idle until done holds.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of idle plus a 10 ms sleep, about four seconds, before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted during the final sleep before the condition is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Creates and binds a fresh holder for position 0 instead of reading an attached view, so the
     * header shows the adapter's current data.
     */
    private RecyclerView.ViewHolder header() {
        RecyclerView list = main.myCenterFragment.recyclerView;
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        return holder;
    }

    private String headerTitle() {
        // The header's name text, e.g. "Ann" after logging in as Ann.
        return ((TextView) header().itemView.findViewById(R.id.mycenter_name)).getText().toString();
    }

    /** Opens the my-center tab, clicks its header and starts the screen that the click asks for. */
    private <T extends Activity> T clickHeader(Class<T> expected) throws InterruptedException {
        // Built only on the first call; a second call in the same test taps the header of the same
        // MainActivity.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((RadioButton) main.findViewById(R.id.my_tab)).performClick();
            // With a condition already true the loop never runs, so this is a single idle that
            // lets the tab switch settle.
            waitFor(() -> true);
        }
        header().itemView.performClick();
        return next(main, expected);
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the started intent; the class check fails the test if the tap led to a
        // different screen than expected.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the same intent so any extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String dialogMessage() {
        // An alert carries its text as the message, a request's error as the title.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CharSequence message = shadowOf(dialog).getMessage();
        // E.g. a rejected login has no message and shows "error401Unauthorized" as its title,
        // which is returned.
        return String.valueOf(message == null || message.length() == 0 ? shadowOf(dialog).getTitle() : message);
    }

    /**
     * Returns the digits of the last "code is N" line, so a resent code replaces an older one;
     * null until any code has been logged.
     */
    private String lastCode() {
        String code = null;
        for (String line : log) {
            Matcher m = Pattern.compile("code is (\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    private BackendServer.User user(String name, String password) {
        BackendServer.User user = new BackendServer.User();
        user.email = EMAIL;
        user.userName = name;
        // Stored through the same encoding the register and reset tests expect on the server, so a
        // password typed in the form matches it.
        user.passWord = AlarmCancelHelper.encodePassword(password);
        server.users.put(EMAIL, user);
        return user;
    }

    /**
     * Seeds a matching token on both sides, so the header opens UserInfoActivity without going
     * through login.
     */
    private void signIn(String name) {
        user(name, "secret1");
        server.tokens.put("tok-1", EMAIL);
        PreferenceStore.getInstance().token = "tok-1";
        PreferenceStore.getInstance().email = EMAIL;
        PreferenceStore.getInstance().userName = name;
    }

    // ── Jobs ───────────────────────────────────────────────────────────

    @Test
    public void registerWithTheEmailedCode() throws Exception {
        LoginActivity login = clickHeader(LoginActivity.class);
        click(login, R.id.btn_to_register);
        EmailRegisterActivity register = next(login, EmailRegisterActivity.class);

        type(register, R.id.et_register_email, EMAIL);
        click(register, R.id.btn_login_email);
        // Both must hold: the code was logged by the server and the toast confirms sending.
        waitFor(() -> lastCode() != null && app.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        Button codeButton = register.findViewById(R.id.btn_login_email);
        // The send button stays disabled during its countdown; the next wait needs the first tick.
        assertFalse(codeButton.isEnabled());
        waitFor(() -> "59 s".equals(codeButton.getText().toString()));

        type(register, R.id.et_register_username, "Ann");
        type(register, R.id.et_register_password, "secret1");
        type(register, R.id.et_register_confirm_password, "secret1");
        // A prefixed code never matches, so the server refuses it with 403 and no user is created.
        type(register, R.id.et_register_code, "x" + lastCode());
        click(register, R.id.btn_get_code);
        waitFor(() -> "error403Forbidden".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.users.isEmpty());
        // After the refusal the email field is usable again for another try.
        assertTrue(register.findViewById(R.id.et_register_email).isEnabled());

        // The real code now succeeds; finishing the screen is the sign the request completed.
        type(register, R.id.et_register_code, lastCode());
        click(register, R.id.btn_get_code);
        waitFor(register::isFinishing);
        assertEquals(app.getString(R.string.account_done), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", server.users.get(EMAIL).userName);
        assertEquals(AlarmCancelHelper.encodePassword("secret1"), server.users.get(EMAIL).passWord);
        assertEquals(EMAIL, PreferenceStore.getInstance().email);
    }

    @Test
    public void logInStoresTheUserAndTheHeaderShowsTheName() throws Exception {
        user("Ann", "secret1");
        // Seeded high so the check below shows login did not lower it.
        PreferenceStore.getInstance().modifyAlarmTime = 999;
        LoginActivity login = clickHeader(LoginActivity.class);

        type(login, R.id.et_username, EMAIL);
        type(login, R.id.et_password, "wrong-1");
        click(login, R.id.btn_email_login);
        // The button comes back enabled once the failed request has returned.
        waitFor(() -> login.findViewById(R.id.btn_email_login).isEnabled());
        assertEquals("error401Unauthorized", dialogMessage());
        // A refused login leaves the stored token empty.
        assertTrue(PreferenceStore.getInstance().token.isEmpty());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_email_login);
        waitFor(login::isFinishing);
        assertTrue(broadcasts.contains("login_Action"));
        PreferenceStore store = PreferenceStore.getInstance();
        assertEquals(EMAIL, server.tokens.get(store.token));
        assertEquals("Ann", store.userName);
        assertEquals(EMAIL, store.email);
        // The stored alarm time is only ever raised; this user has no alarms on the server.
        assertEquals(999, store.modifyAlarmTime);
        assertEquals("Ann", headerTitle());
    }

    @Test
    public void resetThePasswordWithTheEmailedCode() throws Exception {
        user("Ann", "secret1");
        LoginActivity login = clickHeader(LoginActivity.class);
        click(login, R.id.btn_forgotpassword);
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);

        type(reset, R.id.et_register_email, EMAIL);
        click(reset, R.id.btn_login_email);
        // The countdown shows "60 s" as soon as it starts, which marks the request as done.
        waitFor(() -> lastCode() != null && "60 s".equals(((Button) reset.findViewById(R.id.btn_login_email)).getText().toString()));
        type(reset, R.id.et_register_password, "better2");
        type(reset, R.id.et_register_confirm_password, "better2");
        type(reset, R.id.et_register_code, lastCode());
        click(reset, R.id.btn_get_code);
        waitFor(reset::isFinishing);

        assertEquals(AlarmCancelHelper.encodePassword("better2"), server.users.get(EMAIL).passWord);
        assertEquals(app.getString(R.string.account_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameThenDeleteTheAccount() throws Exception {
        signIn("Ann");
        UserInfoActivity info = clickHeader(UserInfoActivity.class);
        assertEquals("Ann", ((EditText) info.findViewById(R.id.et_nickname)).getText().toString());
        type(info, R.id.et_nickname, "Bea");
        click(info, R.id.btn_email_confirm_save);
        waitFor(info::isFinishing);
        assertEquals("Bea", server.users.get(EMAIL).userName);
        assertEquals("Bea", PreferenceStore.getInstance().userName);
        assertEquals("Bea", headerTitle());

        // Still signed in as Bea, so the header leads to the info screen again.
        UserInfoActivity again = clickHeader(UserInfoActivity.class);
        click(again, R.id.btn_email_logout);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_account_title), String.valueOf(shadowOf(confirm).getTitle()));
        // Deleting needs the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);

        assertNull(server.users.get(EMAIL));
        assertTrue(server.tokens.isEmpty());
        assertEquals("", PreferenceStore.getInstance().token);
        assertEquals("", PreferenceStore.getInstance().email);
        // Deleting broadcasts its action first and a later login action follows it.
        assertTrue(broadcasts.indexOf("delete_User_Action") < broadcasts.lastIndexOf("login_Action"));
        // After deletion the header falls back to the resource string with that id instead of a
        // user name.
        assertEquals(app.getString(0x7f100097), headerTitle());
    }

    @Test
    public void withNoServerEachScreenShowsTheFailureAndUnlocks() throws Exception {
        // Stopping the server first makes every request fail to connect to its local address.
        server.stop();
        user("Ann", "secret1");
        LoginActivity login = clickHeader(LoginActivity.class);
        type(login, R.id.et_username, EMAIL);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_email_login);
        waitFor(() -> login.findViewById(R.id.et_password).isEnabled());
        assertFalse(login.isFinishing());
        // The failure text names the unreachable host, shown as the dialog message.
        assertTrue(dialogMessage(), dialogMessage().contains("127.0.0.1"));

        click(login, R.id.btn_to_register);
        EmailRegisterActivity register = next(login, EmailRegisterActivity.class);
        type(register, R.id.et_register_email, EMAIL);
        click(register, R.id.btn_login_email);
        waitFor(() -> register.findViewById(R.id.btn_login_email).isEnabled());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // Set directly so the header opens the info screen though no login could succeed.
        PreferenceStore.getInstance().token = "tok-1";
        UserInfoActivity info = clickHeader(UserInfoActivity.class);
        type(info, R.id.et_nickname, "Bea");
        click(info, R.id.btn_email_confirm_save);
        waitFor(() -> info.findViewById(R.id.btn_email_confirm_save).isEnabled());
        assertFalse(info.isFinishing());
        // The loading dialog must be closed after the failure, not left over the screen.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
        // A failed rename keeps the stored token.
        assertEquals("tok-1", PreferenceStore.getInstance().token);
    }

    // ── Branches: the form checks that keep a request from going out ────

    @Test
    public void registerFormRefusesEachMissingOrWrongFieldWithItsMessage() throws Exception {
        LoginActivity login = clickHeader(LoginActivity.class);
        click(login, R.id.btn_to_register);
        EmailRegisterActivity register = next(login, EmailRegisterActivity.class);
        int[][] steps = {
                {0, R.string.enter_user_name}, {R.id.et_register_username, R.string.enter_email},
                {R.id.et_register_email, R.string.enter_password}, {R.id.et_register_password, R.string.password_too_short}};
        for (int[] step : steps) {
            if (step[0] != 0) type(register, step[0], step[0] == R.id.et_register_password ? "short" : "a@b.c");
            click(register, R.id.btn_get_code);
            assertEquals(app.getString(step[1]), dialogMessage());
        }
        type(register, R.id.et_register_password, "secret1");
        type(register, R.id.et_register_confirm_password, "secret2");
        click(register, R.id.btn_get_code);
        assertEquals(app.getString(R.string.passwords_differ), dialogMessage());
        type(register, R.id.et_register_confirm_password, "secret1");
        click(register, R.id.btn_get_code);
        assertEquals(app.getString(R.string.enter_code), dialogMessage());
        // Idles once so any stray request would have reached the server log before it is checked
        // for addUser.
        waitFor(() -> true);
        assertTrue(log.stream().noneMatch(line -> line.startsWith("addUser")));
    }
}
