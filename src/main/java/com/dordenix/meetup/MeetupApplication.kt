/*
 * Performs process-wide set-up in Application.onCreate, which Android runs before any activity is
 * created. Each call hands the application context or config values to a library or store, and the
 * account read from AccountStore seeds the IM session.
 */
package com.dordenix.meetup

import android.app.Application
import app.account.AccountStore
import app.account.AppConfig
import app.analytics.ImSessionManager
import app.analytics.SensorsAnalytics
import app.common.BitmapDiskCache
import app.common.CrashReporter
import app.compat.CompatHelper
import app.recycler.SmartRefreshInitializer
import com.blankj.utilcode.util.Utils
import com.talvetra.mncertification.MNFCService

/** Runs the set-up that the first screen needs, in the order the program depends on it. */
class MeetupApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        BitmapDiskCache.companion.getSharedInstance().cacheDir = cacheDir.path
        CompatHelper.init(this)
        CrashReporter.INSTANCE.initialize()
        MNFCService.getInstance().init(this, AppConfig.get("faceAppId"))
        SensorsAnalytics.INSTANCE.init(this, AppConfig.debug, AppConfig.debug)
        val account = AccountStore.getInstance(this)
        // A selfId of 0 counts as no user and is passed as null, while 123 becomes "123".
        ImSessionManager.INSTANCE.init(this, account.selfId.takeIf { it != 0L }?.toString(), account.imToken)
        SmartRefreshInitializer.INSTANCE.installDefaultCreators()
    }
}
