/*
 * Supplies ProfileUserViewModel instances bound to a UserRepository and a long id fixed at
 * construction.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LongIdViewModelFactory implements ViewModelProvider.Factory {
    public final long recordId;
    public final UserRepository repository;

    public LongIdViewModelFactory(UserRepository userRepository, long j) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        this.recordId = j;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Every instance gets the same recordId; since ViewModelProvider reuses an instance stored
        // under the same key, a factory with a new id does not replace one already created.
        return (T) new ProfileUserViewModel(this.repository, this.recordId);
    }
}
