/*
 * Launches a coroutine in the receiver scope that re-queries the chat partner's activity history.
 * It then updates the fragment's action button with the result's showStatus, or with 0 if there is
 * none. The coroutine ends silently if there is no current info or no matching group user. A
 * result without groups throws, and nothing here catches the exception.
 */
package com.dordenix.meetup.ui.message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.refreshActionButton(
    fragment: ActivityP2PMessageFragment
) = launch {
    val info = fragment.viewModel.activityLiveData.value ?: return@launch
    val group =
        info.groups?.firstOrNull { it.groupInfo.groupId == fragment.navArgs.groupId }
    val user = group?.user ?: return@launch
    val history = fragment.viewModel.queryActivityHistory(user.id)
    if(history?.groups == null){
        throw IllegalStateException("没有从远程获取到群组成员")
    }
    fragment.onUpdateActionButton(history?.activity?.showStatus ?: 0, user)
}
