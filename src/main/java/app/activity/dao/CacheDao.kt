package app.activity.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.history.ref.ActivityHistoryRef
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.paging.activity.GroupInfo

@Dao
interface CacheDao {

    /**
     * One entry per ref under type, in indexInResponse order.
     */
    @Transaction
    @Query("select * from ActivityHistoryRef where type =:type order by indexInResponse asc")
    fun pagingSource(type: String): PagingSource<Int, ActivityHistory>

    /**
     * Clears refs under every key, whatever their age.
     */
    @Query("delete from ActivityHistoryRef")
    suspend fun deleteExpired()
    /**
     * Clears every activity, whether or not a ref still names it.
     */
    @Query("delete from Activity")
    suspend fun deleteOrphans()
    /**
     * Clears every group.
     */
    @Query("delete from groupinfo")
    suspend fun deleteUnused()


    // Clears the refs, then the activities, then the groups, in one transaction
    @Transaction
    suspend fun clearAll() {
        deleteExpired()
        deleteOrphans()
        // Every table is emptied, so no group is left pointing at a deleted activity.
        deleteUnused()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(activity: Activity2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(activities: List<Activity2>, refs: List<ActivityHistoryRef>, groups: List<GroupInfo>)

    /**
     * Updates each row by its key: rows absent from the lists stay, and entities with no stored
     * row are not written.
     */
    @Update
    suspend fun replaceAll(activities: List<Activity2>, refs: List<ActivityHistoryRef>, groups: List<GroupInfo>)

    @Query("DELETE FROM ActivityHistoryRef where type =:key")
    suspend fun deleteByKey(key: String)


    @Transaction
    @Query("select * from ActivityHistoryRef where activityId =:activityId limit 1")
    fun observePage(activityId: Long): LiveData<ActivityHistory>

    @Transaction
    @Query("select * from ActivityHistoryRef where activityId =:activityId limit 1")
    suspend fun findPageById(activityId: Long): ActivityHistory?


    /**
     * One past the highest indexInResponse under type; null when type has no refs.
     */
    @Query("select MAX(indexInResponse) + 1 from ActivityHistoryRef where type =:type")
    suspend fun countPages(type: String): Int?

    /**
     * A ref of activityId under type; null if none.
     */
    @Query("select * from ActivityHistoryRef where activityId =:activityId and type =:type limit 1")
    suspend fun findPage(type: String, activityId: Long): ActivityHistoryRef?
}
