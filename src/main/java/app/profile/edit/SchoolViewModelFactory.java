/*
 * Supplies a new SchoolViewModel on each create call, all sharing the UserRepository given to the
 * factory.
 */
package app.profile.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolViewModelFactory implements ViewModelProvider.Factory {
    public final UserRepository repository;

    public SchoolViewModelFactory(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Only SchoolViewModel is ever built; requesting another class fails with a
        // ClassCastException where the result is used.
        return (T) new SchoolViewModel(this.repository);
    }
}
