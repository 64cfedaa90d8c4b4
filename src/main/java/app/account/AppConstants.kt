/*
 * Holds the agreement and privacy page URLs, which are read from AppConfig on every access, and
 * the storage and audio permissions asked for together.
 */
package app.account

import android.Manifest

object AppConstants {

    @JvmStatic
    val protocolUrl: String get() = AppConfig.get("protocolUrl")

    @JvmStatic
    val privacyUrl: String get() = AppConfig.get("privacyUrl")

    @JvmStatic
    val storageAndAudioPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )
}
