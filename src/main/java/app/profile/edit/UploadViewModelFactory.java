/*
 * Supplies a new ProfileEditViewModel on each create call, giving each the same UserRepository and
 * ossRepository held by the factory.
 */
package app.profile.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AliyunOSSRepository;
import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UploadViewModelFactory implements ViewModelProvider.Factory {
    public final AliyunOSSRepository ossRepository;
    public final UserRepository repository;

    public UploadViewModelFactory(UserRepository userRepository, AliyunOSSRepository aliyunOSSRepository) {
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
        // The requested class is only null-checked; other types fail with a ClassCastException
        // where used.
        return (T) new ProfileEditViewModel(this.repository, this.ossRepository);
    }
}
