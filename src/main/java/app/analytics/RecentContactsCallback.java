/*
 * Resumes a suspended recent-contacts query. A successful list is passed through and null becomes
 * an empty list. A failure code or exception becomes an IllegalStateException whose message starts
 * with the caller's failure message.
 */
package app.analytics;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class RecentContactsCallback implements RequestCallback<List<? extends RecentContact>> {

    public final CancellableContinuation continuation;
    public final String failureMessage;

    public RecentContactsCallback(CancellableContinuation continuation, String failureMessage) {
        this.continuation = continuation;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onSuccess(List<? extends RecentContact> param) {
        Continuation target;
        // A null result is replaced by an empty list, so callers never receive null on success.
        if (param == null) {
            target = this.continuation;
            target.resumeWith(CollectionsKt.emptyList());
        } else {
            target = this.continuation;
            target.resumeWith(param);
        }

    }

    @Override
    public void onFailed(int code) {
        Continuation target = this.continuation;
        String errorCode = ", code=";
        // With "query recent message failed" and code 7, the message reads "query recent message
        // failed, code=7".
        String reason = this.failureMessage + errorCode + code;
        target.resumeWith(ResultKt.createFailure((new IllegalStateException(reason))));
    }

    @Override
    public void onException(Throwable exception) {
        Continuation target = this.continuation;
        // The thrown exception is kept as the cause, so its stack trace is preserved.
        target.resumeWith(ResultKt.createFailure(new IllegalStateException(this.failureMessage, exception)));
    }
}
