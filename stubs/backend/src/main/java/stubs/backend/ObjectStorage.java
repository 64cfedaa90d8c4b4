/*
 * Imitates the backend's STS credential endpoint and an OSS bucket served on a loopback HTTP
 * server, keeping everything in memory. stsToken records a random key pair and security token
 * scoped to one folder. A PUT is stored only when that token is live, the version 1 signature
 * matches and the key lies inside the folder. GET and HEAD serve stored objects with no credential
 * check. register must run first, because endpoint and urlOf read the server it starts.
 */
package stubs.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's object storage (Aliyun OSS, which can't be had here) and for the STS
 * credentials the backend hands out for it.
 *
 * GET /meetup/v1/general/stsToken?target=1|3 (on the backend) gives the caller temporary
 * credentials (an hour) for one folder: "user/&lt;id&gt;" for target 1 (avatar and photos),
 * "report/&lt;id&gt;" for target 3 (report images); "new" stands for the id of a caller not signed
 * in yet (sign-up uploads the avatar before the account exists). The storage itself is a second HTTP server on
 * this machine (the OSS SDK puts the object key in the path, path-style for an IP endpoint):
 * PUT /&lt;bucket&gt;/&lt;key&gt; stores the bytes when the request is signed (OSS signature version 1)
 * with live credentials and the key lies in their folder; GET /&lt;bucket&gt;/&lt;key&gt; serves them.
 * Errors are OSS's XML error bodies.
 */
public class ObjectStorage {

    public static final String BUCKET = "meetup";
    static final long TOKEN_TTL_MS = 60 * 60 * 1000L;

    private static final Map<BackendServer, ObjectStorage> registered = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** securityToken → the credentials it stands for. */
    private final Map<String, Grant> grants = new HashMap<>();
    /** key → stored object. */
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();
    private HttpServer storage;

    private static final class Grant {
        final long userId;
        final String accessKeyId;
        final String accessKeySecret;
        final String folder;
        final long expiresAt;

        Grant(long userId, String accessKeyId, String accessKeySecret, String folder, long expiresAt) {
            this.userId = userId;
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.folder = folder;
            this.expiresAt = expiresAt;
        }
    }

    /** An object as stored: its bytes, type and who put it. */
    public static final class StoredObject {
        public final byte[] bytes;
        public final String contentType;
        public final long ownerId;

