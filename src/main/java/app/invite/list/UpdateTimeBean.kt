package app.invite.list

import app.common.DateFormatUtils

/**
 * The default end time is taken when the instance is created, so an unset countdown runs from that
 * moment.
 */
data class UpdateTimeBean @JvmOverloads constructor(
    var nextUpdateTime: Long = 0,
    var nextUpdateEndTime: Long = System.currentTimeMillis()
) : InviteListItem(){

    fun getShowText(): String {
        return DateFormatUtils.formatCountdown(nextUpdateEndTime)
    }
    
    // Restarts the countdown: the end time is now plus the given delay
    fun setDelayTime(time: Long) {
        nextUpdateTime = time
        nextUpdateEndTime = System.currentTimeMillis() + nextUpdateTime
    }
}
