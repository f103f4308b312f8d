package app.network;

import dispatch.Dispatcher;

import text.Strings;

import http.FormBody;
import http.HttpClient;
import http.HttpUrl;
import http.Request;
import http.UrlBuilder;
import http.UrlEncoder;

import builder.RequestBuilder;

import calls.AsyncCall;
import calls.OkHttpCall;

import forms.FormLoadError;

import common.CommonUtils;
import common.Platform;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaCodec;
import android.media.MediaDrmException;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.room.p_2;

import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.internal.ObjectConstructor;

import client.AppSetClient;

import drm.MediaDrmCallback;
import drm.DrmRequest;
import drm.ProvisionRequest;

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

import codec.CodecConfig;
import codec.MediaCodecAdapter;
import codec.MediaCodecAdapterFactory;

import source.MediaDrmProvider;

import org.json.JSONObject;

import provider.Provider;

import dynamic.module.ModuleLoader;
import modules.ModuleVersions;

import selection.ModuleSelection;

import appset.AppSetService;
import appset.AppSetServiceClient;
import appset.MediaCodecAdapterImpl;

import tasks.TaskCompletionSource;

import worker.BackgroundTask;

import scheduling.Priority;

import scheduler.ConfigValue;
import scheduler.SchedulerConfig;
import scheduler.SchedulerFlag;

import clock.Clock;

import background.BackgroundStarter;
import background.StartResult;

import listener.FormLoadListener;

import consumer.PairConsumer;

import listeners.SimpleListener;

import service.ServiceCallback;

import decoding.DrmSession;
import decoding.SampleBuffer;

import app.core.BillingErrorListener;
import base.DataStore;
import base.DrmEventListener;

import headers.HeadersBuilder;

import runtime.Intrinsics;

import util.TraceUtil;

/**
 * The type field only chooses the object built in construct(); every other method ignores it.
 */
