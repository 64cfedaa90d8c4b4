/*
 * Supplies the view-model provider with the auth result view model, built from the two
 * repositories held since construction.
 */
package app.auth.banner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AliyunOSSRepository;
import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AuthBannerViewModelFactory implements ViewModelProvider.Factory {
    public final AliyunOSSRepository ossRepository;
    public final UserRepository repository;

    public AuthBannerViewModelFactory(AliyunOSSRepository ossRepository, UserRepository repository) {
        Intrinsics.checkNotNullParameter(ossRepository, "ossRepository");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.ossRepository = ossRepository;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new RealPeopleAuthResultViewModel(this.ossRepository, this.repository);
    }
}
