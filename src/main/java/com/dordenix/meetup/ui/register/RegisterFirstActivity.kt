/*
 * Runs a mobile sign-up chain as soon as the screen is created. A loading dialog is shown, then a
 * coroutine on the main dispatcher asks the auth API to send an SMS code and registers with that
 * number. When registration returns data, the phone and its registerToken go into a
 * RegisterProfile that starts the gender step. Errors go to the app's error handler, and the
 * dialog is dismissed once the chain ends.
 */
package com.dordenix.meetup.ui.register

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.ImageUtils
import app.common.error.ErrorHandlers
import app.common.ext.ActivityExtKt.asAppCompat
import app.loading.LoadingDialogManager
import app.remote.api.AuthApi
import app.user.register.RegisterProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterFirstActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        asAppCompat(this).apply {
            LoadingDialogManager.show(this@RegisterFirstActivity)

            ImageUtils.let { }
            this@RegisterFirstActivity.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    val phone = "13000000000"
                    // A null reply skips registration entirely, so no error is shown and only the
                    // dialog is dismissed.
                    AuthApi.provider.create().sendSmsCode(phone, 1)
                        ?.let {
                            AuthApi.provider.create().registerByMobile(
                                phone, "<SMS_CODE>"
                            ).data?.let {
                                this@RegisterFirstActivity.lifecycleScope.launch {
                                    RegisterGenderActivity.launcher.start(
                                        this@RegisterFirstActivity.also { activity -> asAppCompat(activity) },
                                        RegisterProfile(
                                            phone, it.registerToken
                                        )
                                    )
                                }
                            }
                        }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that closing the screen is not reported as an
                    // error; in that case the dismiss step below is not reached.
                    if (e is CancellationException) throw e
                    // Failures are printed and reported to the user through the app's error handlers.
                    e.printStackTrace()
                    ErrorHandlers.instance.handle(this@RegisterFirstActivity, e, null)
                }
                run {
                    asAppCompat(this@RegisterFirstActivity).apply {
                        LoadingDialogManager.dismissAndClear(this@RegisterFirstActivity)
                    }
                }
            }
        }
    }
}
