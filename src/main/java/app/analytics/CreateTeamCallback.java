/*
 * Links the team-creation request callback to a suspended coroutine. Success resumes it with the
 * created team. A failure code or thrown exception resumes it with an IllegalStateException whose
 * message starts with the caller's failure message.
 */
package app.analytics;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class CreateTeamCallback implements RequestCallback<CreateTeamResult> {


    public final CancellableContinuation continuation;
    public final String failureMessage;

    public CreateTeamCallback(CancellableContinuation continuation, String failureMessage) {
        this.continuation = continuation;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onSuccess(CreateTeamResult param) {
        Continuation target = this.continuation;
        Team team = param.getTeam();
        // The team is taken out of the result object and passed as the successful value, so the
        // caller receives a Team rather than the CreateTeamResult wrapper.
        target.resumeWith(team);
    }

    @Override
    public void onFailed(int code) {
        Continuation target = this.continuation;
        String errorCode = ", code=";
        // With "create team failed" and code 7, the message reads "create team failed, code=7".
        String reason = this.failureMessage + errorCode + code;
        target.resumeWith(ResultKt.createFailure((new IllegalStateException(reason))));

    }

    @Override
    public void onException(Throwable exception) {
        Continuation target = this.continuation;
        // Resumes with an IllegalStateException that carries the failure message and the thrown
        // exception as its cause.
        target.resumeWith(ResultKt.createFailure(new IllegalStateException(this.failureMessage, exception)));
    }
}
