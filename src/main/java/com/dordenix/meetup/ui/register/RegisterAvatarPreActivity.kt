/*
 * Shows a title bar with an upload-avatar subtitle and submits the registration profile as soon as
 * an album pick returns a path. The companion start method passes the RegisterProfile under
 * "intentData", and onCreate reads it back. onCreate finishes at once if the extra is absent.
 * Clicking titleView opens the album picker through PickAvatarClickListener. A non-null result is
 * written into registerData.avatar, and createUser follows immediately. createUser shows a toast
 * and stops if the path is empty or the file is missing. Otherwise it calls the view model,
 * opening MainActivity and finishing only on success; on failure this screen stays open for
 * another pick.
 */
package com.dordenix.meetup.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import app.network.ApiException
import app.analytics.SignupTracker
import app.picker.album.AlbumContract
import app.user.register.RegisterProfile
import app.common.ext.ActivityExtKt.asAppCompat
import app.loading.LoadingDialogManager
import ui.titlebar.TitleBarKt.findTitleBarStyle1
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.ui.binding.PhotoGridBinding
import app.ui.binding.TitleBarBinding
import com.dordenix.meetup.ui.MainActivity
import app.viewmodel.auth.RegisterAvatarViewModel
import java.io.File

class RegisterAvatarPreActivity : AppCompatActivity() {
    companion object {
        /**
         * The "intentData" key must match the key onCreate reads, or the new screen finishes
         * immediately.
         */
        fun start(context: Context, registerData: RegisterProfile) {
            val intent = Intent(context, RegisterAvatarPreActivity::class.java)
            intent.putExtra("intentData", registerData)
            context.startActivity(intent)
        }
    }

    private var binding: PhotoGridBinding? = null
    private var contentBinding: TitleBarBinding? = null
    private var registerData: RegisterProfile? = null

    private val viewModel: RegisterAvatarViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideProfileRepository(this)
    }

    private fun createUser() {
        val register = registerData ?: return
        if (TextUtils.isEmpty(register.avatar)) {
            ToastUtils.showShort("图片路径不存在")
            return
        }
        if (!File(register.avatar ?: "").exists()) {
            ToastUtils.showShort("图片路径不存在")
            return
        }
        lifecycleScope.launchWhenCreated {
            val activity = this@RegisterAvatarPreActivity
            try {
                asAppCompat(activity)
                // The loading dialog cannot be cancelled by the user and is dismissed in finally
                // on every outcome.
                LoadingDialogManager.showCancelable(activity, false)
                viewModel.createUser(registerData!!)
                SignupTracker.instance.trackSignupFinish(true, null)
                asAppCompat(activity)
                MainActivity.start(activity, null)
                activity.finish()
            } catch (e: Exception) {
                SignupTracker.instance.trackSignupFinish(false, (e as? ApiException)?.code)
                asAppCompat(activity)
                ErrorHandlers.instance.handle(activity, e, null)
            } finally {
                asAppCompat(activity)
                LoadingDialogManager.dismissAndClear(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoGridBinding.inflate(layoutInflater)
        contentBinding = binding?.let { findTitleBarStyle1(it) }
        setContentView(binding?.root)
        contentBinding?.subtitle?.text = "上传头像"
        registerData = intent.getParcelableExtra("intentData")
        // Returning here skips registering the launcher and click listener, so createUser is never
        // reachable without profile data.
        if (registerData == null) {
            finish()
            return
        }
        val launcher = registerForActivityResult(AlbumContract()) {
            if (it != null) {
                registerData?.avatar = it
                createUser()
            }
        }
        binding?.titleView?.setOnClickListener(PickAvatarClickListener(launcher))
    }
}
