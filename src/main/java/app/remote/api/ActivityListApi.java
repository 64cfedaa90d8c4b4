/*
 * Declares RxJava 3 calls for activity listings and lifecycle: home and filtered search lists,
 * navigation tags, detail, join, invite accept, publish, modify, delete and complete. Each method
 * returns a cold Observable that Retrofit creates through an RxJava 3 call adapter, so the request
 * runs only when something subscribes. DefaultImpls holds the Kotlin default-argument bridges. A
 * caller passes a bit mask, each set bit replaces one argument with its default, and the bridge
 * then calls the real interface method.
 */
package app.remote.api;

import com.google.gson.JsonElement;
import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;

import java.util.ArrayList;

import app.meet.bean.MeetBean;
import app.meet.bean.MeetStatusChangeBean;
import app.activity.response.ActivityHistoryId;
import app.meet.filter.MeetWrapperData;
import app.network.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityListApi {

    /**
     * Same POST path as ActivityApi.completeActivity, but here the body is parsed as
     * MeetStatusChangeBean.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/activity/complete")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetStatusChangeBean>> completeActivityById(@Field("activityId") long activityId);

    @GET("/meetup/v1/home/activity/searchlist")
    io.reactivex.rxjava3.core.Observable<ApiResponse<ArrayList<MeetWrapperData>>> getHomeActivityList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/join")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetStatusChangeBean>> joinActivity(@Field("activityId") long activityId);

    @GET("/meetup/v1/activity/list")
    io.reactivex.rxjava3.core.Observable<ApiResponse<ArrayList<MeetWrapperData>>> getActivityList(@Query("pageNo") int pageNo,
                                                                          @Query("dateRange") Integer dateRange,
                                                                          @Query("activityType") Integer activityType,
                                                                          @Query("gender") Integer gender,
                                                                          @Query("distanceRange") Integer distanceRange,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Posts to the v2 invite-accept path with one jsonParam field, unlike the v1 path that sends a
     * bare activityId. Retrofit turns the JsonElement into text through its string conversion,
     * which falls back to toString and so gives Gson's JSON text.
     */
    @FormUrlEncoded
    @POST("/meetup/v2/activity/invite/accept")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetStatusChangeBean>> acceptInviteV2(@Field("jsonParam") JsonElement jsonElement);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/delete")
    io.reactivex.rxjava3.core.Observable<ApiResponse<Object>> deleteActivity(@Field("activityId") long activityId);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/modify")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetBean>> modifyActivity(@Field("jsonParam") JsonElement jsonElement);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/publish")
    io.reactivex.rxjava3.core.Observable<ApiResponse<ActivityHistoryId>> publishActivity(@Field("jsonParam") JsonElement jsonElement);

    @GET("/meetup/v1/activity/detail")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetBean>> getActivityDetailById(@Query("activityId") long activityId,
                                                             @Query("memberId") Long memberId);

    @GET("/meetup/v1/home/searchlist/navtags")
    io.reactivex.rxjava3.core.Observable<ApiResponse<ArrayList<MeetNavTagsItemBean>>> getNavTags();


    public static final class DefaultImpls {
        /**
         * Bit 2 stands for the second parameter, pageSize. With mask 2 and pageNo 3 the call
         * becomes getHomeActivityList(3, 10). A non-null superCall always throws before any
         * request is built.
         */
        public static io.reactivex.rxjava3.core.Observable getHomeActivityList(ActivityListApi activityListApi, int pageNo, int pageSize, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeMeetActivityList");
            }
            if ((mask & 2) != 0) {
                pageSize = 10;
            }
            return activityListApi.getHomeActivityList(pageNo, pageSize);
        }

        /**
         * Bits map to parameters by position: 2 dateRange, 4 activityType, 8 gender, 0x10
         * distanceRange and 0x20 pageSize; pageNo has no default.
         */
        public static io.reactivex.rxjava3.core.Observable getActivityList(ActivityListApi activityListApi, int pageNo, Integer dateRange, Integer activityType, Integer gender, Integer distanceRange, int pageSize, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchActivityList");
            }
            Integer resolvedGender;
            Integer resolvedDistanceRange;
            Integer resolvedActivityType;
            if ((mask & 2) != 0) {
                dateRange = null;
            }
            if ((mask & 4) != 0) {
                activityType = null;
            }
            if ((mask & 8) != 0) {
                gender = null;
            }
            if ((mask & 0x10) != 0) {
                distanceRange = null;
            }
            // Both branches copy the same filter values, and only the pageSize default differs.
            // Example: mask 0x3E with pageNo 1 nulls every filter and sets pageSize 10, so the
            // request carries just pageNo=1 and pageSize=10.
            if ((mask & 0x20) != 0) {
                resolvedDistanceRange = distanceRange;
                resolvedGender = gender;
                resolvedActivityType = activityType;
                pageSize = 10;
            } else {
                resolvedDistanceRange = distanceRange;
                resolvedGender = gender;
                resolvedActivityType = activityType;
            }
            return activityListApi.getActivityList(pageNo, dateRange, resolvedActivityType, resolvedGender, resolvedDistanceRange, pageSize);
        }
    }
}