        StoredObject(byte[] bytes, String contentType, long ownerId) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.ownerId = ownerId;
        }
    }

    public ObjectStorage(Backend backend) {
        this.backend = backend;
    }

    /** The instance registered on a server. */
    public static ObjectStorage of(BackendServer server) {
        return registered.get(server);
    }

    public void register(BackendServer server) {
        try {
            storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the object storage stand-in", e);
        }
        storage.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "object-storage");
            thread.setDaemon(true);
            return thread;
        }));
        storage.createContext("/", this::serve);
        storage.start();
        // Sign-up uploads its avatar before the account exists, so credentials need no token then.
        server.routeTokenOptional("GET /meetup/v1/general/stsToken", this::stsToken);
        registered.put(server, this);
    }

    /** The storage's address, e.g. http://127.0.0.1:41234 (the OSS endpoint). */
    public String endpoint() {
        return "http://127.0.0.1:" + storage.getAddress().getPort();
    }

    /** Where an object is read from. */
    public String urlOf(String key) {
        return endpoint() + "/" + BUCKET + "/" + key;
    }

    /** The object stored under a key, or null. */
    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    /** Stores an object as an accepted upload does (also for seed data, which no app uploads). */
    synchronized void store(String key, byte[] bytes, String contentType, long ownerId) {
        objects.put(key, new StoredObject(bytes, contentType, ownerId));
    }

    private synchronized Object stsToken(Request r) {
        int target = r.intParam("target", 1);
        // A new account uploads its avatar before it exists (sign-up), with no access token.
        String owner = r.userId != 0 ? String.valueOf(r.userId) : "new";
        String folder;
        if (target == 1) {
            folder = "user/" + owner;
        } else if (target == 3) {
            folder = "report/" + owner;
        } else {
            throw new ApiError(100000, "不支持的上传类型 " + target);
        }
        long expiresAt = System.currentTimeMillis() + TOKEN_TTL_MS;
        Grant grant = new Grant(r.userId, "STS." + randomText(16), randomText(30), folder, expiresAt);
        String securityToken = randomText(48);
        grants.put(securityToken, grant);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKeyId", grant.accessKeyId);
        data.put("accessKeySecret", grant.accessKeySecret);
        data.put("securityToken", securityToken);
        data.put("bucket", BUCKET);
        data.put("endpoint", endpoint());
        data.put("folder", folder);
        data.put("expiration", iso.format(new Date(expiresAt)));
        return data;
    }

    private String randomText(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String requestId = randomText(24);
        try {
            String path = exchange.getRequestURI().getPath();
            String prefix = "/" + BUCKET + "/";
            if (!path.startsWith(prefix) || path.length() == prefix.length()) {
                error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.", requestId);
                return;
            }
            // The query string is dropped, so a multipart call such as a PUT carrying partNumber
            // and uploadId is stored as the whole object, unlike OSS, which treats it as one part
            // of a multipart upload.
            String key = path.substring(prefix.length());
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            // Only PUT, GET and HEAD are handled, and anything else, DELETE included, gets 405
            // here, while OSS itself supports deleting objects and POST uploads.
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    put(exchange, key, body, requestId);
                    break;
                case "GET":
                case "HEAD":
                    get(exchange, key, requestId);
                    break;
                default:
                    error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, "InternalError", String.valueOf(e), requestId);
        }
    }

    private void put(HttpExchange exchange, String key, byte[] body, String requestId) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        Grant grant;
        synchronized (this) {
            grant = grants.get(headers.getFirst("x-oss-security-token"));
        }
        if (grant == null) {
            error(exchange, 403, "InvalidSecurityToken", "The security token you provided is invalid.", requestId);
            return;
        }
        if (System.currentTimeMillis() >= grant.expiresAt) {
            error(exchange, 403, "SecurityTokenExpired", "The security token you provided has expired.", requestId);
            return;
        }
        String authorization = headers.getFirst("Authorization");
        String expected = "OSS " + grant.accessKeyId + ":" + signature(grant.accessKeySecret, "PUT", headers, key);
        if (!expected.equals(authorization)) {
            error(exchange, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.", requestId);
            return;
        }
        if (!key.startsWith(grant.folder + "/")) {
            error(exchange, 403, "AccessDenied", "You have no right to access this object.", requestId);
            return;
        }
        String contentMd5 = headers.getFirst("Content-MD5");
        if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5(body)))) {
            error(exchange, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
            return;
        }
        String contentType = headers.getFirst("Content-Type");
        store(key, body, contentType != null ? contentType : "application/octet-stream", grant.userId);
        Headers reply = exchange.getResponseHeaders();
        reply.set("ETag", "\"" + hex(md5(body)) + "\"");
        reply.set("x-oss-request-id", requestId);
        reply.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private void get(HttpExchange exchange, String key, String requestId) throws IOException {
        StoredObject object = object(key);
        if (object == null) {
            error(exchange, 404, "NoSuchKey", "The specified key does not exist.", requestId);
            return;
        }
        Headers reply = exchange.getResponseHeaders();
        reply.set("Content-Type", object.contentType);
        reply.set("ETag", "\"" + hex(md5(object.bytes)) + "\"");
        reply.set("x-oss-request-id", requestId);
        reply.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(object.bytes)));
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : object.bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(object.bytes);
            }
        }
        exchange.close();
    }

    /**
     * OSS signature version 1: Base64(HMAC-SHA1(secret, VERB \n Content-MD5 \n Content-Type \n Date
     * \n x-oss-* headers (lower-cased, sorted, "name:value\n") + "/bucket/key")).
     */
    static String signature(String secret, String verb, Headers headers, String key) {
        StringBuilder text = new StringBuilder();
        text.append(verb).append('\n');
        text.append(firstOrEmpty(headers, "Content-MD5")).append('\n');
        text.append(firstOrEmpty(headers, "Content-Type")).append('\n');
        // The Date header is only signed, never compared with the clock, whereas OSS rejects a
        // request whose time is more than 15 minutes off.
        text.append(firstOrEmpty(headers, "Date")).append('\n');
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-") && !header.getValue().isEmpty()) {
                ossHeaders.put(name, header.getValue().get(0).trim());
            }
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        // The canonical resource here is only /bucket/key, whereas OSS also appends signed
        // subresources from the query, such as acl or uploadId, so signatures over such requests
        // differ.
        text.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String firstOrEmpty(Headers headers, String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum OSS reports for an object. */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
