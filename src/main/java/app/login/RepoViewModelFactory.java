/*
 * Supplies a new RepoViewModel on each create call, all sharing one AuthRepository, which they use
 * for their sendSMS forwarding.
 */
package app.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AuthRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepoViewModelFactory implements ViewModelProvider.Factory {
    public final AuthRepository repository;

    public RepoViewModelFactory(AuthRepository authRepository) {
        Intrinsics.checkNotNullParameter(authRepository, "repository");
        this.repository = authRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Any requested class yields a RepoViewModel; a mismatched request surfaces as a
        // ClassCastException at the caller's use of the result.
        return (T) new RepoViewModel(this.repository);
    }
}
