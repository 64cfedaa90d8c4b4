package app.paging.activity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging state of one remote list, a row of the ActivityHistoryRemoteKey table keyed by its name.
 */
@Entity(tableName = "ActivityHistoryRemoteKey")
data class ActivityHistoryRemoteKey(
    @PrimaryKey
    val remoteKey: String
) {
    /** Which server list the next page comes from (the home list: 0 proceeding, 1 expired). */
    var which: Int = 0

    /** The next server page to load. */
    var nextPage: Int = 0
}
