package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend's state: SMS codes, accounts and their tokens, users. The SMS gateway's stand-in
 * is the log: each code sent is printed.
 */
public class Backend {

    public static final int TOKEN_EXPIRED = 200101;
    public static final int TOKEN_INVALID = 200102;
    public static final int WRONG_CODE = 200203;
    public static final int NOT_REGISTERED = 500100;
    public static final int ALREADY_REGISTERED = 500101;

    /** How long an access token lives, in ms (setting backend.accessTokenTtlMs). */
    private final long accessTokenTtl = Long.getLong("backend.accessTokenTtlMs", 2 * 60 * 60 * 1000L);

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final AtomicLong nextUserId = new AtomicLong(10001);

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> userIdByMobile = new HashMap<>();
    final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> registerTokens = new HashMap<>();
    private final Map<String, Long> imTokens = new HashMap<>();
    /** The server this backend is registered on (its object storage serves the images). */
    private BackendServer server;

    private static class Session {
        final long userId;
        long expiresAt;

        Session(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    void register(BackendServer server) {
        this.server = server;
        server.route("POST /auth/v1/sms/sendCode", this::sendCode);
        server.route("POST /auth/v1/login/mobile", this::login);
        server.route("POST /auth/v1/register/mobile", this::registerMobile);
        server.route("POST /auth/v1/register/createUser", this::createUser);
        server.route("GET /auth/v1/token/refresh", this::refresh);
        server.route("POST /im/login", this::imLogin);
        server.route("GET /meetup/v1/user/info", this::userInfo);
        server.route("GET /meetup/v1/user/avatarAlert", this::avatarAlert);
        server.route("GET /pages/protocol.html", r -> page("用户协议", "使用本应用即表示同意本协议。"));
        server.route("GET /pages/privacy.html", r -> page("隐私政策", "我们只在提供服务所需时收集信息。"));
    }

    private static BackendServer.Page page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return new BackendServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The user id an access token names; throws 200102 for an unknown token, 200101 for an expired one. */
    synchronized long authenticate(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        if (session == null) {
            throw new ApiError(TOKEN_INVALID, "登录信息已过期，请重新登录");
        }
        if (System.currentTimeMillis() >= session.expiresAt) {
            throw new ApiError(TOKEN_EXPIRED, "token expired");
        }
        return session.userId;
    }

    /** Ends an access token's life now, as time would. */
    public synchronized void expire(String accessToken) {
        Session session = sessions.get(accessToken);
        if (session != null) {
            session.expiresAt = 0;
        }
    }

    /** The code last sent to a number, as the phone would show it. */
    public synchronized String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized Map<String, Object> user(long userId) {
        return users.get(userId);
    }

    public synchronized Long userIdOf(String mobile) {
        return userIdByMobile.get(mobile);
    }

    private synchronized Object sendCode(Request r) {
        String mobile = r.param("mobile");
        int type = r.intParam("type", 2);
        boolean registered = userIdByMobile.containsKey(mobile);
        if (type == 1 && registered) {
            throw new ApiError(ALREADY_REGISTERED, "该手机号已注册");
        }
        if (type == 2 && !registered) {
            throw new ApiError(NOT_REGISTERED, "该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private synchronized Object login(Request r) {
        String mobile = r.param("mobile");
        Long userId = userIdByMobile.get(mobile);
        checkCode(mobile, r.param("code"));
        if (userId == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号尚未注册");
        }
        return tokens(userId, 2);
    }

    private synchronized Object registerMobile(Request r) {
        String mobile = r.param("mobile");
        checkCode(mobile, r.param("code"));
        if (userIdByMobile.containsKey(mobile)) {
            throw new ApiError(ALREADY_REGISTERED, "该手机号已注册");
        }
        String token = UUID.randomUUID().toString();
        registerTokens.put(token, mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("registerToken", token);
        return data;
    }

    private synchronized Object createUser(Request r) {
        String mobile = registerTokens.remove(String.valueOf(r.header("registerToken")));
        if (mobile == null) {
            throw new ApiError(TOKEN_INVALID, "注册信息已过期");
        }
        Map<String, Object> info = gson.fromJson(r.param("userInfo"), new TypeToken<Map<String, Object>>() { }.getType());
        long userId = nextUserId.getAndIncrement();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", userId);
        user.put("mobile", mobile);
        user.put("nickname", info.get("nickname"));
        user.put("gender", info.get("gender"));
        user.put("birthday", info.get("birthday"));
        user.put("presentProvince", info.get("presentProvince"));
        user.put("presentCity", info.get("presentCity"));
        Object avatar = info.get("avatar");
        if (avatar != null) {
            user.put("avatar", media(String.valueOf(avatar), (String) info.get("cardColor")));
        }
        users.put(userId, user);
        Profiles.derive(user);
        userIdByMobile.put(mobile, userId);
        return tokens(userId, 1);
    }

    /** An image the user stored (its object key), as the app's MediaItem reads it: URLs it loads. */
    Map<String, Object> media(String key, String cardColor) {
        String url = ObjectStorage.of(server).urlOf(key);
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("mediaId", Math.abs((long) key.hashCode()));
        media.put("mediaType", 1);
        media.put("originUrl", url);
        media.put("largeUrl", url);
        media.put("mediumUrl", url);
        media.put("tinyUrl", url);
        media.put("cardColor", cardColor);
        return media;
    }

    private Map<String, Object> tokens(long userId, int type) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        String im = UUID.randomUUID().toString();
        sessions.put(access, new Session(userId, System.currentTimeMillis() + accessTokenTtl));
        refreshTokens.put(refresh, userId);
        imTokens.put(im, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", access);
        data.put("refreshToken", refresh);
        data.put("extraInfo", Map.of("imToken", im));
        data.put("type", type);
        return data;
    }

    private synchronized Object refresh(Request r) {
        Long userId = refreshTokens.remove(r.param("refreshToken"));
        if (userId == null) {
            throw new ApiError(TOKEN_INVALID, "登录信息已过期，请重新登录");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, new Session(userId, System.currentTimeMillis() + accessTokenTtl));
        refreshTokens.put(refresh, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", access);
        data.put("refreshToken", refresh);
        return data;
    }

    /** The IM server's check of an account and the IM token this server issued for it. */
    private synchronized Object imLogin(Request r) {
        Long userId = imTokens.get(r.param("token"));
        if (userId == null || !String.valueOf(userId).equals(r.param("account"))) {
            throw new ApiError(302, "IM token is not valid for this account");
        }
        return null;
    }

    private synchronized Object userInfo(Request r) {
        long userId = Long.parseLong(r.param("userId", String.valueOf(r.userId)));
        Map<String, Object> user = users.get(userId);
        if (user == null) {
            throw new ApiError(100000, "用户不存在");
        }
        return user;
    }

    private synchronized Object avatarAlert(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatarAlert", users.get(r.userId).get("avatar") == null ? 1 : 0);
        return data;
    }
}
