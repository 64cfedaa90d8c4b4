package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The meet-ups: the home feed, the filtered list, publishing, inviting, joining, accepting,
 * completing and deleting, the users to invite with the daily free invites, and the activity lists
 * of the message tab. The state is kept in memory; {@code meetups_seed.json} beside this class
 * seeds a few other people and their meet-ups around the location stand-in's default fix, and the
 * nav tags of the home feed.
 *
 * <p>A meet-up's status is told per viewer, in the codes of the app's AppointmentStatus: the
 * publisher (11xx) and the applicants (12xx) of a meeting (meetType 1), the inviter (21xx) and the
 * invitee (22xx) of an invite (meetType 2).
 */
public class Meetups {

    static final int BAD_ARGUMENT = 100000;
    static final int NOT_FOUND = 600001;
    static final int NOT_ALLOWED = 600002;
    static final int NO_FREE_INVITES = 600003;

    static final int PUBLISHER_INIT = 1101, PUBLISHER_ING = 1102, PUBLISHER_SUCCESS = 1103,
            PUBLISHER_COMPLETE = 1104, PUBLISHER_FAIL_EXPIRED = 1107, PUBLISHER_WAIT_COMPLETE = 1108;
    static final int MEMBER_INIT = 1201, MEMBER_ING = 1202, MEMBER_SUCCESS = 1203, MEMBER_COMPLETE = 1204,
            MEMBER_FAIL_REJECTED = 1207, MEMBER_WAIT_COMPLETE = 1208;
    static final int INVITER_ING = 2101, INVITER_SUCCESS = 2102, INVITER_COMPLETE = 2103,
            INVITER_FAIL_TIMEOUT = 2104, INVITER_WAIT_COMPLETE = 2106;
    static final int ACCEPTOR_ING = 2201, ACCEPTOR_SUCCESS = 2202, ACCEPTOR_COMPLETE = 2203,
            ACCEPTOR_FAIL_TIMEOUT = 2204, ACCEPTOR_WAIT_COMPLETE = 2206;

    private static final Set<Integer> COMPLETED = Set.of(PUBLISHER_COMPLETE, MEMBER_COMPLETE, INVITER_COMPLETE,
            ACCEPTOR_COMPLETE);
    private static final Set<Integer> FAILED = Set.of(1105, 1106, PUBLISHER_FAIL_EXPIRED, 1109, 1205, 1206,
            MEMBER_FAIL_REJECTED, INVITER_FAIL_TIMEOUT, 2105, ACCEPTOR_FAIL_TIMEOUT, 2205);

    /** Free invites a user has each day (setting backend.freeInvitesPerDay). */
    private final int freeInvitesPerDay = Integer.getInteger("backend.freeInvitesPerDay", 3);
    static final int PAGE_SIZE = 10;
    static final long DAY = 24 * 60 * 60 * 1000L;
    static final ZoneId ZONE = ZoneId.systemDefault();

    private static final Map<BackendServer, Meetups> registered = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend backend;
    private final Gson gson = new Gson();
    private final AtomicLong nextId = new AtomicLong(30001);
    private final Map<Long, Meetup> meetups = new LinkedHashMap<>();
    private final Map<Long, double[]> positions = new HashMap<>();
    /** Invites sent per user and day. */
    private final Map<Long, Map<LocalDate, Integer>> invitesSent = new HashMap<>();
    private final List<Map<String, Object>> navTags = new ArrayList<>();
    private ImRelay imRelay;

    static final class Meetup {
        long id;
        long creatorId;
        int meetType;
        int activityType;
        String title;
        String desc;
        long activityTime;
        int freeTimeType;
        Map<String, Object> position;
        long createdAt;
        /** Applicants of a meeting, or the invitee of an invite, by user id. */
        final Map<Long, Member> members = new LinkedHashMap<>();
        /** The member the meet-up was settled with. */
        Long matchedUserId;
        final Set<Long> completed = new LinkedHashSet<>();
        final Set<Long> read = new LinkedHashSet<>();
    }

    static final class Member {
        final long userId;
        String groupId;
        int chatStatus;

