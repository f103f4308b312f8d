/*
 * Builds and starts Android intents for ad overlays, and also implements several small interfaces.
 * openAdOverlay either routes a parcel whose v is 4 and whose f is null through handleOpenGmsg, or
 * wraps the parcel in a Bundle and starts com.google.android.gms.ads.AdActivity. handleOpenGmsg
 * either uses the intent already in LaunchInfo or builds a VIEW intent from its URL, MIME type,
 * package, component and flags. Both paths end in startActivityIntent, which reports the outcome
 * to the LaunchCallback and LaunchListener. The static byte helpers encode protocol lists and
 * decode hex. The instance methods are independent of each other, and only A() reads variant.
 */
package app.ads.overlay;

import app.ads.client.ClickListener;
import app.ads.client.FlagRegistry;
import app.ads.launch.LaunchCallback;
import app.ads.launch.LaunchInfo;
import app.ads.launch.LaunchListener;
import app.ads.logging.AdLogger;
import app.ads.services.AdServices;
import app.ads.util.DebugLogger;
import app.ads.util.IntentLauncher;

import app.media.util.MimeTypeUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.cardview.widget.CardView;

import app.util.DebugLog;
import app.util.PlatformInfo;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Gi;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.w7;

import app.util2.IterableUtilsKt;
import app.checks.ParameterChecks;
import app.card.PaddingCalculator;
import app.card.RoundedBackground;
import app.core.SharedDelegate;
import app.database.DatabaseCallback;
import app.extractor.EmptyTrackSink;
import app.extractor.OutputTarget;
import app.extractor.SeekIndex;
import app.http.HttpProtocol;
import app.inject.InstanceFactory;
import app.io.ByteSequence;
import app.io.DataBuffer;
import app.io.internal.HexDigits;
import app.media.codec.CodecAdapter;
import app.media.codec.CodecAdapterFactory;
import app.media.codec.CodecConfiguration;
import app.media.fallback.DefaultAdapterFactory;
import app.menu.MenuModel;
import app.sqlite.OpenHelper;
import app.sqlite.OpenHelperFactory;
import app.sqlite.impl.DefaultOpenHelper;
import app.support.Checks;
import app.support.Config;
import app.support.ConfigHolder;
import app.support.Configs;
import app.text.TextCharsets;
import app.time.Clock;
import dynamic.module.ModuleSelectionPolicy;
import dynamic.module.ModuleVersionProvider;
import dynamic.selection.ModuleHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import app.menu.MenuCallback;

import app.support.InstanceSupplier;

import app.extractor.TrackSink;

// Implements several small interfaces; the static methods build and launch ad overlay intents.
public class AdLauncher implements InstanceFactory, Clock, com.google.gson.internal.k_2, CodecAdapterFactory, MenuCallback, ModuleSelectionPolicy, OpenHelperFactory, InstanceSupplier, OutputTarget {
    /**
     * Read only by A() to pick which empty collection it returns.
     */
    public final int variant;

    public AdLauncher(int variant) {
        this.variant = variant;
    }

