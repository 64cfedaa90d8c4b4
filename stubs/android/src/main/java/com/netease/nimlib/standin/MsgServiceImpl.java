/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: its inner workings. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.DismissAttachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MsgService and MsgServiceObserve: messages of team sessions, kept on the IM server (relay routes
 * im/message/send, im/file/upload, im/messages/pull, im/messages/history, im/recent,
 * im/recent/read). What this device alone knows (files it sent or fetched, statuses the app set)
 * is kept here for the process's life.
 */
public final class MsgServiceImpl implements MsgService, MsgServiceObserve {

    public static final MsgServiceImpl INSTANCE = new MsgServiceImpl();

    private static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    /** Statuses the app set (updateIMMessageStatus), by uuid. */
    private static final Map<String, MsgStatusEnum> localStatus = new ConcurrentHashMap<>();
    /** Files this device sent, by message uuid. */
    private static final Map<String, String> localPaths = new ConcurrentHashMap<>();
    private static volatile MsgAttachmentParser parser;
    /** The session the user is looking at, or null. */
    private static volatile String chatting;

    private MsgServiceImpl() {
    }

    /** A new process (NIMClient.init): nothing registered yet. */
    static void reset() {
        receiveObservers.clear();
        statusObservers.clear();
        progressObservers.clear();
        localStatus.clear();
        localPaths.clear();
        parser = null;
        chatting = null;
    }

