/*
 * Retrofit call adapter factory for methods returning Observable<ApiResponse<...>>. It checks each
 * response body and renews the token when the server reports it expired. Building the Observable
 * is handed to the next adapter in Retrofit's chain. Each emitted ApiResponse is then mapped
 * through validate, which passes successes and throws on failures. retryWhen turns a
 * ReauthException into a call to tokenAuthenticator.prepareCall on an io thread, then
 * resubscribes; any other error ends the stream. Because nextCallAdapter skips this factory, an
 * adapter that actually produces Observables must follow it in the chain.
 */
package app.net.adapter

import app.network.ApiException
import app.network.ApiResponse
import app.common.TokenAuthenticator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class AuthObservableCallAdapterFactory(private val tokenAuthenticator: TokenAuthenticator):CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // Returning null tells Retrofit this factory does not handle the type, so it asks the next
        // factory.
        if (rawType !== Observable::class.java) {
            return null
        }
        // A raw Observable without a type argument throws IllegalStateException here.
        check(returnType is ParameterizedType) { "Observable must have generic type (e.g., Observable<Response>)" }

        val apiResponseType = getParameterUpperBound(0, returnType)
        // The raw class must be ApiResponse itself, because === compares classes. For example,
        // Observable<ApiResponse<User>> passes, while Observable<User> throws.
        check(getRawType(apiResponseType) === ApiResponse::class.java) { "Parameter type must have super type Response (e.g., Observable<Response>)" }
        // nextCallAdapter starts searching after this factory and returns the next adapter that
        // handles the same return type.
        val delegate: CallAdapter<Any, Observable<out ApiResponse<*>>> =
            retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<out ApiResponse<*>>>
        return object : CallAdapter<Any, Observable<ApiResponse<*>>> {
            override fun responseType(): Type {
                return delegate.responseType()
            }
            override fun adapt(call: Call<Any>): Observable<ApiResponse<*>> {
                val observable = delegate.adapt(call) as Observable<ApiResponse<*>>
                return observable.map(object : Function<ApiResponse<*>, ApiResponse<*>> {
                    override fun apply(o: ApiResponse<*>): ApiResponse<*> {
                        return validate(o)
                    }

                    fun validate(response: ApiResponse<*>): ApiResponse<*> {
                        // A successful body passes through unchanged. Otherwise the error thrown
                        // inside map ends the upstream and reaches retryWhen.
                        return if (response.isSuccess) {
                            response
                        } else {
                            // The token-expired code is signalled as ReauthException so that
                            // retryWhen can tell it apart from other errors.
                            if (response.code == tokenAuthenticator.tokenExpiredCode) {
                                throw ReauthException()
                            } else {
                                // A null toast becomes an empty string; the code and messages are
                                // carried over as they are.
                                throw ApiException(response.code, response.toast ?: "", response.messages)
                            }

                        }
                    }
                }).retryWhen(object : Function<Observable<Throwable>, ObservableSource<*>> {
                    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
                        // concatMap handles errors one at a time, so a second expiry waits until
                        // the first renewal finishes. Each item emitted by the returned source
                        // makes retryWhen resubscribe, and an error from it ends the retries and
                        // reaches the subscriber.
                        return errors.concatMap(object : Function<Throwable, ObservableSource<*>> {
                            override fun apply(e: Throwable): ObservableSource<*> {
                                return if (e is ReauthException) {
                                    try {
                                        // prepareCall runs only when this inner Observable is
                                        // subscribed, on the io scheduler. If it throws,
                                        // Observable.create delivers that as onError, which ends
                                        // the retries.
                                        Observable
                                            .just(Any())
                                            .subscribeOn(Schedulers.io())
                                            .flatMap {
                                                return@flatMap Observable.create(object : ObservableOnSubscribe<Any> {
                                                    override fun subscribe(emitter: ObservableEmitter<Any>) {
                                                        // Its return value is not used here. The retry
                                                        // resubscribes to the Observable built from the
                                                        // original call.
                                                        tokenAuthenticator.prepareCall(call)
                                                        // This single onNext is what triggers the
                                                        // resubscription; onComplete then ends only this
                                                        // inner source.
                                                        emitter.onNext(Any())
                                                        emitter.onComplete()
                                                    }
                                                })
                                            }
                                    } catch (ex: Exception) {
                                        Observable.error<Any>(ex)
                                    }
                                } else {
                                    Observable.error<Any>(e)
                                }
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Marker type with no message, matched by type in retryWhen.
     */
    class ReauthException:RuntimeException()

}
