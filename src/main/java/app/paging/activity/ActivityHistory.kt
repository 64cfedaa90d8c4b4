package app.paging.activity

import androidx.room.Embedded
import androidx.room.Relation
import app.history.ref.ActivityHistoryRef
import app.model2.User

/**
 * One entry of an activity list: the ref row with its Activity, the ref's User and the
 * activity's group members. The DAO loads each relation by key in its own query.
 */
data class ActivityHistory(
    @Embedded
    val ref: ActivityHistoryRef,
    @Relation(parentColumn = "activityId", entityColumn = "activityId")
    val activity: Activity2,
    @Relation(parentColumn = "userId", entityColumn = "id")
    val user: User?,
    @Relation(entity = GroupInfo::class, parentColumn = "activityId", entityColumn = "activityId")
    val groups: List<GroupMember>?
)
