/*
 * Builds the invite user view model from a repository and a user id, both fixed at construction.
 * create ignores which class is requested and always returns an InviteUserViewModel through an
 * unchecked cast to T.
 */
package app.invite.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InviteViewModelFactory implements ViewModelProvider.Factory {
    public final UserRepository repository;
    public final long userId;

    public InviteViewModelFactory(UserRepository userRepository, long userId) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
        this.userId = userId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new InviteUserViewModel(this.repository, this.userId);
    }
}
