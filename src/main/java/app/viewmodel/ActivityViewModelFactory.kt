package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ActivityRepository
import app.analytics.UserRepository

/** Builds the settings screen's SettingViewModel over the user and activity repositories. */
class ActivityViewModelFactory(
    private val userRepository: UserRepository,
    private val activityRepository: ActivityRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingViewModel(userRepository, activityRepository) as T
}
