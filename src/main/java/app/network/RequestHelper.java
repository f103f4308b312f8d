/*
 * Collects many unrelated callbacks in one class: posting form-encoded POST requests through a
 * shared OkHttpClient, Gson object construction chosen by type, MediaCodec creation and startup,
 * dynamite module selection, a DRM implementation that opens no sessions, an AppSet binder call,
 * and a scheduler configuration provider. getInstance creates the static instance and
 * requestClient together, and postRequest reads requestClient, so getInstance must run before any
 * request is posted. Responses go to a RequestCallbackHandler, which reports them to the caller's
 * completion block. The remaining methods keep no state beyond type.
 */
package app.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;



import forms.FormLoadError;


import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaCodec;
import android.media.MediaDrmException;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.media3.common.util.TraceUtil;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.internal.ObjectConstructor;

import client.AppSetClient;


import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


import org.json.JSONObject;

import javax.inject.Provider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamite.DynamiteModule;

import appset.AppSetService;
import appset.AppSetServiceClient;
import appset.AppSetIdCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

import worker.BackgroundTask;

import priority.Priority;

import scheduler.ConfigValue;
import scheduler.SchedulerConfig;
import scheduler.SchedulerFlag;

import clock.Clock;

import background.BackgroundStarter;
import background.StartResult;

