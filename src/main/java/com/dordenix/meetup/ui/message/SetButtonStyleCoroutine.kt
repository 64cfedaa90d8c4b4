/*
 * Launches a coroutine that acts on the current activity. If the activity has no fixed time (0) or
 * no position, it opens invite creation. Otherwise it finishes the activity for the given user and
 * updates the action button with the returned state, or with 0. Missing info or a missing activity
 * ends the coroutine silently, and any exception goes to ErrorHandlers.
 */
package com.dordenix.meetup.ui.message

import app.model2.User
import app.common.error.ErrorHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.finishActivityOrOpenInvite(
    fragment: ActivityP2PMessageFragment,
    user: User,
) = launch {
    val info = fragment.viewModel.activityLiveData.value ?: return@launch
    val activity = info.activity ?: return@launch
    try {
        if (activity.activityTime == 0L) {
            fragment.onOpenInviteCreate()
        } else if (activity.position == null) {
            fragment.onOpenInviteCreate()
        } else {
            //完成历史活动
            val state = fragment.viewModel.finishActivity(activity, user.id)
            fragment.onUpdateActionButton(state ?: 0, user)
        }
    } catch (e: Exception) {
        ErrorHandlers.instance.handle(fragment.requireContext(), e, null)
    }
}
