/*
 * Exposes the current user as LiveData, taking the repository's stream once at construction so
 * that every observer of this view model shares that same stream.
 */
package app.meetup.nav.create;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.UserRepository;
import app.model2.User;

public final class UserViewModel extends ViewModel {

    public final LiveData<User> userInfo;

    public final LiveData<User> getUserInfo() {
        return this.userInfo;
    }

    public UserViewModel(UserRepository userRepository) {
        super();
        this.userInfo = userRepository.getCurrentUserLiveData();
    }
}
