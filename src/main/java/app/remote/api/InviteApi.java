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
    i.a.a.b.f_2<ApiResponse<MeetBean>> sendInvite(@Field("jsonParam") JsonElement jsonElement);

    /**
     * getFreeInviteTimesSuspend calls the same GET and parses the same InvitePage. This one
     * returns f_2, and the other suspends.
     */
    @GET("/meetup/v1/user/freeInviteTimes")
    i.a.a.b.f_2<ApiResponse<InvitePage>> getFreeInviteTimes();

    @GET("/meetup/v1/user/freeInviteTimes")
    public Object getFreeInviteTimesSuspend(Continuation<? super ApiResponse<InvitePage>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/activity/invite/accept")
    i.a.a.b.f_2<ApiResponse<MeetStatusChangeBean>> acceptInviteById(@Field("activityId") long activityId);

    /**
     * Only pageNo is sent. No page size is passed.
     */
    @GET("/meetup/v1/home/user/searchlist")
    i.a.a.b.f_2<ApiResponse<InvitePage>> searchUsers(@Query("pageNo") int pageNo);
}
