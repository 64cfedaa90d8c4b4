/*
 * Pages activity history from the remote API into the Room database for a Paging RemoteMediator,
 * in two phases tracked by a persisted remote key: proceeding activities first, then expired ones.
 * load builds or reads that key, and queryListByAPI fetches one page for the key's phase. When the
 * proceeding phase runs dry, the key switches to the expired phase within the same call, and
 * header and separator entries may be added in front. Each page is written in one transaction
 * together with the advanced key, so the next APPEND resumes from there.
 */
package app.analytics

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.activity.response.ActivityHistoryResponse
import app.paging.activity.ActivityHistory
import app.paging.activity.ActivityHistoryRemoteKey
import app.remote.api.ActivityApi
import com.dordenix.meetup.data.db.AppDatabase

@OptIn(ExperimentalPagingApi::class)
class ActivityHistoryRemoteMediator(
    private val api: ActivityApi,
    private val database: AppDatabase
) : RemoteMediator<Int, ActivityHistory>() {

    private val activityDao = database.activityDao()
    private val remoteKeyDao = database.freeTimeDao()
    private val messageDao = database.meetDao()

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, ActivityHistory>
    ): MediatorResult {
        try {
            // which marks the phase: 0 loads proceeding activities, 1 loads expired ones, and
            // any other value loads nothing.
            val remoteKey = when (loadType) {
                // REFRESH always restarts at page 1 of the proceeding phase with a fresh key,
                // which the transaction below stores.
                LoadType.REFRESH -> {
                    ActivityHistoryRemoteKey("activity_history_home").apply {
                        which = 0 // Try proceeding first
                        nextPage = 1
                    }
                }

                LoadType.PREPEND -> return MediatorResult.Success(true)

                // APPEND resumes from the stored key, and a null key ends pagination.
                LoadType.APPEND -> database.withTransaction {
                    remoteKeyDao.findByRemoteKey("activity_history_home")
                }
            }

            if (remoteKey == null) {
                return MediatorResult.Success(true)
            }

            //invoke query
            var responses = queryListByAPI(remoteKey, state)
            // An empty page ends pagination in the expired phase and switches phases in the
            // proceeding phase.
            if (responses.isNullOrEmpty()) {
                if (remoteKey.which != 0) return MediatorResult.Success(true)
                // This is true only when the very first proceeding page came back empty (nextPage
                // 1), so EMPTY is shown only when there are no proceeding activities at all.
                val showHeader = remoteKey.nextPage <= 1

                // proceeding activities are exhausted, continue with the expired ones
                remoteKey.which = 1
                remoteKey.nextPage = 1
                val expired = queryListByAPI(remoteKey, state)

                // The separator is added if the first expired page has rows, or if a one-item
                // probe of the expired endpoint returns data.
                val showFooter = !expired.isNullOrEmpty() ||
                        !api.getExpiredActivities(1, 1, 1).data.isNullOrEmpty()

                val items = ArrayList<ActivityHistoryResponse>()
                if (showHeader) items.add(ActivityHistoryResponse.EMPTY)
                if (showFooter) items.add(ActivityHistoryResponse.SEPARATOR)
                if (!expired.isNullOrEmpty()) items += expired
                responses = items
                // With nothing to show, pagination ends without touching the database.
                if (items.isEmpty()) return MediatorResult.Success(true)
            }

            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    activityDao.deleteByKey("message_home")
                    remoteKeyDao.insert(remoteKey)
                }

                // insert
                val nextPageMap = activityDao.countPages("message_home") ?: 1

                val batch = ActivityRepository.buildBatch("message_home", responses, nextPageMap)
                // Rows from the expired phase get status 1.
                if (remoteKey.which != 0) batch.activities.forEach { it.status = 1 }

                messageDao.replaceAll(batch.members)
                activityDao.insertAll(batch.activityList, batch.activities, batch.users)


                // Saving the advanced key in the same transaction keeps it in step with the stored
                // rows: after page 1 is written, nextPage becomes 2 for the next APPEND.
                remoteKey.nextPage++
                remoteKeyDao.update(remoteKey)
            }
            // Returning false tells Paging that more APPEND loads may follow.
            return MediatorResult.Success(false)
        } catch (e: Exception) {
            e.printStackTrace()
            return MediatorResult.Error(e)
        }
    }

    private suspend fun queryListByAPI(
        remoteKey: ActivityHistoryRemoteKey,
        state: PagingState<Int, ActivityHistory>
    ): List<ActivityHistoryResponse>? {
        // An unknown phase yields an empty list, which load treats as the end.
        val data = when (remoteKey.which) {
            0 -> api.getProceedingActivities(remoteKey.nextPage, state.config.pageSize).data
            1 -> api.getExpiredActivities(0, remoteKey.nextPage, state.config.pageSize).data
            else -> emptyList<ActivityHistoryResponse>()
        }
        return data
    }


}
