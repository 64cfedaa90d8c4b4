/*
 * Supplies the access token for outgoing requests and refreshes it with the stored refresh token
 * before a call is retried. prepareCall serialises refreshes through a fair lock and skips the
 * network refresh when one succeeded in the last five minutes. Either way it returns a clone of
 * the call. New tokens are written back to the AccountSession, and getToken then reads them from
 * there. AuthApi is built lazily on the first refresh.
 */
package app.common;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.account.AccountSession;
import app.remote.api.AuthApi;
import app.model.profile.RefreshTokenResponse;
import app.network.ApiException;
import app.network.ApiResponse;
import base.network.TokenHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 定义 RefreshToken Authenticator
 */
public final class TokenAuthenticator implements TokenHandler {

    /**
     * 上次刷新 Token 时间
     */
    public volatile long lastRefreshTime;

    /**
     * Created through ApiServiceInitializer on the first getApi call and reused afterwards.
     */
    public final Lazy<AuthApi> apiLazy;

    public final AccountSession provider;

    /**
     * Fair, so threads waiting to refresh acquire it in arrival order.
     */
    public final ReentrantLock lock;

    @Override
    public Call<Object> prepareCall(Call<Object> call) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            String refreshToken = this.provider.getRefreshToken();
            // With no refresh token nothing is refreshed and the original call is returned
            // unchanged.
            if (refreshToken != null) {
                // Without the lock after 30 s no refresh is tried, and nothing is unlocked.
                if (!lock.tryLock(30L, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("刷新token超时");
                }
                try {
                    // 300000 ms is five minutes. A thread that waited on the lock while another
                    // refreshed finds lastRefreshTime recent, skips the request and just reuses
                    // the new token.
                    if (System.currentTimeMillis() - this.lastRefreshTime > (long) 300000) {
                        Response<ApiResponse<RefreshTokenResponse>> response = this.getApi().refreshToken(refreshToken).execute();
                        Intrinsics.checkNotNullExpressionValue(response, "response");
                        // A non-2xx HTTP status becomes an HttpException, and a 2xx body whose
                        // isSuccess is false becomes an ApiException carrying its code, toast and
                        // messages.
                        if (response.isSuccessful()) {
                            ApiResponse<RefreshTokenResponse> body = response.body();
                            if (body == null) {
                                throw new IllegalStateException("refresh token response is null".toString());
                            }

                            if (!body.isSuccess()) {
                                int code = body.getCode();
                                String toast = body.getToast();
                                if (toast == null) {
                                    toast = "";
                                }

                                throw new ApiException(code, toast, body.getMessages());
                            }

                            ApiResponse<RefreshTokenResponse> latest = response.body();
                            RefreshTokenResponse data = latest != null ? latest.getData() : null;
                            String newRefreshToken = data != null ? data.getRefreshToken() : null;
                            latest = response.body();
                            data = latest != null ? latest.getData() : null;
                            String newAccessToken = data != null ? data.getAccessToken() : null;
                            if (newRefreshToken == null) {
                                throw new IllegalStateException("刷新token失败 refreshToken is null".toString());
                            }

                            if (newAccessToken == null) {
                                throw new IllegalStateException("刷新token失败 accessToken is null".toString());
                            }

                            // Both tokens are stored only after both were checked non-null.
                            // lastRefreshTime moves only on success, so a failed refresh is
                            // retried on the next call.
                            this.provider.setRefreshToken(newRefreshToken);
                            this.provider.setAccessToken(newAccessToken);

                            this.lastRefreshTime = System.currentTimeMillis();
                        } else {
                            throw new HttpException(response);
                        }
                    }
                } finally {
                    // Released in finally, so an exception from the refresh request does not leave
                    // the lock held for other threads.
                    this.lock.unlock();
                }

                // A Retrofit Call can be executed only once, so a fresh copy is handed back for
                // the retry.
                Call<Object> cloned = call.clone();
                Intrinsics.checkNotNullExpressionValue(cloned, "call.clone()");
                return cloned;
            } else {
                return call;
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception type, checked ones such as InterruptedException from
            // tryLock included, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getToken() {
        String token = this.provider.getAccessToken();
        boolean hasToken;
        if (token != null) {
            hasToken = true;
        } else {
            hasToken = false;
        }

        // An empty stored token is reported as null, the same as no token.
        return hasToken && token.length() > 0 ? token : null;
    }

    @Override
    public int getTokenExpiredCode() {
        // Fixed value reported to TokenHandler as the token-expired code.
        return 200101;
    }

    public final AuthApi getApi() {
        return (AuthApi) this.apiLazy.getValue();
    }

    public TokenAuthenticator(AccountSession provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.provider = provider;
        this.apiLazy = LazyKt.lazy(ApiServiceInitializer.instance);
        this.lock = new ReentrantLock(true);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
