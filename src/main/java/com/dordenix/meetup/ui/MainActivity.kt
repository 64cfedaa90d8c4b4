/*
 * Entry screen after login. Startup sets up fragment callbacks, layout and window styling, starts
 * the IM session login in the background, and finishes the other activities. A string passed in
 * the "intentData" extra becomes a TabSelection event on LiveEventBus, both at creation and when a
 * later intent arrives. The back press goes first to the navigation controller of the top visible
 * fragment. start() is the launch point and picks the intent flags from the kind of Context it
 * gets.
 */
package com.dordenix.meetup.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountStore
import app.common.IntentHandler
import app.ui.theme.StatusBarHelper
import app.meet.event.TabSelection
import app.analytics.ImSessionManager
import app.common.ext.ActivityExtKt.setFullScreen
import app.navigation.NavControllerKt.findFixNavController
import com.dordenix.meetup.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before setContentView so that fragments created while the layout inflates
        // also get their callback.
        registerFragmentCallbacks()
        setContentView(R.layout.main_activity)
        setFullScreen(this)
        StatusBarHelper.INSTANCE.setStatusBarModeForActivityColor(this, Color.BLACK)
        StatusBarHelper.INSTANCE.setDefaultNavigationBarColor(this)
        val accountStore = AccountStore.getInstance(this)
        // The login runs in a coroutine tied to this activity's lifecycle. CancellationException
        // is rethrown so that lifecycle cancellation is not logged as a failure.
        lifecycleScope.launchWhenCreated {
            try {
                ImSessionManager.INSTANCE.login(accountStore.selfId.toString(), accountStore.imToken.toString())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // a failed IM login is logged here
                Log.e("MainActivity", "IM login failed", e)
            }
        }
        // Finishes every other activity and leaves this, the newest, as the only one, for example
        // the splash or login screen that started it.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest()
        // When the extra is absent, which includes start() called with intentData null, no event
        // is posted.
        intent?.getStringExtra("intentData")?.run {
            com.jeremyliao.liveeventbus.LiveEventBus.get(TabSelection::class.java).post(TabSelection(this, false))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Does the same forwarding as onCreate for intents delivered to an instance that already
        // exists.
        intent?.getStringExtra("intentData")?.run {
            com.jeremyliao.liveeventbus.LiveEventBus.get(TabSelection::class.java).post(TabSelection(this, false))
        }
    }

    override fun onBackPressed() {
        val currentFragment = FragmentUtils.getTopShow(supportFragmentManager)
        val navController = findFixNavController(currentFragment)
        // super.onBackPressed runs only when navigateUp() returns false. A null navController or a true
        // result consumes the back press.
        if (navController?.navigateUp() == false) {
            super.onBackPressed()
        }
    }

    fun registerFragmentCallbacks() {
        // The true argument makes the callback cover child fragments as well as top-level ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLayoutCallback(), true)
    }

    companion object {

        /**
         * intentHandler can change the intent (extras, flags) after the defaults are set and
         * before it is started.
         */
        fun start(context: Context, intentData: String? = null, intentHandler: IntentHandler? = null) {
            val intent = Intent(context, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is added only when context is the object Utils.getApp() returns.
            // Starting from a Context that is not an Activity requires it.
            if (context == Utils.getApp()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Stores null when intentData is null, so getStringExtra returns null later and no tab
            // event follows.
            intent.putExtra("intentData", intentData)
            intentHandler?.handleIntent(intent)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }
    }
}
