package app.paging.activity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One member's chat group in an activity, a row of the GroupInfo table. groupId is the IM team
 * id, null until a team exists.
 */
@Entity(tableName = "GroupInfo", indices = [Index(value = ["activityId", "userId"], unique = true)])
data class GroupInfo(
    val activityId: Long,
    val userId: Long,
    val groupId: String?,
    val chatStatus: Int,
    val showStatus: Int
) {
    /** Row id; 0 lets the database assign one on insert. Not copied by copy(). */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /** The member's index in the server response. Not copied by copy(). */
    var indexInResponse: Int = 0
}
