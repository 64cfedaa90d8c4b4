/*
 * Retrofit call adapter factory for methods returning Call<ApiResponse<...>>. It renews the token
 * and resends the request when the response body carries the token-expired code. adapt wraps the
 * original call in a Call whose enqueue goes through enqueueWithRetry, while every other member
 * forwards to the original call. That wrapper is then handed to the next adapter in the chain.
 * enqueueWithRetry checks each body and, on expiry, recurses with the call that prepareCall
 * returns. The synchronous execute path does no body checking.
 */
package app.net.adapter

import app.network.ApiException
import app.network.ApiResponse
import app.common.TokenAuthenticator
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TokenCallAdapterFactory(private val tokenAuthenticator: TokenAuthenticator) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType: Class<*> = getRawType(returnType)
        if (rawType !== Call::class.java) {
            // Null lets Retrofit try other factories for non-Call return types.
            return null
        }
        check(returnType is ParameterizedType) { "Parameter type must have generic type (e.g., Response)" }

        val responseType: Type = getParameterUpperBound(0, returnType)
        // The raw class must be exactly ApiResponse, otherwise IllegalStateException is thrown.
        check(getRawType(responseType) === ApiResponse::class.java) { "Parameter type must have super type Response (e.g., Response)" }

        val delegate: CallAdapter<Any, Call<Any>> =
            retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<Any>>

        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type {
                return delegate.responseType()
            }

            override fun adapt(call: Call<Any>): Call<Any> {

                // The delegate wraps the checking call, so its callbacks reach the thread that the
                // delegate delivers to (the main thread on Android).
                return delegate.adapt(object : Call<Any> {

                    override fun enqueue(callback: Callback<Any>) {
                        enqueueWithRetry(call, callback)
                    }

                    override fun clone(): Call<Any> {
                        // The clone is made from the original call, not from this wrapper, so
                        // enqueueing the clone skips the token check.
                        return call.clone()
                    }

                    override fun execute(): Response<Any> {
                        return call.execute()
                    }

                    override fun isExecuted(): Boolean {
                        return call.isExecuted
                    }

                    override fun cancel() {
                        call.cancel()
                    }

                    override fun isCanceled(): Boolean {
                        return call.isCanceled
                    }

                    override fun request(): Request {
                        return call.request()
                    }

                    override fun timeout(): Timeout {
                        return call.timeout()
                    }

                })
            }
        }


    }

    /**
     * Each recursion enqueues a fresh call. The user's callback receives whichever call produced
     * the final result, either the original or a prepared one.
     */
    fun enqueueWithRetry(call: Call<Any>, callback: Callback<Any>) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(_call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    // The body is checked only for 2xx responses and is cast to ApiResponse.
                    val body = response.body() as ApiResponse<*>
                    if (body.isSuccess) {
                        callback.onResponse(call, response)
                    } else {
                        // The token-expired code rebuilds the call through prepareCall
                        // and sends it back through this same check. If prepareCall throws, the
                        // error goes to onFailure.
                        if (body.code == tokenAuthenticator.tokenExpiredCode) {
                            try {
                                // There is no retry count here: every response carrying the
                                // expired code triggers another prepareCall and another enqueue.
                                enqueueWithRetry(tokenAuthenticator.prepareCall(call), callback)
                            } catch (e: Exception) {
                                callback.onFailure(call, e)
                            }
                        } else {
                            // Other failure codes reach onFailure as ApiException; a null toast
                            // becomes an empty string.
                            callback.onFailure(call, ApiException(body.code, body.toast ?: "", body.messages))
                        }
                    }
                } else {
                    // Non-2xx responses go to onResponse unchanged, with their body unchecked.
                    callback.onResponse(call, response)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Transport failures are forwarded as they are, without any retry.
                callback.onFailure(call, t)
            }

        })

    }


}
