package app.invite.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InviteViewModelFactory implements ViewModelProvider.Factory {
    public final UserRepository repository;
    public final long userId;

    public InviteViewModelFactory(UserRepository userRepository, long j2) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        this.userId = j2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new InviteUserViewModel(this.repository, this.userId);
    }
}
