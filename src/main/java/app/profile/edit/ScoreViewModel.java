/*
 * Exposes the current user's love status as a LiveData of Integer and writes a new value through
 * the repository's updateLoveStatus suspend call. The mapping is set up once and runs only while
 * the LiveData has an active observer.
 */
package app.profile.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.analytics.UserRepository;
import app.model2.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreViewModel extends ViewModel {
    public final UserRepository repository;
    /**
     * Values are boxed and may be null, so an observer that unboxes to int must check for null
     * first or it throws a NullPointerException.
     */
    public final LiveData<Integer> scores;

    public ScoreViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        // Emits null while there is no current user.
        LiveData<Integer> map = Transformations.map(userRepository.getCurrentUserLiveData(), (User user) -> user != null ? Integer.valueOf(user.getLoveStatus()) : null);
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(this) { transform(it) }");
        this.scores = map;
    }

    public final LiveData<Integer> getScores() {
        return this.scores;
    }

    public final Object updateScore(int i, Continuation<? super Unit> continuation) {
        // The int is forwarded unchanged; no range check happens here.
        Object updateLoveStatus = this.repository.updateLoveStatus(i, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return updateLoveStatus == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateLoveStatus : Unit.INSTANCE;
    }
}
