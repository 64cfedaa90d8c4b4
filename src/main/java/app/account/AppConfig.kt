package app.account

import com.blankj.utilcode.util.Utils
import java.util.Properties

/**
 * The app's settings, read once from the asset app_config.properties. A JVM system property
 * "meetup.<key>" overrides a key, so a run can point the app at another backend.
 */
object AppConfig {

    private val settings: Properties by lazy {
        Properties().apply {
            Utils.getApp().assets.open("app_config.properties").use { load(it) }
        }
    }

    @JvmStatic
    fun get(key: String): String =
        System.getProperty("meetup.$key") ?: settings.getProperty(key)
        ?: throw IllegalStateException("setting $key is missing")

    /** Base URL of the backend; the API paths start with /meetup or auth. */
    @JvmStatic
    val baseUrl: String get() = get("baseUrl")

    /** Scheme, host and port that requests with an "auth" path segment are sent to. */
    @JvmStatic
    val authBaseUrl: String get() = get("authBaseUrl")

    /** Sent as the "env" header; empty sends none. */
    @JvmStatic
    val env: String get() = get("env")

    /** The appId that signed forms carry. */
    @JvmStatic
    val appId: Int get() = get("appId").toInt()

    /** The IM app key. */
    @JvmStatic
    val signKey: String get() = get("imAppKey")

    @JvmStatic
    val debug: Boolean get() = get("debug").toBoolean()

    @JvmStatic
    fun getWorkDay(): String = "工作日"
}
