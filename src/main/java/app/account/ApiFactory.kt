/*
 * Assembles the backend's Retrofit. createRetrofit builds an OkHttp client whose interceptors run
 * in the order they are added: the env header, the auth host, then signing or the access token. It
 * then adds four call adapter factories and a Gson converter. One TokenAuthenticator over the
 * AccountStore singleton feeds both the token interceptor and two of the call adapter factories.
 * createGsonBuilder supplies the Gson with the custom type adapters, both for the converter and
 * for message parsers that read JSON themselves.
 */
package app.account

import app.common.AuthHeaderInterceptor
import app.common.EnvHeaderInterceptor
import app.common.LazyValue
import app.common.TokenAuthenticator
import app.net.adapter.AuthObservableCallAdapterFactory
import app.net.adapter.FormSigner
import app.net.adapter.SchedulerCallAdapterFactory
import app.net.adapter.TokenCallAdapterFactory
import app.shared.main.data.MColor
import app.meet.timefilter.ActivityType
import app.meet.timefilter.AppointmentStatus
import app.meet.timefilter.TimeSlot
import com.blankj.utilcode.util.Utils
import com.dordenix.meetup.data.adapter.MColorAdapter
import com.dordenix.meetup.data.adapter.MeetFreeTimeGsonAdapter
import com.dordenix.meetup.data.adapter.MeetStatusGsonAdapter
import com.dordenix.meetup.data.adapter.MeetTypeGsonAdapter
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the one Retrofit of the backend API, and the Gson that reads and writes its JSON. */
object ApiFactory {

    @JvmStatic
    val retrofit2: Retrofit by LazyValue()

    @JvmStatic
    @JvmOverloads
    fun createGsonBuilder(serializeNulls: Boolean = false): GsonBuilder = GsonBuilder().apply {
        // With serializeNulls, null fields are written as JSON null instead of being left out; the
        // converter uses the default false.
        if (serializeNulls) serializeNulls()
        registerTypeAdapter(MColor::class.java, MColorAdapter())
        registerTypeAdapter(TimeSlot::class.java, MeetFreeTimeGsonAdapter())
        registerTypeAdapter(AppointmentStatus::class.java, MeetStatusGsonAdapter())
        registerTypeAdapter(ActivityType::class.java, MeetTypeGsonAdapter())
    }

    @JvmStatic
    fun createRetrofit(): Retrofit {
        val tokens = TokenAuthenticator(AccountStore.getInstance(Utils.getApp()))
        val signer = FormSigner(AppConfig.appId)
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvHeaderInterceptor(AppConfig.env))
            .addInterceptor(AuthHeaderInterceptor(AppConfig.authBaseUrl))
            .addInterceptor(Interceptor { chain ->
                // Forms are signed and carry the token; other requests get the token header.
                val request = chain.request()
                // The token is read once per request, so the signer and the header branch both see
                // the same value.
                val token = tokens.token
                chain.proceed(
                    when {
                        // A form body is always signed, even when the token is null. Only non-form
                        // requests get the plain accessToken header, and only when a token exists.
                        request.body is FormBody -> signer.signRequest(request, token)
                        token != null -> request.newBuilder().header("accessToken", token).build()
                        else -> request
                    }
                )
            })
            .build()
        // Retrofit asks the call adapter factories in the order they are added, and the first that
        // returns an adapter for a method's return type wins.
        return Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .client(client)
            .addCallAdapterFactory(TokenCallAdapterFactory(tokens))
            .addCallAdapterFactory(AuthObservableCallAdapterFactory(tokens))
            .addCallAdapterFactory(SchedulerCallAdapterFactory(Schedulers.io()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(GsonConverterFactory.create(createGsonBuilder().create()))
            .build()
    }
}
