/*
 * Supplies a new SmsViewModel on each create call, every one sharing the AuthRepository handed to
 * the factory.
 */
package app.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AuthRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    public final AuthRepository repository;

    public DetailViewModelFactory(AuthRepository authRepository) {
        Intrinsics.checkNotNullParameter(authRepository, "repository");
        this.repository = authRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class only gets a null check, so asking for another type fails with a
        // ClassCastException where the result is used.
        return (T) new SmsViewModel(this.repository);
    }
}
