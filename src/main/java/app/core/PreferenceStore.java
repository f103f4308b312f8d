/*
 * Holds the app's settings as public mutable fields on one process-wide instance, read from and
 * written back to a SharedPreferences file in device-protected storage. getInstance creates the
 * instance once; the instance initializer sets defaults, then loadPreferences replaces each stored
 * field with its saved value. Callers change fields directly and must call savePreferences to
 * persist them. Country, language and display id are never stored: each new instance takes them
 * from the default Locale and the default display, and the two region checks read them.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.jalnovik.okalarm.MyApplication;

import java.util.Date;
import java.util.Locale;

/**
 * Singleton store for the app's settings, kept in the device-protected "my_sp" preferences.
 */
public final class PreferenceStore {

    // ── Singleton ──────────────────────────────────────────────────────
    public static volatile PreferenceStore instance;

    /**
     * Double-checked locking: instance is volatile and is assigned only after loadPreferences
     * returns, so other threads never see a half-loaded store. If loading throws, instance stays
     * null and the next call tries again.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    PreferenceStore store = new PreferenceStore();
                    store.loadPreferences();
                    instance = store;
                    int neDayId = ShiftGridHolder.getInstance().dayId;
                }
            }
        }
        return instance;
    }

    // ── Fields ─────────────────────────────────────────────────────────
    public Date   alarmDate     = new Date();
    public Date   updateDate    = new Date();
    public Date   lastDate      = new Date();

    /**
     * Stored under the key "newPtCode", not the field name; loadPreferences and savePreferences
     * must keep using the same key.
     */
    public int     ptCode;
    public long    localUpdateTime;
    public String  defaultRingtone;
    public int     defaultSongSourceType;
    public int     defaultAgainMinute;
    public String  token;

    public int     displayId;
    public long    appFirstUseTime;
    public boolean hasSawGuide;

    public String  userName;
    public long    modifyAlarmTime;

    public int     gender;
    public int     birthYear;
    public int     birthMonth;
    public int     birthDay;

    public String  email;
    public String  phone;

    public boolean permitUmen;
    public boolean hasAskUmenPermission;
    public boolean isProfessional;

    public long    oneYearBuyTime;
    public long    oneYearExpireTime;
    /**
     * Stored under "oneYearTransactionID" with a capital ID; changing either key would stop
     * existing values from loading.
     */
    public String  oneYearTransactionId;
    public String  receipt;

    public int     lastAlarmType;
    /**
     * Not set by the initializer, so it starts null; loadPreferences fills it from the default
     * Locale rather than from storage.
     */
    public String  country;
    public String  defaultShiftTime;
    /**
     * Also starts null and is filled from the default Locale, never from the preferences file.
     */
    public String  language;
    public boolean hasAddAccount;
    public int     showPersistentNoti;
    public boolean hasMoveDatabase;
    public String  criticalAlertVolume;
    public boolean loadCalender;
    public boolean hasCommentInAppstore;
    public boolean secondCommentRequest;
    public int     retryVerifyTime;
    public boolean enableRestrictedSetting;
    public long    lastInterstitialAdTime;
    public boolean notDisplayAlarmType;
    // Read by the buy screen (title) and the plan tab (apply plans without the confirm sheet);
    // nothing sets them, so they stay false and are not stored.
    public boolean isUpgrade;
    public boolean skipConfirm;

    /**
     * Stays null until loadPreferences runs, so savePreferences on a store built with the bare
     * constructor fails.
     */
    public SharedPreferences prefs;

    // ── Defaults ───────────────────────────────────────────────────────
    {
        // Instance initializers run before the constructor body, and loadPreferences passes each
        // field's current value as the getter default. A key that is missing from the file
        // therefore keeps these values, e.g. lastAlarmType 5, showPersistentNoti 1,
        // retryVerifyTime 3.
        ptCode             = 0;
        localUpdateTime    = 0L;
        defaultRingtone    = "";
        defaultSongSourceType = 0;
        defaultAgainMinute = 0;
        token              = "";
        displayId          = 0;
        appFirstUseTime    = 0L;
        hasSawGuide        = false;
        userName           = "";
        modifyAlarmTime    = 0L;
        gender             = 0;
        birthYear          = 0;
        birthMonth         = 0;
        birthDay           = 0;
        email              = "";
        phone              = "";
        permitUmen         = false;
        hasAskUmenPermission = false;
        isProfessional     = false;
        oneYearBuyTime     = 0L;
        oneYearExpireTime  = 0L;
        oneYearTransactionId = "";
        receipt            = "";
        lastAlarmType      = 5;
        defaultShiftTime   = "";
        hasAddAccount      = false;
        showPersistentNoti = 1;
        hasMoveDatabase    = false;
        criticalAlertVolume = "";
        loadCalender       = false;
        hasCommentInAppstore = false;
        secondCommentRequest = false;
        retryVerifyTime    = 3;
        enableRestrictedSetting = false;
        lastInterstitialAdTime = 0L;
        notDisplayAlarmType = false;
    }

