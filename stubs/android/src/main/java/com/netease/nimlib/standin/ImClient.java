/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The IM client of this app process: its settings, login state, and its calls to the IM server.
 *
 * The IM server is the backend stand-in's relay (stubs.backend.ImRelay, routes under /im). Its
 * address comes from the app's settings asset app_config.properties, read through the Context
 * given to NIMClient.init: key imServerUrl, else baseUrl; a JVM system property meetup.&lt;key&gt;
 * overrides a key (as app.account.AppConfig does). It is looked up on every call.
 *
 * Requests run on background threads; callbacks and observers are called on the main thread.
 * While logged in, a background poll (every second) asks the server for new messages.
 */
public final class ImClient {

    private static final long POLL_MS = 1000;
    /** How long a request waits for a login under way before giving up. */
    private static final long LOGIN_WAIT_MS = 15000;
    private static final String SETTINGS_ASSET = "app_config.properties";

    private static volatile Context context;
    private static volatile SDKOptions options = new SDKOptions();
    private static Properties settings;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile Session session;
    /** Counts logins and logouts, so that a login overtaken by another one changes nothing. */
    private static int generation;
    private static ScheduledFuture<?> pollTask;

    private static final ExecutorService worker = Executors.newCachedThreadPool(daemon("nim-worker"));
    private static final ScheduledExecutorService poller =
            Executors.newSingleThreadScheduledExecutor(daemon("nim-poll"));

    private ImClient() {
    }

    /** A logged-in account and where its pull of new messages stands. */
    static final class Session {
        final String account;
        final String token;
        volatile long cursor;

        Session(String account, String token) {
            this.account = account;
            this.token = token;
        }

