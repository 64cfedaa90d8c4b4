/*
 * Backs a paged list of the user's completed activities by fetching pages from the activity API
 * into the Room database, which the paging source then reads. A refresh restarts at page 1, clears
 * the cached rows for "self" and stores a fresh remote key. Appends read the stored key for the
 * next page number and advance it after each write. An empty first page is stored as a single
 * placeholder row whose presence stops later appends, and prepend is never fetched.
 */
package app.analytics

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.activity.dao.InviteDao
import app.activity.response.ActivityHistoryResponse
import app.paging.activity.ActivityHistory
import app.paging.activity.ActivityHistoryRemoteKey
import app.remote.api.ActivityApi
import com.dordenix.meetup.data.db.AppDatabase

@OptIn(ExperimentalPagingApi::class)
class ActivityHistorySelfRemoteMediator(
    private val activityApi: ActivityApi,
    private val database: AppDatabase
) : RemoteMediator<Int, ActivityHistory>() {
    private val activityDao = database.activityDao()
    private val remoteKeyDao = database.freeTimeDao()
    private val cacheEntryDao: InviteDao = database.meetDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ActivityHistory>
    ): MediatorResult {
        return try {
            val currentRemoteKey = when (loadType) {
                LoadType.REFRESH -> {
                    // A new key always starts at page 1. It is inserted in the refresh transaction
                    // below and advanced to 2 in that same transaction.
                    ActivityHistoryRemoteKey("activity_history_self").apply { nextPage = 1 }
                }

                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)

                LoadType.APPEND -> {
                    // A stored placeholder means the last refresh returned nothing, so there is
                    // nothing further to append.
                    val existingActivity = database.withTransaction {
                        activityDao.findPage("self", ActivityHistoryResponse.EMPTY_ID)
                    }
                    if (existingActivity != null) return MediatorResult.Success(endOfPaginationReached = true)

                    database.withTransaction {
                        remoteKeyDao.findByRemoteKey("activity_history_self")
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            val userId = "self"
            var emptyResult = false
            val activities = activityApi.getCompletedActivities(
                currentRemoteKey.nextPage,
                state.config.pageSize
            ).data?.takeIf { it.isNotEmpty() } ?: run {
                if (loadType == LoadType.REFRESH) {
                    emptyResult = true
                    listOf(ActivityHistoryResponse.EMPTY)
                } else {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    activityDao.deleteByKey(userId)
                    remoteKeyDao.insert(currentRemoteKey)
                }
                // Page index passed to the batch builder, defaulting to 1 when the DAO returns no
                // count.
                val createPage = activityDao.countPages(userId) ?: 1
                val batch = ActivityRepository.buildBatch(userId, activities, createPage)
                cacheEntryDao.replaceAll(batch.members)
                activityDao.insertAll(batch.activityList, batch.activities, batch.users)
                currentRemoteKey.nextPage += 1
                remoteKeyDao.update(currentRemoteKey)
            }
            // Example: with pageSize 20, a page of 13 items ends paging, while 20 items leave room
            // for another append.
            MediatorResult.Success(endOfPaginationReached = emptyResult || activities.size < state.config.pageSize)

        } catch (exception: Exception) {
            exception.printStackTrace()
            MediatorResult.Error(exception)
        }
    }

}
