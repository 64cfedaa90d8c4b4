package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in of the face API (the real-person check's server) and of the backend's certificate call.
 * <p>
 * {@code POST /face/query} takes the app's encoded request (com.dorviria.xscan.utils.encode
 * .MMRequestEncoder): form or multipart field param1 is the AES session key under this server's
 * RSA key, param2 the gzipped JSON under the session key (IV first), files come as param3. The
 * JSON's "interface" names the operation; "appId" must be there (each app id has its own persons,
 * images and sets). Replies are {code, msg, data: {ec, …}}: code 10000 and ec 0 are success, code
 * 10002 a request that cannot be read; ec 10011 no face features, 10012 no such person, 10023 no such
 * image, 10027 no such set.
 * <ul>
 *   <li>uploadBaseImg: keeps the first file and hands out 5 guids, the first for it, the others
 *       for the images to come.</li>
 *   <li>uploadOtherImg: guids (a JSON array, as uploadBaseImg gave them) and the files for guids
 *       2–5 in order.</li>
 *   <li>register: imgMsg (Base64 of the protobuf ImagesMessage): every image's id must be a guid
 *       handed out, and a face with features is needed; gives a new personId.</li>
 *   <li>matchOne: personId and an image (type 1 imgUrl, 2 imgMsg, 3 file): score 0–100, the
 *       cosine likeness of the features. Only images this server holds, or features, can be
 *       read.</li>
 *   <li>createSet: a new face set (setId) holding the app's persons; matchN: the set's persons
 *       whose score reaches threshold, best first, at most topN (query type 1–3 as matchOne, 4 a
 *       personId).</li>
 * </ul>
 * {@code POST /meetup/v1/user/certificate} (personId): a person registered here certifies the caller
 * (certification 1, personId kept; result 1); an unknown one does not (result 0).
 */
public class FaceApi {

    static final int CODE_SUCCESS = 10000;
    static final int CODE_PARAMS_ERROR = 10002;
    static final int EC_NO_FEATURE = 10011;
    static final int EC_NO_PERSON = 10012;
    static final int EC_NO_IMAGE = 10023;
    static final int EC_NO_SET = 10027;