    // ---- MsgService ------------------------------------------------------------------------

    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        // The resend flag is ignored in this stub, so a resend posts the message again under its
        // same uuid, just as a first send does.
        final Message msg = (Message) message;
        msg.setStatus(MsgStatusEnum.sending);
        return ImClient.async(() -> {
            try {
                // Only team messages go out here; the SDK also sends to one-to-one (P2P) sessions.
                if (msg.getSessionType() != SessionTypeEnum.Team) {
                    throw new ImFailure(ImFailure.BAD_ARGUMENT, "only team sessions are served");
                }
                ImClient.Session session = ImClient.requireSession();
                MsgAttachment attachment = msg.getAttachment();
                if (attachment instanceof FileAttachment && ((FileAttachment) attachment).getUrl() == null) {
                    upload(session, msg, (FileAttachment) attachment);
                }
                JSONObject stored = (JSONObject) ImClient.request("POST", "im/message/send", session.params(
                        "teamId", msg.getSessionId(),
                        "uuid", msg.getUuid(),
                        "type", msg.getMsgType().name(),
                        "content", msg.getContent() == null ? "" : msg.getContent(),
                        "attachment", attachment == null ? null : attachment.toJson(true)));
                final long time = stored.getLong("time");
                changed(msg, () -> {
                    msg.setTime(time);
                    msg.setStatus(MsgStatusEnum.success);
                });
                return null;
            } catch (Exception e) {
                changed(msg, () -> {
                    msg.setStatus(MsgStatusEnum.fail);
                    if (msg.getAttachStatus() == AttachStatusEnum.transferring) {
                        msg.setAttachStatus(AttachStatusEnum.fail);
                    }
                });
                throw e;
            }
        });
    }

    private void upload(ImClient.Session session, final Message msg, FileAttachment file) throws ImFailure {
        String path = file.getPath();
        if (path == null || !new File(path).isFile()) {
            throw new ImFailure(ImFailure.BAD_ARGUMENT, "no file at " + path);
        }
        changed(msg, () -> msg.setAttachStatus(AttachStatusEnum.transferring));
        JSONObject uploaded = (JSONObject) ImClient.upload("im/file/upload", session.params(), new File(path),
                contentType(file.getExtension()), (done, total) -> progress(msg.getUuid(), done, total));
        file.setUrl(uploaded.optString("url"));
        localPaths.put(msg.getUuid(), path);
        changed(msg, () -> msg.setAttachStatus(AttachStatusEnum.transferred));
    }

    /**
     * The direction argument is ignored in this stub: the query always fetches messages older than
     * the anchor's time, whereas the SDK can also query newer messages.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(final IMMessage anchor, QueryDirectionEnum direction,
                                                                final int limit, final boolean asc) {
        return ImClient.async(() -> {
            ImClient.Session session = ImClient.requireSession();
            JSONArray records = (JSONArray) ImClient.request("GET", "im/messages/history", session.params(
                    "teamId", anchor.getSessionId(),
                    "anchor", anchor.getUuid(),
                    "before", String.valueOf(anchor.getTime()),
                    "limit", String.valueOf(limit)));
            List<IMMessage> list = new ArrayList<>();
            for (int i = 0; i < records.length(); i++) {
                list.add(fromRecord(records.getJSONObject(i), session.account));
            }
            if (!asc) {
                Collections.reverse(list);
            }
            return list;
        });
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        // Only team sessions come back as recent contacts here, and the session being chatted in
        // reports zero unread.
        return ImClient.async(() -> {
            ImClient.Session session = ImClient.requireSession();
            JSONArray records = (JSONArray) ImClient.request("GET", "im/recent", session.params());
            String open = chatting;
            List<RecentContact> list = new ArrayList<>();
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                String id = record.getString("contactId");
                int unread = id.equals(open) ? 0 : record.getInt("unread");
                list.add(new Contact(id, fromRecord(record.getJSONObject("last"), session.account), unread));
            }
            return list;
        });
    }

    @Override
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        // A non-team session is treated like no session at all, so chatting in a P2P session
        // clears its read state nowhere, unlike the SDK.
        final String open = sessionId == null || MSG_CHATTING_ACCOUNT_NONE.equals(sessionId)
                || sessionType != SessionTypeEnum.Team ? null : sessionId;
        chatting = open;
        if (open != null) {
            ImClient.background(() -> {
                try {
                    markRead(ImClient.requireSession(), open);
                } catch (ImFailure e) {
                    // not logged in: the next login's session starts with the server's counts
                }
            });
        }
    }

    private static void markRead(ImClient.Session session, String teamId) throws ImFailure {
        ImClient.request("POST", "im/recent/read", session.params("teamId", teamId));
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(final IMMessage message, final boolean thumb) {
        final Message msg = (Message) message;
        return ImClient.async(() -> {
            if (!(msg.getAttachment() instanceof FileAttachment)) {
                throw new ImFailure(ImFailure.BAD_ARGUMENT, "message " + msg.getUuid() + " has no file");
            }
            final FileAttachment file = (FileAttachment) msg.getAttachment();
            final ImageAttachment image = file instanceof ImageAttachment ? (ImageAttachment) file : null;
            final boolean wantThumb = thumb && image != null;
            String local = file.getPath();
            if (local == null || !new File(local).isFile()) {
                local = wantThumb && image.getThumbPath() != null && new File(image.getThumbPath()).isFile()
                        ? image.getThumbPath() : null;
            }
            if (local == null) {
                if (file.getUrl() == null) {
                    throw new ImFailure(ImFailure.BAD_ARGUMENT, "message " + msg.getUuid() + " has no file yet");
                }
                File target = new File(ImClient.savePath(file.getUrl(), file.getExtension(), wantThumb));
                if (!target.isFile()) {
                    changed(msg, () -> msg.setAttachStatus(AttachStatusEnum.transferring));
                    try {
                        ImClient.download(file.getUrl(), target,
                                (done, total) -> progress(msg.getUuid(), done, total));
                    } catch (ImFailure e) {
                        changed(msg, () -> msg.setAttachStatus(AttachStatusEnum.fail));
                        throw e;
                    }
                }
                local = target.getPath();
            }
            final String path = local;
            changed(msg, () -> {
                if (wantThumb) {
                    image.setThumbPath(path);
                } else {
                    file.setPath(path);
                    if (image != null && image.getThumbPath() == null) {
                        image.setThumbPath(path);
                    }
                }
                msg.setAttachStatus(AttachStatusEnum.transferred);
            });
            return null;
        });
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        // Only the status is kept, in memory for the process's life, and it is applied when the
        // message is read from the relay again; the SDK stores the message itself.
        localStatus.put(message.getUuid(), message.getStatus());
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    // ---- MsgServiceObserve -----------------------------------------------------------------

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        toggle(statusObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        toggle(progressObservers, observer, register);
    }

    private static <T> void toggle(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** Applies change to the message on the main thread, then tells the status observers. */
    private static void changed(final Message msg, final Runnable change) {
        ImClient.onMain(() -> {
            change.run();
            for (Observer<IMMessage> observer : statusObservers) {
                observer.onEvent(msg);
            }
        });
    }

    private static void progress(final String uuid, final long done, final long total) {
        ImClient.onMain(() -> {
            AttachmentProgress progress = new AttachmentProgress(uuid, done, total);
            for (Observer<AttachmentProgress> observer : progressObservers) {
                observer.onEvent(progress);
            }
        });
    }

    // ---- receiving -------------------------------------------------------------------------

    /** One round of the poll: new messages of the account's teams go to the receive observers. */
    static void poll(ImClient.Session session) {
        try {
            if (!ImClient.isCurrent(session)) {
                return;
            }
            JSONObject pulled = (JSONObject) ImClient.request("GET", "im/messages/pull",
                    session.params("after", String.valueOf(session.cursor)));
            if (!ImClient.isCurrent(session)) {
                return;
            }
            session.cursor = pulled.getLong("last");
            JSONArray records = pulled.getJSONArray("messages");
            if (records.length() == 0) {
                return;
            }
            final List<IMMessage> received = new ArrayList<>();
            for (int i = 0; i < records.length(); i++) {
                received.add(fromRecord(records.getJSONObject(i), session.account));
            }
            final List<IMMessage> batch = Collections.unmodifiableList(received);
            ImClient.onMain(() -> {
                for (Observer<List<IMMessage>> observer : receiveObservers) {
                    observer.onEvent(batch);
                }
            });
            String open = chatting;
            for (IMMessage message : received) {
                if (message.getSessionId().equals(open)) {
                    markRead(session, open);
                    break;
                }
            }
            if (ImClient.options().preloadAttach) {
                for (IMMessage message : received) {
                    if (message.getAttachment() instanceof FileAttachment
                            && message.getAttachStatus() == AttachStatusEnum.def) {
                        INSTANCE.downloadAttachment(message, message.getAttachment() instanceof ImageAttachment);
                    }
                }
            }
        } catch (Throwable t) {
            // server unreachable or the reply unreadable: the next round tries again
        }
    }

    /** A message as the relay stores it: id, uuid, teamId, from, type, content, attachment, time. */
    private static Message fromRecord(JSONObject record, String self) throws JSONException {
        String uuid = record.getString("uuid");
        String from = record.optString("from");
        MsgTypeEnum type = MsgTypeEnum.valueOf(record.getString("type"));
        String attach = record.isNull("attachment") ? null : record.optString("attachment", null);
        MsgAttachment attachment = attachment(type, attach, uuid);
        MsgStatusEnum status = localStatus.get(uuid);
        Message message = new Message(uuid, record.getString("teamId"), SessionTypeEnum.Team, type,
                from.equals(self) ? MsgDirectionEnum.Out : MsgDirectionEnum.In, from,
                status != null ? status : MsgStatusEnum.success, record.getLong("time"),
                record.isNull("content") ? null : record.optString("content"), attachment);
        if (attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) attachment;
            boolean here = file.getPath() != null
                    || (file instanceof ImageAttachment && ((ImageAttachment) file).getThumbPath() != null);
            message.setAttachStatus(here ? AttachStatusEnum.transferred : AttachStatusEnum.def);
        }
        return message;
    }

    private static MsgAttachment attachment(MsgTypeEnum type, String attach, String uuid) {
        if (attach == null || attach.isEmpty()) {
            return null;
        }
        // Only image, audio, custom and one kind of notification get an attachment here; video,
        // file and location messages get null, though the SDK parses those too.
        switch (type) {
            case image:
            case audio: {
                FileAttachment file = type == MsgTypeEnum.image
                        ? new ImageAttachment(extensionOf(attach)) : new AudioAttachment(extensionOf(attach));
                file.fromJson(attach);
                String mine = localPaths.get(uuid);
                String saved = file.getUrl() == null ? null : ImClient.savePath(file.getUrl(), file.getExtension(), false);
                if (mine != null && new File(mine).isFile()) {
                    file.setPath(mine);
                } else if (saved != null && new File(saved).isFile()) {
                    file.setPath(saved);
                } else {
                    file.setPath(null);
                }
                if (file instanceof ImageAttachment) {
                    ImageAttachment image = (ImageAttachment) file;
                    String thumb = file.getUrl() == null ? null : ImClient.savePath(file.getUrl(), file.getExtension(), true);
                    image.setThumbPath(thumb != null && new File(thumb).isFile() ? thumb : file.getPath());
                }
                return file;
            }
            case custom: {
                MsgAttachmentParser custom = parser;
                return custom == null ? null : custom.parse(attach);
            }
            case notification:
                // Any team notification other than dismissal gets no attachment in this stub,
                // while the SDK parses the other team notifications as well.
                return DismissAttachment.JSON.equals(attach) ? new DismissAttachment() : null;
            default:
                return null;
        }
    }

    private static String extensionOf(String attach) {
        try {
            return new JSONObject(attach).optString("ext", null);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String contentType(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "aac":
                return "audio/aac";
            default:
                return "application/octet-stream";
        }
    }
}
