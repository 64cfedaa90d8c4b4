/*
 * Keeps an in-memory count for the screen, exposes the repository's current-user LiveData, and
 * forwards a string and a long to updateNameBirthday as a suspend call.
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

public final class CounterViewModel extends ViewModel {
    /**
     * Starts at 0 and is never published to observers; saveCount does not read it.
     */
    public long count;
    public final UserRepository repository;
    public final LiveData<User> countLiveData;

    public CounterViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        // Read once here, so every getCountLiveData call returns this same LiveData object.
        this.countLiveData = userRepository.getCurrentUserLiveData();
    }

    public final long getCount() {
        return this.count;
    }

    public final LiveData<User> getCountLiveData() {
        return this.countLiveData;
    }

    public final void setCount(long j) {
        this.count = j;
    }

    public final Object saveCount(String str, long j, Continuation<? super Unit> continuation) {
        // Only the arguments reach the repository; to save the stored count the caller must pass
        // getCount() as j.
        Object updateNameBirthday = this.repository.updateNameBirthday(str, j, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return updateNameBirthday == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateNameBirthday : Unit.INSTANCE;
    }
}
