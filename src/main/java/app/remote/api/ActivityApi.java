/*
 * Declares the coroutine-based HTTP calls for a single activity: its detail, the completed,
 * expired and proceeding pages, its chat groups, and the accept, complete, read and invite-accept
 * actions. Each method is a Kotlin suspend function seen from Java, so it returns Object and takes
 * a Continuation last. Retrofit builds the implementation and resumes that continuation with the
 * parsed ApiResponse. Instances come from provider.create(), which asks the Retrofit instance from
 * ApiFactory for a proxy of this interface.
 */
package app.remote.api;

import app.activity.response.ActivityChatListResponse;
import app.activity.response.ActivityHistoryResponse;
import app.activity.response.MemberResponse;
import app.activity.response.UpdateActivityResponse;
import app.network.ApiResponse;
import app.account.ApiFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityApi {

    /**
     * Shared holder of the factory, so callers write ActivityApi.provider.create(); each create()
     * call goes back to ApiFactory for a Retrofit proxy.
     */
    public static final ActivityApiProvider provider = ActivityApiProvider.INSTANCE;

    /**
     * memberId is a boxed Long: when it is null Retrofit leaves the parameter out of the query
     * string, so only activityId is sent.
     */
    @GET("/meetup/v1/activity/detail")
    public Object getActivityDetail(
            @Query("activityId") long activityId,
            @Query("memberId") Long memberId,
            Continuation<? super ApiResponse<ActivityHistoryResponse>> continuation);


    @FormUrlEncoded
    @POST("/meetup/v1/activity/accept")
    public Object acceptActivity(
            @Field("activityId") long activityId,
            @Field("userId") long userId,
            Continuation<? super ApiResponse<UpdateActivityResponse>> continuation);

    /**
     * GET and POST share the /activity/complete path: this GET pages through completed activities,
     * while completeActivity POSTs to mark one complete.
     */
    @GET("/meetup/v1/activity/complete")
    public Object getCompletedActivities(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            Continuation<? super ApiResponse<List<ActivityHistoryResponse>>> continuation);


    @FormUrlEncoded
    @POST("/meetup/v1/activity/chat/modify")
    public Object modifyChatGroup(
            @Field("activityId") long activityId,
            @Field("groupId") String groupId,
            @Field("otherId") long otherId,
            Continuation<? super ApiResponse<MemberResponse>> continuation);

    @GET("/meetup/v1/activity/chat/list")
    public Object getChatList(
            @Query("activityId") long activityId,
            Continuation<? super ApiResponse<List<ActivityChatListResponse>>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/complete")
    public Object completeActivity(
            @Field("activityId") long activityId,
            Continuation<? super ApiResponse<UpdateActivityResponse>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/read")
    public Object markActivityRead(
            @Field("activityId") long activityId,
            Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/meetup/v1/activity/expired")
    public Object getExpiredActivities(
            @Query("readStatus") int readStatus,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            Continuation<? super ApiResponse<List<ActivityHistoryResponse>>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/invite/accept")
    public Object acceptInvite(
            @Field("activityId") long activityId,
            Continuation<? super ApiResponse<UpdateActivityResponse>> continuation);

    @GET("/meetup/v1/activity/proceeding")
    public Object getProceedingActivities(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            Continuation<? super ApiResponse<List<ActivityHistoryResponse>>> continuation);

    static final class ActivityApiProvider {
        public static final ActivityApiProvider INSTANCE = new ActivityApiProvider();

        public final ActivityApi create() {
            // ApiFactory supplies the Retrofit instance, and Retrofit's create returns a dynamic
            // proxy that maps each annotated method to an HTTP request.
            Object service = ApiFactory.getRetrofit2().create(ActivityApi.class);
            // Kotlin null check: a null service throws NullPointerException with this text as its
            // message, so the cast below never sees null.
            Intrinsics.checkNotNullExpressionValue(service, "AppModule.retrofit.create(ActivityApi::class.java)");
            return (ActivityApi) service;
        }
    }
}
