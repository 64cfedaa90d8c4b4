package app.paging.activity

import androidx.room.Embedded
import androidx.room.Relation
import app.model2.User

/**
 * A GroupInfo row with the User it names.
 */
data class GroupMember(
    @Embedded
    val groupInfo: GroupInfo,
    @Relation(parentColumn = "userId", entityColumn = "id")
    val user: User
)
