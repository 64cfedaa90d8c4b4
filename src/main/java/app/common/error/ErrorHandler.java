/*
 * One link in an error chain: handle either consumes the throwable or calls next.handle to pass it
 * on.
 */
package app.common.error;

public interface ErrorHandler {
    void handle(Throwable throwable, ErrorHandler next);
}