import listener.FormLoadListener;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.core.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public class RequestHelper implements
        BackgroundStarter, FormLoadListener, ObjectConstructor,
        DynamiteModule.VersionPolicy,
        Provider, RemoteCall {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RequestHelper instance;

    public static OkHttpClient requestClient;

    public static RequestHelper defaultInstance;

    /**
     * Selects what construct returns; the JSONObject constructor always sets it to 2.
     */
    public final int type;

    public RequestHelper(int type) {
        this.type = type;
    }

    public RequestHelper(int type, Object argument) {
        this.type = type;
    }

    /**
     * The opt getters return defaults for missing keys, so a partial object does not throw here.
     */
    public RequestHelper(JSONObject object) {
        this.type = 2;
        object.optString("billingPeriod");
        object.optString("priceCurrencyCode");
        object.optString("formattedPrice");
        object.optLong("priceAmountMicros");
        object.optInt("recurrenceMode");
        object.optInt("billingCycleCount");
    }

    public static void postRequest(String url, HashMap map, RequestTool$RequestCompleteBlock completeBlock) {
        // The caller's map is modified: deviceType is added, replacing any value already stored
        // under that key.
        map.put("deviceType", "android");


        // The base URL comes from the okalarm.baseUrl system property, or a built-in default, and
        // the path is appended directly with no separator handling.
        String testURL = System.getProperty("okalarm.baseUrl", "https://www.backend.example:8443/api/").concat(url);


        ArrayList<String> keyArray = new ArrayList<>();
        ArrayList<String> vauleArray = new ArrayList<>();

        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        Iterator it = entrySet.iterator();
        FormBody.Builder formBuilder = new FormBody.Builder();
        String jsonPara = String.valueOf(map);
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) it.next();
            String key = entry.getKey();
            // Values are converted with String.valueOf, so a null value is sent as the text
            // "null"; a null key fails the check below.
            String value = String.valueOf(entry.getValue());
            Intrinsics.checkNotNullParameter(key, "name");
            // Form-encodes the name and the value
            formBuilder.add(key, value);
        }

        FormBody formBody = formBuilder.build();


        Request.Builder requestBuilder = new Request.Builder();
        Intrinsics.checkNotNullParameter(testURL, "url");
        // WebSocket schemes are mapped to their HTTP counterparts
        if (StringsKt.startsWith(testURL, "ws:", true)) {
            String rest = testURL.substring(3);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            testURL = Intrinsics.stringPlus("http:", rest);
        } else if (StringsKt.startsWith(testURL, "wss:", true)) {
            String rest = testURL.substring(4);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            testURL = Intrinsics.stringPlus("https:", rest);
        }
        Intrinsics.checkNotNullParameter(testURL, "<this>");
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any request is
        // made.
        HttpUrl.Builder urlBuilder = HttpUrl.get(testURL).newBuilder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method("POST", formBody);

        String token = PreferenceStore.getInstance().token;
        // The token header is added only when the stored token is non-empty; headers replaces the
        // builder's whole header set.
        if (!TextUtils.isEmpty(token)) {
            Intrinsics.checkNotNullParameter(token, "value");
            Headers.Builder headers = new Headers.Builder();
            headers.getClass();
            headers.add("token", token);
            requestBuilder.headers(headers.build());
        }

        Request request = requestBuilder.build();


        OkHttpClient client = requestClient;
        // getClass throws NullPointerException here if getInstance has not yet created the client.
        client.getClass();
        Call call = client.newCall(request);
        // The handler's methods run on an OkHttp dispatcher thread, not on the thread that posted
        // the request.
        RequestCallbackHandler callBackHandler = new RequestCallbackHandler(url, completeBlock);
        // Enqueues the call on the client's dispatcher
        call.enqueue(callBackHandler);
    }

    @Override
    public Object construct() {
        // Types 15 and 16 yield a deque and a concurrent map; every other type yields Gson's
        // LinkedTreeMap.
        switch (type) {
            case 15:
                return new ArrayDeque<>();
            case 16:
                return new ConcurrentHashMap<>();
            default:
                return new com.google.gson.internal.LinkedTreeMap(true);
        }
    }

    public MediaCodec createDecoder(MediaCodecAdapter.Configuration configuration) throws IOException {
        MediaCodec codec = null;
        try {

            codec = createMediaCodec(configuration);
            TraceUtil.beginSection("configureCodec");

            // Flag 0 configures the codec as a decoder rather than an encoder.
            codec.configure(
                    configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            codec.start();
            TraceUtil.endSection();
            return codec;
        } catch (IOException | RuntimeException e) {
            // A codec that was created before configure or start failed is released before the
            // exception propagates, so it is not leaked.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public StartResult startBackground(String name) {
        // Reports SUCCESS right after starting the task, without waiting for it.
        new BackgroundTask(name, 1).start();
        return StartResult.SUCCESS;
    }

    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        // Prefers the remote module and falls back to the local one
        DynamiteModule.VersionPolicy.SelectionResult selection = new DynamiteModule.VersionPolicy.SelectionResult();
        // The remote version is checked first, and a non-zero remote version selects 1; the local
        // version is read only when the remote one is 0, and a non-zero local version selects -1.
        // When both are 0, the result keeps its default selection.
        selection.remoteVersion = versions.zzb(context, moduleId, true);
        if (selection.remoteVersion != 0) {
            selection.selection = 1;
        } else {
            selection.localVersion = versions.zza(context, moduleId);
            if (selection.localVersion != 0) {
                selection.selection = -1;
            }
        }
        return selection;
    }

    /**
     * Opening a session always fails; most other DRM operations here either do nothing or throw
     * IllegalStateException.
     */
    public byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    public void closeSession(byte[] sessionId) {
        // Do nothing.
    }

    public void provision(byte[] response) {
        throw new IllegalStateException();
    }

    public void setOnEventListener(ExoMediaDrm.OnEventListener listener) {
        // Do nothing.
    }

    public void release() {
        // Do nothing.
    }

    public void acquire() {
        // Do nothing.
    }

    public int getMaxConcurrentSessions() {
        return 1;
    }

    public byte[] sign(byte[] message, byte[] wrappedKey) {
        throw new IllegalStateException();
    }

    public boolean verifySignature(String hmacSha256Url, byte[] signature) {
        throw new IllegalStateException();
    }

    public static RequestHelper getInstance() {
        // requestClient is assigned before the volatile write of instance, so any thread that sees
        // the instance also sees the client.
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    RequestHelper helper = new RequestHelper(0);
                    requestClient = new OkHttpClient();
                    instance = helper;
                }
            }
        }
        return instance;
    }




    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {

        // Throws NameNotFoundException when the package is not installed.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;

    }

    @Override
    public void accept(Object target, Object taskParam) {
        try {
            AppSetClient client = (AppSetServiceClient)target;
            TaskCompletionSource task = (TaskCompletionSource)taskParam;
            AppSetService paramBase = (AppSetService)client.getService();
            AppSetIdCallback paramn = new AppSetIdCallback(task);

            Parcel obtainAndWriteInterfaceToken = Parcel.obtain();
            obtainAndWriteInterfaceToken.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");

            // The leading 1 is the AIDL marker for a non-null parcelable argument.
            obtainAndWriteInterfaceToken.writeInt(1);

            // Empty request parameters object
            SafeParcelWriter.finishObjectHeader(obtainAndWriteInterfaceToken,
                    SafeParcelWriter.beginObjectHeader(obtainAndWriteInterfaceToken));
            // The callback built around the task is passed as a binder; the reply parcel is only
            // checked for a remote exception.
            obtainAndWriteInterfaceToken.writeStrongBinder(paramn);


            Parcel obtain = Parcel.obtain();

            try {
                paramBase.remote.transact(1, obtainAndWriteInterfaceToken, obtain, 0);
                obtain.readException();
            } finally {
                // Both parcels are recycled even when the transaction or readException throws.
                obtainAndWriteInterfaceToken.recycle();
                obtain.recycle();
            }

        } catch (Throwable undeclared) {
            // Checked exceptions such as RemoteException leave through rethrow unchanged, without
            // being wrapped.
            throw rethrow(undeclared);
        }
    }

    public Map<String, String> getPropertyMap(byte[] sessionId) {
        throw new IllegalStateException();
    }

    public void provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    public ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List schemeDatas,
                                    int initDataType, HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    public ExoMediaDrm.ProvisionRequest createMediaDrm() {
        throw new IllegalStateException();
    }

    public static MediaCodec createMediaCodec(
            MediaCodecAdapter.Configuration config) throws IOException {
        MediaCodec codec = null;
        TraceUtil.beginSection("createCodec:" + config.codecInfo.name);
        // Creation failures propagate before any codec exists, so createDecoder has nothing to
        // release in that case.
        codec = MediaCodec.createByCodecName(config.codecInfo.name);
        TraceUtil.endSection();
        return codec;
    }

    public CryptoConfig createCrypto(byte[] scope) {
        throw new IllegalStateException();
    }

    public int mapTrackType(int trackType) {
        return trackType == 7 ? 6 : 3;
    }

    public int getBufferedCount(long positiontime) {
        return 0;
    }

    public long getAdjustedPosition(long playbackPositionUs) {
        return playbackPositionUs;
    }

    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // End of stream, buffer read
        buffer.setFlags(4);
        return -4;
    }

    public boolean requiresSecureDecoder() {
        return true;
    }

    @Override
    public Object get() {
        Clock clock = new Clock(1);
        // Each priority maps to a ConfigValue of a timeout, an interval and a flag set; only
        // VERY_LOW requires a flag, DEVICE_IDLE.
        Map<Priority, ConfigValue> values = new HashMap<>();

// 1st config value
        long timeout1 = 30000L;
        long interval1 = 86400000L;
        Set<SchedulerFlag> flags1 = Collections.emptySet();

        if (flags1 == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue value1 = new ConfigValue(timeout1, interval1, flags1);
        values.put(Priority.DEFAULT, value1);

// 2nd config value
        long timeout2 = 1000L;
        long interval2 = 86400000L;
        Set<SchedulerFlag> flags2 = Collections.emptySet();

        if (flags2 == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue value2 = new ConfigValue(timeout2, interval2, flags2);
        values.put(Priority.HIGHEST, value2);

// 3rd config value
        long timeout3 = 86400000L;
        long interval3 = 86400000L;
        Set<SchedulerFlag> flags3 = Collections.emptySet();

        if (flags3 == null) {
            throw new NullPointerException("Null flags");
        }
        // The flag set is wrapped as unmodifiable so it cannot be changed through the config
        // afterwards.
        Set<SchedulerFlag> flags4 = new HashSet<>(Arrays.asList(SchedulerFlag.DEVICE_IDLE));
        Set<SchedulerFlag> unmodifiableFlags = Collections.unmodifiableSet(flags4);
        if (unmodifiableFlags == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue value3 = new ConfigValue(timeout3, interval3, unmodifiableFlags);
        values.put(Priority.VERY_LOW, value3);

// Validate configuration
        Set<Priority> allPriorities = values.keySet();
        int numConfiguredPriorities = allPriorities.size();
        Priority[] priorities = Priority.values();
        // Three priorities are configured, so this check passes only while Priority declares at
        // most three constants; adding one makes get throw.
        if (numConfiguredPriorities < priorities.length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

// Create SchedulerConfig
        Map<String, String> metadata = new HashMap<>();

        return new SchedulerConfig(clock, values);
    }

    @Override
    public void onFormLoadError(FormLoadError error) {
        String errorStr = "Failed to load and cache a form, error=" + error.message;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
