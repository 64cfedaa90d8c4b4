/*
 * Derives the current user's school as LiveData from the repository's current-user stream and
 * sends edits back through the repository's updateSchool suspend call. The mapped LiveData is
 * built once here and shared by all observers.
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

public final class SchoolViewModel extends ViewModel {
    public final UserRepository repository;
    public final LiveData<String> school;

    public SchoolViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        // Emits null while there is no current user.
        LiveData<String> map = Transformations.map(userRepository.getCurrentUserLiveData(), (User user) -> user != null ? user.getSchool() : null);
        // Fails fast if map returned null; the message string is only a label for that check.
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(this) { transform(it) }");
        this.school = map;
    }

    public final LiveData<String> getSchool() {
        return this.school;
    }

    public final Object updateSchool(String str, Continuation<? super Unit> continuation) {
        // The string passes through unchanged; getSchool reflects it only once the current-user
        // stream emits an updated user.
        Object updateSchool = this.repository.updateSchool(str, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return updateSchool == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateSchool : Unit.INSTANCE;
    }
}
