/*
 * Lets tests call the test backend's meetup/v1 endpoints directly with a user's access token,
 * outside the app. call builds a GET query or a POST form from alternating name and value strings
 * and sends it synchronously with OkHttp. It returns the reply's data element and throws when the
 * reply code is not 0. publish builds the JSON for a meet-up tomorrow and posts it through call.
 */
package com.dordenix.meetup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls to the backend stand-in's meet-up endpoints as a signed-in user (its access token). */
public final class MeetupApi {
    private MeetupApi() {
    }

    /** The reply's data; fails the test on an error code. */
    public static JsonElement call(String token, String method, String path, String... fields) {
        String url = TestBackend.server().baseUrl() + "meetup/v1/" + path;
        Request.Builder request = new Request.Builder().header("accessToken", token);
        if ("GET".equals(method)) {
            StringBuilder query = new StringBuilder(url);
            // fields alternate name and value, so an odd count makes fields[i + 1] throw. Values
            // are appended unencoded and must already be URL-safe.
            for (int i = 0; i < fields.length; i += 2) {
                query.append(i == 0 ? '?' : '&').append(fields[i]).append('=').append(fields[i + 1]);
            }
            request.url(query.toString()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1]);
            }
            request.url(url).post(form.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any nonzero code ends the test with the path and the whole reply in the message.
            if (reply.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a meeting for tomorrow at a place near the default fix; its id. */
    public static long publish(String token, String title, int activityType) {
        // The start of tomorrow in the JVM's default zone, in epoch milliseconds.
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The title is placed in the JSON unescaped, so it must not contain quotes or backslashes.
        String entity = "{\"activityType\":" + activityType + ",\"title\":\"" + title + "\",\"activityTime\":" + tomorrow
                + ",\"freeTimeType\":3004,\"position\":{\"geoPoint\":{\"lat\":31.2290,\"lng\":121.4550},"
                + "\"poiName\":\"静安寺广场\",\"poiCity\":\"上海市\"}}";
        // The reply's data object carries the new activityId.
        return call(token, "POST", "activity/publish", "jsonParam", entity).getAsJsonObject().get("activityId").getAsLong();
    }
}
