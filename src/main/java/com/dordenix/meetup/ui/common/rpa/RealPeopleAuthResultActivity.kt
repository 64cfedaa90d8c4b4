/*
 * Shows the outcome of real-person avatar authentication, picking a success or a fail layout from
 * the integer extra "intentData", where 1 means success. onCreate inflates the container, binds
 * both sub-layouts, renders once from the extra, then observes the view model's user state to
 * re-render and load the avatar. On the fail layout the user can restart authentication or pick a
 * new avatar. The picked avatar goes through changeAvatarRegister to viewModel.updateAvatar behind
 * a loading dialog. start records the result page in tracking before launching.
 */
package com.dordenix.meetup.ui.common.rpa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.compat.getColor
import app.ui.binding.ContainerLayoutBinding
import app.ui.binding.ProfileCardBinding3
import app.ui.binding.ProfileHeaderBinding
import app.analytics.AuthTracker
import app.picker.album.AlbumContract
import app.auth.banner.RealPeopleAuthResultViewModel
import app.common.ext.ActivityExtKt.asAppCompat
import app.glide.GlideExtensionsKt
import app.loading.LoadingDialogManager
import ui.titlebar.TitleBarKt.findTitleBarStyle1
import app.common.RealPeopleAuthHelper
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dordenix.meetup.R
import com.dordenix.meetup.ui.MainActivity
import com.blankj.utilcode.util.SpanUtils

class RealPeopleAuthResultActivity : AppCompatActivity() {

    /**
     * The two sub-bindings stay null when their container id is missing, so every use goes through
     * ?.run.
     */
    private var binding: ContainerLayoutBinding? = null
    var successBinding: ProfileHeaderBinding? = null
    var failBinding: ProfileCardBinding3? = null

    /**
     * Mirrors the intent extra. Any value other than 1 counts as failure.
     */
    var certification = 0

    /**
     * The view model's factory comes from the repository provider, built with the application
     * context.
     */
    private val viewModel by viewModels<RealPeopleAuthResultViewModel> {
        RepositoryProvider.INSTANCE.provideSocialAuthRepository(Utils.getApp())
    }
    /**
     * A null result from the album picker returns early, before any loading dialog is shown.
     */
    val changeAvatarRegister = registerForActivityResult(AlbumContract()) {
        if (it == null) {
            return@registerForActivityResult
        }
        lifecycleScope.launchWhenCreated {
            val activity = asAppCompat(this@RealPeopleAuthResultActivity)
            // The dialog is dismissed in finally, so it is cleared whether the update succeeds or
            // throws. Tracking then records the outcome with source 5.
            LoadingDialogManager.show(activity)
            try {
                viewModel.updateAvatar(it)
                //更新头像
                AuthTracker.instance.trackAuthAvatarChange(true)
                AuthTracker.instance.trackAuthResultPage(true, 5)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorHandlers.instance.handle(activity, e, null)
                AuthTracker.instance.trackAuthAvatarChange(false)
                AuthTracker.instance.trackAuthResultPage(false, 5)
            } finally {
                LoadingDialogManager.dismissAndClear(activity)
            }
        }
    }

    /**
     * Reads the field, not the intent, so it is current only after updateView or the observer has
     * set it.
     */
    private val isSuccess: Boolean
        get() = certification == 1

    private fun updateView() {
        // The extra is re-read on every call, and a missing extra defaults to 0, which shows the
        // fail layout. The observer writes the new value back into the intent first, so this
        // read picks up the update.
        certification = intent.getIntExtra("intentData", 0)
        // Each branch hides the other container, so a later switch between results leaves one
        // layout visible.
        if (isSuccess) {
            successBinding?.run {
                clSuccess.isVisible = true
                failBinding?.run {
                    clFail.isGone = true
                }
                // SpanUtils applies bold and color to the segment appended last, so only "邀约列表" is
                // styled.
                tvSuccessNext.text = SpanUtils().apply {
                    append("去看看")
                    append("邀约列表")
                    setBold()
                    setForegroundColor(getColor(this@RealPeopleAuthResultActivity, R.color.color_primary))
                    append("，找到你想约的人")
                }.create()
                tvSuccessNext.setOnClickListener {
                    MainActivity.start(asAppCompat(this@RealPeopleAuthResultActivity), "INVITE")
                }
            }
        } else {
            failBinding?.run {
                successBinding?.run {
                    clSuccess.isGone = true
                }
                clFail.isVisible = true
                tvReAuth.text = SpanUtils().apply {
                    append("或者  ")
                    append("重新进行真人认证")
                    setBold()
                    setForegroundColor(getColor(this@RealPeopleAuthResultActivity, R.color.color_subtitle))
                    setUnderline()
                }.create()
                tvReAuth.setOnClickListener {
                    // The current user state may still be null if no value has arrived yet.
                    RealPeopleAuthHelper.INSTANCE.requireRealPeopleAuth(
                        asAppCompat(this@RealPeopleAuthResultActivity),
                        viewModel.userState.value,
                        3
                    )
                }
                actionButton.setOnClickListener {
                    // The picker result is handled by changeAvatarRegister above.
                    changeAvatarRegister.launch(2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ContainerLayoutBinding.inflate(layoutInflater)
        // Both sub-layouts are looked up by id inside the inflated root.
        successBinding = binding.root.findViewById<View>(R.id.container_success)
            ?.let { ProfileHeaderBinding.bind(it) }
        failBinding = binding.root.findViewById<View>(R.id.container_fail)
            ?.let { ProfileCardBinding3.bind(it) }
        this.binding = binding
        setContentView(binding.root)
        // If no title bar is found, the subtitle is skipped.
        findTitleBarStyle1(binding)?.run {
            subtitle.text = "真人头像认证"
        }
        // This first render uses only the launch extra, before any user state arrives.
        updateView()
        viewModel.userState.observe(this) {
            // This re-renders only when the value changes. For example, a page opened with 0 that
            // receives certification 1 stores 1 in the extra, then shows the success layout.
            if (it != null && it.certification != certification) {
                intent.putExtra("intentData", it.certification)
                certification = it.certification
                updateView()
            }
            // The URL is null with no avatar, and empty when all four URLs are empty. Otherwise
            // the first non-empty one wins, so an empty medium URL with a large one set gives the
            // large URL.
            val url = it?.avatar?.let { avatar ->
                arrayOf(avatar.mediumUrl, avatar.largeUrl, avatar.originUrl, avatar.tinyUrl).firstOrNull { url ->
                    !url.isNullOrEmpty()
                } ?: ""
            }
            // The avatar goes to photoImage on success and iconImage on fail. Its bgColor serves
            // as the placeholder and error color.
            if (isSuccess) {
                successBinding?.run {

                    Glide.with(asAppCompat(this@RealPeopleAuthResultActivity))
                        .load(url)
                        .let { b -> GlideExtensionsKt.placeAndErrorColor(b, it?.avatar?.bgColor) }
                        .into(photoImage)
                }
            } else {
                failBinding?.run {
                    Glide.with(asAppCompat(this@RealPeopleAuthResultActivity))
                        .load(url)
                        .let { b -> GlideExtensionsKt.placeAndErrorColor(b, it?.avatar?.bgColor) }
                        .into(iconImage)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * source defaults to 4. The tracked success flag is certification == 1.
         */
        fun start(context: Context, certification: Int, source: Int = 4) {
            AuthTracker.instance.trackAuthResultPage(certification == 1, source)
            context.startActivity(Intent(context, RealPeopleAuthResultActivity::class.java).apply {
                putExtra("intentData", certification)
            })
        }
    }

}
