/*
 * Declares one suspend call that sends groupId and text as form fields to the hello endpoint and
 * leaves the response data untyped. provider.create() obtains the implementation from the Retrofit
 * instance ApiFactory returns and checks that it is non-null before the cast.
 */
package app.remote.api;

import app.network.ApiResponse;
import app.account.ApiFactory;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMApi {

    public static final IMApiProvider provider = IMApiProvider.INSTANCE;

    @FormUrlEncoded
    @POST("/meetup/v1/im/hello")
    public Object sendHelloMessage(
            @Field("groupId") String groupId,
            @Field("text") String text,
            Continuation<? super ApiResponse<Object>> continuation);

    static final class IMApiProvider {
        public static final IMApiProvider INSTANCE = new IMApiProvider();

        public final IMApi create() {
            Object service = ApiFactory.getRetrofit2().create(IMApi.class);
            Intrinsics.checkNotNullExpressionValue(service, "AppModule.retrofit.create(IMApi::class.java)");
            return (IMApi) service;
        }
    }
}
