/*
 * Lets the user pick an avatar from the album, then submits the RegisterProfile that was passed in
 * the intent. onCreate reads the "intentData" extra and wires up the album launcher and the click
 * listeners. A picked path is stored in registerData.avatar, and checkButton then refreshes the
 * preview. checkButton also enables titleView only while an avatar is set. Clicking titleView runs
 * createUser, which needs an existing avatar file and then calls the view model inside a lifecycle
 * coroutine. The activity finishes whether creation succeeds or fails.
 */
package com.dordenix.meetup.ui.register

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.network.ApiException
import com.dordenix.meetup.R
import app.analytics.SignupTracker
import app.picker.album.AlbumContract
import app.user.register.RegisterProfile
import app.common.ext.ActivityExtKt.asAppCompat
import app.loading.LoadingDialogManager
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.ui.binding.ProfileSummaryBinding2
import com.dordenix.meetup.ui.MainActivity
import app.viewmodel.auth.RegisterAvatarViewModel
import java.io.File

class RegisterAvatarActivity : AppCompatActivity() {
    private var binding: ProfileSummaryBinding2? = null
    private var registerData: RegisterProfile? = null

    private val viewModel: RegisterAvatarViewModel by viewModels {
        RepositoryProvider.INSTANCE.provideProfileRepository(this)
    }

    /**
     * Keeps titleView's enabled state in step with registerData.avatar. A non-empty path is loaded
     * center-cropped by Glide; an empty or null avatar shows the default drawable and disables
     * submission.
     */
    private fun checkButton() {
        val view = binding?.imageView ?: return
        if (!TextUtils.isEmpty(registerData?.avatar)) {
            binding?.titleView?.isEnabled = true
            // Clears the current drawable, such as the default avatar, before Glide loads the
            // picked image.
            view.setImageResource(0)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            val avatar = registerData?.avatar
            Glide.with(this).load(avatar).into(view)
        } else {
            binding?.titleView?.isEnabled = false
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            view.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    /**
     * Returns without any message when there is no profile, the path is empty, or no file exists
     * at that path, so a stale or deleted pick is never sent.
     */
    private fun createUser() {
        val register = registerData ?: return
        if (TextUtils.isEmpty(register.avatar)) {
            return
        }
        if (!File(register.avatar ?: "").exists()) {
            return
        }
        // The block runs once the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            val activity = this@RegisterAvatarActivity
            try {
                LoadingDialogManager.show(activity)
                viewModel.createUser(registerData!!)
                SignupTracker.instance.trackSignupFinish(true, null)
                MainActivity.start(activity, null)
            } catch (e: Exception) {
                asAppCompat(activity)
                ErrorHandlers.instance.handle(activity, e, null)
                SignupTracker.instance.trackSignupFinish(false, (e as? ApiException)?.code)
            } finally {
                LoadingDialogManager.dismissAndClear(activity)
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSummaryBinding2.inflate(layoutInflater)
        setContentView(binding?.root)

        registerData = intent.getParcelableExtra("intentData")
        // Execution continues after finishAfterTransition. With null registerData, checkButton
        // shows the default image and createUser returns early.
        if (registerData == null) {
            finishAfterTransition()
        }
        checkButton()
        val requestManager = Glide.with(this@RegisterAvatarActivity)
        val launcher = registerForActivityResult(AlbumContract()) {
            // A null result leaves the current avatar and button state unchanged. A non-null path
            // is loaded here and loaded again by checkButton.
            if (it != null) {
                registerData?.avatar = it
                binding?.let { currentBinding ->
                    requestManager.load(it).into(currentBinding.imageView)
                }
                checkButton()
            }
        }
        binding?.titleView?.setOnClickListener {
            createUser()
        }
        binding?.imageView?.setOnClickListener {
            launcher.launch(2)
        }
    }
}
