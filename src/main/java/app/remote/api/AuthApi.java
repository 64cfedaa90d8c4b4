/*
 * Declares the authentication calls: sending SMS codes, mobile login and registration, user
 * creation and token refresh. All of them except refreshToken are suspend functions, and
 * provider.create() builds the Retrofit proxy. The paths lack a leading slash, so Retrofit
 * resolves them relative to the base URL's path rather than the host root.
 */
package app.remote.api;

import app.model.profile.RefreshTokenResponse;
import app.model.profile.RegisterToken;
import app.model.profile.TokenResponse;
import app.network.ApiResponse;
import app.account.ApiFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {

    public static final AuthApiProvider provider = AuthApiProvider.INSTANCE;

    @FormUrlEncoded
    @POST("auth/v1/register/createUser")
    public Object createUser(@Header("registerToken") String registerToken,
                             @Field("userInfo") String userInfo,
                             Continuation<? super ApiResponse<TokenResponse>> continuation);

    @FormUrlEncoded
    @POST("auth/v1/sms/sendCode")
    public Object sendSmsCode(
            @Field("mobile") String mobile,
            @Field("type") int type,
            Continuation<? super ApiResponse<Unit>> continuation);

    @FormUrlEncoded
    @POST("auth/v1/login/mobile")
    public Object loginByMobile(
            @Field("mobile") String mobile,
            @Field("code") String code,
            Continuation<? super ApiResponse<TokenResponse>> continuation);

    @GET("auth/v1/token/refresh")
    public Call<ApiResponse<RefreshTokenResponse>> refreshToken(@Query("refreshToken") String refreshToken);

    @FormUrlEncoded
    @POST("auth/v1/register/mobile")
    public Object registerByMobile(
            @Field("mobile") String mobile,
            @Field("code") String code,
            Continuation<? super ApiResponse<RegisterToken>> continuation);

    static final class AuthApiProvider {
        public static final AuthApiProvider INSTANCE = new AuthApiProvider();

        public final AuthApi create() {
            Object service = ApiFactory.getRetrofit2().create(AuthApi.class);
            // Throws NullPointerException with this message if create yields null, so the cast
            // below never sees null.
            Intrinsics.checkNotNullExpressionValue(service, "AppModule.retrofit.create(AuthApi::class.java)");
            return (AuthApi) service;
        }
    }
}
