/*
 * First screen of the app. A second launcher instance closes right away. Otherwise the user must
 * accept the agreement dialog, then the missing runtime permissions are requested, and finally the
 * user goes to login or to the main screen. Both the dialog result and the permission result lead
 * into checkPermissions and navigateNext.
 */
package com.dordenix.meetup.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.account.AccountStore
import app.analytics.SensorsAnalytics
import app.login.ui.AgreementDialogFragment
import app.compat.CompatHelper
import com.dordenix.meetup.ui.login.LoginActivity
import com.blankj.utilcode.util.PermissionUtils

class SplashActivity : AppCompatActivity() {

    private var dialog: AgreementDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops here and no dialog or permission flow starts.
        if (CompatHelper.finishDuplicateLauncher(this)) {
            return
        }

        if (!AgreementDialogFragment.Companion.isAgreeAgreement()) {
            val onDialogDismissed = AgreementDialogFragment()
            dialog = onDialogDismissed
            onDialogDismissed.show(
                supportFragmentManager,
                AgreementDialogFragment::class.java.simpleName
            )
            // The listener is bound to this activity's lifecycle. Closing the dialog without
            // agreeing does nothing, so the splash stays on screen.
            supportFragmentManager.setFragmentResultListener(
                "close_result_key",
                this
            ) { requestKey: String, _: Bundle ->
                if ("close_result_key" == requestKey && AgreementDialogFragment.Companion.isAgreeAgreement()) {
                    checkPermissions()
                }
            }
        } else {
            checkPermissions()
        }
    }

    fun navigateNext() {
        val accountStore = AccountStore.getInstance(this)
        // Any missing credential sends the user to login. For example, selfId 0 with valid tokens
        // still opens LoginActivity.
        if (accountStore.selfId == 0L || accountStore.accessToken == null || accountStore.refreshToken == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            MainActivity.start(this)
        }
        // Splash is finished on both paths, so back from the next screen does not return here.
        finish()
    }

    fun checkPermissions() {
        val permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        val requests = ArrayList<String>()
        for (permission in permissions) {
            // Only permissions for which PermissionUtils.isGranted returns false are requested.
            if (!PermissionUtils.isGranted(permission)) {
                requests.add(permission)
            }
        }
        if (requests.size > 0) {
            // Request code 0. The result reaches onRequestPermissionsResult, which moves on
            // whether or not anything was granted.
            ActivityCompat.requestPermissions(this, requests.toTypedArray(), 0)
        } else {
            navigateNext()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing allowing state loss avoids an exception when the state has already been
        // saved.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Called after every permission result, before navigation.
        SensorsAnalytics.INSTANCE.trackInstallation(applicationContext)
        navigateNext()
    }
}