    // Names of the given protocols, leaving out HTTP_1_0.
    public static ArrayList protocolNames(List protocols) {
        ParameterChecks.checkParameter(protocols, "protocols");
        ArrayList list = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            // The cast requires every element to be an HttpProtocol; any other element type throws
            // ClassCastException.
            if ((HttpProtocol) protocol != HttpProtocol.HTTP_1_0) {
                list.add(protocol);
            }
        }
        // The result list is sized from the filtered list, so for [HTTP_1_0, p] only the value of
        // p is added.
        ArrayList names = new ArrayList<>(IterableUtilsKt.sizeOrDefault(list));
        for (HttpProtocol httpProtocol : (ArrayList<HttpProtocol>) list) {
            names.add(httpProtocol.value);
        }
        return names;
    }

    // Each protocol name prefixed by its length in one byte.
    public static byte[] encodeProtocols(List protocols) {
        ParameterChecks.checkParameter(protocols, "protocols");
        DataBuffer buffer = new DataBuffer();
        for (String name : (ArrayList<String>) protocolNames(protocols)) {
            // Each entry is a one-byte prefix equal to the String's char count, followed by the
            // UTF-8 text. For example, "abc" becomes 3, 'a', 'b', 'c'.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // Reads back exactly the bytes written, so the result holds every prefixed name in list
        // order.
        return buffer.readBytes(buffer.size);
    }

    /**
     * Decodes two hex digits per byte, with the first digit as the high nibble. An odd-length
     * string throws IllegalArgumentException before any digit is read.
     */
    public static ByteSequence decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            String message = "Unexpected hex string: ".concat(hex);
            throw new IllegalArgumentException(message.toString());
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            int high = HexDigits.decode(hex.charAt(charIndex)) << 4;
            // For "1f" this gives high = 1 << 4 = 16, plus low 15, which is 31. For "ff" the sum
            // is 255, which the byte cast stores as -1.
            bytes[index] = (byte) (HexDigits.decode(hex.charAt(charIndex + 1)) + high);
        }
        return new ByteSequence(bytes);
    }

    /**
     * Encodes text with TextCharsets.DEFAULT and stores the original string in the result's text
     * field.
     */
    public static ByteSequence encodeString(String text) {
        ParameterChecks.checkParameter(text, "<this>");
        byte[] bytes = text.getBytes(TextCharsets.DEFAULT);
        ParameterChecks.checkValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteSequence sequence = new ByteSequence(bytes);
        sequence.text = text;
        return sequence;
    }

    public static boolean isDalvik() {
        // Calling equals on the constant means a missing java.vm.name property yields false
        // instead of throwing.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * The in-process branch launches through LaunchInfo without AdActivity. Every other parcel is
     * handed to AdActivity as a Bundle extra.
     */
    public static final void openAdOverlay(Context context, AdOverlayInfoParcel parcel, boolean shouldCallOnOverlayOpened, al reporter) {
        if (parcel.v == 4 && parcel.f == null) {
            ClickListener clickListener = parcel.e;
            // The click listener and parcel.F are notified before any launch is attempted.
            if (clickListener != null) clickListener.onClick();
            Gi gi = parcel.F;
            if (gi != null) gi.C0();
            Activity activity = parcel.j.d();
            LaunchInfo launchInfo = parcel.b;
            // The activity replaces the given context only when LaunchInfo asks for it with
            // useActivity and an activity is available. The same useActivity flag later selects
            // the openData path in startActivityIntent.
            if (launchInfo != null && launchInfo.useActivity && activity != null) context = activity;
            AdLauncher launcher = AdServices.INSTANCE.launcher;
            LaunchListener listener = null;
            if (launchInfo != null) listener = launchInfo.listener;
            // parcel.t becomes the LaunchCallback and parcel.B the tag used for tracked starts.
            handleOpenGmsg(context, launchInfo, parcel.t, listener, reporter, parcel.B);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.x.j);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The parcel travels inside a one-entry Bundle stored under the same key as the extra.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // is the value 268435456.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            w7 flag = A7.Zc;
            // When the registry flag is true, the intent is started through startTracked with the
            // reporter and tag; otherwise it uses the plain start.
            if (((Boolean) FlagRegistry.INSTANCE.flags.a(flag)).booleanValue()) {
                IntentLauncher intentLauncher = AdServices.INSTANCE.intentLauncher;
                IntentLauncher.startTracked(context, intent, reporter, parcel.B);
            } else {
                IntentLauncher intentLauncher = AdServices.INSTANCE.intentLauncher;
                IntentLauncher.start(context, intent);
            }
        }
    }

    // With openData set, opens the intent's data URI and reports the resulting status; otherwise starts the intent.
    public static final boolean startActivityIntent(Context context, Intent intent, LaunchCallback callback, LaunchListener listener, boolean openData, al reporter, String tag) {
        if (!openData) {
            try {
                // Logs the intent's full URI form before the launch is attempted.
                DebugLogger.log("Launching an intent: " + intent.toURI());
                w7 flag = A7.Zc;
                if (((Boolean) FlagRegistry.INSTANCE.flags.a(flag)).booleanValue()) {
                    IntentLauncher intentLauncher = AdServices.INSTANCE.intentLauncher;
                    IntentLauncher.startTracked(context, intent, reporter, tag);
                } else {
                    IntentLauncher intentLauncher = AdServices.INSTANCE.intentLauncher;
                    IntentLauncher.start(context, intent);
                }
                // The callback and listener hear success only after the start returns without
                // throwing. On ActivityNotFoundException the callback is skipped and the listener
                // receives false.
                if (callback != null) callback.onLaunch();
                if (listener != null) listener.onLaunched(true);
                return true;
            } catch (ActivityNotFoundException exception) {
                AdLogger.warn(exception.getMessage());
                if (listener != null) listener.onLaunched(false);
                return false;
            }
        }
        Uri data = intent.getData();
        int status;
        try {
            // The getClass call throws NullPointerException if intentLauncher is null, before the
            // static openData runs.
            AdServices.INSTANCE.intentLauncher.getClass();
            status = IntentLauncher.openData(context, data);
            if (callback != null) callback.onLaunch();
        } catch (ActivityNotFoundException exception) {
            AdLogger.warn(exception.getMessage());
            // A missing handler turns into status 6 and the callback is skipped. The listener
            // still receives the status, and only status 5 makes the method return true.
            status = 6;
        }
        if (listener != null) listener.onResult(status);
        return status == 5;
    }

    public static final boolean handleOpenGmsg(Context context, LaunchInfo launchInfo, LaunchCallback callback, LaunchListener listener, al reporter, String tag) {
        // With no LaunchInfo, nothing is launched and neither the callback nor the listener is
        // invoked.
        if (launchInfo == null) {
            AdLogger.warn("No intent data for launcher overlay.");
            return false;
        }
        A7.a(context);
        Intent intent = launchInfo.intent;
        // A prebuilt intent is used as is, so url, mimeType, packageName, componentName and flags
        // are ignored.
        if (intent != null) {
            return startActivityIntent(context, intent, callback, listener, launchInfo.useActivity, reporter, tag);
        }
        Intent intent2 = new Intent();
        String url = launchInfo.url;
        // Rejects both null and empty URLs, returning false without notifying the listener.
        if (TextUtils.isEmpty(url)) {
            AdLogger.warn("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = launchInfo.mimeType;
        String packageName = launchInfo.packageName;
        String componentName = launchInfo.componentName;
        String flagText = launchInfo.flags;
        // setDataAndType is used because setData alone clears any type already set on the intent.
        if (!TextUtils.isEmpty(mimeType)) {
            intent2.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent2.setData(Uri.parse(url));
        }
        intent2.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(packageName)) {
            intent2.setPackage(packageName);
        }
        if (!TextUtils.isEmpty(componentName)) {
            // The limit of 2 splits only at the first slash, so "pkg/.Main/x" gives class
            // ".Main/x". A name with no slash aborts the launch.
            String[] split = componentName.split("/", 2);
            if (split.length < 2) {
                AdLogger.warn("Could not parse component name from open GMSG: " + componentName);
                return false;
            }
            intent2.setClassName(split[0], split[1]);
        }
        if (!TextUtils.isEmpty(flagText)) {
            int flags = 0;
            // A non-numeric flags string is logged and leaves flags at 0, so addFlags changes
            // nothing and the launch still proceeds.
            try {
                flags = Integer.parseInt(flagText);
            } catch (NumberFormatException exception) {
                AdLogger.warn("Could not parse intent flags.");
            }
            intent2.addFlags(flags);
        }
        w7 flag = A7.B4;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // The first flag adds FLAG_ACTIVITY_NEW_TASK and the custom-tabs opt-out extra. The second
        // flag, which calls prepare, is checked only when the first is false.
        if (((Boolean) registry.flags.a(flag)).booleanValue()) {
            intent2.addFlags(268435456);
            intent2.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            flag = A7.A4;
            if (((Boolean) registry.flags.a(flag)).booleanValue()) {
                IntentLauncher intentLauncher = AdServices.INSTANCE.intentLauncher;
                IntentLauncher.prepare(context, intent2);
            }
        }
        // useActivity is passed as openData, so the same flag that chose the activity context also
        // picks the data-opening path.
        return startActivityIntent(context, intent2, callback, listener, launchInfo.useActivity, reporter, tag);
    }

    @Override
    public Object A() {
        // A variant of 15 gives a new TreeSet and 16 a new ArrayList; any other value, including
        // 0, gives a new TreeMap.
        switch (variant) {
            case 15:
                return new TreeSet<>();
            case 16:
                return new ArrayList<>();
            default:
                return new TreeMap<>();
        }
    }

    @Override
    public Object get() {
        // Each call wraps Configs.DEFAULT in a fresh ConfigHolder after a not-null check.
        Config config = Configs.DEFAULT;
        Checks.checkNotNull(config);
        return new ConfigHolder(config);
    }

    @Override
    public OpenHelper create(androidx.room.i_2 configuration) {
        // Configuration fields are cast into DefaultOpenHelper's context, name, callback and flag.
        // A field holding another type throws ClassCastException.
        boolean flag = configuration.b;
        String name = (String) configuration.f;
        Context context = (Context) configuration.e;
        DatabaseCallback callback = (DatabaseCallback) configuration.j;
        return new DefaultOpenHelper(context, name, callback, flag);
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {}

    // Picks -1 when the local version is at least the remote one, 1 otherwise, and 0 when both are 0.
    @Override
    public ModuleHandle selectModule(Context context, String moduleId, ModuleVersionProvider versions) {
        ModuleHandle handle = new ModuleHandle();
        // The handle keeps both version numbers as well as the selection.
        handle.localVersion = versions.getLocalVersion(context, moduleId);
        int selection = 1;
        int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        handle.remoteVersion = remoteVersion;
        int localVersion = handle.localVersion;
        if (localVersion == 0) {
            localVersion = 0;
            if (remoteVersion == 0) {
                selection = 0;
                handle.selection = selection;
                return handle;
            }
        }
        // For example, local 3 and remote 5 gives 1, local 5 and remote 5 gives -1, and local 0
        // and remote 2 gives 1.
        if (localVersion >= remoteVersion) {
            selection = -1;
        }
        handle.selection = selection;
        return handle;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        int sdkVersion = PlatformInfo.SDK_VERSION;
        // The asynchronous adapter is used only when SDK_VERSION is 31 or higher. Lower versions
        // fall back to DefaultAdapterFactory(20).
        if (sdkVersion >= 23 && sdkVersion >= 31) {
            // The track type is derived from the format's MIME type and passed to the
            // SharedDelegate that builds the adapter.
            int trackType = MimeTypeUtils.getTrackType(configuration.format.mimeType);
            DebugLog.log("Creating an asynchronous MediaCodec adapter for track type " + PlatformInfo.trackTypeName(trackType));
            return new SharedDelegate(trackType).createAdapter(configuration);
        }
        return new DefaultAdapterFactory(20).createAdapter(configuration);
    }

    @Override
    public void finishTracks() {}

    @Override
    public long elapsedRealtime() {
        // Monotonic milliseconds since boot, including time spent asleep, so wall-clock changes do
        // not affect it.
        return SystemClock.elapsedRealtime();
    }

    public void applyPadding(SharedDelegate delegate, float padding) {
        RoundedBackground background = (RoundedBackground) (Drawable) delegate.background;
        CardView cardView = (CardView) delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is updated and invalidated only when padding or either card setting
        // changed, so repeated calls with the same values skip the redraw.
        if (padding != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = padding;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the shadow inset is zero on all four sides.
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            RoundedBackground current = (RoundedBackground) (Drawable) delegate.background;
            float currentPadding = current.padding;
            float radius = current.radius;
            // Both insets are rounded up with ceil, so 4.2 becomes 5, and are applied
            // symmetrically with horizontal on left and right and vertical on top and bottom.
            int horizontal = (int) Math.ceil(PaddingCalculator.horizontalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
            int vertical = (int) Math.ceil(PaddingCalculator.verticalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    @Override
    public void onSeekIndex(SeekIndex seekIndex) {}

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        return false;
    }

    @Override
    public TrackSink track(int trackId, int trackType) {
        // Each call returns a new EmptyTrackSink, whatever the track id or type.
        return new EmptyTrackSink();
    }
}
