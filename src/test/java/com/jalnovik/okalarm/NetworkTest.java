/*
 * Tests RequestHelper.postRequest against a JDK HttpServer on a free loopback port that records
 * each request's path, URL-decoded form body and token header, and answers with the status and
 * body the test sets. setUp points the okalarm.baseUrl property at that server and tearDown clears
 * it. post blocks on a latch until the callback has stored its data and error, or fails after ten
 * seconds.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.PreferenceStore;
import app.network.RequestHelper;

/** RequestHelper.postRequest, the app's client for every backend call, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private HttpServer server;
    /**
     * volatile because the handler writes these on the server's thread while the test thread reads
     * them.
     */
    private volatile String path;
    private volatile String body;
    private volatile String token;
    /**
     * Defaults give a 200 JSON reply; tests change status and reply before posting.
     */
    private volatile int status = 200;
    private volatile String reply = "{\"data\":{\"userName\":\"ann\"}}";

    private volatile JsonElement data;
    private volatile String error;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port, which getAddress().getPort() reads back when the base URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            path = exchange.getRequestURI().getPath();
            // The body is URL-decoded, so form-encoded values such as "a b&c" compare as typed; a
            // decoded & then looks like a field separator, which the contains checks allow for.
            body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            token = exchange.getRequestHeaders().getFirst("token");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The content length comes from the UTF-8 byte count, not the string length, so
            // non-ASCII replies keep their true size.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("okalarm.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void tearDown() {
        System.clearProperty("okalarm.baseUrl");
        server.stop(0);
    }

    private void post(String url, HashMap<String, Object> params) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The returned instance is not used; it is fetched before the static postRequest call.
        RequestHelper.getInstance();
        RequestHelper.postRequest(url, params, (replyData, replyError) -> {
            data = replyData;
            error = replyError;
            done.countDown();
        });
        // await returns false on timeout, so a callback that never comes fails the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void postSendsFormWithDeviceTypeAndTokenAndHandsOnTheReplyData() throws Exception {
        PreferenceStore.getInstance().token = "tok-1";
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", "ann@example.org");
        params.put("passWord", "a b&c");

        post("login", params);

        assertEquals("/api/login", path);
        assertTrue(body, body.contains("email=ann@example.org"));
        assertTrue(body, body.contains("passWord=a b&c"));
        // deviceType=android is not among the params, so the helper must add it to every form.
        assertTrue(body, body.contains("deviceType=android"));
        assertEquals("tok-1", token);
        assertNull(error);
        assertEquals("ann", data.getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void noTokenHeaderWhenLoggedOut() throws Exception {
        PreferenceStore.getInstance().token = "";

        post("getApp", new HashMap<>());

        // getFirst returns null when the header is absent, so an empty token sends no token header
        // at all.
        assertNull(token);
        assertNull(error);
    }

    @Test
    public void errorStatusGivesCodeAndReasonWithTheData() throws Exception {
        status = 500;
        reply = "{\"data\":\"busy\"}";

        post("saveAlarm", new HashMap<>());

        // The error string is "error", the status code and the reason phrase joined without
        // spaces, and the JSON data still reaches the callback.
        assertEquals("error500Internal Server Error", error);
        assertEquals("busy", data.getAsString());

        // a proxy's page that is not JSON still ends the request
        status = 502;
        reply = "<html>Bad Gateway</html>";
        post("saveAlarm", new HashMap<>());
        assertEquals("error502Bad Gateway", error);
        assertNull(data);
    }

    @Test
    public void unreachableServerGivesNoDataAndAMessage() throws Exception {
        // Stopping the server first makes the connection fail before any reply is written.
        server.stop(0);

        post("getAllAlarm", new HashMap<>());

        assertNull(data);
        assertNotNull(error);
    }
}
