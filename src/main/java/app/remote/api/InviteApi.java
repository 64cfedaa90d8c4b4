/*
 * Declares the invite calls: sending an invite as a JSON payload, reading the free invite count in
 * both Observable and suspend form, accepting an invite by activity id, and paging through the
 * user search list. The Observable methods need a Retrofit built with an RxJava 3 call adapter.
 */
package app.remote.api;

import com.google.gson.JsonElement;

import app.invite.model.InvitePage;
import app.meet.bean.MeetBean;
import app.meet.bean.MeetStatusChangeBean;
import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InviteApi {

    @FormUrlEncoded
    @POST("/meetup/v1/activity/invite")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetBean>> sendInvite(@Field("jsonParam") JsonElement jsonElement);

    /**
     * getFreeInviteTimesSuspend calls the same GET and parses the same InvitePage. This one
     * returns Observable, and the other suspends.
     */
    @GET("/meetup/v1/user/freeInviteTimes")
    io.reactivex.rxjava3.core.Observable<ApiResponse<InvitePage>> getFreeInviteTimes();

    @GET("/meetup/v1/user/freeInviteTimes")
    public Object getFreeInviteTimesSuspend(Continuation<? super ApiResponse<InvitePage>> continuation);

    /**
     * Uses the v1 accept path that ActivityApi.acceptInvite also posts to, but parses the reply as
     * MeetStatusChangeBean.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/activity/invite/accept")
    io.reactivex.rxjava3.core.Observable<ApiResponse<MeetStatusChangeBean>> acceptInviteById(@Field("activityId") long activityId);

    @GET("/meetup/v1/home/user/searchlist")
    io.reactivex.rxjava3.core.Observable<ApiResponse<InvitePage>> searchUsers(@Query("pageNo") int pageNo);
}
