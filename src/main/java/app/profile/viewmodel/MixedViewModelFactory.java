/*
 * Supplies a new ProfileSelfViewModel on each create call, sharing the factory's UserRepository
 * and ossRepository.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AliyunOSSRepository;
import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MixedViewModelFactory implements ViewModelProvider.Factory {
    public final AliyunOSSRepository ossRepository;
    public final UserRepository repository;

    public MixedViewModelFactory(UserRepository userRepository, AliyunOSSRepository aliyunOSSRepository) {
        // Both repositories are required; the user repository is checked first, so when both are
        // null the exception names repository.
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        Intrinsics.checkNotNullParameter(aliyunOSSRepository, "ossRepository");
        this.repository = userRepository;
        this.ossRepository = aliyunOSSRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Another requested class still yields a ProfileSelfViewModel and fails with a
        // ClassCastException where the result is used.
        return (T) new ProfileSelfViewModel(this.repository, this.ossRepository);
    }
}
