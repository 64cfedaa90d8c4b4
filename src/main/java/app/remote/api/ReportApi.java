/*
 * Declares one suspend call that reports a user. The accused id, the text content and the picture
 * URLs go as form fields, with picUrls sent as a single string. provider.create() supplies the
 * Retrofit proxy.
 */
package app.remote.api;

import app.network.ApiResponse;
import app.account.ApiFactory;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApi {

    public static final ReportApiProvider provider = ReportApiProvider.INSTANCE;

    @FormUrlEncoded
    @POST("/meetup/v1/accusation/user")
    public Object reportUser(
            @Field("accusedUserId") long accusedUserId,
            @Field("content") String content,
            @Field("picUrls") String picUrls,
            Continuation<? super ApiResponse<Object>> continuation);

    static final class ReportApiProvider {
        public static final ReportApiProvider INSTANCE = new ReportApiProvider();

        public final ReportApi create() {
            Object service = ApiFactory.getRetrofit2().create(ReportApi.class);
            Intrinsics.checkNotNullExpressionValue(service, "AppModule.retrofit.create(ReportApi::class.java)");
            return (ReportApi) service;
        }
    }
}
