package app.paging.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.account.AccountStore
import app.activity.response.ActivityHistoryResponse
import com.blankj.utilcode.util.Utils
import com.dordenix.meetup.data.Address

/**
 * One cached activity, a row of the Activity table keyed by activityId. position is stored as
 * JSON text through TypeConverters.
 */
@Entity(tableName = "Activity")
data class Activity2(
    @PrimaryKey
    val activityId: Long,
    val activityTime: Long,
    val activityTitle: String?,
    val activityType: Int,
    val activityTypeTitle: String?,
    val desc: String?,
    val freeTimeType: Int,
    val meetType: Int,
    val showText: String?,
    val readStatus: Int,
    val userType: Int,
    val position: Address?,
    /** The publisher's user id. */
    val userId: Long
) {
    /**
     * Stored in the updateTime column. Declared outside the constructor, so copy() leaves it at 0
     * and equals ignores it.
     */
    @ColumnInfo(name = "updateTime")
    var lastSeenTime: Long = 0

    /** The server's showStatus; held in memory only, the table has no column for it. */
    @Ignore
    var showStatus: Int = 0

    /** True when the signed-in account published this activity. */
    val isOwner: Boolean
        get() = userId == AccountStore.from(Utils.getApp()).selfId

    companion object {
        /** A missing publisher gives userId -1, as in the ref built for the same response. */
        @JvmStatic
        fun fromResponse(response: ActivityHistoryResponse): Activity2 = Activity2(
            response.activityId,
            response.activityTime,
            response.activityTitle,
            response.activityType,
            response.activityTypeTitle,
            response.desc,
            response.freeTimeType,
            response.meetType,
            response.showText,
            response.readStatus,
            response.userType,
            response.position,
            response.realPublishUser?.id ?: -1L
        ).apply {
            showStatus = response.showStatus
        }
    }
}
