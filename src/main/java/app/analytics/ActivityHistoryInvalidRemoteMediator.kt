/*
 * Feeds Paging with expired activities fetched page by page from the API and cached in the
 * database under the "invalid" key. REFRESH restarts at page 1, clears cached rows and stores a
 * fresh remote key. APPEND continues from that key's nextPage, and PREPEND always reports the end.
 * Each fetched page is written in one transaction together with the advanced key, so the next
 * APPEND resumes after it, and any exception becomes a MediatorResult.Error.
 */
package app.analytics

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.paging.activity.ActivityHistory
import app.paging.activity.ActivityHistoryRemoteKey
import app.remote.api.ActivityApi
import app.activity.response.ActivityHistoryResponse
import com.dordenix.meetup.data.db.AppDatabase

@OptIn(ExperimentalPagingApi::class)
class ActivityHistoryInvalidRemoteMediator(
    private val api: ActivityApi,
    private val db: AppDatabase
) : RemoteMediator<Int, ActivityHistory>() {

    private val historyDao = db.activityDao()
    private val invalidDao = db.freeTimeDao()
    private val remoteKeyDao = db.meetDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ActivityHistory>
    ): MediatorResult {
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> ActivityHistoryRemoteKey("activity_history_invalid")
                    .also { it.nextPage = 1 }
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val historyLast = db.withTransaction {
                        // Finding a row under "invalid" with EMPTY_ID ends appending without a
                        // network call.
                        historyDao.findPage("invalid", ActivityHistoryResponse.EMPTY_ID)
                    }
                    if (historyLast != null) {
                        // Has local activity, don't update
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    // Without a stored key, such as before any refresh, append reports the end
                    // instead of fetching.
                    db.withTransaction {
                        invalidDao.findByRemoteKey("activity_history_invalid")
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            // The first argument is always 1; only nextPage and pageSize change between calls.
            val response =
                api.getExpiredActivities(1, loadKey.nextPage, state.config.pageSize)

            val result: List<ActivityHistoryResponse>
            val endOfPage: Boolean
            if (response.data.isNullOrEmpty()) {
                // An empty page during append writes nothing, so the stored key stays where it
                // was.
                if (loadType != LoadType.REFRESH) {
                    // End of loading, do nothing
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                // Append fake data
                result = listOf(ActivityHistoryResponse.EMPTY)
                // A refresh with no data still stores one EMPTY entry and then ends pagination.
                endOfPage = true
            } else {
                result = response.data
                // A short page ends pagination: with pageSize 20, 20 items keep appending and 19
                // stop. A last page of exactly 20 needs one more empty append to finish.
                endOfPage = result.size < state.config.pageSize
            }

            // Clearing, inserting rows and advancing the key share one transaction, so a failure
            // leaves neither a half-written page nor a moved key.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Clear the old cache and store a fresh key
                    historyDao.deleteByKey("invalid")
                    invalidDao.insert(loadKey)
                }
                // A null count falls back to 1 as the page passed to buildBatch.
                val page = historyDao.countPages("invalid") ?: 1
                val batch = ActivityRepository.buildBatch("invalid", result, page)
                remoteKeyDao.replaceAll(batch.members)
                historyDao.insertAll(batch.activityList, batch.activities, batch.users)
                // Update key
                loadKey.nextPage++
                invalidDao.update(loadKey)
            }
            MediatorResult.Success(endOfPaginationReached = endOfPage)
        } catch (e: Exception) {
            e.printStackTrace()
            MediatorResult.Error(e)
        }
    }
}
