/*
 * Derives the current user's summary text as LiveData from the repository's current-user stream
 * and sends edits through the repository's updateSummary suspend call. The mapped LiveData is
 * built once and observes its source only while it has active observers.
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

public final class SummaryViewModel extends ViewModel {
    public final UserRepository repository;
    public final LiveData<String> summary;

    public SummaryViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        // Emits null while there is no current user.
        LiveData<String> map = Transformations.map(userRepository.getCurrentUserLiveData(), (User user) -> user != null ? user.getSummary() : null);
        // Fails fast if map returned null; the message string only labels that check.
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(this) { transform(it) }");
        this.summary = map;
    }

    public final LiveData<String> getSummary() {
        return this.summary;
    }

    public final Object updateSummary(String str, Continuation<? super Unit> continuation) {
        // The text passes through unchanged; getSummary shows it only after the current-user
        // stream emits an updated user.
        Object updateSummary = this.repository.updateSummary(str, continuation);
        // Hand the suspension marker back to the caller; otherwise the call has completed.
        return updateSummary == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateSummary : Unit.INSTANCE;
    }
}
