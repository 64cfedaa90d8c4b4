/*
 * Exposes the current user's LiveData and fetches the remaining free invite count from the meet
 * API, caching it in freeInviteTimes. A null data field or count is stored as 0.
 */
package app.invite.list

import androidx.lifecycle.ViewModel
import app.analytics.MeetRepository
import app.analytics.UserRepository

class InviteUserViewModel (
    repository: UserRepository,
    userId: Long
) : ViewModel() {
    val leftTimes = repository.currentUserLiveData
   var freeInviteTimes = 0


    suspend fun refreshLeftTimes(): Int {
        val response = MeetRepository.INSTANCE.meetApi.getFreeInviteTimesSuspend()
        freeInviteTimes = response.data?.freeInviteTimes ?: 0
        return freeInviteTimes
    }
}
