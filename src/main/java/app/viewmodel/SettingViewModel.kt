/*
 * Logs out by clearing activity data, then the user repository, the IM session and analytics, in
 * that order; an exception from any step skips the steps after it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.ActivityRepository
import app.analytics.ImSessionManager
import app.analytics.SensorsAnalytics
import app.analytics.UserRepository

class SettingViewModel(private
    val useRepository: UserRepository,
    private val activityRepository: ActivityRepository
) : ViewModel() {

    suspend fun logout() {
        activityRepository.clearAll()
        useRepository.logout()
        ImSessionManager.INSTANCE.logout()
        SensorsAnalytics.INSTANCE.logout()
    }

}
