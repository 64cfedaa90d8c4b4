/*
 * Keeps a local cache of activities in sync with the server by combining ActivityApi calls with
 * the DAOs of AppDatabase. Paged lists come from a Pager per list type, where a remote mediator
 * loads from the network into the database and a DAO paging source keyed by a type string serves
 * the cached rows. buildBatch turns API responses into the row lists of an ActivityBatch, which
 * the DAOs then write. createTeam and updateActivity refresh one cached activity after a server
 * call, carrying over showText, readStatus and userType from the cached page. getInstance shares
 * one repository.
 */
package app.analytics

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.account.AccountSession
import app.activity.response.ActivityChatListResponse
import app.activity.response.ActivityHistoryResponse
import app.history.ref.ActivityHistoryRef
import app.model2.SimpleUser
import app.network.ApiResponse
import app.paging.activity.Activity2
import app.paging.activity.ActivityHistory
import app.paging.activity.GroupInfo
import app.remote.api.ActivityApi
import com.dordenix.meetup.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Opting in is required because passing a remoteMediator to Pager belongs to the experimental
 * paging API.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class ActivityRepository(
    private val api: ActivityApi,
    private val accountProvider: AccountSession,
    private val db: AppDatabase
) {

    private val activityDao = db.activityDao()
    private val historyDao = db.freeTimeDao()
    private val userDao = db.meetDao()
    /**
     * With these numbers the first load and each later page hold 10 items, and the next page is
     * requested once the user is within 5 items of the loaded end.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 10,
        prefetchDistance = 5,
        initialLoadSize = 10,
    )

    /**
     * Returns the showStatus from the response data, or null when the response has no data; the
     * cache is not touched.
     */
    suspend fun acceptActivity(
        activity: Activity2,
        userId: Long
    ): Int? {
        val response = api.acceptActivity(activity.activityId, userId)
        return response.data?.showStatus
    }

    suspend fun acceptInvite(activity: Activity2): Int? {
        val response = api.acceptInvite(activity.activityId)
        val showStatus = response.data?.showStatus
        return showStatus
    }

    /**
     * Sends only the mark-read request for this id and returns the raw response; no cached row is
     * removed here.
     */
    suspend fun deleteActivity(activityId: Long): ApiResponse<Unit> {
        return api.markActivityRead(activityId)
    }

    /**
     * Empties the activity tables first, then deletes every row through the history DAO.
     */
    suspend fun clearAll() {
        activityDao.clearAll()
        historyDao.deleteAll()
    }

    suspend fun completeActivity(activity: Activity2): Int? {
        val response = api.completeActivity(activity.activityId)
        return response.data?.showStatus
    }

    suspend fun createTeam(
        type: String,
        activityId: Long,
        teamName: String,
        userId: Long
    ): String {
        // The team is made of exactly two members, the signed-in user and the given user, passed
        // as string ids.
        val members = listOf(
            getCurrentUserId().toString(),
            userId.toString()
        )
        val teamInfo = ImSessionManager.INSTANCE.createTeam(teamName, members)
        // The new team id is registered with the server for this activity and user, and the detail
        // is fetched afterwards so it can include the new group.
        val memberResponse = api.modifyChatGroup(activityId, teamInfo.id, userId).data
        val activityHistoryResponse = api.getActivityDetail(activityId, userId).data
        // Both null checks run only after the team has been created and both requests made, so a
        // failure here throws IllegalStateException with the team already existing.
        checkNotNull(memberResponse) { "memberResponse is null " }
        checkNotNull(activityHistoryResponse) { "activityHistoryResponse is null " }
        val findPage = activityDao.findPageById(activityId)
        if (findPage != null) {
            // reqPos 1 gives the single entry indexInResponse 1.
            val batch = buildBatch(
                type = type,
                list = listOf(
                    activityHistoryResponse.copy(
                        showText = findPage.activity.showText,
                        readStatus = findPage.activity.readStatus,
                        userType = findPage.activity.userType,
                        members = listOf(memberResponse)
                    )
                ),
                reqPos = 1
            )
            // Users are written before the activity and group rows that point at them.
            userDao.replaceAll(batch.members)
            val newGroupList = arrayListOf<GroupInfo>()
            // Rebuilds each cached group, taking the new groupId from the member with the same
            // user id and keeping the row id and indexInResponse. Groups without a matching member
            // are kept unchanged.
            findPage.groups?.forEach { oldGroup ->
                val find = batch.users.firstOrNull { it.userId == oldGroup.user.id }
                var group = oldGroup.groupInfo
                if (find != null) {
                    // copy() carries only constructor properties, so the row id and index are set
                    // again from the old group.
                    group = oldGroup.groupInfo.copy(groupId = find.groupId).apply {
                        id = oldGroup.groupInfo.id
                        indexInResponse = oldGroup.groupInfo.indexInResponse
                    }
                }
                newGroupList.add(group)
            }
            // The existing ref is written back instead of the new one, so the activity keeps its
            // list type and position.
            activityDao.replaceAll(batch.activityList, listOf(findPage.ref), newGroupList)
        } else {
            // No cached page exists, so the response is stored as a new entry under the given
            // type, without any locally kept fields to merge.
            val batch = buildBatch(
                type = type,
                list = listOf(
                    activityHistoryResponse.copy(
                        members = listOf(memberResponse)
                    )
                ),
                reqPos = 1
            )
            userDao.replaceAll(batch.members)
            activityDao.insertAll(batch.activityList, batch.activities, batch.users)
        }
        return teamInfo.id
    }

    suspend fun fetchActivityList(activityId: Long): ApiResponse<List<ActivityChatListResponse>> {
        return api.getChatList(activityId)
    }

    fun observeActivity(activityId: Long): LiveData<ActivityHistory> {
        return activityDao.observePage(activityId)
    }

    /**
     * The factory builds a new paging source each time the data is invalidated, for example after
     * the mediator writes new rows.
     */
    fun pagedMessageHome(): Flow<PagingData<ActivityHistory>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = ActivityHistoryRemoteMediator(
                api = api,
                database = db,
            ),
            pagingSourceFactory = { activityDao.pagingSource("message_home") }
        ).flow
    }

    fun pagedInvalidActivities(): Flow<PagingData<ActivityHistory>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = ActivityHistoryInvalidRemoteMediator(
                api = api,
                db = db,
            ),
            pagingSourceFactory = { activityDao.pagingSource("invalid") }
        ).flow
    }

    fun pagedSelfActivities(): Flow<PagingData<ActivityHistory>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = ActivityHistorySelfRemoteMediator(
                activityApi = api,
                database = db,
            ),
            pagingSourceFactory = { activityDao.pagingSource("self") }
        ).flow
    }

    fun getCurrentUserId(): Long {
        return accountProvider.selfId
    }

    suspend fun updateActivity(activityId: Long, userId: Long?): ActivityHistory? {
        var activityHistoryResponse = api.getActivityDetail(activityId, userId).data
        checkNotNull(activityHistoryResponse) { "activityHistoryResponse is null " }
        checkNotNull(activityHistoryResponse.realPublishUser) { "Response realPublishUser is null " }
        // The detail request has already been made when an uncached activity makes this return
        // null.
        var page = activityDao.findPageById(activityHistoryResponse.activityId) ?: return null
        activityHistoryResponse = activityHistoryResponse.copy(
            showText = page.activity.showText,
            readStatus = page.activity.readStatus,
            userType = page.activity.userType
        )
        // Only the activity row is rewritten; refs, users and groups of the page stay as cached.
        val activity = Activity2.Companion.fromResponse(activityHistoryResponse)
        activityDao.insert(activity)
        // The page was read before the insert, so its activity is stale; only showStatus is
        // patched so the caller sees the new status.
        page.activity.showStatus = activityHistoryResponse.showStatus
        return page
    }

    companion object {

        @Volatile
        private var instance: ActivityRepository? = null

        fun getInstance(
            api: ActivityApi,
            accountProvider: AccountSession,
            db: AppDatabase,
        ): ActivityRepository {
            // The second null check inside the lock stops two threads from both creating an
            // instance; arguments of later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: ActivityRepository(
                    api,
                    accountProvider,
                    db
                ).also { instance = it }
            }
        }

        fun buildBatch(
            type: String,
            list: List<ActivityHistoryResponse>,
            reqPos: Int,
        ): ActivityBatch {
            val batch = ActivityBatch()
            // One timestamp is shared by every ref and activity in the batch.
            val updatedAt = System.currentTimeMillis()
            // placeholder entries (-10, -11) are kept even without a publisher
            list.filter { e ->
                e.activityId == ActivityHistoryResponse.SEPARATOR_ID
                        || e.activityId == ActivityHistoryResponse.EMPTY_ID
                        || e.realPublishUser != null
            }.forEachIndexed { index, response ->
                val target = response.realPublishUser
                batch.activities.add(
                    ActivityHistoryRef(
                        type,
                        response.activityId,
                        target?.id ?: -1L
                    ).apply {
                        this.indexInResponse = reqPos + index
                        this.updateTime = updatedAt
                    }
                )
                val activity = Activity2.fromResponse(response)
                activity.lastSeenTime = updatedAt
                batch.activityList.add(activity)
                // The publisher joins members, so the same user can appear more than once when
                // they are also a member or occur in several responses.
                target?.let(batch.members::add)
                // Member indexes restart at 0 for every activity; a wrapper without simpleUser is
                // skipped but still uses up its index, so members at 0 and 2 with a gap at 1 are
                // possible.
                response.members?.forEachIndexed { index, wrap ->
                    wrap.simpleUser?.let {
                        batch.members.add(it)
                        batch.users.add(
                            GroupInfo(
                                response.activityId,
                                it.id,
                                wrap.groupId,
                                wrap.chatStatus,
                                wrap.showStatus
                            ).apply {
                                indexInResponse = index
                            }
                        )
                    }
                }
            }
            return batch
        }
    }

    /**
     * activities and activityList get one entry per kept response in the same order, while members
     * and users grow with each activity's publisher and members.
     */
    class ActivityBatch {
        val activities: MutableList<ActivityHistoryRef> = ArrayList()
        val members: MutableList<SimpleUser> = ArrayList()
        val activityList: MutableList<Activity2> = ArrayList()
        val users: MutableList<GroupInfo> = ArrayList()
    }
}
