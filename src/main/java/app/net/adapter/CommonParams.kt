package app.net.adapter

import com.blankj.utilcode.util.AppUtils

/** The fields that FormSigner adds to every form. */
object CommonParams {
    @JvmStatic
    fun params(): Map<String, String> = mapOf(
        "platform" to "android",
        "version" to AppUtils.getAppVersionName()
    )
}
