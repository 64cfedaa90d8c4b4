/*
 * Creates UserViewModel instances backed by the given repository for ViewModelProvider; modelClass
 * is not consulted, so the result is always a UserViewModel, cast unchecked to the requested type.
 */
package app.meetup.nav.create;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserRepository;

public final class UserViewModelFactory implements ViewModelProvider.Factory {

    public final UserRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UserViewModel(this.repository);
    }

    public UserViewModelFactory(UserRepository repository) {
        this.repository = repository;
    }
}
