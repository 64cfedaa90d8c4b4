package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The profile endpoints (user/update*, user/setting*, user/updatePic, user/deletePic,
 * user/activity/list): each changes the signed-in caller's record in {@link Backend#users} (the
 * JSON fields app.model2.User reads), so the change shows in {@code GET user/info}, and answers
 * with the values the app reads back, computed from the stored profile: the profile's percent of
 * completion, age and constellation from the birthday, the names of the location codes.
 */
public class Profiles {

    static final int BAD_ARGUMENT = 100000;
    /** Album slots of the photo wall. */
    static final int FIRST_ALBUM = 4001;
    static final int LAST_ALBUM = 4008;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private static final Map<BackendServer, Profiles> registered = Collections.synchronizedMap(new WeakHashMap<>());
    /** Province and city codes → names (the app's own list, country/cn_province.json). */
    private static final Map<Integer, String> PLACE_NAMES = loadPlaceNames();

    private final Backend backend;
    private final Gson gson = new Gson();
    /** Where a user's meet-ups come from: the activity endpoints' state, once they hand it over. */
    private volatile Function<Long, List<?>> activitiesOf = userId -> new ArrayList<>();

    public Profiles(Backend backend) {
        this.backend = backend;
    }

    /** The instance registered on a server. */
    public static Profiles of(BackendServer server) {
        return registered.get(server);
    }

    public void register(BackendServer server) {
        server.route("POST /meetup/v1/user/updateBaseInfo", this::updateBaseInfo);
        server.route("POST /meetup/v1/user/updateAvatar", this::updateAvatar);
        server.route("POST /meetup/v1/user/updatePic", this::updatePic);
        server.route("POST /meetup/v1/user/deletePic", this::deletePic);
        server.route("POST /meetup/v1/user/updateJob", this::updateJob);
        server.route("POST /meetup/v1/user/updateSchool", this::updateSchool);
        server.route("POST /meetup/v1/user/updateSummary", this::updateSummary);
        server.route("POST /meetup/v1/user/updateLoveStatus", this::updateLoveStatus);
        server.route("POST /meetup/v1/user/updateHeight", this::updateHeight);
        server.route("POST /meetup/v1/user/updateLocation", this::updateLocation);
        server.route("POST /meetup/v1/user/settingMeetType", this::settingMeetType);
        server.route("POST /meetup/v1/user/settingFreeTimes", this::settingFreeTimes);
        server.route("GET /meetup/v1/user/activity/list", this::activityList);
        registered.put(server, this);
    }

    /**
     * Hands over where a user's meet-ups are kept (for {@code user/activity/list}): given a user
     * id, the list of that user's activities in the JSON form of app.activity.response
     * .ActivityHistoryResponse.
     */
    public void activitiesFrom(Function<Long, List<?>> source) {
        activitiesOf = source;
    }

    // ---- derived values ------------------------------------------------------------------

    /**
     * Fills in what the server derives from a stored profile: age and constellation from the
     * birthday, the names of the location codes, the percent of completion.
     */
    public static void derive(Map<String, Object> user) {
        long birthday = number(user.get("birthday"));
        if (birthday != 0) {
            LocalDate born = Instant.ofEpochMilli(birthday).atZone(ZONE).toLocalDate();
            user.put("age", Period.between(born, LocalDate.now(ZONE)).getYears());
            user.put("constellation", constellation(born));
        }
        for (String place : new String[]{"hometownProvince", "hometownCity", "presentProvince", "presentCity"}) {
            int code = (int) number(user.get(place));
            user.put(place + "Name", code == 0 ? null : PLACE_NAMES.get(code));
        }
        user.put("percent", percent(user));
    }

    /** 5001 白羊 … 5010 摩羯 … 5012 双鱼, by the day of birth. */
    static int constellation(LocalDate day) {
        int md = day.getMonthValue() * 100 + day.getDayOfMonth();
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        int[] signs = {5011, 5012, 5001, 5002, 5003, 5004, 5005, 5006, 5007, 5008, 5009, 5010};
        int sign = 5010; // 1 to 19 January
        for (int i = 0; i < starts.length; i++) {
            if (md >= starts[i]) {
                sign = signs[i];
            }
        }
        return sign;
    }

