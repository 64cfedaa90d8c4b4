/*
 * Supplies a new CounterViewModel on each create call; all of them share the UserRepository passed
 * in.
 */
package app.profile.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CounterViewModelFactory implements ViewModelProvider.Factory {
    public final UserRepository repository;

    public CounterViewModelFactory(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked; it does not choose what gets built, and a
        // mismatch fails with a ClassCastException where used.
        return (T) new CounterViewModel(this.repository);
    }
}