    /** The private half of the key whose public half the app encrypts session keys with. */
    private static final String PRIVATE_KEY = "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQCK6/LDic6i21D0p1ce04HXQ7MhAbBwOwZ9jyVc3vQICRXzkdX+r5U5CcmAEQQW55gYm+8vsp0f9utGYoQCczEUC8GoVvoXH+S4gsN24Vy4A6MHhuRZZKBufutKM4WonFYvIsD0F/pZpacDchyjrB8NI0IE2U2MLT7HRnrjLUvVNOKLUwUwCanExxSGv1kjpQINddoaCBBHxP8siXwJnVh6onf50Ji1PkuAqYvzzcGJX4c52S99SxBr4SyAzVMD1UGjBFv3Ijdgc0MVfVusJKFMqNX/2WTHtfXj2JsSP9iy37yK49niifeDakPbvzqsxn45a0v9DcWKq/fRvhSbEDHQApUILQBXrmODAD/Sbc9lzAYm3KZ8kXgcJAEMjRa72zNqLntqQxxCR8UnQG6MzxzyyrRzVFztjXEUjlD3m6YBcWeULNtFVc18X9tmlGmMalmHG83Zk9MUZhmoVsiAeXIJ4TpjGh1Q5TRLf5GZeRYf5KvhM1L1fglTI9onDOh8rRpi0MxEHsxYFaJBrTMrWnLVma7v7XD1rEweMn5wesYG5k7TheCd+dRtoXooxabqq9VtlrfXYFOJVv8n8z3Bb69Ziu44X6L29y4iZ0naYAdoGSL9g55GVPqLcTRNQk3LQLHI7kYs+EBPb1jBsLoaqZRL5zCrOTGUv8ynyzR7Bk/fueUZNMoc9oDsmgBUdTR81k0CaSSDkNvZmSo6pJhzvSUrFOt0UNcmL5x8t5Jy1BAatbMkF8+NITohLYbPbD3yEzG7pXdoBV2+IJy2fFIWLQ1J4iSL8vq9R4NlVdV+5H/XR7BoXqoxl2UaPOQxRopp9X7E+0QTdq8z2cLEfMmzfw3kBYMUIy9Imw9d2Xnl1zJErQG7LfUyYsb+noHGIU8S2CQ4/V+4cWXikD2hrq0HSmpixFJsYqLU/QPqIFUSnEUxxjucATcrJmt2T4B3iCqGO2ReYQsrkqDvVMi0KoR/zp24NWDbhN3TbIbvkfVxnYnMQItkIBvizFUy4N+dqHyFSi4oR0RA/Mi+J3z6BTluowHZXxFVpLXhksN0akvxI4pUfnwnIlhXMKwzU7Z0j7s9XSHOryVV4y54hjeeDK9XOMQYJ53AlPEFq2d/qEP8JbWvWBw/7KbZTS9nWpyoxX0snILRxCwDncrgZCjVJfUlZfyTvawokOvD5ZOYifGunrsV6wtnDTpoTYcHcioToN+nZt5MLsKEOXVOcOVyIvFPHhqtn/h0SvhTaKlNefKytCRJiWpVljMinS9eh35gt5nTdx2bV1PKBNPfS5soIMOFgQhuljNPPJvSVXxWQMuWrEhR8uVXh5kOWmbvsWS5As2//EiJ757Td53hHXk83QhY8abgVWDNUJ1SM47hDtWEtBXuWjcFApu6ft7d+vWSmACNeNKpkPZDhuz9J0giR1FaHyaeL90XN271eugiADOJTgRvpZRVayx0iC/L7pmTS07TU8b6nV0LKN9wdjInIBYlT6TyzbkXORX3DPSZYUFgFTHIROhpXrbCAB0j+uPCyCI5vOOJ8M56JrIo+ipIouTjbGlT7BWSYiq3ilhMbd5whh==";

    private final Backend backend;
    private final Gson gson = new Gson();
    private final AtomicLong nextId = new AtomicLong(1);
    /** app id → guid → image bytes (null while the image is still to come). */
    private final Map<String, Map<String, byte[]>> images = new LinkedHashMap<>();
    /** app id → person id → person. */
    private final Map<String, Map<String, Person>> persons = new LinkedHashMap<>();
    /** app id → set ids. */
    private final Map<String, List<String>> sets = new LinkedHashMap<>();

    static final class Person {
        final List<String> imgIds;
        final byte[] features;

        Person(List<String> imgIds, byte[] features) {
            this.imgIds = imgIds;
            this.features = features;
        }
    }

    public FaceApi(Backend backend) {
        this.backend = backend;
    }

    public void register(BackendServer server) {
        server.route("POST /face/query", this::query);
        server.route("POST /meetup/v1/user/certificate", this::certificate);
    }

    /** Whether a person with this id was registered, under any app id. */
    public synchronized boolean hasPerson(String personId) {
        for (Map<String, Person> ofApp : persons.values()) {
            if (ofApp.containsKey(personId)) {
                return true;
            }
        }
        return false;
    }

