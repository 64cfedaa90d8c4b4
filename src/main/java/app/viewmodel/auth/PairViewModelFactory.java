/*
 * Supplies a new RegisterAvatarViewModel on each create call, sharing the factory's ossRepository
 * and AuthRepository.
 */
package app.viewmodel.auth;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AliyunOSSRepository;
import app.analytics.AuthRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PairViewModelFactory implements ViewModelProvider.Factory {
    public final AliyunOSSRepository ossRepository;
    public final AuthRepository repository;

    public PairViewModelFactory(AliyunOSSRepository aliyunOSSRepository, AuthRepository authRepository) {
        // Both are required; ossRepository is checked first, so when both are null the exception
        // names ossRepository.
        Intrinsics.checkNotNullParameter(aliyunOSSRepository, "ossRepository");
        Intrinsics.checkNotNullParameter(authRepository, "repository");
        this.ossRepository = aliyunOSSRepository;
        this.repository = authRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Any requested class yields this type; a mismatch fails with a ClassCastException where
        // the result is used.
        return (T) new RegisterAvatarViewModel(this.ossRepository, this.repository);
    }
}