    /**
     * How complete a profile is, 0–100: one part each for avatar, nickname, birthday, height,
     * summary, school, company, job, hometown, present city, love status, meet types and free
     * times, and one for each of the eight wall photos.
     */
    static int percent(Map<String, Object> user) {
        int parts = 0;
        parts += user.get("avatar") != null ? 1 : 0;
        parts += filled(user.get("nickname")) ? 1 : 0;
        parts += number(user.get("birthday")) != 0 ? 1 : 0;
        parts += number(user.get("height")) != 0 ? 1 : 0;
        parts += filled(user.get("summary")) ? 1 : 0;
        parts += filled(user.get("school")) ? 1 : 0;
        parts += filled(user.get("company")) ? 1 : 0;
        parts += filled(user.get("job")) ? 1 : 0;
        parts += number(user.get("hometownCity")) != 0 ? 1 : 0;
        parts += number(user.get("presentCity")) != 0 ? 1 : 0;
        parts += number(user.get("loveStatus")) != 0 ? 1 : 0;
        parts += size(user.get("activityTypes")) > 0 ? 1 : 0;
        parts += size(user.get("freeTimes")) > 0 ? 1 : 0;
        parts += Math.min(size(user.get("medias")), LAST_ALBUM - FIRST_ALBUM + 1);
        int total = 13 + (LAST_ALBUM - FIRST_ALBUM + 1);
        return Math.round(100f * parts / total);
    }

    private static boolean filled(Object value) {
        return value != null && !String.valueOf(value).trim().isEmpty();
    }

    private static int size(Object value) {
        return value instanceof Collection ? ((Collection<?>) value).size() : 0;
    }

