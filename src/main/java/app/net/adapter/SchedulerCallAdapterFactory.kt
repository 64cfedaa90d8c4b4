/*
 * Retrofit call adapter factory that wraps every Observable return type. The request subscribes on
 * the given scheduler and results are observed on the Android main thread. Building the Observable
 * is handed to the next adapter in the chain, and this factory only adds the two scheduling
 * operators.
 */
package app.net.adapter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class SchedulerCallAdapterFactory(private val scheduler: Scheduler) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ) = if (getRawType(returnType) === Observable::class.java) {
        if (returnType is ParameterizedType) {
            // nextCallAdapter skips this factory, so a later adapter must produce the Observable;
            // a raw Observable throws IllegalStateException instead.
            val delegate: CallAdapter<Any, Observable<*>> =
                retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<*>>
            object : CallAdapter<Any, Any> {
                override fun responseType(): Type {
                    return delegate.responseType()
                }

                override fun adapt(call: Call<Any>): Any? {
                    val observable = delegate.adapt(call) as Observable<*>
                    // subscribeOn makes the request run on the given scheduler, whichever thread
                    // subscribes; the result is delivered on the main thread, where the callers
                    // update their views.
                    return observable.subscribeOn(scheduler)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                }
            }
        } else throw IllegalStateException("Observable must have generic type (e.g., Observable<SResponse>)")

    } else null
}