        /** The account and token every relay call carries, plus name/value pairs. */
        Map<String, String> params(String... pairs) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("account", account);
            params.put("token", token);
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (pairs[i + 1] != null) {
                    params.put(pairs[i], pairs[i + 1]);
                }
            }
            return params;
        }
    }

    /** A step of a request, run on a background thread. */
    interface Task<T> {
        T run() throws Exception;
    }

    /** Progress of a transfer. */
    interface Progress {
        void on(long done, long total);
    }

    // ---- setup and login -------------------------------------------------------------------

    /** A new process: forgets any session and what the last one registered, then logs in if info is given. */
    public static void init(Context appContext, LoginInfo info, SDKOptions sdkOptions) {
        synchronized (ImClient.class) {
            Context app = appContext.getApplicationContext();
            context = app != null ? app : appContext;
            options = sdkOptions != null ? sdkOptions : new SDKOptions();
            settings = null;
            endSession();
            MsgServiceImpl.reset();
        }
        if (info != null) {
            login(info);
        }
    }

    public static SDKOptions options() {
        return options;
    }

    public static StatusCode status() {
        return status;
    }

    /** POST im/login (account, token); on success the session starts and the poll with it. */
    public static Call<LoginInfo> login(final LoginInfo info) {
        final Call<LoginInfo> call = new Call<>();
        final int myGeneration;
        synchronized (ImClient.class) {
            endSession();
            myGeneration = generation;
            status = StatusCode.LOGINING;
        }
        worker.execute(() -> {
            try {
                if (info == null || info.getAccount() == null || info.getToken() == null) {
                    throw new ImFailure(ImFailure.BAD_ARGUMENT, "login needs an account and a token");
                }
                Session fresh = new Session(info.getAccount(), info.getToken());
                request("POST", "im/login", fresh.params());
                JSONObject pull = (JSONObject) request("GET", "im/messages/pull", fresh.params());
                fresh.cursor = pull.getLong("last");
                synchronized (ImClient.class) {
                    if (generation != myGeneration || call.isAborted()) {
                        if (generation == myGeneration) {
                            status = StatusCode.UNLOGIN;
                        }
                        call.fail(ImFailure.NOT_LOGGED_IN);
                        return;
                    }
                    session = fresh;
                    status = StatusCode.LOGINED;
                    pollTask = poller.scheduleWithFixedDelay(() -> MsgServiceImpl.poll(fresh), POLL_MS, POLL_MS,
                            TimeUnit.MILLISECONDS);
                }
                call.succeed(info);
            } catch (ImFailure failure) {
                synchronized (ImClient.class) {
                    if (generation == myGeneration) {
                        status = failure.code == 302 ? StatusCode.PWD_ERROR
                                : failure.code == ImFailure.NETWORK ? StatusCode.NET_BROKEN : StatusCode.UNLOGIN;
                    }
                }
                call.fail(failure.code);
            } catch (Throwable t) {
                synchronized (ImClient.class) {
                    if (generation == myGeneration) {
                        status = StatusCode.UNLOGIN;
                    }
                }
                call.error(t);
            }
        });
        return call;
    }

    public static synchronized void logout() {
        endSession();
        status = StatusCode.UNLOGIN;
    }

    private static void endSession() {
        generation++;
        session = null;
        if (status == StatusCode.LOGINED || status == StatusCode.LOGINING) {
            status = StatusCode.UNLOGIN;
        }
        if (pollTask != null) {
            pollTask.cancel(false);
            pollTask = null;
        }
    }

    static boolean isCurrent(Session s) {
        return session == s && s != null;
    }

    /** The session a request runs in; waits for a login under way. Call on a background thread. */
    static Session requireSession() throws ImFailure {
        long end = System.currentTimeMillis() + LOGIN_WAIT_MS;
        while (status == StatusCode.LOGINING && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        Session s = session;
        if (s == null || status != StatusCode.LOGINED) {
            throw new ImFailure(ImFailure.NOT_LOGGED_IN, "not logged in to IM");
        }
        return s;
    }

    // ---- threads ---------------------------------------------------------------------------

    /** Runs task on a background thread; its result or failure goes to the future's callback. */
    static <T> Call<T> async(final Task<T> task) {
        final Call<T> call = new Call<>();
        worker.execute(() -> {
            try {
                call.succeed(task.run());
            } catch (ImFailure failure) {
                call.fail(failure.code);
            } catch (Throwable t) {
                call.error(t);
            }
        });
        return call;
    }

    static void background(Runnable task) {
        worker.execute(task);
    }

    public static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static ThreadFactory daemon(final String name) {
        return task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    // ---- settings and files ----------------------------------------------------------------

    /** The IM server's base URL, ending in "/". */
    static String serverUrl() throws ImFailure {
        String url = setting("imServerUrl");
        if (url == null || url.isEmpty()) {
            url = setting("baseUrl");
        }
        if (url == null || url.isEmpty()) {
            throw new ImFailure(ImFailure.NETWORK, "no IM server address: set imServerUrl or baseUrl");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static String setting(String key) {
        String value = System.getProperty("meetup." + key);
        return value != null ? value : settings().getProperty(key);
    }

    private static synchronized Properties settings() {
        if (settings == null) {
            Properties loaded = new Properties();
            if (context != null) {
                try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
                    loaded.load(in);
                } catch (IOException e) {
                    // no settings asset: only system properties give the address
                }
            }
            settings = loaded;
        }
        return settings;
    }

    /** Where the file at url is kept on this device (thumb: its thumbnail). */
    public static String savePath(String url, String extension, boolean thumb) {
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "nim");
        dir.mkdirs();
        String name = sha1(url) + (thumb ? "_thumb" : "") + (extension == null ? "" : "." + extension);
        return new File(dir, name).getPath();
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------

    /**
     * A call to the IM server; GET sends params in the query, POST as a form. Returns the reply's
     * data (JSONObject, JSONArray or null); a code other than 0 throws it as an ImFailure.
     */
    static Object request(String method, String path, Map<String, String> params) throws ImFailure {
        String form = encode(params);
        String url = serverUrl() + path + ("GET".equals(method) && !form.isEmpty() ? "?" + form : "");
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                byte[] body = form.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            return reply(connection);
        } catch (IOException e) {
            throw new ImFailure(ImFailure.NETWORK, e.toString());
        }
    }

    /** POSTs the file's bytes to path (params in the query); returns the reply's data. */
    static Object upload(String path, Map<String, String> params, File file, String contentType, Progress progress)
            throws ImFailure {
        String url = serverUrl() + path + "?" + encode(params);
        long total = file.length();
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                copy(in, out, total, progress);
            }
            return reply(connection);
        } catch (IOException e) {
            throw new ImFailure(ImFailure.NETWORK, e.toString());
        }
    }

    /** Fetches url into target (through a temporary file next to it). */
    static void download(String url, File target, Progress progress) throws ImFailure {
        try {
            HttpURLConnection connection = open(url);
            int code = connection.getResponseCode();
            String type = connection.getContentType();
            if (code != 200 || (type != null && type.startsWith("application/json"))) {
                reply(connection);
                throw new ImFailure(code == 200 ? 500 : code, "no file at " + url);
            }
            File part = new File(target.getPath() + ".part");
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out, connection.getContentLengthLong(), progress);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
        } catch (IOException e) {
            throw new ImFailure(ImFailure.NETWORK, e.toString());
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        return connection;
    }

    private static Object reply(HttpURLConnection connection) throws IOException, ImFailure {
        int code = connection.getResponseCode();
        InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text;
        try (InputStream in = stream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, bytes, -1, null);
            }
            text = bytes.toString("UTF-8");
        }
        if (code != 200) {
            throw new ImFailure(code, text);
        }
        try {
            JSONObject envelope = new JSONObject(new JSONTokener(text));
            int replyCode = envelope.optInt("code", 500);
            if (replyCode != 0) {
                throw new ImFailure(replyCode, envelope.optString("msg"));
            }
            return envelope.isNull("data") ? null : envelope.get("data");
        } catch (JSONException e) {
            throw new ImFailure(500, "unreadable reply: " + text);
        }
    }

    private static void copy(InputStream in, OutputStream out, long total, Progress progress) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long done = 0;
        long reported = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            done += n;
            if (progress != null && (done - reported >= 64 * 1024 || done == total)) {
                reported = done;
                progress.on(done, total < 0 ? done : total);
            }
        }
        if (progress != null && reported != done) {
            progress.on(done, done);
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
