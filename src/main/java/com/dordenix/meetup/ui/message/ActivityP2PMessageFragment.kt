package com.dordenix.meetup.ui.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.error.ErrorHandlers
import app.model2.User
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ActivityP2PMessageFragment {
    class ButtonClickListener1(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // The block runs only while the fragment is at least started and pauses when it drops
            // below, so a click is never acted on while the view is stopped.
            fragment.lifecycleScope.launchWhenStarted {
                com.dordenix.meetup.ui.message.SetButtonStyleCoroutine(this@ButtonClickListener1)
            }
            // Click tracking runs right after launching and does not depend on whether the
            // coroutine body succeeds.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener2(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                // Only the current snapshot is read; with no history or no activity yet, the click
                // does nothing and shows no error.
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    // Without a time or place the invite has to be created first.
                    if (activity.activityTime == 0L || activity.position == null) {
                        fragment.onOpenInviteCreate()
                    } else {
                        val buttonType = fragment.viewModel.acceptInvite(activity)
                        // A null result from the view model falls back to button type 0.
                        fragment.onUpdateActionButton(buttonType ?: 0, user)
                    }
                } catch (e: Exception) {
                    // Failures from accepting the invite are reported through the shared handler
                    // instead of escaping the coroutine.
                    ErrorHandlers.instance.handle(fragment.requireContext(), e)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener3(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    // This always finishes the activity, with no time or place check first.
                    val buttonType = fragment.viewModel.finishActivityWithTrack(activity)
                    fragment.onUpdateActionButton(buttonType ?: 0, user)
                } catch (e: Exception) {
                    ErrorHandlers.instance.handle(fragment.requireContext(), e)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ButtonClickListener4(private val fragment: ActivityP2PMessageFragment, index: Int, private val user: User) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            fragment.lifecycleScope.launchWhenStarted {
                val history = fragment.viewModel.activityLiveData.value ?: return@launchWhenStarted
                val activity = history.activity ?: return@launchWhenStarted
                try {
                    val buttonType = fragment.viewModel.finishActivityWithTrack(activity)
                    fragment.onUpdateActionButton(buttonType ?: 0, user)
                } catch (e: Exception) {
                    ErrorHandlers.instance.handle(fragment.requireContext(), e)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
