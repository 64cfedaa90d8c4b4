package app.util.common.helper

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/** The installed app's label and version name, read through PackageManager. */
object AppInfo {
    fun getAppName(): String {
        val app = Utils.getApp()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    /** Empty when the package info cannot be read. */
    fun getVersionName(): String {
        val app = Utils.getApp()
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
