/*
 * Shows another user's profile by holding that user's LiveData and caching the activity list
 * fetched for the constructor's userId after the first call.
 */
package app.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.activity.response.ActivityHistoryResponse
import app.model2.User
import app.analytics.UserRepository

/**
 * 他人资料 ViewModel
 */
class ProfileUserViewModel(
    private val repository: UserRepository,
    private val userId: Long
) : ViewModel() {

    val userLiveData: LiveData<User?> = repository.getUserLiveData(userId)

    private var activities: List<ActivityHistoryResponse>? = null

    suspend fun getActivityList(): List<ActivityHistoryResponse> {
        // Once set, the cache is returned even when empty, so later calls never fetch again.
        activities?.let { return it }

        val result = repository.getAlbum(userId).data ?: emptyList()
        activities = result
        return result
    }

    fun isFollowed(userId: Long): Boolean {
        // Checks the parameter userId, which shadows the constructor property.
        return repository.isCurrentUser(userId)
    }

    suspend fun refreshUser() {
        repository.refreshUser(userId)
    }
}
