/*
 * Describes one entry in an activity history list, mostly as nullable strings and integer codes.
 * Gson fills activityTitle from either the "activityTitle" or the "title" JSON key. Two shared
 * sentinel instances, SEPARATOR and EMPTY, use reserved negative ids and otherwise hold only zero
 * or null fields.
 */
package app.activity.response

import app.model2.SimpleUser
import com.google.gson.annotations.SerializedName
import com.dordenix.meetup.data.Address

data class ActivityHistoryResponse(

    val activityId: Long,

    val activityTime: Long,

    @SerializedName(alternate = ["title"], value = "activityTitle")
    val activityTitle: String?,

    val activityType: Int,

    val activityTypeTitle:String?,

    val desc: String?,

    val freeTimeType: Int,

    val meetType: Int,

    val showStatus: Int,

    val showText: String?,

    val readStatus: Int,

    private val simpleUser: SimpleUser?,

    private val publishUser: SimpleUser?,

    val userType: Int,

    val position: Address?,

    val members: List<MemberResponse>?,
) {
    companion object {
        const val EMPTY_ID = -11L
        const val SEPARATOR_ID = -10L
        /**
         * The arguments follow constructor order, and activityId is the only value that differs
         * between the two sentinels.
         */
        val SEPARATOR = ActivityHistoryResponse(SEPARATOR_ID, 0, null, 0, null, null, 0, 0, 0, null, 0, null, null, 0, null, null)
        val EMPTY = ActivityHistoryResponse(EMPTY_ID, 0, null, 0, null, null, 0, 0, 0, null, 0, null, null, 0, null, null)
    }

    // Falls back to simpleUser when no publisher is set
    val realPublishUser: SimpleUser?
        get() {
            // This returns null only when both publishUser and simpleUser are null.
            return publishUser ?: simpleUser
        }
}
