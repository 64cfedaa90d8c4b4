/*
 * Builds the RxJava requests for listing, creating, editing, publishing and deleting meet
 * activities, and writes server-side edits into the local activity cache. The entity-based calls
 * serialize CreateMeetEntity.toMap() into a JSON tree before passing it to the API. The home list
 * is fetched ten at a time and, on the first page, is joined with navigation tags into one
 * FilterData. The API client and user repository are created lazily on first access and then
 * reused.
 */
package app.analytics

import app.account.AccountStore
import app.account.ApiFactory
import app.activity.response.ActivityHistoryId
import app.meet.bean.FilterData
import app.meet.bean.MeetBean
import app.meet.bean.MeetStatusChangeBean
import app.meet.bean.TagTypeList
import app.meet.filter.MeetWrapperData
import app.network.ApiResponse
import app.remote.api.ActivityListApi
import app.remote.api.UserApi
import com.blankj.utilcode.util.Utils
import com.dordenix.meetup.data.db.AppDatabase
import com.dordenix.meetup.data.meet.CreateMeetEntity
import com.dordenix.meetup.data.meet.MeetNavTagsItemBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object MeetModel {
    /**
     * Used in flatMap. For page 1 or lower with at least one activity, it makes a second request
     * for nav tags; otherwise it substitutes an empty list without a network call. For example,
     * page 1 with 3 activities and 5 tags yields FilterData(3 items, TagTypeList(-1, 5 tags)), and
     * page 2 yields FilterData(items, null).
     */
    class ActivityWithTagsMapper(private val page: Int) : Function<ApiResponse<ArrayList<MeetWrapperData>>, ObservableSource<out FilterData>> {
        object TagsUnwrapper : Function<ApiResponse<ArrayList<MeetNavTagsItemBean>>, ArrayList<MeetNavTagsItemBean>> {
            override fun apply(it: ApiResponse<ArrayList<MeetNavTagsItemBean>>): ArrayList<MeetNavTagsItemBean> {
                // A response with null data becomes an empty list, so the tag size check below
                // never sees null.
                return it.data ?: ArrayList()
            }
        }

        override fun apply(it: ApiResponse<ArrayList<MeetWrapperData>>): ObservableSource<out FilterData> {
            return if (page <= 1 && (it.data?.size ?: 0) > 0) {
                meetApi.getNavTags().map(TagsUnwrapper)
            } else {
                Observable.just(ArrayList<MeetNavTagsItemBean>())
            }.map { tags ->
                FilterData(it.data ?: ArrayList(), if (page <= 1 && tags.size > 0) {
                    TagTypeList(-1, tags)
                } else {
                    null
                })
            }
        }
    }

    private val meetApiLazy by lazy {
        ApiFactory.retrofit2.create(ActivityListApi::class.java)
    }

    private val meetRepositoryLazy by lazy {
        UserRepository.Factory.getOrCreate(
            UserApi.provider.create(),
            AccountStore.from(Utils.getApp()),
            AppDatabase.getDatabase(Utils.getApp())
        )
    }

    val meetApi: ActivityListApi get() = meetApiLazy
    val repository: UserRepository get() = meetRepositoryLazy

    fun postMeet(createMeetEntity: CreateMeetEntity): Observable<ApiResponse<MeetStatusChangeBean>> {
        val gson = ApiFactory.createGsonBuilder().create()
        val body = gson.toJsonTree(createMeetEntity.toMap())
        return meetApi.acceptInviteV2(body)
    }

    fun deleteMeet(id: Long): Observable<ApiResponse<Any>> {
        return meetApi.deleteActivity(id)
    }

    fun getHomeMeetActivities(
        page: Int
    ): Observable<FilterData> = meetApi.getHomeActivityList(page, 10)
        .flatMap(ActivityWithTagsMapper(page))

    fun updateMeet(createMeetEntity: CreateMeetEntity): Observable<ApiResponse<MeetBean>> {
        val gson = ApiFactory.createGsonBuilder().create()
        val body = gson.toJsonTree(createMeetEntity.toMap())
        return meetApi.modifyActivity(body)
    }


    fun submitMeet(it: CreateMeetEntity): Observable<ApiResponse<ActivityHistoryId>> {
        val gson = ApiFactory.createGsonBuilder().create()
        val body = gson.toJsonTree(it.toMap())
        return meetApi.publishActivity(body)
    }

    fun getMeetCategories(
        page: Int,
        dateRange: Int?,
        activityType: Int?,
        gender: Int?,
        distanceRange: Int?,
    ): Observable<ApiResponse<ArrayList<MeetWrapperData>>> {
        // Null filter arguments are passed straight to the API. The page size is fixed at 10, the
        // same as in getHomeMeetActivities.
        return meetApi.getActivityList(page, dateRange, activityType, gender, distanceRange, 10)
    }

    suspend fun updateMeetActivityToDb(meet: MeetBean?) {
        if (meet == null) return
        val activityDao = AppDatabase.getDatabase(Utils.getApp()).activityDao()
        // Only an activity already cached under this id is updated. If none is found, the method
        // does nothing and no row is created.
        val oldPage = activityDao.findPageById(meet.activityId)
        val oldActivity = oldPage?.activity
        if (oldActivity != null) {
            // Enum fields without a value fall back to code 0.
            val updatedActivity = oldActivity.copy(
                activityTitle = meet.title,
                activityTime = meet.activityTime,
                position = meet.position,
                desc = meet.desc,
                freeTimeType = meet.freeTimeType?.code ?: 0,
            ).apply {
                // showStatus and lastSeenTime are assigned on the copy rather than passed to
                // copy(). lastSeenTime records the local update time.
                showStatus = meet.showStatus?.code ?: 0
                lastSeenTime = System.currentTimeMillis()
            }
            activityDao.insert(updatedActivity)
        }
    }
}
