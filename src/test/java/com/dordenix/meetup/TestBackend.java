package com.dordenix.meetup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

/**
 * The backend stand-in for a test class: started once on a free port, with the app's settings
 * pointed at it. Call it before the app starts (a @BeforeClass), as each test class runs in its
 * own JVM.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("meetup.baseUrl", server.baseUrl());
            System.setProperty("meetup.authBaseUrl", server.baseUrl());
            System.setProperty("meetup.faceQueryUrl", server.baseUrl() + "face/query");
        }
        return server;
    }

    /**
     * Signs a new account up through the backend's own endpoints, as the app's sign-up does, and
     * logs it in: the reply's data (accessToken, refreshToken, extraInfo.imToken).
     */
    public static JsonObject signUp(String mobile, String nickname) {
        post("auth/v1/sms/sendCode", null, "mobile", mobile, "type", "1");
        String registerToken = post("auth/v1/register/mobile", null, "mobile", mobile,
                "code", server().backend.lastCode(mobile)).get("registerToken").getAsString();
        post("auth/v1/register/createUser", registerToken, "userInfo",
                "{\"nickname\":\"" + nickname + "\",\"gender\":1,\"birthday\":631152000000}");
        post("auth/v1/sms/sendCode", null, "mobile", mobile, "type", "2");
        return post("auth/v1/login/mobile", null, "mobile", mobile, "code", server().backend.lastCode(mobile));
    }

    private static JsonObject post(String path, String registerToken, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path).post(form.build());
        if (registerToken != null) {
            request.header("registerToken", registerToken);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (reply.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