    static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return (long) Double.parseDouble((String) value);
        }
        return 0;
    }

    private static Map<Integer, String> loadPlaceNames() {
        Map<Integer, String> names = new HashMap<>();
        try (InputStream in = Profiles.class.getResourceAsStream("/country/cn_province.json")) {
            if (in == null) {
                System.err.println("Profiles: country/cn_province.json is not on the class path; place names stay empty");
                return names;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                addPlaces(new Gson().fromJson(reader, JsonArray.class), names);
            }
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read country/cn_province.json", e);
        }
        return names;
    }

    private static void addPlaces(JsonArray places, Map<Integer, String> names) {
        if (places == null) {
            return;
        }
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            names.put(place.get("id").getAsInt(), place.get("name").getAsString());
            if (place.has("childList") && place.get("childList").isJsonArray()) {
                addPlaces(place.getAsJsonArray("childList"), names);
            }
        }
    }

    // ---- endpoints -----------------------------------------------------------------------

    /** The caller's record; it is changed under the backend's lock. */
    private Map<String, Object> self(Request r) {
        Map<String, Object> user = backend.users.get(r.userId);
        if (user == null) {
            throw new ApiError(BAD_ARGUMENT, "用户不存在");
        }
        return user;
    }

    private Map<String, Object> percentReply(Map<String, Object> user) {
        derive(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("percent", user.get("percent"));
        return data;
    }

    private static String text(Request r, String name, int maxLength) {
        String value = r.param(name).trim();
        if (value.length() > maxLength) {
            throw new ApiError(BAD_ARGUMENT, "内容过长");
        }
        return value;
    }

    private Object updateBaseInfo(Request r) {
        String nickname = text(r, "nickname", 20);
        long birthday = Long.parseLong(r.param("birthday"));
        if (birthday > System.currentTimeMillis()) {
            throw new ApiError(BAD_ARGUMENT, "生日不正确");
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("nickname", nickname);
            user.put("birthday", birthday);
            derive(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("age", user.get("age"));
            data.put("constellation", user.get("constellation"));
            data.put("percent", user.get("percent"));
            return data;
        }
    }

    private Object updateAvatar(Request r) {
        String key = r.param("avatar");
        String cardColor = r.param("cardColor", null);
        synchronized (backend) {
            Map<String, Object> user = self(r);
            Map<String, Object> media = backend.media(key, cardColor);
            user.put("avatar", media);
            derive(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("media", media);
            data.put("certificationResult", (int) number(user.get("certification")));
            return data;
        }
    }

    private Object updatePic(Request r) {
        int albumId = Integer.parseInt(r.param("albumId"));
        if (albumId < FIRST_ALBUM || albumId > LAST_ALBUM) {
            throw new ApiError(BAD_ARGUMENT, "相册位置不正确");
        }
        String key = r.param("picUrl");
        synchronized (backend) {
            Map<String, Object> user = self(r);
            Map<String, Object> media = backend.media(key, null);
            media.put("albumId", albumId);
            List<Object> medias = medias(user);
            // One photo a slot: a new photo for a taken slot replaces the old one.
            medias.removeIf(m -> number(((Map<?, ?>) m).get("albumId")) == albumId);
            medias.add(media);
            derive(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("percent", user.get("percent"));
            data.put("media", media);
            return data;
        }
    }

    private Object deletePic(Request r) {
        long mediaId = Long.parseLong(r.param("mediaId"));
        synchronized (backend) {
            Map<String, Object> user = self(r);
            if (!medias(user).removeIf(m -> number(((Map<?, ?>) m).get("mediaId")) == mediaId)) {
                throw new ApiError(BAD_ARGUMENT, "照片不存在");
            }
            return percentReply(user);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> medias(Map<String, Object> user) {
        Object medias = user.get("medias");
        if (!(medias instanceof List)) {
            medias = new ArrayList<>();
            user.put("medias", medias);
        }
        return (List<Object>) medias;
    }

    private Object updateJob(Request r) {
        String company = r.param("company", "").trim();
        String job = r.param("job", "").trim();
        if (company.length() > 24 || job.length() > 24) {
            throw new ApiError(BAD_ARGUMENT, "内容过长");
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("company", company);
            user.put("job", job);
            return percentReply(user);
        }
    }

    private Object updateSchool(Request r) {
        String school = text(r, "school", 24);
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("school", school);
            return percentReply(user);
        }
    }

    private Object updateSummary(Request r) {
        String summary = text(r, "summary", 200);
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("summary", summary);
            return percentReply(user);
        }
    }

    private Object updateLoveStatus(Request r) {
        int loveStatus = Integer.parseInt(r.param("loveStatus"));
        if (loveStatus < 9001 || loveStatus > 9006) {
            throw new ApiError(BAD_ARGUMENT, "情感状态不正确");
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("loveStatus", loveStatus);
            return percentReply(user);
        }
    }

    private Object updateHeight(Request r) {
        int height = Integer.parseInt(r.param("height"));
        if (height < 140 || height > 220) {
            throw new ApiError(BAD_ARGUMENT, "身高不正确");
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("height", height);
            return percentReply(user);
        }
    }

    private Object updateLocation(Request r) {
        int[] codes = {
                r.intParam("hometownProvince", 0), r.intParam("hometownCity", 0),
                r.intParam("presentProvince", 0), r.intParam("presentCity", 0)};
        for (int code : codes) {
            if (code != 0 && !PLACE_NAMES.isEmpty() && !PLACE_NAMES.containsKey(code)) {
                throw new ApiError(BAD_ARGUMENT, "地区不正确");
            }
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("hometownProvince", codes[0]);
            user.put("hometownCity", codes[1]);
            user.put("presentProvince", codes[2]);
            user.put("presentCity", codes[3]);
            derive(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("percent", user.get("percent"));
            for (String field : new String[]{"hometownProvince", "hometownCity", "presentProvince", "presentCity"}) {
                data.put(field, user.get(field));
                data.put(field + "Name", user.get(field + "Name"));
            }
            return data;
        }
    }

    private Object settingMeetType(Request r) {
        JsonObject json = json(r);
        List<Integer> types = new ArrayList<>();
        if (json.has("meetTypes") && json.get("meetTypes").isJsonArray()) {
            for (JsonElement type : json.getAsJsonArray("meetTypes")) {
                int code = type.getAsInt();
                if (code < 1001 || code > 1005) {
                    throw new ApiError(BAD_ARGUMENT, "见面类型不正确");
                }
                if (!types.contains(code)) {
                    types.add(code);
                }
            }
        }
        if (types.isEmpty()) {
            throw new ApiError(BAD_ARGUMENT, "至少选择一种见面类型");
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("activityTypes", types);
            derive(user);
            return null;
        }
    }

    private Object settingFreeTimes(Request r) {
        JsonObject json = json(r);
        List<Map<String, Object>> freeTimes = new ArrayList<>();
        if (json.has("freeTimes") && json.get("freeTimes").isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray("freeTimes")) {
                JsonObject item = element.getAsJsonObject();
                int dayType = item.get("dayType").getAsInt();
                int periodType = item.get("periodType").getAsInt();
                if ((dayType != 2001 && dayType != 2002) || periodType < 3001 || periodType > 3004) {
                    throw new ApiError(BAD_ARGUMENT, "空闲时间不正确");
                }
                Map<String, Object> freeTime = new LinkedHashMap<>();
                freeTime.put("dayType", dayType);
                freeTime.put("periodType", periodType);
                if (!freeTimes.contains(freeTime)) {
                    freeTimes.add(freeTime);
                }
            }
        }
        synchronized (backend) {
            Map<String, Object> user = self(r);
            user.put("freeTimes", freeTimes);
            derive(user);
            return null;
        }
    }

    private JsonObject json(Request r) {
        try {
            JsonObject json = gson.fromJson(r.param("jsonParam"), JsonObject.class);
            if (json == null) {
                throw new ApiError(BAD_ARGUMENT, "参数错误");
            }
            return json;
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(BAD_ARGUMENT, "参数错误");
        }
    }

    private Object activityList(Request r) {
        long userId = Long.parseLong(r.param("userId", String.valueOf(r.userId)));
        synchronized (backend) {
            if (backend.users.get(userId) == null) {
                throw new ApiError(BAD_ARGUMENT, "用户不存在");
            }
        }
        return activitiesOf.apply(userId);
    }
}
