package stubs.backend;

/** A reply with an error code and the text meant for the user. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String toast) {
        super(toast);
        this.code = code;
    }
}
