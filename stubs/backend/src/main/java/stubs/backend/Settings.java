package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The settings screens' endpoints: the notification setting (per account), feedback and reports
 * of users. Everything they receive is kept in memory; tests read it back through {@link #of}.
 */
public class Settings {

    public static final int BAD_ARGUMENT = 100000;

    /** pushRecall values the app offers (the keys of its option labels: 0 on, 2 off). */
    private static final List<Integer> PUSH_RECALL_VALUES = Arrays.asList(0, 2);

    private static final Map<BackendServer, Settings> registered = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend backend;
    /** userId → pushRecall. */
    private final Map<Long, Integer> pushRecall = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> accusations = new ArrayList<>();

    public Settings(Backend backend) {
        this.backend = backend;
    }

    /** The instance registered on a server. */
    public static Settings of(BackendServer server) {
        return registered.get(server);
    }

    public void register(BackendServer server) {
        registered.put(server, this);
        server.route("POST /meetup/v1/setting/update", this::updateSetting);
        server.route("POST /meetup/v1/feedback/commit", this::commitFeedback);
        server.route("POST /meetup/v1/accusation/user", this::accuseUser);
    }

    /** Stores pushRecall when the call carries it; replies with the account's setting either way. */
    private synchronized Object updateSetting(Request r) {
        String value = r.params.get("pushRecall");
        if (value != null) {
            int choice;
            try {
                choice = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_ARGUMENT, "参数错误");
            }
            if (!PUSH_RECALL_VALUES.contains(choice)) {
                throw new ApiError(BAD_ARGUMENT, "参数错误");
            }
            pushRecall.put(r.userId, choice);
        }
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("pushRecall", pushRecall.getOrDefault(r.userId, 0));
        return setting;
    }

    private synchronized Object commitFeedback(Request r) {
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("userId", r.userId);
        feedback.put("content", r.param("content"));
        feedback.put("time", System.currentTimeMillis());
        feedbacks.add(feedback);
        return null;
    }

    /** picUrls is the comma-joined list of the uploaded images' object keys. */
    private synchronized Object accuseUser(Request r) {
        long accused;
        try {
            accused = Long.parseLong(r.param("accusedUserId"));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_ARGUMENT, "参数错误");
        }
        if (backend.user(accused) == null) {
            throw new ApiError(BAD_ARGUMENT, "用户不存在");
        }
        List<String> keys = new ArrayList<>();
        for (String key : r.param("picUrls", "").split(",")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        Map<String, Object> accusation = new LinkedHashMap<>();
        accusation.put("userId", r.userId);
        accusation.put("accusedUserId", accused);
        accusation.put("content", r.param("content", ""));
        accusation.put("picKeys", keys);
        accusation.put("time", System.currentTimeMillis());
        accusations.add(accusation);
        return null;
    }

    public synchronized int pushRecall(long userId) {
        return pushRecall.getOrDefault(userId, 0);
    }

    /** Each: {userId, content, time}. */
    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Each: {userId, accusedUserId, content, picKeys (List of String), time}. */
    public synchronized List<Map<String, Object>> accusations() {
        return new ArrayList<>(accusations);
    }
}