    private Object certificate(Request r) {
        String personId = r.param("personId");
        boolean known = hasPerson(personId);
        synchronized (backend) {
            Map<String, Object> user = backend.users.get(r.userId);
            if (user == null) {
                throw new ApiError(100000, "用户不存在");
            }
            if (known) {
                user.put("certification", 1);
                user.put("personId", personId);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", known ? 1 : 0);
        return data;
    }

    private Object query(Request r) {
        Map<String, Object> reply;
        try {
            Multipart form = Multipart.of(r);
            Map<String, Object> params = decode(form.field("param1"), form.field("param2"));
            reply = answer(params, form.files);
        } catch (Refusal refusal) {
            reply = new LinkedHashMap<>();
            reply.put("code", refusal.code);
            reply.put("msg", refusal.getMessage());
        }
        return new BackendServer.Page("application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Map<String, Object> answer(Map<String, Object> params, List<byte[]> files) {
        String appId = string(params, "appId");
        if (appId == null || appId.isEmpty()) {
            throw new Refusal(CODE_PARAMS_ERROR, "appId is missing");
        }
        String operation = string(params, "interface");
        Map<String, Object> data = new LinkedHashMap<>();
        int ec;
        switch (operation == null ? "" : operation) {
            case "uploadBaseImg":
                ec = uploadBaseImg(appId, files, data);
                break;
            case "uploadOtherImg":
                ec = uploadOtherImg(appId, params, files, data);
                break;
            case "register":
                ec = registerPerson(appId, params, data);
                break;
            case "matchOne":
                ec = matchOne(appId, params, files, data);
                break;
            case "createSet":
                String setId = "set" + nextId.getAndIncrement();
                sets.computeIfAbsent(appId, k -> new ArrayList<>()).add(setId);
                data.put("setId", setId);
                ec = 0;
                break;
            case "matchN":
                ec = matchN(appId, params, files, data);
                break;
            default:
                throw new Refusal(CODE_PARAMS_ERROR, "unknown interface " + operation);
        }
        data.put("ec", ec);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", CODE_SUCCESS);
        reply.put("msg", ec == 0 ? "ok" : "business error");
        reply.put("data", data);
        return reply;
    }

    private int uploadBaseImg(String appId, List<byte[]> files, Map<String, Object> data) {
        if (files.isEmpty()) {
            throw new Refusal(CODE_PARAMS_ERROR, "no image");
        }
        Map<String, byte[]> ofApp = images.computeIfAbsent(appId, k -> new LinkedHashMap<>());
        List<String> guids = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            String guid = "img" + nextId.getAndIncrement();
            ofApp.put(guid, i == 0 ? files.get(0) : null);
            guids.add(guid);
        }
        data.put("guids", guids);
        return 0;
    }

    private int uploadOtherImg(String appId, Map<String, Object> params, List<byte[]> files, Map<String, Object> data) {
        String json = string(params, "guids");
        List<String> guids = json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        if (guids == null || files.isEmpty()) {
            throw new Refusal(CODE_PARAMS_ERROR, "guids or images missing");
        }
        Map<String, byte[]> ofApp = images.computeIfAbsent(appId, k -> new LinkedHashMap<>());
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (i + 1 >= guids.size() || !ofApp.containsKey(guids.get(i + 1))) {
                return EC_NO_IMAGE;
            }
            ofApp.put(guids.get(i + 1), files.get(i));
            stored.add(guids.get(i + 1));
        }
        data.put("guids", stored);
        return 0;
    }

    private int registerPerson(String appId, Map<String, Object> params, Map<String, Object> data) {
        List<ImageMsg> msgs = imagesMessage(string(params, "imgMsg"));
        Map<String, byte[]> ofApp = images.getOrDefault(appId, new LinkedHashMap<>());
        List<String> imgIds = new ArrayList<>();
        byte[] features = null;
        for (ImageMsg msg : msgs) {
            if (msg.imgId == null || !ofApp.containsKey(msg.imgId)) {
                return EC_NO_IMAGE;
            }
            imgIds.add(msg.imgId);
            if (features == null) {
                features = msg.features;
            }
        }
        if (imgIds.isEmpty() || features == null) {
            return EC_NO_FEATURE;
        }
        String personId = "person" + nextId.getAndIncrement();
        persons.computeIfAbsent(appId, k -> new LinkedHashMap<>()).put(personId, new Person(imgIds, features));
        data.put("personId", personId);
        return 0;
    }

    private int matchOne(String appId, Map<String, Object> params, List<byte[]> files, Map<String, Object> data) {
        Person person = persons.getOrDefault(appId, new LinkedHashMap<>()).get(string(params, "personId"));
        if (person == null) {
            return EC_NO_PERSON;
        }
        Object query = queryFeatures(appId, params, files);
        if (query instanceof Integer) {
            return (Integer) query;
        }
        data.put("score", score((byte[]) query, person.features));
        data.put("beautyScore", 0);
        data.put("qualityCode", 0);
        return 0;
    }

    private int matchN(String appId, Map<String, Object> params, List<byte[]> files, Map<String, Object> data) {
        if (!sets.getOrDefault(appId, new ArrayList<>()).contains(string(params, "setId"))) {
            return EC_NO_SET;
        }
        Object query;
        if (number(params, "type") == 4) {
            Person person = persons.getOrDefault(appId, new LinkedHashMap<>()).get(string(params, "personId"));
            if (person == null) {
                return EC_NO_PERSON;
            }
            query = person.features;
        } else {
            query = queryFeatures(appId, params, files);
            if (query instanceof Integer) {
                return (Integer) query;
            }
        }
        double threshold = number(params, "threshold");
        int topN = (int) number(params, "topN");
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<String, Person> entry : persons.getOrDefault(appId, new LinkedHashMap<>()).entrySet()) {
            double score = score((byte[]) query, entry.getValue().features);
            if (score >= threshold) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("personId", entry.getKey());
                result.put("score", score);
                results.add(result);
            }
        }
        results.sort((a, b) -> Double.compare((Double) b.get("score"), (Double) a.get("score")));
        data.put("results", topN > 0 && results.size() > topN ? results.subList(0, topN) : results);
        data.put("qualityCode", 0);
        return 0;
    }

    /** The features of the query image (type 1 url, 2 imgMsg, 3 file), or the ec why there are none. */
    private Object queryFeatures(String appId, Map<String, Object> params, List<byte[]> files) {
        int type = (int) number(params, "type");
        if (type == 2) {
            for (ImageMsg msg : imagesMessage(string(params, "imgMsg"))) {
                if (msg.features != null) {
                    return msg.features;
                }
            }
            return EC_NO_FEATURE;
        }
        byte[] image;
        if (type == 1) {
            String url = string(params, "imgUrl");
            String guid = url == null ? null : url.substring(url.lastIndexOf('/') + 1);
            image = images.getOrDefault(appId, new LinkedHashMap<>()).get(guid);
            if (image == null) {
                return EC_NO_IMAGE;
            }
        } else if (type == 3 && !files.isEmpty()) {
            image = files.get(0);
        } else {
            throw new Refusal(CODE_PARAMS_ERROR, "no image to match");
        }
        // No face engine runs here: an image is read through the person it was registered with.
        for (Person person : persons.getOrDefault(appId, new LinkedHashMap<>()).values()) {
            for (String imgId : person.imgIds) {
                byte[] known = images.get(appId).get(imgId);
                if (known != null && MessageDigest.isEqual(known, image)) {
                    return person.features;
                }
            }
        }
        return EC_NO_FEATURE;
    }

    /** Cosine likeness of two feature vectors (signed bytes) as 0–100. */
    static double score(byte[] a, byte[] b) {
        int n = Math.min(a.length, b.length);
        double dot = 0, na = 0, nb = 0;
        for (int i = 0; i < n; i++) {
            dot += a[i] * b[i];
            na += a[i] * a[i];
            nb += b[i] * b[i];
        }
        if (na == 0 || nb == 0) {
            return 0;
        }
        return Math.max(0, dot / Math.sqrt(na * nb)) * 100;
    }

    // ---- request decoding ----

    /** Reads param1 (the RSA-sealed session key) and param2 (gzipped JSON sealed with it). */
    Map<String, Object> decode(String param1, String param2) {
        if (param1 == null || param2 == null) {
            throw new Refusal(CODE_PARAMS_ERROR, "param1 and param2 are required");
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(param1));
            byte[] sealed = Base64.getDecoder().decode(param2);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(sealed, 0, 16));
            byte[] zipped = aes.doFinal(sealed, 16, sealed.length - 16);
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Map<String, Object> params = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
                if (params == null) {
                    throw new Refusal(CODE_PARAMS_ERROR, "empty request");
                }
                return params;
            }
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            throw new Refusal(CODE_PARAMS_ERROR, "cannot decode the request: " + e);
        }
    }

    private static String string(Map<String, Object> params, String name) {
        Object value = params.get(name);
        return value == null ? null : String.valueOf(value);
    }

    private static double number(Map<String, Object> params, String name) {
        Object value = params.get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One image of an ImagesMessage: its id and the features of its first face that has some. */
    static final class ImageMsg {
        String imgId;
        byte[] features;
    }

    /**
     * Decodes Base64 of an ImagesMessage (protobuf): field 3 repeated ImageInfo {3 imgId, 4 repeated
     * FaceInfo {11 feature}}; other fields are skipped.
     */
    static List<ImageMsg> imagesMessage(String base64) {
        if (base64 == null) {
            throw new Refusal(CODE_PARAMS_ERROR, "imgMsg is missing");
        }
        List<ImageMsg> result = new ArrayList<>();
        try {
            ProtoReader message = new ProtoReader(Base64.getDecoder().decode(base64));
            while (message.hasMore()) {
                int tag = message.tag();
                if (tag >> 3 == 3 && (tag & 7) == 2) {
                    ProtoReader image = new ProtoReader(message.bytes());
                    ImageMsg msg = new ImageMsg();
                    while (image.hasMore()) {
                        int imageTag = image.tag();
                        if (imageTag >> 3 == 3 && (imageTag & 7) == 2) {
                            msg.imgId = new String(image.bytes(), StandardCharsets.UTF_8);
                        } else if (imageTag >> 3 == 4 && (imageTag & 7) == 2) {
                            ProtoReader face = new ProtoReader(image.bytes());
                            while (face.hasMore()) {
                                int faceTag = face.tag();
                                if (faceTag >> 3 == 11 && (faceTag & 7) == 2) {
                                    byte[] feature = face.bytes();
                                    if (msg.features == null && feature.length > 0) {
                                        msg.features = feature;
                                    }
                                } else {
                                    face.skip(faceTag);
                                }
                            }
                        } else {
                            image.skip(imageTag);
                        }
                    }
                    result.add(msg);
                } else {
                    message.skip(tag);
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            throw new Refusal(CODE_PARAMS_ERROR, "cannot read imgMsg: " + e);
        }
        return result;
    }

    /** A minimal protobuf wire-format reader. */
    static final class ProtoReader {
        private final ByteBuffer in;

        ProtoReader(byte[] data) {
            in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        }

        boolean hasMore() {
            return in.hasRemaining();
        }

        int tag() {
            return (int) varint();
        }

        long varint() {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = in.get();
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IllegalArgumentException("bad varint");
        }

        byte[] bytes() {
            int length = (int) varint();
            byte[] out = new byte[length];
            in.get(out);
            return out;
        }

        void skip(int tag) {
            switch (tag & 7) {
                case 0:
                    varint();
                    break;
                case 1:
                    in.position(in.position() + 8);
                    break;
                case 2:
                    bytes();
                    break;
                case 5:
                    in.position(in.position() + 4);
                    break;
                // Wire types 3 and 4 (groups) end up here and make the whole imgMsg read fail,
                // whereas the protobuf library skips a group field like any other unknown field.
                default:
                    throw new IllegalArgumentException("wire type " + (tag & 7));
            }
        }
    }

    /** A face API refusal: a reply with this code and no data. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The fields and files of a form post, url-encoded or multipart. */
    static final class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();

        String field(String name) {
            return fields.get(name);
        }

        static Multipart of(Request r) {
            Multipart form = new Multipart();
            form.fields.putAll(r.params);
            String type = r.header("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                return form;
            }
            int at = type.indexOf("boundary=");
            if (at < 0) {
                throw new Refusal(CODE_PARAMS_ERROR, "multipart without boundary");
            }
            String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = r.body;
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length;
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                    break;
                }
                partStart += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) {
                    form.files.add(content);
                } else if (name != null) {
                    form.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
            return form;
        }

        private static String attribute(String headers, String name) {
            // Only quoted parameter values are found here, so a part whose name or filename is
            // written without quotes, which the multipart form standard also allows, is read as
            // having none.
            String key = " " + name + "=\"";
            int at = headers.indexOf(key);
            if (at < 0) {
                key = ";" + name + "=\"";
                at = headers.indexOf(key);
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length();
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
