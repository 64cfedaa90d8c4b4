package stubs.backend;

/**
 * The chat side of the backend: the hello an inviter sends before the invitee has answered goes
 * into the pair's IM team through the IM relay, in the inviter's name.
 */
public class Chats {

    private final Backend backend;
    private BackendServer server;

    public Chats(Backend backend) {
        this.backend = backend;
    }

    public void register(BackendServer server) {
        this.server = server;
        server.route("POST /meetup/v1/im/hello", this::hello);
    }

    /** groupId, text: the text as a message of the caller in that team. */
    private Object hello(Request r) {
        String text = r.param("text", "");
        if (text.trim().isEmpty()) {
            throw new ApiError(ImRelay.BAD_ARGUMENT, "消息不能为空");
        }
        ImRelay.of(server).sendAs(r.param("groupId"), String.valueOf(r.userId), text);
        return null;
    }
}