        Member(long userId) {
            this.userId = userId;
        }
    }

    public Meetups(Backend backend) {
        this.backend = backend;
    }

    /** The instance registered on a server. */
    public static Meetups of(BackendServer server) {
        return registered.get(server);
    }

    public void register(BackendServer server) {
        server.route("POST /meetup/v1/general/init", this::init);
        server.route("GET /meetup/v1/home/activity/searchlist", this::homeList);
        server.route("GET /meetup/v1/home/searchlist/navtags", r -> navTags());
        server.route("GET /meetup/v1/home/user/searchlist", this::inviteUsers);
        server.route("GET /meetup/v1/user/freeInviteTimes", this::freeInviteTimes);
        server.route("GET /meetup/v1/activity/list", this::filteredList);
        server.route("GET /meetup/v1/activity/detail", this::detail);
        server.route("POST /meetup/v1/activity/publish", this::publish);
        server.route("POST /meetup/v1/activity/modify", this::modify);
        server.route("POST /meetup/v1/activity/invite", this::invite);
        server.route("POST /meetup/v2/activity/invite/accept", this::acceptInviteWithDetails);
        server.route("POST /meetup/v1/activity/invite/accept", this::acceptInvite);
        server.route("POST /meetup/v1/activity/delete", this::delete);
        server.route("POST /meetup/v1/activity/join", this::join);
        server.route("POST /meetup/v1/activity/accept", this::acceptMember);
        server.route("POST /meetup/v1/activity/complete", this::complete);
        server.route("POST /meetup/v1/activity/read", this::read);
        server.route("POST /meetup/v1/activity/chat/modify", this::modifyChat);
        server.route("GET /meetup/v1/activity/chat/list", this::chatList);
        server.route("GET /meetup/v1/activity/proceeding", r -> history(r, this::isProceeding));
        server.route("GET /meetup/v1/activity/expired", this::expired);
        server.route("GET /meetup/v1/activity/complete", r -> history(r, this::isCompleted));
        imRelay = ImRelay.of(server);
        Profiles profiles = Profiles.of(server);
        if (profiles != null) {
            profiles.activitiesFrom(this::publishedBy);
        }
        seed(ObjectStorage.of(server));
        registered.put(server, this);
    }

    // ---- seed ----------------------------------------------------------------------------

    /**
     * Seed users are stored as sign-up stores a user: an avatar in the object storage (a picture
     * of one colour, their cardColor), the derived fields, and a position as general/init reports it.
     */
    @SuppressWarnings("unchecked")
    private void seed(ObjectStorage storage) {
        InputStream in = Meetups.class.getResourceAsStream("meetups_seed.json");
        if (in == null) {
            return;
        }
        Map<String, Object> seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        navTags.addAll((List<Map<String, Object>>) seed.get("navTags"));
        synchronized (backend) {
            for (Map<String, Object> user : (List<Map<String, Object>>) seed.get("users")) {
                Map<String, Object> copy = new LinkedHashMap<>(user);
                long id = Profiles.number(copy.get("userId"));
                copy.put("userId", id);
                String cardColor = (String) copy.remove("cardColor");
                String key = "user/" + id + "/" + UUID.randomUUID() + ".png";
                storage.store(key, solidPng(cardColor), "image/png", id);
                copy.put("avatar", backend.media(key, cardColor));
                locate(id, copy.remove("position"));
                Profiles.derive(copy);
                backend.users.put(id, copy);
            }
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> item : (List<Map<String, Object>>) seed.get("meetups")) {
            Meetup m = new Meetup();
            m.id = nextId.getAndIncrement();
            m.creatorId = Profiles.number(item.get("userId"));
            m.meetType = 1;
            m.activityType = (int) Profiles.number(item.get("activityType"));
            m.title = (String) item.get("title");
            m.desc = (String) item.get("desc");
            long days = Profiles.number(item.get("inDays"));
            m.activityTime = days < 0 ? 0 : startOfDay(LocalDate.now(ZONE).plusDays(days));
            m.freeTimeType = (int) Profiles.number(item.get("freeTimeType"));
            m.position = (Map<String, Object>) item.get("position");
            m.createdAt = now - meetups.size() * 60_000L;
            meetups.put(m.id, m);
        }
    }

