/*
 * Shows a full-screen guide that pages through banner items chosen by an int type, and lets the
 * user start a real-person certification flow or leave. start passes the type as the "intentData"
 * extra, onCreate reads it back to build the banner adapter, and the same value goes to the
 * tracker. The action button launches CertificationActivity through an activity-result launcher. A
 * result with code 0 and a person id is sent to the repository, and the value it returns decides
 * the toast, whether RESULT_OK is set, and what RealPeopleAuthResultActivity receives. The
 * observed user info can switch the screen into an already-certified state, in which the same
 * button just closes the page.
 */
package com.dordenix.meetup.ui.common.rpa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AuthTracker
import app.analytics.MeetModel
import app.auth.banner.AuthBannerItem
import app.common.RepositoryProvider
import app.common.error.ErrorHandlers
import app.common.ext.ActivityExtKt.asAppCompat
import app.compat.getLayoutInflater
import app.loading.LoadingDialogManager
import app.meetup.nav.create.UserViewModel
import app.ui.binding.BannerBinding
import app.ui.binding.ProfileSummaryBinding as ItemAuthBannerLayoutBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.talvetra.mncertification.CertificationActivity
import com.dordenix.meetup.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RealPeopleAuthActivity : AppCompatActivity() {
    companion object {
        /**
         * Opens the screen with a slide-up entry and records that the guide was shown for
         * intentType; the type travels only through the "intentData" extra, so callers must use
         * this method or supply that key.
         */
        fun start(activity: FragmentActivity, intentType: Int) {
            val intent = Intent(activity, RealPeopleAuthActivity::class.java)
            intent.putExtra("intentData", intentType)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
            AuthTracker.instance.trackGuideAlert(intentType)

        }
    }

    var binding: BannerBinding? = null
        private set
    /**
     * The factory hands the record repository from RepositoryProvider to the view model; its
     * userInfo drives both the observer and the button branch below.
     */
    private val viewModel by viewModels<UserViewModel> { RepositoryProvider.INSTANCE.provideRecordRepository(this) }

    /**
     * Stays 0 when the extra is missing, because getIntExtra below falls back to this field's own
     * initial value.
     */
    private var intentType = 0

    /**
     * Pairs with the slide-up entry in start, keeping the page still while it slides down; both
     * the title tap and the certified branch of the action button come through here.
     */
    override fun onBackPressed() {
        finishAfterTransition()
        asAppCompat(this@RealPeopleAuthActivity).overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        intentType = intent.getIntExtra("intentData", intentType);

        binding?.root?.startAnimation(
            AnimationUtils.loadAnimation(
                asAppCompat(this@RealPeopleAuthActivity),
                R.anim.common_segment
            )
        )

        // Only certification == 1 changes the UI; a null value or any other number leaves the
        // default text and the visible title, and nothing here reverts them if the value later
        // changes.
        viewModel.userInfo.observe(this) {
            it?.let {
                if (it.certification == 1) {
                    binding?.action?.text = "已完成认证"
                    binding?.title?.visibility = View.GONE
                }
            }
        }
        binding?.apply {
            // Tying the banner to the activity lifecycle lets the library pause and resume its own
            // auto-play.
            banner.addBannerLifecycleObserver(this@RealPeopleAuthActivity)
            banner.setIndicator(CircleIndicator(asAppCompat(this@RealPeopleAuthActivity)))
            banner.setAdapter(
                AuthBannerAdapter(AuthBannerItem.factory.createItems(intentType))
            )

            val scope = lifecycleScope
            scope.launchWhenCreated {
            }

            // Registered during onCreate, before the activity is started, as the result API
            // requires; registering later, for example inside the click listener, would throw.
            val launcher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val resultData = result.data
                        if (resultData != null) {
                            val resultCode =
                                resultData.getIntExtra("certification_result_code", -1)
                            val personId = resultData.getStringExtra("certification_result_person_id")
                            // Success needs both code 0 and a non-null person id; code 0 with no
                            // id, or the -1 default when the extra is absent, falls to the failure
                            // branch. A non-OK result code or null data does nothing at all, not
                            // even tracking.
                            if (resultCode == 0 && personId != null) {
                                // The loading dialog is dismissed on every exit path of the
                                // coroutine below: success, mismatch, cancellation and other
                                // errors.
                                LoadingDialogManager.showCancelable(asAppCompat(this@RealPeopleAuthActivity), false)
                                scope.launch {
                                    try {
                                        val result =
                                            MeetModel.repository.updateCertificate(personId)
                                        // Only 1 counts as certified: it sets RESULT_OK for the
                                        // caller and uses finishAfterTransition, while any other
                                        // value finishes without setting a result. Both paths pass
                                        // the raw value on to the result screen.
                                        if (result == 1) {
                                            ToastUtils.showShort("认证成功")
                                            LoadingDialogManager.dismissAndClear(asAppCompat(this@RealPeopleAuthActivity))
                                            setResult(Activity.RESULT_OK)
                                            RealPeopleAuthResultActivity.start(asAppCompat(this@RealPeopleAuthActivity), result)
                                            finishAfterTransition()
                                        } else {
                                            ToastUtils.showShort("认证不匹配")
                                            LoadingDialogManager.dismissAndClear(asAppCompat(this@RealPeopleAuthActivity))
                                            RealPeopleAuthResultActivity.start(asAppCompat(this@RealPeopleAuthActivity), result)
                                            finish()
                                        }
                                        // Runs after finishing has been requested, so the outcome
                                        // is still recorded; it is skipped when updateCertificate
                                        // throws, and the catch block tracks false instead.
                                        AuthTracker.instance.trackAuthFinish((result == 1))
                                    } catch (e: Exception) {
                                        // Cancellation is rethrown after closing the dialog, so
                                        // the coroutine ends as cancelled instead of being
                                        // reported as an error.
                                        if (e is CancellationException) {
                                            LoadingDialogManager.dismissAndClear(asAppCompat(this@RealPeopleAuthActivity))
                                            throw e
                                        }
                                        AuthTracker.instance.trackAuthFinish(false)
                                        ErrorHandlers.instance.handle(asAppCompat(this@RealPeopleAuthActivity), e, null)
                                        LoadingDialogManager.dismissAndClear(asAppCompat(this@RealPeopleAuthActivity))
                                    }
                                }
                            } else {
                                AuthTracker.instance.trackAuthFinish(false)
                                ToastUtils.showShort("认证失败")
                            }
                        }
                    }
                }

            action.setOnClickListener {
                // Reads the current LiveData value directly; before the first user info arrives it
                // is null, so a tap then starts certification.
                if (viewModel.userInfo.value?.certification == 1) {
                    onBackPressed()
                } else {
                    AuthTracker.instance.trackAuthStart()
                    val intent = Intent(asAppCompat(this@RealPeopleAuthActivity), CertificationActivity::class.java)
                    // Passes type 1 to CertificationActivity; the keys read in the launcher
                    // callback must match what that activity returns.
                    intent.putExtra("type", 1)
                    launcher.launch(intent)
                }
            }

            title.setOnClickListener {
                onBackPressed()
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Feeds AuthBannerItem entries to the banner library, which creates and binds holders as the
     * user swipes.
     */
    class AuthBannerAdapter(dataList: ArrayList<AuthBannerItem>) :
        BannerAdapter<AuthBannerItem, RecyclerView.ViewHolder>(dataList) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AuthBannerViewHolder.create(parent)
        }

        override fun onBindView(
            holder: RecyclerView.ViewHolder,
            data: AuthBannerItem,
            position: Int,
            size: Int
        ) {
            (holder as? AuthBannerViewHolder)?.apply {
                // Takes the item for this page from the base adapter's getData(position) rather
                // than from the data parameter.
                val mData = getData(position)
                bind(mData)
            }
        }
    }

    class AuthBannerViewHolder(
        private val binding: ItemAuthBannerLayoutBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Banner适配器使用的Holder创建工厂
         */
        companion object {
            /**
             * 创建ViewHolder的方法
             */
            fun create(parent: ViewGroup): AuthBannerViewHolder {
                // attachToRoot is false because the RecyclerView adds the item view itself;
                // attaching it here would clash with that.
                val binding = ItemAuthBannerLayoutBinding.inflate(parent.getLayoutInflater(), parent, false)
                return AuthBannerViewHolder(binding)
            }
        }

        fun bind(authBannerItemData: AuthBannerItem) {
            binding.run {
                // into(imageView) cancels any earlier load on the same view, so a recycled holder
                // shows this item's image and not a stale one.
                Glide.with(imageView)
                    .load(authBannerItemData.imageResource)
                    .into(imageView)


                tvTitle.text = authBannerItemData.title
                tvSubTitle.text = authBannerItemData.subTitle
            }
        }
    }
}
