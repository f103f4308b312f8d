/*
 * Stand-in for the app's backend server, which can't be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) answering the form POSTs that app/network/RequestHelper sends to
 * <base>/<path>. It keeps users, e-mailed codes, tokens, alarms (per user), holidays (per country),
 * app version info and orders in memory. A code that would be e-mailed is printed to the log.
 *
 * Every reply is JSON {"code":..,"msg":..,"data":..}; the app reads "data" (BaseReturn). A refusal
 * is a non-2xx status, which is what the app's RequestCallbackHandler tells apart.
 *
 * Start: java -cp target/classes:gson.jar backend.BackendServer [port] [data.json]
 * data.json may hold {"holidays":[{GAHolidayModel fields with countryCode}], "apps":[{AppModel fields}]}.
 * In a test: BackendServer server = BackendServer.start(0); ... server.port() ... server.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class BackendServer {

    /** A refused request: HTTP status and message. */
    static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One account. */
    public static final class User {
        public String email;
        public String phone = "";
        public String userName;
        public String passWord;
        public String countryCode;
        public int gender;
        public int birthYear;
        public int birthMonth;
        public int birthDay;
        /** The user's alarms by alarmId, each kept as the fields the server stores. */
        public final Map<String, JsonObject> alarms = new LinkedHashMap<>();
    }

    /** The alarm fields the server keeps from a saveAlarm form (the rest are the app's own). */
    static final List<String> ALARM_FIELDS = Arrays.asList("alarmId", "alarmType", "alarmName", "remark",
            "isEnable", "subTitle", "phone", "email", "isDelete", "createTime", "modifyTime", "againMinute",
            "earlyDay", "earlyHour", "earlyMinute", "earlySecond", "isCheckHoliday", "isChineseLunar",
            "isAutoSpeak", "eventUrl", "supportSilentMode", "criticalAlertVolume", "appSource", "alarmCounts",
            "continuousRing", "weekOfMonth", "weekDay", "pause", "voiceRemarkNameArr", "photoArr",
            "noTimeServiceFileName", "month", "day", "hour", "minute", "songName", "isCheckPlan", "year",
            "androidSongName", "songSourceType", "vibration", "repeatArr", "shiftArr", "shiftArrStr", "shiftStartStamp",
            "periodNum", "periodType");

    private interface Handler {
        JsonElement handle(Map<String, String> form, User user) throws Refusal;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public final Map<String, User> users = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    /** Codes sent to an address: registration codes and password codes apart. */
    public final Map<String, String> emailCodes = new HashMap<>();
    public final Map<String, String> passwordCodes = new HashMap<>();
    /** Holidays by country code, each a JSON object of GAHolidayModel's fields. */
    public final Map<String, List<JsonObject>> holidays = new HashMap<>();
    /** App version info by appID, each a JSON object of AppModel's fields. */
    public final Map<Integer, JsonObject> apps = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** Where a code that would be e-mailed goes. */
    public Consumer<String> log = System.out::println;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        handlers.put("getEmailCode", (f, u) -> sendCode(f, emailCodes, false));
        handlers.put("getModifyPasswordCode", (f, u) -> sendCode(f, passwordCodes, true));
        handlers.put("addUser", (f, u) -> addUser(f));
        handlers.put("login", (f, u) -> login(f));
        handlers.put("updatePassword", (f, u) -> updatePassword(f));
        handlers.put("updateUserName", (f, u) -> {
            signedIn(u).userName = need(f, "userName");
            return null;
        });
        handlers.put("deleteUser", (f, u) -> deleteUser(signedIn(u)));
        handlers.put("getAllAlarm", (f, u) -> getAllAlarm(f, signedIn(u)));
        handlers.put("saveAlarm", (f, u) -> saveAlarm(f, signedIn(u)));
        handlers.put("deleteAlarm", (f, u) -> changeAlarm(f, signedIn(u), "isDelete", "1"));
        handlers.put("switchAlarm", (f, u) -> changeAlarm(f, signedIn(u), "isEnable", need(f, "isEnable")));
        handlers.put("getAllHoliday", (f, u) -> getAllHoliday(f));
        handlers.put("getApp", (f, u) -> getApp(f));
        handlers.put("addGoogleOrder", (f, u) -> addGoogleOrder(f, u));
    }

    /** Starts a server on port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (system property okalarm.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) {
            backend.load(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        }
        System.out.println("Backend stand-in on " + backend.baseUrl() + " (run the app with -Dokalarm.baseUrl="
                + backend.baseUrl() + ")");
    }

    /** Loads {"holidays":[...], "apps":[...]}. */
    public synchronized void load(String json) {
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        if (data.has("holidays")) {
            addHolidays(data.getAsJsonArray("holidays"));
        }
        if (data.has("apps")) {
            for (JsonElement app : data.getAsJsonArray("apps")) {
                apps.put(app.getAsJsonObject().get("appID").getAsInt(), app.getAsJsonObject());
            }
        }
    }

    /** Adds holidays: objects with GAHolidayModel's fields (countryCode, year, month 1-12, day, ...). */
    public synchronized void addHolidays(JsonArray days) {
        for (JsonElement day : days) {
            JsonObject holiday = day.getAsJsonObject();
            holidays.computeIfAbsent(holiday.get("countryCode").getAsString(), c -> new ArrayList<>()).add(holiday);
        }
    }

    /** Sets the version info that getApp answers for appID. */
    public synchronized void setApp(int appID, int versionCode, String versionName, String releaseNotes) {
        JsonObject app = new JsonObject();
        app.addProperty("appID", appID);
        app.addProperty("versionCode", versionCode);
        app.addProperty("versionName", versionName);
        app.addProperty("releaseNotes", releaseNotes);
        apps.put(appID, app);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status = 200;
        String msg = "ok";
        JsonElement data = null;
        synchronized (this) {
            try {
                Handler handler = handlers.get(name);
                if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                    throw new Refusal(404, "no such path: " + path);
                }
                data = handler.handle(form, users.get(tokens.get(exchange.getRequestHeaders().getFirst("token"))));
            } catch (Refusal refusal) {
                status = refusal.status;
                msg = refusal.getMessage();
            } catch (RuntimeException e) {
                status = 400;
                msg = "bad request: " + e;
            }
        }
        log.accept(name + " " + form + " -> " + status + " " + msg);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", status);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String need(Map<String, String> form, String key) throws Refusal {
        String value = form.get(key);
        if (value == null || value.isEmpty() || value.equals("null")) {
            throw new Refusal(400, key + " is missing");
        }
        return value;
    }

    private static User signedIn(User user) throws Refusal {
        if (user == null) {
            throw new Refusal(401, "not logged in");
        }
        return user;
    }

    private JsonElement sendCode(Map<String, String> form, Map<String, String> codes, boolean mustExist) throws Refusal {
        String email = need(form, "email");
        if (mustExist != users.containsKey(email)) {
            throw mustExist ? new Refusal(404, "no account for " + email) : new Refusal(409, email + " is already registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, code);
        log.accept("E-mail to " + email + ": your verification code is " + code);
        return null;
    }

    private static void checkCode(Map<String, String> codes, String email, String code) throws Refusal {
        if (!code.equals(codes.get(email))) {
            throw new Refusal(403, "wrong verification code");
        }
        codes.remove(email);
    }

    private JsonElement addUser(Map<String, String> form) throws Refusal {
        String email = need(form, "email");
        String userName = need(form, "userName");
        String passWord = need(form, "passWord");
        if (users.containsKey(email)) {
            throw new Refusal(409, email + " is already registered");
        }
        checkCode(emailCodes, email, need(form, "verifyCode"));
        User user = new User();
        user.email = email;
        user.userName = userName;
        user.passWord = passWord;
        user.countryCode = form.get("countryCode");
        users.put(email, user);
        return null;
    }

    private JsonElement login(Map<String, String> form) throws Refusal {
        String passWord = need(form, "passWord");
        User user = users.get(form.get("email"));
        if (user == null && form.containsKey("phone")) {
            user = users.values().stream().filter(u -> u.phone.equals(form.get("phone"))).findFirst().orElse(null);
        }
        if (user == null || !user.passWord.equals(passWord)) {
            throw new Refusal(401, "wrong account or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.email);
        long modifyAlarmTime = 0;
        for (JsonObject alarm : user.alarms.values()) {
            modifyAlarmTime = Math.max(modifyAlarmTime, alarm.has("modifyTime") ? alarm.get("modifyTime").getAsLong() : 0);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("userName", user.userName);
        reply.addProperty("phone", user.phone);
        reply.addProperty("email", user.email);
        reply.addProperty("gender", user.gender);
        reply.addProperty("birthYear", user.birthYear);
        reply.addProperty("birthMonth", user.birthMonth);
        reply.addProperty("birthDay", user.birthDay);
        reply.addProperty("modifyAlarmTime", modifyAlarmTime);
        return reply;
    }

    private JsonElement updatePassword(Map<String, String> form) throws Refusal {
        String email = need(form, "email");
        String passWord = need(form, "passWord");
        User user = users.get(email);
        if (user == null) {
            throw new Refusal(404, "no account for " + email);
        }
        checkCode(passwordCodes, email, need(form, "verifyCode"));
        user.passWord = passWord;
        return null;
    }

    private JsonElement deleteUser(User user) {
        users.remove(user.email);
        tokens.values().removeIf(user.email::equals);
        return null;
    }

    private JsonElement getAllAlarm(Map<String, String> form, User user) {
        JsonArray list = new JsonArray();
        String appSource = form.get("appSource");
        for (JsonObject alarm : user.alarms.values()) {
            if (appSource == null || !alarm.has("appSource") || alarm.get("appSource").getAsString().equals(appSource)) {
                list.add(alarm);
            }
        }
        return list;
    }

    /** Stores the alarm under its alarmId (a new one when it has none) and answers that id. */
    private JsonElement saveAlarm(Map<String, String> form, User user) {
        JsonObject alarm = new JsonObject();
        for (String field : ALARM_FIELDS) {
            String value = form.get(field);
            if (value == null || value.equals("null")) {
                continue;
            }
            if (value.matches("-?\\d{1,18}")) {
                alarm.addProperty(field, Long.parseLong(value));
            } else {
                alarm.addProperty(field, value);
            }
        }
        String alarmId = form.get("alarmId");
        if (alarmId == null || alarmId.isEmpty() || alarmId.equals("null")) {
            alarmId = UUID.randomUUID().toString().replace("-", "");
        }
        alarm.addProperty("alarmId", alarmId);
        user.alarms.put(alarmId, alarm);
        return gson.toJsonTree(alarmId);
    }

    private JsonElement changeAlarm(Map<String, String> form, User user, String field, String value) throws Refusal {
        JsonObject alarm = user.alarms.get(need(form, "alarmId"));
        if (alarm == null) {
            throw new Refusal(404, "no such alarm");
        }
        alarm.addProperty(field, Long.parseLong(value));
        alarm.addProperty("modifyTime", Long.parseLong(need(form, "modifyTime")));
        return null;
    }

    private JsonElement getAllHoliday(Map<String, String> form) throws Refusal {
        // The app replaces its rows of the year and the next one, so both are answered.
        int year = Integer.parseInt(need(form, "year"));
        String source = form.get("source");
        JsonArray list = new JsonArray();
        for (JsonObject day : holidays.getOrDefault(need(form, "countryCode"), new ArrayList<>())) {
            int dayYear = day.get("year").getAsInt();
            if ((dayYear == year || dayYear == year + 1)
                    && (source == null || !day.has("source") || day.get("source").getAsString().equals(source))) {
                list.add(day);
            }
        }
        return list;
    }

    private JsonElement getApp(Map<String, String> form) throws Refusal {
        String appID = need(form, "appID");
        JsonObject app = apps.get(Integer.parseInt(appID));
        if (app == null) {
            throw new Refusal(404, "no app " + appID);
        }
        return app;
    }

    private JsonElement addGoogleOrder(Map<String, String> form, User user) throws Refusal {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", form.get("orderId"));
        order.addProperty("purchaseToken", need(form, "purchaseToken"));
        order.addProperty("purchaseTime", form.get("purchaseTime"));
        order.addProperty("email", user == null ? null : user.email);
        orders.add(order);
        return null;
    }
}
