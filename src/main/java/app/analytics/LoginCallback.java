/*
 * Resumes a suspended login coroutine from the SDK login callback. Success returns the LoginInfo
 * the caller built, not the one the SDK passes in. A failure code becomes an
 * IllegalStateException, with a readable message appended when one is known, and a thrown
 * exception is kept as the cause.
 */
package app.analytics;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class LoginCallback implements RequestCallback<LoginInfo> {
    public final CancellableContinuation continuation;
    public final LoginInfo loginInfo;
    public final String failureMessage;

    public LoginCallback(CancellableContinuation continuation, LoginInfo loginInfo, String failureMessage) {
        this.continuation = continuation;
        this.loginInfo = loginInfo;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onSuccess(LoginInfo param) {
        // The caller's own LoginInfo is returned, so the result matches what login was asked for
        // even if the SDK passes something else.
        Continuation target = (Continuation)this.continuation;
        LoginInfo info = this.loginInfo;
        target.resumeWith(info);
    }

    @Override
    public void onFailed(int code) {
        // A code that NetErrorMessages does not map gives null, which becomes an empty suffix.
        // With "nim login failed" and an unmapped code 7, the message is "nim login failed,
        // code=7". A mapped code adds its text directly after the number, with no separator.
        String message = NetErrorMessages.INSTANCE.getErrorMessage(code);
        String errorMessage = message == null ? "" : message;
        Continuation target = (Continuation)this.continuation;
        String errorCode = ", code=";
        String reason = this.failureMessage + errorCode + code;
        target.resumeWith(ResultKt.createFailure((Throwable)(new IllegalStateException(reason + errorMessage))));

    }

    @Override
    public void onException(Throwable exception) {
        Continuation target = (Continuation)this.continuation;
        // Resumes with an IllegalStateException that carries the failure message and the thrown
        // exception as its cause.
        target.resumeWith(ResultKt.createFailure(new IllegalStateException(this.failureMessage, exception)));
    }
}
