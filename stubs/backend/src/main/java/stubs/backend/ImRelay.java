package stubs.backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for the NetEase IM server (its servers can't be had here): the relay the app's IM
 * stand-in (com.netease.nimlib in stubs/android) talks to. It keeps teams, their messages, uploaded
 * files and each account's read mark per team, in memory.
 *
 * Every call but GET /im/file carries the caller's IM identity, account and token; it is checked
 * by asking this server's POST /im/login (the IM login check), and remembered once it passed.
 * A message record: {id, uuid, teamId, from, type, content, attachment (JSON text), time}.
 */
public class ImRelay {

    /** The caller's account and token don't go together. */
    public static final int BAD_TOKEN = 302;
    /** The caller is not a member of the team. */
    public static final int NOT_MEMBER = 802;
    /** No such team, or it was dismissed. */
    public static final int NO_TEAM = 803;
    public static final int BAD_ARGUMENT = 414;

    /** The attachment of the notification that ends a team (as DismissAttachment.JSON on the client). */
    public static final String DISMISS_ATTACHMENT = "{\"notify\":\"dismiss\"}";

    /** The relay registered on each server (see of). */
    private static final Map<BackendServer, ImRelay> relays = Collections.synchronizedMap(new WeakHashMap<>());

    private static final Set<String> SENDABLE = new LinkedHashSet<>(Arrays.asList("text", "image", "audio", "custom"));

    /** The accounts' backend (its IM tokens are its own: identities are checked through POST /im/login). */
    private final Backend backend;
    private final Gson gson = new Gson();
    private BackendServer server;

    /** token → account, for identities /im/login accepted. */
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Msg> byUuid = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** account + "/" + teamId → id of the last message the account has read there. */
    private final Map<String, Long> readMarks = new HashMap<>();
    private long nextTeamId = 3000001;
    private long nextMessageId = 1;

    private static class Team {
        final String id;
        final String name;
        final String owner;
        final List<String> members;
        boolean dismissed;

        Team(String id, String name, String owner, List<String> members) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            this.members = members;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("name", name);
            map.put("owner", owner);
            map.put("members", members);
            map.put("dismissed", dismissed);
            return map;
        }
    }

    private static class Msg {
        long id;
        String uuid;
        String teamId;
        String from;
        String type;
        String content;
        String attachment;
        long time;
        /** Sent by the server in from's name (see sendAs): from's own clients receive it too. */
        boolean byServer;

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("uuid", uuid);
            map.put("teamId", teamId);
            map.put("from", from);
            map.put("type", type);
            map.put("content", content);
            map.put("attachment", attachment);
            map.put("time", time);
            return map;
        }
    }

    private static class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public ImRelay(Backend backend) {
        this.backend = backend;
    }

    /** The relay serving on server (for the backend or a test: e.g. of(server).dismissTeam(...)). */
    public static ImRelay of(BackendServer server) {
        return relays.get(server);
    }

    public void register(BackendServer server) {
        this.server = server;
        relays.put(server, this);
        server.route("POST /im/team/create", this::createTeam);
        server.route("POST /im/team/dismiss", this::dismissTeam);
        server.route("POST /im/message/send", this::send);
        server.route("POST /im/file/upload", this::upload);
        server.route("GET /im/file", this::file);
        server.route("GET /im/messages/pull", this::pull);
        server.route("GET /im/messages/history", this::history);
        server.route("GET /im/recent", this::recent);
        server.route("POST /im/recent/read", this::read);
    }

    // ---- identity ----------------------------------------------------------------------------

    /** The caller's account, once its token is known to go with it. */
    private String caller(Request r) {
        String account = r.param("account");
        String token = r.param("token");
        synchronized (this) {
            if (account.equals(verified.get(token))) {
                return account;
            }
        }
        if (imLoginCode(account, token) != 0) {
            throw new ApiError(BAD_TOKEN, "IM token is not valid for this account");
        }
        synchronized (this) {
            verified.put(token, account);
        }
        return account;
    }

    /** Asks this server's POST /im/login, the IM login check, about account and token. */
    private int imLoginCode(String account, String token) {
        try {
            byte[] form = ("account=" + URLEncoder.encode(account, "UTF-8") + "&token="
                    + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "im/login").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(reply);
            }
            Map<?, ?> envelope = gson.fromJson(reply.toString(StandardCharsets.UTF_8), Map.class);
            return ((Number) envelope.get("code")).intValue();
        } catch (IOException e) {
            throw new IllegalStateException("IM login check failed", e);
        }
    }

    // ---- teams -------------------------------------------------------------------------------

    /** name, members (comma-separated accounts): a team of the members and the caller, its owner. */
    private Object createTeam(Request r) {
        String account = caller(r);
        String name = r.param("name", "");
        List<String> members = new ArrayList<>();
        members.add(account);
        for (String member : r.param("members", "").split(",")) {
            String trimmed = member.trim();
            if (!trimmed.isEmpty() && !members.contains(trimmed)) {
                members.add(trimmed);
            }
        }
        synchronized (this) {
            Team team = new Team(String.valueOf(nextTeamId++), name, account, members);
            teams.put(team.id, team);
            return team.toMap();
        }
    }

    /** teamId: the owner ends the team; its members get a notification with the dismiss attachment. */
    private Object dismissTeam(Request r) {
        String account = caller(r);
        String teamId = r.param("teamId");
        synchronized (this) {
            Team team = liveTeam(teamId);
            if (!team.owner.equals(account)) {
                throw new ApiError(NOT_MEMBER, "only the team's owner can dismiss it");
            }
        }
        return dismissTeam(teamId, account);
    }

    /** Ends the team as its owner (for the backend or a test): adds the dismissal notification. */
    public synchronized Map<String, Object> dismissTeam(String teamId, String by) {
        Team team = liveTeam(teamId);
        Msg notice = store(team, UUID.randomUUID().toString(), by, "notification", "", DISMISS_ATTACHMENT);
        team.dismissed = true;
        return notice.toMap();
    }

    private Team liveTeam(String teamId) {
        Team team = teams.get(teamId);
        if (team == null || team.dismissed) {
            throw new ApiError(NO_TEAM, "no team " + teamId);
        }
        return team;
    }

    // ---- messages ----------------------------------------------------------------------------

    /** teamId, uuid, type (text/image/audio/custom), content, attachment: stores the message once per uuid. */
    private Object send(Request r) {
        String account = caller(r);
        String teamId = r.param("teamId");
        String uuid = r.param("uuid");
        String type = r.param("type");
        if (!SENDABLE.contains(type)) {
            throw new ApiError(BAD_ARGUMENT, "cannot send a message of type " + type);
        }
        synchronized (this) {
            Msg earlier = byUuid.get(uuid);
            if (earlier != null) {
                return earlier.toMap();
            }
            Team team = liveTeam(teamId);
            if (!team.members.contains(account)) {
                throw new ApiError(NOT_MEMBER, "not a member of team " + teamId);
            }
            return store(team, uuid, account, type, r.param("content", ""), r.params.get("attachment")).toMap();
        }
    }

    /**
     * Sends a text into the team in from's name, on the server's side (e.g. the backend's
     * im/hello): every member's pull gets it, from's own clients too.
     */
    public synchronized Map<String, Object> sendAs(String teamId, String from, String text) {
        Team team = liveTeam(teamId);
        if (!team.members.contains(from)) {
            throw new ApiError(NOT_MEMBER, "not a member of team " + teamId);
        }
        Msg msg = store(team, UUID.randomUUID().toString(), from, "text", text, null);
        msg.byServer = true;
        return msg.toMap();
    }

    /** The team's messages, oldest first (for the backend or a test). */
    public synchronized List<Map<String, Object>> messages(String teamId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Msg msg : messages) {
            if (msg.teamId.equals(teamId)) {
                found.add(msg.toMap());
            }
        }
        return found;
    }

    private Msg store(Team team, String uuid, String from, String type, String content, String attachment) {
        Msg msg = new Msg();
        msg.id = nextMessageId++;
        msg.uuid = uuid;
        msg.teamId = team.id;
        msg.from = from;
        msg.type = type;
        msg.content = content;
        msg.attachment = attachment == null || attachment.isEmpty() ? null : attachment;
        long last = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).time;
        msg.time = Math.max(System.currentTimeMillis(), last + 1);
        messages.add(msg);
        byUuid.put(uuid, msg);
        return msg;
    }

    /**
     * after: messages past that id in the caller's teams, sent by others (notifications and
     * messages the server sent reach every member): {last, messages}. Without after, only {last}:
     * where a new pull starts.
     */
    private Object pull(Request r) {
        String account = caller(r);
        String after = r.params.get("after");
        synchronized (this) {
            long last = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id;
            List<Map<String, Object>> found = new ArrayList<>();
            if (after != null && !after.isEmpty()) {
                long from = Long.parseLong(after);
                for (Msg msg : messages) {
                    if (msg.id > from && isMember(account, msg.teamId)
                            && (!msg.from.equals(account) || msg.type.equals("notification") || msg.byServer)) {
                        found.add(msg.toMap());
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("last", last);
            data.put("messages", found);
            return data;
        }
    }

    /**
     * teamId, limit (20), anchor (a message's uuid) or before (a time; 0: now): the newest limit
     * messages older than the anchor, oldest first.
     */
    private Object history(Request r) {
        String account = caller(r);
        String teamId = r.param("teamId");
        int limit = r.intParam("limit", 20);
        long before = Long.parseLong(r.param("before", "0"));
        synchronized (this) {
            if (!teams.containsKey(teamId)) {
                throw new ApiError(NO_TEAM, "no team " + teamId);
            }
            if (!isMember(account, teamId)) {
                throw new ApiError(NOT_MEMBER, "not a member of team " + teamId);
            }
            Msg anchor = byUuid.get(r.param("anchor", ""));
            if (anchor != null && !anchor.teamId.equals(teamId)) {
                anchor = null;
            }
            List<Map<String, Object>> older = new ArrayList<>();
            for (Msg msg : messages) {
                boolean isOlder = anchor != null ? msg.id < anchor.id : before <= 0 || msg.time < before;
                if (msg.teamId.equals(teamId) && isOlder) {
                    older.add(msg.toMap());
                }
            }
            return older.subList(Math.max(0, older.size() - limit), older.size());
        }
    }

    // ---- files -------------------------------------------------------------------------------

    /** The body's bytes (type from Content-Type) → {url, size}; the URL is GET /im/file?id=…. */
    private Object upload(Request r) {
        caller(r);
        String type = r.header("Content-Type");
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            files.put(id, new StoredFile(type == null ? "application/octet-stream" : type, r.body));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", server.baseUrl() + "im/file?id=" + id);
        data.put("size", r.body.length);
        return data;
    }

    /** id: an uploaded file's bytes (open to anyone with the URL, as a CDN link is). */
    private synchronized Object file(Request r) {
        StoredFile file = files.get(r.param("id"));
        if (file == null) {
            throw new ApiError(404, "no file " + r.param("id"));
        }
        return new BackendServer.Page(file.contentType, file.bytes);
    }

    // ---- sessions ----------------------------------------------------------------------------

    /**
     * The caller's teams that have messages, newest first: {contactId, unread, last}; unread
     * counts others' messages since the caller's read mark.
     */
    private Object recent(Request r) {
        String account = caller(r);
        synchronized (this) {
            List<Map<String, Object>> sessions = new ArrayList<>();
            for (Team team : teams.values()) {
                if (!team.members.contains(account)) {
                    continue;
                }
                Msg last = null;
                int unread = 0;
                long mark = readMarks.getOrDefault(account + "/" + team.id, 0L);
                for (Msg msg : messages) {
                    if (msg.teamId.equals(team.id)) {
                        last = msg;
                        if (msg.id > mark && !msg.from.equals(account)) {
                            unread++;
                        }
                    }
                }
                if (last != null) {
                    Map<String, Object> session = new LinkedHashMap<>();
                    session.put("contactId", team.id);
                    session.put("unread", unread);
                    session.put("last", last.toMap());
                    sessions.add(session);
                }
            }
            sessions.sort((a, b) -> Long.compare(time(b), time(a)));
            return sessions;
        }
    }

    @SuppressWarnings("unchecked")
    private static long time(Map<String, Object> session) {
        return (Long) ((Map<String, Object>) session.get("last")).get("time");
    }

    /** teamId: the caller has read everything in it so far. */
    private Object read(Request r) {
        String account = caller(r);
        String teamId = r.param("teamId");
        synchronized (this) {
            if (!isMember(account, teamId)) {
                throw new ApiError(NOT_MEMBER, "not a member of team " + teamId);
            }
            long last = 0;
            for (Msg msg : messages) {
                if (msg.teamId.equals(teamId)) {
                    last = msg.id;
                }
            }
            readMarks.put(account + "/" + teamId, last);
            return null;
        }
    }

    private boolean isMember(String account, String teamId) {
        Team team = teams.get(teamId);
        return team != null && team.members.contains(account);
    }
}
