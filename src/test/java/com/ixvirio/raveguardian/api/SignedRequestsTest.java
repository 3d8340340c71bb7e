package com.ixvirio.raveguardian.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import raveserver.RaveServer;

/**
 * The key that confirming the code hands out signs later requests as api/TokenGenerator makes the token; a wrong
 * token is refused, and a newer registration of the same number revokes the older session (HTTP 552).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until GuardianApplication is in the build
public class SignedRequestsTest {

    private static final MediaType JSON = MediaType.parse("application/json");
    private static RaveServer server;
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws IOException {
        server = RaveServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aConfirmedKeySignsRequestsUntilANewerRegistration() throws IOException {
        String first = register("5550002222");
        assertEquals(200, dashboard(first, ServerConfig.getEncryptionType()));
        assertEquals(401, dashboard("not-the-key", ServerConfig.getEncryptionType()));

        String second = register("5550002222");
        assertEquals(552, dashboard(first, ServerConfig.getEncryptionType()));
        assertEquals(200, dashboard(second, ServerConfig.getEncryptionType()));
    }

    private String register(String phone) throws IOException {
        post("register", "{\"phoneNumber\":\"" + phone + "\"}").close();
        try (Response confirm = post("confirm", "{\"phoneNumber\":\"" + phone + "\",\"code\":\"" + server.codeSentTo(phone) + "\"}")) {
            assertTrue(confirm.body().string().contains("\"success\":true"));
            return confirm.header("X-RAA-Receipt");
        }
    }

    private int dashboard(String key, String algorithm) throws IOException {
        long timestamp = System.currentTimeMillis();
        Request request = new Request.Builder().url(server.url() + "dashboard")
                .header(ServerConfig.getApiIdHeader(), "device-1")
                .header(ServerConfig.getTimeStampHeader(), String.valueOf(timestamp))
                .header(ServerConfig.getAuthToken(), TokenGenerator.computeToken(algorithm, key, timestamp, "device-1"))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.code();
        }
    }

    private Response post(String path, String json) throws IOException {
        return client.newCall(new Request.Builder().url(server.url() + path).post(RequestBody.create(JSON, json)).build()).execute();
    }
}