    /** A square PNG of one colour ("#rrggbb"). */
    private static byte[] solidPng(String color) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[200 * 200];
        Arrays.fill(pixels, Integer.parseInt(color.substring(1), 16));
        image.setRGB(0, 0, 200, 200, pixels, 0, 200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    // ---- reads of the caller's request ----------------------------------------------------

    private Map<String, Object> json(Request r) {
        Map<String, Object> map = gson.fromJson(r.param("jsonParam"), new TypeToken<Map<String, Object>>() { }.getType());
        if (map == null) {
            throw new ApiError(BAD_ARGUMENT, "参数错误");
        }
        return map;
    }

    private Meetup meetup(long id) {
        Meetup m = meetups.get(id);
        if (m == null) {
            throw new ApiError(NOT_FOUND, "活动不存在或已删除");
        }
        return m;
    }

    private Meetup meetup(Request r) {
        return meetup(Long.parseLong(r.param("activityId")));
    }

    // ---- status ----------------------------------------------------------------------------

    /** The meet-up's day is over (the app sends the day's midnight and a period of it). */
    private static boolean due(Meetup m, long now) {
        return m.activityTime > 0 && m.activityTime + DAY <= now;
    }

    /** The meet-up's status as the viewer sees it. */
    int status(Meetup m, long viewer) {
        long now = System.currentTimeMillis();
        boolean owner = viewer == m.creatorId;
        Member me = m.members.get(viewer);
        if (m.meetType == 1) {
            if (owner) {
                if (m.matchedUserId == null) {
                    if (due(m, now)) {
                        return PUBLISHER_FAIL_EXPIRED;
                    }
                    return m.members.isEmpty() ? PUBLISHER_INIT : PUBLISHER_ING;
                }
                return settled(m, viewer, now, PUBLISHER_SUCCESS, PUBLISHER_WAIT_COMPLETE, PUBLISHER_COMPLETE);
            }
            if (m.matchedUserId != null && m.matchedUserId != viewer) {
                return MEMBER_FAIL_REJECTED;
            }
            if (me == null) {
                return MEMBER_INIT;
            }
            if (m.matchedUserId == null) {
                return MEMBER_ING;
            }
            return settled(m, viewer, now, MEMBER_SUCCESS, MEMBER_WAIT_COMPLETE, MEMBER_COMPLETE);
        }
        if (m.matchedUserId == null) {
            if (due(m, now)) {
                return owner ? INVITER_FAIL_TIMEOUT : ACCEPTOR_FAIL_TIMEOUT;
            }
            return owner ? INVITER_ING : ACCEPTOR_ING;
        }
        return owner ? settled(m, viewer, now, INVITER_SUCCESS, INVITER_WAIT_COMPLETE, INVITER_COMPLETE)
                : settled(m, viewer, now, ACCEPTOR_SUCCESS, ACCEPTOR_WAIT_COMPLETE, ACCEPTOR_COMPLETE);
    }

    private static int settled(Meetup m, long viewer, long now, int success, int waitComplete, int complete) {
        if (m.completed.contains(viewer)) {
            return complete;
        }
        return due(m, now) ? waitComplete : success;
    }

    private boolean involved(Meetup m, long viewer) {
        return m.creatorId == viewer || m.members.containsKey(viewer);
    }

    private boolean isProceeding(Meetup m, long viewer) {
        int status = status(m, viewer);
        return involved(m, viewer) && !FAILED.contains(status) && !COMPLETED.contains(status);
    }

    private boolean isExpired(Meetup m, long viewer) {
        return involved(m, viewer) && FAILED.contains(status(m, viewer));
    }

    private boolean isCompleted(Meetup m, long viewer) {
        return involved(m, viewer) && COMPLETED.contains(status(m, viewer));
    }

    /** The status text of a list row: the label, with the count or the other one's name filled in. */
    private String showText(Meetup m, long viewer, int status) {
        switch (status) {
            case PUBLISHER_INIT: return "暂时无人申请组局";
            case PUBLISHER_ING: return "已有" + m.members.size() + "人申请组局";
            case MEMBER_INIT: return "和他碰面";
            case MEMBER_ING:
            case INVITER_ING: return "等待" + nickname(viewer == m.creatorId ? firstMemberId(m) : m.creatorId) + "确认";
            case ACCEPTOR_ING: return "等你确认是否与对方组局";
            case PUBLISHER_SUCCESS:
            case MEMBER_SUCCESS:
            case INVITER_SUCCESS: return "已成局，记得按时赴约";
            case ACCEPTOR_SUCCESS: return "已成局，等待赴约";
            case PUBLISHER_WAIT_COMPLETE:
            case MEMBER_WAIT_COMPLETE:
            case INVITER_WAIT_COMPLETE:
            case ACCEPTOR_WAIT_COMPLETE: return "待完成碰面";
            case PUBLISHER_FAIL_EXPIRED: return "暂时无人申请，活动已过期";
            case MEMBER_FAIL_REJECTED: return "对方已有约";
            default: return COMPLETED.contains(status) ? "完成碰面" : "超时未确认";
        }
    }

    private static long firstMemberId(Meetup m) {
        return m.members.isEmpty() ? 0 : m.members.keySet().iterator().next();
    }

    // ---- the JSON the app reads -----------------------------------------------------------

    private String nickname(long userId) {
        Map<String, Object> user = backend.user(userId);
        Object name = user == null ? null : user.get("nickname");
        return name == null ? "" : String.valueOf(name);
    }

    /** app.model2.SimpleUser of a stored user. */
    Map<String, Object> simpleUser(long userId) {
        Map<String, Object> user;
        synchronized (backend) {
            Map<String, Object> stored = backend.users.get(userId);
            if (stored == null) {
                return null;
            }
            user = new LinkedHashMap<>(stored);
        }
        Profiles.derive(user);
        Map<String, Object> simple = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "age", "avatar", "certification", "constellation", "gender", "nickname"}) {
            simple.put(key, user.get(key));
        }
        return simple;
    }

    private static double[] latLng(Map<String, Object> address) {
        if (address == null || !(address.get("geoPoint") instanceof Map)) {
            return null;
        }
        Map<?, ?> geo = (Map<?, ?>) address.get("geoPoint");
        if (!(geo.get("lat") instanceof Number) || !(geo.get("lng") instanceof Number)) {
            return null;
        }
        return new double[]{((Number) geo.get("lat")).doubleValue(), ((Number) geo.get("lng")).doubleValue()};
    }

    /** Great-circle distance in metres, or -1 when either point is unknown. */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return -1;
        }
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String distanceText(double metres) {
        if (metres < 0) {
            return null;
        }
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format("%.1fkm", metres / 1000);
    }

    private double metresTo(Meetup m, long viewer) {
        return distance(positions.get(viewer), latLng(m.position));
    }

    /** The members the viewer has to do with: all of them for the publisher, else the publisher. */
    private List<Map<String, Object>> members(Meetup m, long viewer, Long onlyMember) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (viewer == m.creatorId) {
            for (Member member : m.members.values()) {
                if (onlyMember == null || onlyMember == member.userId) {
                    list.add(memberResponse(m, member, member.userId));
                }
            }
        } else if (m.members.containsKey(viewer)) {
            list.add(memberResponse(m, m.members.get(viewer), m.creatorId));
        }
        return list;
    }

    /** app.activity.response.MemberResponse: the other one of a member's chat. */
    private Map<String, Object> memberResponse(Meetup m, Member member, long otherId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupId", member.groupId);
        data.put("simpleUser", simpleUser(otherId));
        data.put("chatStatus", member.chatStatus);
        data.put("showStatus", status(m, member.userId));
        return data;
    }

    /**
     * One meet-up as the viewer sees it, in a form that serves both app.meet.bean.MeetBean and
     * app.activity.response.ActivityHistoryResponse.
     */
    Map<String, Object> view(Meetup m, long viewer, Long onlyMember) {
        int status = status(m, viewer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activityId", m.id);
        data.put("title", m.title);
        data.put("desc", m.desc);
        data.put("showStatus", status);
        Map<String, Object> creator = simpleUser(m.creatorId);
        data.put("simpleUser", creator);
        data.put("publishUser", creator);
        data.put("activityType", m.activityType);
        data.put("activityTypeTitle", typeTitle(m.activityType));
        data.put("position", m.position);
        data.put("distance", distanceText(metresTo(m, viewer)));
        data.put("activityTime", m.activityTime);
        data.put("freeTimeType", m.freeTimeType);
        data.put("memberCount", m.members.size());
        data.put("showText", showText(m, viewer, status));
        data.put("meetType", m.meetType);
        data.put("readStatus", m.read.contains(viewer) ? 1 : 0);
        data.put("userType", viewer == m.creatorId ? 1 : 2);
        data.put("members", members(m, viewer, onlyMember));
        return data;
    }

    private static String typeTitle(int type) {
        switch (type) {
            case 1001: return "咖啡";
            case 1002: return "饭局";
            case 1003: return "电影";
            case 1004: return "运动";
            default: return "其他";
        }
    }

    private static Map<String, Object> wrapper(Map<String, Object> meetBean) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", 1);
        data.put("activity", meetBean);
        return data;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private List<Meetup> newestFirst(Predicate<Meetup> keep) {
        List<Meetup> list = new ArrayList<>();
        for (Meetup m : meetups.values()) {
            if (keep.test(m)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Meetup m) -> m.createdAt).reversed());
        return list;
    }

    // ---- general, home -------------------------------------------------------------------

    private synchronized Object init(Request r) {
        locate(r.userId, json(r).get("position"));
        return null;
    }

    /** Keeps a user's reported position (the app's address JSON, with its geoPoint). */
    @SuppressWarnings("unchecked")
    private void locate(long userId, Object position) {
        double[] point = position instanceof Map ? latLng((Map<String, Object>) position) : null;
        if (point == null) {
            throw new ApiError(BAD_ARGUMENT, "定位信息缺失");
        }
        positions.put(userId, point);
    }

    /** Meetings open to applicants: not settled, not past. */
    private boolean isOpen(Meetup m) {
        return m.meetType == 1 && m.matchedUserId == null && !due(m, System.currentTimeMillis());
    }

    private synchronized Object homeList(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Meetup m : page(newestFirst(this::isOpen), r.intParam("pageNo", 1), r.intParam("pageSize", PAGE_SIZE))) {
            list.add(wrapper(view(m, r.userId, null)));
        }
        return list;
    }

    private synchronized Object navTags() {
        return navTags;
    }

    private synchronized Object filteredList(Request r) {
        Integer dateRange = optionalInt(r, "dateRange");
        Integer activityType = optionalInt(r, "activityType");
        Integer gender = optionalInt(r, "gender");
        Integer distanceRange = optionalInt(r, "distanceRange");
        long viewer = r.userId;
        Predicate<Meetup> keep = m -> isOpen(m)
                && (dateRange == null || onDay(m.activityTime, dateRange))
                && (activityType == null || m.activityType == activityType)
                && (gender == null || gender == Profiles.number(genderOf(m.creatorId)))
                && (distanceRange == null || inRange(metresTo(m, viewer), distanceRange));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Meetup m : page(newestFirst(keep), r.intParam("pageNo", 1), r.intParam("pageSize", PAGE_SIZE))) {
            list.add(wrapper(view(m, viewer, null)));
        }
        return list;
    }

    private static Integer optionalInt(Request r, String name) {
        String value = r.param(name, null);
        return value == null ? null : Integer.valueOf(value);
    }

    private Object genderOf(long userId) {
        Map<String, Object> user = backend.user(userId);
        return user == null ? null : user.get("gender");
    }

    private static long startOfDay(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** 7001 today, 7002 tomorrow, 7003 the coming weekend. */
    static boolean onDay(long time, int dateRange) {
        if (time <= 0) {
            return false;
        }
        LocalDate day = Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate();
        LocalDate today = LocalDate.now(ZONE);
        switch (dateRange) {
            case 7001: return day.equals(today);
            case 7002: return day.equals(today.plusDays(1));
            case 7003: {
                LocalDate saturday = today;
                while (saturday.getDayOfWeek() != DayOfWeek.SATURDAY && saturday.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    saturday = saturday.plusDays(1);
                }
                LocalDate sunday = saturday.getDayOfWeek() == DayOfWeek.SUNDAY ? saturday : saturday.plusDays(1);
                return !day.isBefore(saturday) && !day.isAfter(sunday);
            }
            default: return true;
        }
    }

    /** 8001 within 2 km, 8002 within 5 km, 8003 beyond 5 km; an unknown distance passes none. */
    static boolean inRange(double metres, int distanceRange) {
        if (metres < 0) {
            return false;
        }
        switch (distanceRange) {
            case 8001: return metres <= 2000;
            case 8002: return metres <= 5000;
            case 8003: return metres > 5000;
            default: return true;
        }
    }

    // ---- invites ---------------------------------------------------------------------------

    private int freeInvitesLeft(long userId) {
        int sent = invitesSent.getOrDefault(userId, Collections.emptyMap()).getOrDefault(LocalDate.now(ZONE), 0);
        return Math.max(0, freeInvitesPerDay - sent);
    }

    /** Milliseconds until the free invites are given out again (the next midnight). */
    private static long untilNextUpdate() {
        ZonedDateTime next = LocalDate.now(ZONE).plusDays(1).atStartOfDay(ZONE);
        return Math.max(0, next.toInstant().toEpochMilli() - System.currentTimeMillis());
    }

    private Map<String, Object> invitePage(long userId, List<Map<String, Object>> users) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("freeInviteTimes", freeInvitesLeft(userId));
        data.put("nextUpdateTime", untilNextUpdate());
        data.put("inviteUsers", users);
        return data;
    }

    private synchronized Object freeInviteTimes(Request r) {
        return invitePage(r.userId, null);
    }

    /** Everyone but the caller, nearest first when both positions are known. */
    private synchronized Object inviteUsers(Request r) {
        List<Long> ids;
        synchronized (backend) {
            ids = new ArrayList<>(backend.users.keySet());
        }
        ids.remove(r.userId);
        double[] mine = positions.get(r.userId);
        ids.sort(Comparator.comparingDouble((Long id) -> {
            double d = distance(mine, positions.get(id));
            return d < 0 ? Double.MAX_VALUE : d;
        }));
        List<Map<String, Object>> users = new ArrayList<>();
        for (long id : page(ids, r.intParam("pageNo", 1), PAGE_SIZE)) {
            Map<String, Object> user = backend.user(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("simpleUser", simpleUser(id));
            item.put("activityTypes", user.get("activityTypes"));
            item.put("freeTimes", user.get("freeTimes"));
            item.put("distance", distanceText(distance(mine, positions.get(id))));
            item.put("hasActivity", meetups.values().stream().anyMatch(m -> m.creatorId == id && isOpen(m)));
            users.add(item);
        }
        return invitePage(r.userId, users);
    }

    // ---- create, change ---------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private Meetup fill(Meetup m, Map<String, Object> entity) {
        if (entity.get("activityType") != null) {
            m.activityType = (int) Profiles.number(entity.get("activityType"));
        }
        if (entity.get("title") != null) {
            m.title = String.valueOf(entity.get("title")).trim();
        }
        if (entity.get("desc") != null) {
            m.desc = String.valueOf(entity.get("desc"));
        }
        if (entity.get("activityTime") != null) {
            m.activityTime = Profiles.number(entity.get("activityTime"));
        }
        if (entity.get("freeTimeType") != null) {
            m.freeTimeType = (int) Profiles.number(entity.get("freeTimeType"));
        }
        if (entity.get("position") instanceof Map) {
            m.position = (Map<String, Object>) entity.get("position");
        }
        return m;
    }

    private Meetup create(Request r, int meetType) {
        Map<String, Object> entity = json(r);
        Meetup m = fill(new Meetup(), entity);
        m.meetType = meetType;
        m.creatorId = r.userId;
        if (m.activityType == 0) {
            throw new ApiError(BAD_ARGUMENT, "请选择活动类型");
        }
        if (meetType == 1 && (m.title == null || m.title.isEmpty())) {
            throw new ApiError(BAD_ARGUMENT, "请填写活动主题");
        }
        if (meetType == 1 && (m.activityTime <= 0 || latLng(m.position) == null)) {
            throw new ApiError(BAD_ARGUMENT, "请选择活动时间和地点");
        }
        m.id = nextId.getAndIncrement();
        m.createdAt = System.currentTimeMillis();
        return m;
    }

    private synchronized Object publish(Request r) {
        Meetup m = create(r, 1);
        meetups.put(m.id, m);
        return Map.of("activityId", m.id);
    }

    private synchronized Object invite(Request r) {
        Map<String, Object> entity = json(r);
        long invitee = Profiles.number(entity.get("userId"));
        if (invitee == 0 || invitee == r.userId || backend.user(invitee) == null) {
            throw new ApiError(BAD_ARGUMENT, "邀请的用户不存在");
        }
        if (freeInvitesLeft(r.userId) <= 0) {
            throw new ApiError(NO_FREE_INVITES, "邀请机会已用完，无法发出邀约");
        }
        Meetup m = create(r, 2);
        m.members.put(invitee, new Member(invitee));
        meetups.put(m.id, m);
        invitesSent.computeIfAbsent(r.userId, k -> new HashMap<>()).merge(LocalDate.now(ZONE), 1, Integer::sum);
        return view(m, r.userId, null);
    }

    private synchronized Object modify(Request r) {
        Map<String, Object> entity = json(r);
        Meetup m = meetup(Profiles.number(entity.get("activityId")));
        if (m.creatorId != r.userId) {
            throw new ApiError(NOT_ALLOWED, "只能修改自己的活动");
        }
        if (m.matchedUserId != null) {
            throw new ApiError(NOT_ALLOWED, "活动已成局，不能修改");
        }
        fill(m, entity);
        return view(m, r.userId, null);
    }

    private synchronized Object delete(Request r) {
        Meetup m = meetup(r);
        if (m.creatorId != r.userId) {
            throw new ApiError(NOT_ALLOWED, "只能删除自己的活动");
        }
        meetups.remove(m.id);
        if (imRelay != null) {
            for (Member member : m.members.values()) {
                if (member.groupId != null) {
                    try {
                        imRelay.dismissTeam(member.groupId, String.valueOf(r.userId));
                    } catch (ApiError ignored) {
                        // the team is gone already
                    }
                }
            }
        }
        return null;
    }

    // ---- taking part -------------------------------------------------------------------------

    private static Map<String, Object> statusReply(int status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("showStatus", status);
        return data;
    }

    private synchronized Object join(Request r) {
        Meetup m = meetup(r);
        if (m.meetType != 1 || m.creatorId == r.userId) {
            throw new ApiError(NOT_ALLOWED, "不能报名这个活动");
        }
        if (!isOpen(m)) {
            throw new ApiError(NOT_ALLOWED, "活动已成局或已过期");
        }
        m.members.putIfAbsent(r.userId, new Member(r.userId));
        return statusReply(status(m, r.userId));
    }

    /** The publisher settles the meeting with one applicant. */
    private synchronized Object acceptMember(Request r) {
        Meetup m = meetup(r);
        long userId = Long.parseLong(r.param("userId"));
        if (m.creatorId != r.userId || !m.members.containsKey(userId) || m.matchedUserId != null) {
            throw new ApiError(NOT_ALLOWED, "不能接受这个申请");
        }
        m.matchedUserId = userId;
        m.members.get(userId).chatStatus = 1;
        return statusReply(status(m, r.userId));
    }

    private Object accept(Meetup m, long viewer) {
        if (m.meetType != 2 || !m.members.containsKey(viewer)) {
            throw new ApiError(NOT_ALLOWED, "不能接受这个邀约");
        }
        if (m.matchedUserId != null) {
            throw new ApiError(NOT_ALLOWED, "邀约已接受");
        }
        if (m.activityTime <= 0 || latLng(m.position) == null) {
            throw new ApiError(BAD_ARGUMENT, "请选择活动时间和地点");
        }
        m.matchedUserId = viewer;
        m.members.get(viewer).chatStatus = 1;
        return statusReply(status(m, viewer));
    }

    /** The invitee accepts, filling in the time and place the invite left open. */
    private synchronized Object acceptInviteWithDetails(Request r) {
        Map<String, Object> entity = json(r);
        Meetup m = meetup(Profiles.number(entity.get("activityId")));
        if (m.matchedUserId == null && m.members.containsKey(r.userId)) {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("activityTime", entity.get("activityTime"));
            details.put("freeTimeType", entity.get("freeTimeType"));
            details.put("position", entity.get("position"));
            fill(m, details);
        }
        return accept(m, r.userId);
    }

    private synchronized Object acceptInvite(Request r) {
        return accept(meetup(r), r.userId);
    }

    /** One side confirms they met. */
    private synchronized Object complete(Request r) {
        Meetup m = meetup(r);
        boolean party = m.creatorId == r.userId || (m.matchedUserId != null && m.matchedUserId == r.userId);
        if (m.matchedUserId == null || !party) {
            throw new ApiError(NOT_ALLOWED, "活动尚未成局");
        }
        m.completed.add(r.userId);
        return statusReply(status(m, r.userId));
    }

    private synchronized Object read(Request r) {
        meetup(r).read.add(r.userId);
        return null;
    }

    // ---- chats -------------------------------------------------------------------------------

    /** Binds the IM team of the caller and otherId to the meet-up. */
    private synchronized Object modifyChat(Request r) {
        Meetup m = meetup(r);
        long otherId = Long.parseLong(r.param("otherId"));
        String groupId = r.param("groupId");
        Member member;
        long shown;
        if (m.creatorId == r.userId) {
            member = m.members.get(otherId);
            shown = otherId;
        } else {
            member = otherId == m.creatorId ? m.members.get(r.userId) : null;
            shown = m.creatorId;
        }
        if (member == null) {
            throw new ApiError(NOT_ALLOWED, "不是这个活动的成员");
        }
        member.groupId = groupId;
        return memberResponse(m, member, shown);
    }

    private synchronized Object chatList(Request r) {
        Meetup m = meetup(r);
        if (!involved(m, r.userId)) {
            throw new ApiError(NOT_ALLOWED, "不是这个活动的成员");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : members(m, r.userId, null)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("showStatus", member.get("showStatus"));
            item.put("member", member);
            list.add(item);
        }
        return list;
    }

    private synchronized Object detail(Request r) {
        Meetup m = meetup(r);
        String memberId = r.param("memberId", null);
        return view(m, r.userId, memberId == null ? null : Long.valueOf(memberId));
    }

    // ---- the message tab's lists ---------------------------------------------------------------

    private interface ViewerTest {
        boolean test(Meetup m, long viewer);
    }

    private synchronized Object history(Request r, ViewerTest keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        long viewer = r.userId;
        for (Meetup m : page(newestFirst(m -> keep.test(m, viewer)), r.intParam("pageNo", 1),
                r.intParam("pageSize", PAGE_SIZE))) {
            list.add(view(m, viewer, null));
        }
        return list;
    }

    /** readStatus 0: the expired ones not yet opened; 1: all of them. */
    private synchronized Object expired(Request r) {
        boolean unreadOnly = r.intParam("readStatus", 1) == 0;
        return history(r, (m, viewer) -> isExpired(m, viewer) && (!unreadOnly || !m.read.contains(viewer)));
    }

    /** A user's open meetings, for their profile. */
    private synchronized List<?> publishedBy(long userId) {
        List<Object> list = new ArrayList<>();
        for (Meetup m : newestFirst(m -> m.creatorId == userId && isOpen(m))) {
            list.add(view(m, userId, null));
        }
        return list;
    }
}
