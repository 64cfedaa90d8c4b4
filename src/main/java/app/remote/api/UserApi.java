/*
 * Declares the suspend calls for user profile data: field-by-field profile updates, photo changes,
 * location, free-time and meet-type settings, certification, the avatar alert, the STS token, a
 * user's activities and user info. Each update posts only its own fields as form data, and several
 * return a MatchPercent inside the ApiResponse. provider.create() obtains the Retrofit proxy from
 * ApiFactory. DefaultImpls lets a Kotlin caller omit getUserInfo's userId.
 */
package app.remote.api;

import app.activity.response.ActivityHistoryResponse;
import app.model.profile.AvatarAlertResponse;
import app.model.profile.MatchCompatibility;
import app.model.profile.MatchLocation;
import app.model.profile.MatchPercent;
import app.model.profile.ResultCode;
import app.model.profile.UpdateAlbumResponse;
import app.model.profile.UpdateAvatarResponse;
import app.model2.STSToken;
import app.model2.User;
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

public interface UserApi {

    public static final UserApiProvider provider = UserApiProvider.INSTANCE;

    /**
     * Each single-field update like this one sends one form field and parses MatchPercent from the
     * reply.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/updateHeight")
    public Object updateHeight(
            @Field("height") int height,
            Continuation<? super ApiResponse<MatchPercent>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/updateSummary")
    public Object updateSummary(
            @Field("summary") String summary,
            Continuation<? super ApiResponse<MatchPercent>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/deletePic")
    public Object deletePic(
            @Field("mediaId") long mediaId,
            Continuation<? super ApiResponse<MatchPercent>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/updateLoveStatus")
    public Object updateLoveStatus(
            @Field("loveStatus") int loveStatus,
            Continuation<? super ApiResponse<MatchPercent>> continuation);

    /**
     * jsonParam is already a JSON string here, unlike the JsonElement fields in the RxJava
     * interfaces, so Retrofit sends it unchanged.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/settingFreeTimes")
    public Object setFreeTimesSetting(
            @Field("jsonParam") String jsonParam,
            Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Changes nickname and birthday together and returns MatchCompatibility rather than
     * MatchPercent.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/updateBaseInfo")
    public Object updateBaseInfo(
            @Field("nickname") String nickname,
            @Field("birthday") long birthday,
            Continuation<? super ApiResponse<MatchCompatibility>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/updateJob")
    public Object updateJob(
            @Field("company") String company,
            @Field("job") String job,
            Continuation<? super ApiResponse<MatchPercent>> continuation);

    /**
     * avatar and cardColor are both sent as strings in one form body.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/updateAvatar")
    public Object updateAvatar(
            @Field("avatar") String avatar,
            @Field("cardColor") String cardColor,
            Continuation<? super ApiResponse<UpdateAvatarResponse>> continuation);

    /**
     * This is a form POST carrying personId, even though the name starts with get, and the reply
     * is a ResultCode.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/certificate")
    public Object getCertificate(
            @Field("personId") String personId,
            Continuation<? super ApiResponse<ResultCode>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/updateSchool")
    public Object updateSchool(
            @Field("school") String school,
            Continuation<? super ApiResponse<MatchPercent>> continuation);


    @GET("/meetup/v1/user/avatarAlert")
    public Object getAvatarAlert(Continuation<? super ApiResponse<AvatarAlertResponse>> continuation);


    @FormUrlEncoded
    @POST("/meetup/v1/user/settingMeetType")
    public Object setMeetType(
            @Field("jsonParam") String jsonParam,
            Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/meetup/v1/general/stsToken")
    public Object getStsToken(
            @Query("target") int target,
            Continuation<? super ApiResponse<STSToken>> continuation);


    /**
     * All four location parts are primitive ints, so all four are always sent; changing one still
     * needs the other three values.
     */
    @FormUrlEncoded
    @POST("/meetup/v1/user/updateLocation")
    public Object updateLocation(
            @Field("hometownProvince") int hometownProvince,
            @Field("hometownCity") int hometownCity,
            @Field("presentProvince") int presentProvince,
            @Field("presentCity") int presentCity,
            Continuation<? super ApiResponse<MatchLocation>> continuation);


    @GET("/meetup/v1/user/activity/list")
    public Object getUserActivityList(
            @Query("userId") long userId,
            Continuation<? super ApiResponse<List<ActivityHistoryResponse>>> continuation);


    /**
     * userId is a boxed Long: when it is null Retrofit drops it from the query, so the request
     * carries no userId.
     */
    @GET("/meetup/v1/user/info")
    public Object getUserInfo(
            @Query("userId") Long userId,
            Continuation<? super ApiResponse<User>> continuation);

    @FormUrlEncoded
    @POST("/meetup/v1/user/updatePic")
    public Object updatePic(
            @Field("albumId") int albumId,
            @Field("picUrl") String picUrl,
            Continuation<? super ApiResponse<UpdateAlbumResponse>> continuation);

    public static final class DefaultImpls {
        /**
         * Bit 1 covers the first parameter: with mask 1 userId becomes null and the request goes
         * out without it. The Continuation is passed through untouched, so the caller's coroutine
         * resumes with the result.
         */
        public static Object getUserInfo(UserApi userApi, Long userId, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall always throws before any request is made.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser");
            }
            if ((mask & 1) != 0) {
                userId = null;
            }
            return userApi.getUserInfo(userId, continuation);
        }
    }

    static final class UserApiProvider {
        public static final UserApiProvider INSTANCE = new UserApiProvider();

        /**
         * Each call asks ApiFactory's Retrofit for a proxy, and the Intrinsics check below turns a
         * null result into a NullPointerException before the cast.
         */
        public final UserApi create() {
            Object service = ApiFactory.getRetrofit2().create(UserApi.class);
            Intrinsics.checkNotNullExpressionValue(service, "AppModule.retrofit.create(UserApi::class.java)");
            return (UserApi) service;
        }
    }
}
