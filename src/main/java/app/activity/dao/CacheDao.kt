package app.activity.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.history.ref.ActivityHistoryRef
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.paging.activity.GroupInfo

@Dao
interface CacheDao {

    /**
     * Only activities with a ref under key come back, newest createdAt first.
     */
    @Transaction
    @Query("SELECT t1.*,t2.key FROM Activity as t1 LEFT JOIN ActivityHistoryRef as t2 ON t1.createdAt=t2.createdAt AND t1.id=t2.id WHERE t2.`key`=:key ORDER BY t1.createdAt DESC")
    fun pagingSource(key: String): PagingSource<Int, ActivityHistory>

    /**
     * Clears refs under every key, whatever their age.
     */
    @Query("DELETE FROM ActivityHistoryRef")
    suspend fun deleteExpired()
    /**
     * An activity stays only while some ref matches both its id and createdAt.
     */
    @Query("DELETE FROM Activity WHERE NOT EXISTS (SELECT 1 FROM ActivityHistoryRef AS t2 WHERE t2.id=Activity.id AND t2.createdAt=Activity.createdAt)")
    suspend fun deleteOrphans()
    /**
     * Keeps only rows whose groupId is a GroupInfo reached from a type 10 activity.
     */
    @Query("DELETE FROM _activity_group WHERE groupId NOT IN (SELECT t2.id FROM Activity AS t1 LEFT JOIN GroupInfo AS t2 ON t1.groupId=t2.id WHERE t1.type=10)")
    suspend fun deleteUnused()


    // Clears the refs first, then the activities and groups left without them
    suspend fun deleteStale() {
        deleteExpired()
        deleteOrphans()
        // Runs after orphans are gone, so groups of just-deleted activities are dropped too.
        deleteUnused()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(activity: Activity2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(activities: List<Activity2>, refs: List<ActivityHistoryRef>, groups: List<GroupInfo>)

    /**
     * Same as insertAll: rows absent from the lists stay, since nothing is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(activities: List<Activity2>, refs: List<ActivityHistoryRef>, groups: List<GroupInfo>)

    @Query("DELETE FROM ActivityHistoryRef WHERE `key`=:key")
    suspend fun deleteByKey(key: String)


    @Transaction
    @Query("SELECT t1.*,t2.key FROM Activity as t1 INNER JOIN ActivityHistoryRef as t2 ON t1.createdAt=t2.createdAt AND t1.id=t2.id WHERE t1.id=:id LIMIT 1")
    fun observePage(id: Long): LiveData<ActivityHistory?>

    @Transaction
    @Query("SELECT t1.*,t2.key FROM Activity as t1 INNER JOIN ActivityHistoryRef as t2 ON t1.createdAt=t2.createdAt AND t1.id=t2.id WHERE t1.id=:id LIMIT 1")
    suspend fun findPageById(id: Long): ActivityHistory?


    @Query("SELECT COUNT(*) FROM ActivityHistoryRef WHERE `key`=:key")
    suspend fun countPages(key: String): Int

    /**
     * Oldest ref under key at or before time; null if none.
     */
    @Query("SELECT * FROM ActivityHistoryRef WHERE `key`=:key AND createdAt<=:time ORDER BY createdAt ASC LIMIT 1")
    suspend fun findPage(key: String, time: Long): ActivityHistoryRef?
}