    // ── Constructor ────────────────────────────────────────────────────
    public PreferenceStore() {}

    // ── Load all preferences ───────────────────────────────────────────
    public final void loadPreferences() {
        // Requires the application context to be set before the first getInstance call; otherwise
        // createDeviceProtectedStorageContext is called on null.
        Context app = MyApplication.appContext;
        Context deviceCtx = app.createDeviceProtectedStorageContext();
        // Device-protected storage lets settings be read before the user unlocks the device.
        prefs = deviceCtx.getSharedPreferences("my_sp", Context.MODE_PRIVATE);

        // If a key holds a different type than the getter asks for, SharedPreferences throws
        // ClassCastException, so a stored type must not change without migrating the value.
        ptCode          = prefs.getInt("newPtCode", ptCode);
        localUpdateTime = prefs.getLong("localUpdateTime", localUpdateTime);
        defaultRingtone = prefs.getString("defaultRingtone", defaultRingtone);
        defaultSongSourceType = prefs.getInt("defaultSongSourceType", defaultSongSourceType);
        defaultAgainMinute    = prefs.getInt("defaultAgainMinute", defaultAgainMinute);

        appFirstUseTime  = prefs.getLong("appFirstUseTime", appFirstUseTime);
        hasSawGuide      = prefs.getBoolean("hasSawGuide", hasSawGuide);

        userName         = prefs.getString("userName", userName);
        modifyAlarmTime  = prefs.getLong("modifyAlarmTime", modifyAlarmTime);
        gender           = prefs.getInt("gender", gender);
        birthYear        = prefs.getInt("birthYear", birthYear);
        birthMonth       = prefs.getInt("birthMonth", birthMonth);
        birthDay         = prefs.getInt("birthDay", birthDay);

        email = prefs.getString("email", email);
        phone = prefs.getString("phone", phone);
        token = prefs.getString("token", token);

        permitUmen            = prefs.getBoolean("permitUmen", permitUmen);
        hasAskUmenPermission  = prefs.getBoolean("hasAskUmenPermission", hasAskUmenPermission);

        isProfessional       = prefs.getBoolean("isProfessional", isProfessional);
        oneYearBuyTime       = prefs.getLong("oneYearBuyTime", oneYearBuyTime);
        oneYearExpireTime    = prefs.getLong("oneYearExpireTime", oneYearExpireTime);
        // Same capitalised key that savePreferences writes.
        oneYearTransactionId = prefs.getString("oneYearTransactionID", oneYearTransactionId);

        lastAlarmType       = prefs.getInt("lastAlarmType", lastAlarmType);
        receipt             = prefs.getString("receipt", receipt);
        defaultShiftTime    = prefs.getString("defaultShiftTime", defaultShiftTime);
        hasAddAccount       = prefs.getBoolean("hasAddAccount", hasAddAccount);
        showPersistentNoti  = prefs.getInt("showPersistentNoti", showPersistentNoti);
        hasMoveDatabase     = prefs.getBoolean("hasMoveDatabase", hasMoveDatabase);
        criticalAlertVolume = prefs.getString("criticalAlertVolume", criticalAlertVolume);
        loadCalender         = prefs.getBoolean("loadCalender", loadCalender);
        hasCommentInAppstore = prefs.getBoolean("hasCommentInAppstore", hasCommentInAppstore);
        secondCommentRequest = prefs.getBoolean("secondCommentRequest", secondCommentRequest);
        retryVerifyTime     = prefs.getInt("retryVerifyTime", retryVerifyTime);
        enableRestrictedSetting = prefs.getBoolean("enableRestrictedSetting", enableRestrictedSetting);
        lastInterstitialAdTime  = prefs.getLong("lastInterstitialAdTime", lastInterstitialAdTime);
        notDisplayAlarmType = prefs.getBoolean("notDisplayAlarmType", notDisplayAlarmType);

        // Country is cached by getCountry2 the first time it is read, so a later locale change is
        // not picked up by this instance. For example, an en_US default gives "US".
        country = getCountry2();
        // Language is only filled when null, so it also keeps the first locale's value, e.g. "en"
        // for en_US.
        if (language == null) {
            language = Locale.getDefault().getLanguage();
        }

        // displayId is never stored, so a new instance always starts at 0 and queries the default
        // display here.
        if (displayId == 0) {
            WindowManager wm = (WindowManager) MyApplication.appContext
                    .getSystemService(Context.WINDOW_SERVICE);
            displayId = wm.getDefaultDisplay().getDisplayId();
        }
        if (displayId == 0) {
            WindowManager wm = (WindowManager) MyApplication.appContext
                    .getSystemService(Context.WINDOW_SERVICE);
            displayId = wm.getDefaultDisplay().getDisplayId();
        }
    }

