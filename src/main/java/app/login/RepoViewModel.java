package app.login;

import androidx.lifecycle.ViewModel;

import app.analytics.AuthRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RepoViewModel extends ViewModel {
    public final AuthRepository repository;

    public RepoViewModel(AuthRepository authRepository) {
        Intrinsics.checkNotNullParameter(authRepository, "repository");
        this.repository = authRepository;
    }

    /**
     * Forwards the string and int unchanged to repository.sendSMS. It completes with Unit, and an
     * exception from the repository reaches the caller.
     */
    public final Object updateProgress(String str, int i, Continuation<? super Unit> continuation) {
        Object sendSms = this.repository.sendSMS(str, i, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return sendSms == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendSms : Unit.INSTANCE;
    }
}