public class RequestHelper implements
        BackgroundStarter, FormLoadListener, ObjectConstructor, MediaDrmCallback,
        MediaCodecAdapterFactory, ModuleLoader, MediaDrmProvider, SimpleListener,
        ServiceCallback, Provider, PairConsumer {

    /**
     * Set together with requestClient in getInstance(). postRequest needs requestClient, so
     * getInstance() must run first.
     */
    public static RequestHelper instance;

    public static HttpClient requestClient;

    public static RequestHelper defaultInstance;

    public final int type;

    public RequestHelper(int type) {
        this.type = type;
    }

    /**
     * argument is not kept.
     */
    public RequestHelper(int type, Object argument) {
        this.type = type;
    }

    /**
     * type is fixed at 2. The opt* values are read but not stored.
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

    /**
     * POSTs map as a form body to the base URL plus url. The result goes to completeBlock through
     * RequestCallbackHandler.
     */
    public static void postRequest(String url, HashMap map, RequestTool$RequestCompleteBlock completeBlock) {
        // This changes the caller's map and replaces any existing deviceType.
        map.put("deviceType", "android");


        String testURL = "https://www.backend.example:8443/api/".concat(url);


        ArrayList<String> keyArray = new ArrayList<>();
        ArrayList<String> vauleArray = new ArrayList<>();

        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        Iterator it = entrySet.iterator();
        String jsonPara = String.valueOf(map);
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) it.next();
            String key = entry.getKey();
            // String.valueOf turns a null value into "null".
            String value = String.valueOf(entry.getValue());
            Intrinsics.checkNotNullParameter(key, "name");
            // Form-encodes the name and the value
            keyArray.add(UrlEncoder.canonicalize(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            vauleArray.add(UrlEncoder.canonicalize(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        }

        FormBody formBody = new FormBody(keyArray, vauleArray);


        RequestBuilder requestBuilder = new RequestBuilder();
        Intrinsics.checkNotNullParameter(testURL, "url");
        // WebSocket schemes are mapped to their HTTP counterparts
        if (Strings.startsWith(testURL, "ws:", true)) {
            String rest = testURL.substring(3);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            testURL = Intrinsics.stringPlus(rest, "http:");
        } else if (Strings.startsWith(testURL, "wss:", true)) {
            String rest = testURL.substring(4);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            testURL = Intrinsics.stringPlus(rest, "https:");
        }
        Intrinsics.checkNotNullParameter(testURL, "<this>");
        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.parse(null, testURL);
        requestBuilder.url = urlBuilder.build();
        requestBuilder.method("POST", formBody);

        String token = DataStore.getInstance().token;
        // The token header is added only for a non-empty stored token, after its name and value
        // are checked.
        if (!TextUtils.isEmpty(token)) {
            Intrinsics.checkNotNullParameter(token, "value");
            HeadersBuilder headers = (HeadersBuilder) requestBuilder.headers;
            headers.getClass();
            CommonUtils.checkName("token");
            CommonUtils.checkValue(token, "token");
            headers.add("token", token);
        }

        Request request = requestBuilder.build();


        HttpClient client = requestClient;
        // Throws NullPointerException if getInstance() has never run.
        client.getClass();
        OkHttpCall call = new OkHttpCall(client, request);
        RequestCallbackHandler callBackHandler = new RequestCallbackHandler(url, completeBlock);
        // Enqueues the call on the client's dispatcher
        if (!call.executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        call.callStackTrace = Platform.current.getStackTraceForCloseable();
        Dispatcher dispatcher = client.dispatcher;
        AsyncCall asyncCall = new AsyncCall(call, callBackHandler);
        dispatcher.getClass();
        // Queueing and the host lookup happen under the dispatcher lock so they see one consistent
        // set of queues.
        synchronized (dispatcher) {
            ((ArrayDeque) dispatcher.readyAsyncCalls).add(asyncCall);
            String host = ((HttpUrl) request.url).host;
            // Looks for a call to the same host, first among the running calls, then among the ready ones
            AsyncCall existingCall = null;
            Iterator runningIterator = ((ArrayDeque) dispatcher.runningAsyncCalls).iterator();
            search: while (true) {
                AsyncCall candidate;
                if (!runningIterator.hasNext()) {
                    Iterator readyIterator = ((ArrayDeque) dispatcher.readyAsyncCalls).iterator();
                    do {
                        if (!readyIterator.hasNext()) {
                            break search;
                        }
                        candidate = (AsyncCall) readyIterator.next();
                    } while (!Intrinsics.areEqual(((HttpUrl) candidate.call.request.url).host, host));
                } else {
                    candidate = (AsyncCall) runningIterator.next();
                    if (!Intrinsics.areEqual(((HttpUrl) candidate.call.request.url).host, host)) {
                        continue;
                    }
                }
                existingCall = candidate;
                break;
            }
            if (existingCall != null) {
                // Calls to the same host share one callsPerHost object.
                asyncCall.callsPerHost = existingCall.callsPerHost;
            }
        }
        // Runs outside the lock to start whichever ready calls it allows.
        dispatcher.promoteAndExecute();
    }

    @Override
    public Object construct() {
        // Type 15 builds an ArrayDeque, type 16 a ConcurrentHashMap, and any other type j_2(true).
        switch (type) {
            case 15:
                return new ArrayDeque<>();
            case 16:
                return new ConcurrentHashMap<>();
            default:
                return new com.google.gson.internal.j_2(true);
        }
    }

    @Override
    public MediaCodecAdapter createDecoder(CodecConfig configuration) throws IOException {
        MediaCodec codec = null;
        try {

            codec = createMediaCodec(configuration);
            TraceUtil.beginSection("configureCodec");

            codec.configure(
                    configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            codec.start();
            TraceUtil.endSection();
            return new MediaCodecAdapterImpl(codec);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public StartResult startBackground(String name) {
        new BackgroundTask(name, 1).start();
        return StartResult.SUCCESS;
    }

    @Override
    public ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions) {
        // Prefers the remote module and falls back to the local one
        ModuleSelection selection = new ModuleSelection();
        selection.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        if (selection.remoteVersion != 0) {
            selection.selection = 1;
        } else {
            selection.localVersion = versions.getLocalVersion(context, moduleId);
            if (selection.localVersion != 0) {
                selection.selection = -1;
            }
        }
        return selection;
    }

    @Override
    public byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public void closeSession(byte[] sessionId) {
        // Do nothing.
    }

    @Override
    public void provision(byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public void setOnEventListener(DrmEventListener listener) {
        // Do nothing.
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void acquire() {
        // Do nothing.
    }

    @Override
    public int getMaxConcurrentSessions() {
        return 1;
    }

    @Override
    public byte[] sign(byte[] message, byte[] wrappedKey) {
        throw new IllegalStateException();
    }

    @Override
    public boolean verifySignature(String hmacSha256Url, byte[] signature) {
        throw new IllegalStateException();
    }

    /**
     * Creates the shared instance and HTTP client once, under the class lock.
     */
    public static RequestHelper getInstance() {
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    RequestHelper helper = new RequestHelper(0);
                    requestClient = new HttpClient();
                    instance = helper;
                }
            }
        }
        return instance;
    }




    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {

        // Throws NameNotFoundException for a package that is not installed.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;

    }

    @Override
    public void accept(Object target, Object taskParam) {
        try {
            AppSetClient client = (AppSetServiceClient)target;
            TaskCompletionSource task = (TaskCompletionSource)taskParam;
            AppSetService paramBase = (AppSetService)client.getService();
            p_2 paramn = new p_2(task);

            Parcel obtainAndWriteInterfaceToken = Parcel.obtain();
            obtainAndWriteInterfaceToken.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");

            obtainAndWriteInterfaceToken.writeInt(1);

            // Empty request parameters object
            CommonUtils.finishObjectHeader(obtainAndWriteInterfaceToken,
                    CommonUtils.beginObjectHeader(obtainAndWriteInterfaceToken, 20293));
            obtainAndWriteInterfaceToken.writeStrongBinder(paramn);


            Parcel obtain = Parcel.obtain();

            try {
                paramBase.remote.transact(1, obtainAndWriteInterfaceToken, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply.
                obtain.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                obtainAndWriteInterfaceToken.recycle();
                obtain.recycle();
            }

        } catch (Throwable undeclared) {
            // Lets checked exceptions such as RemoteException escape without being declared.
            throw rethrow(undeclared);
        }
    }

    @Override
    public Map<String, String> getPropertyMap(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public void provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public DrmRequest getKeyRequest(byte[] scope, List schemeDatas,
                                    int initDataType, HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    @Override
    public ProvisionRequest createMediaDrm() {
        throw new IllegalStateException();
    }

    public static MediaCodec createMediaCodec(
            CodecConfig config) throws IOException {
        MediaCodec codec = null;
        TraceUtil.beginSection("createCodec:" + config.codecInfo.name);
        // Creates the codec by its exact name and throws IOException if it cannot be created.
        codec = MediaCodec.createByCodecName(config.codecInfo.name);
        TraceUtil.endSection();
        return codec;
    }

    @Override
    public DrmSession createCrypto(byte[] scope) {
        throw new IllegalStateException();
    }

    public int mapTrackType(int trackType) {
        return trackType == 7 ? 6 : 3;
    }

    @Override
    public int getBufferedCount(long positiontime) {
        return 0;
    }

    @Override
    public long getAdjustedPosition(long playbackPositionUs) {
        return playbackPositionUs;
    }

    @Override
    public int readData(BillingErrorListener formatHolder, SampleBuffer buffer, int readFlags) {
        // End of stream, buffer read
        buffer.flags = 4;
        return -4;
    }

    @Override
    public boolean requiresSecureDecoder() {
        return true;
    }

    /**
     * Builds a scheduler config with one entry per Priority. Adding a Priority constant without a
     * matching put makes this throw.
     */
    @Override
    public Object get() {
        Clock clock = new Clock(1);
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
        // VERY_LOW is the only entry with a flag, and its flag set cannot be modified.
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
        // The map keys are Priority constants, so a size equal to values().length means every
        // constant is present.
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