    // ── Country getter ─────────────────────────────────────────────────
    public final String getCountry2() {
        // Lazy cache: the first call stores the default Locale's country code, and later calls
        // return the same string.
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    // ── Save all preferences ───────────────────────────────────────────
    public final void savePreferences() {
        // Writes every field that loadPreferences reads. Country, language, displayId, the dates,
        // isUpgrade and skipConfirm are not written.
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("newPtCode", ptCode);
        ed.putLong("localUpdateTime", localUpdateTime);
        ed.putString("defaultRingtone", defaultRingtone);
        ed.putInt("defaultSongSourceType", defaultSongSourceType);
        ed.putInt("defaultAgainMinute", defaultAgainMinute);
        ed.putString("token", token);

        ed.putLong("appFirstUseTime", appFirstUseTime);
        ed.putBoolean("hasSawGuide", hasSawGuide);

        ed.putString("userName", userName);
        ed.putLong("modifyAlarmTime", modifyAlarmTime);
        ed.putInt("gender", gender);
        ed.putInt("birthYear", birthYear);
        ed.putInt("birthMonth", birthMonth);
        ed.putInt("birthDay", birthDay);
        ed.putString("phone", phone);
        ed.putString("email", email);
        ed.putString("token", token);

        ed.putBoolean("permitUmen", permitUmen);
        ed.putBoolean("hasAskUmenPermission", hasAskUmenPermission);

        ed.putBoolean("isProfessional", isProfessional);
        ed.putLong("oneYearBuyTime", oneYearBuyTime);
        ed.putLong("oneYearExpireTime", oneYearExpireTime);
        ed.putString("oneYearTransactionID", oneYearTransactionId);
        ed.putString("receipt", receipt);

        ed.putInt("lastAlarmType", lastAlarmType);
        ed.putString("defaultShiftTime", defaultShiftTime);
        ed.putBoolean("hasAddAccount", hasAddAccount);
        ed.putInt("showPersistentNoti", showPersistentNoti);
        ed.putBoolean("hasMoveDatabase", hasMoveDatabase);
        ed.putString("criticalAlertVolume", criticalAlertVolume);
        ed.putBoolean("loadCalender", loadCalender);
        ed.putBoolean("hasCommentInAppstore", hasCommentInAppstore);
        ed.putBoolean("secondCommentRequest", secondCommentRequest);
        ed.putInt("retryVerifyTime", retryVerifyTime);
        ed.putBoolean("enableRestrictedSetting", enableRestrictedSetting);
        ed.putLong("lastInterstitialAdTime", lastInterstitialAdTime);
        ed.putBoolean("notDisplayAlarmType", notDisplayAlarmType);
        // commit writes to disk synchronously on the calling thread before it returns, unlike
        // apply.
        ed.commit();
    }

    // ── Domestic region check ──────────────────────────────────────────
    public final Boolean isDomesticRegion() {
        // Reads the country field directly, not through getCountry2, so it relies on
        // loadPreferences having set it. Codes are compared exactly: a zh_CN locale gives "CN" and
        // returns TRUE, while en_GB returns FALSE.
        if (country.equals("CN") || country.equals("TW") || country.equals("US")) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    // ── Chinese language or East Asian region check ────────────────────
    public final boolean isChineseLocale() {
        // Goes through getCountry2 and fills language if it is null, so it works even when
        // loadPreferences has not run.
        String c = getCountry2();
        if (language == null) {
            language = Locale.getDefault().getLanguage();
        }
        // Either test is enough: language "zh" with country "DE" returns true, and language "ko"
        // with "KR" matches on country. Language "ja" with "JP" returns false.
        return language.equals("zh")
                || c.equals("CN")
                || c.equals("TW")
                || c.equals("HK")
                || c.equals("MO")
                || c.equals("KR")
                || c.equals("VN")
                || c.equals("SG");
    }
}
