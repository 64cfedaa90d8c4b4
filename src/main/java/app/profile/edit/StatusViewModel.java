/*
 * Exposes the repository's current-user LiveData unchanged, so observers get whole User objects,
 * and sends an industry and a job to the repository's updateJob suspend call.
 */
package app.profile.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.UserRepository;
import app.model2.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusViewModel extends ViewModel {
    public final UserRepository repository;
    public final LiveData<User> status;

    public StatusViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        // Unlike a mapped view, this emits the User itself, including null whenever the
        // repository's stream emits null.
        this.status = userRepository.getCurrentUserLiveData();
    }

    public final LiveData<User> getStatus() {
        return this.status;
    }

    public final Object updateJob(String industry, String job, Continuation<? super Unit> continuation) {
        // Both strings pass through unchanged, industry first and job second; swapping them at the
        // call site would send each as the other.
        Object updateJob = this.repository.updateJob(industry, job, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return updateJob == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateJob : Unit.INSTANCE;
    }
}
