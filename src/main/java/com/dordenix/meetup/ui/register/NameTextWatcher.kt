/*
 * Validates the nickname after each edit and enables OK only for text with no emoji or symbol
 * whose display width is 4 to 20. On OK it copies the field's untrimmed text into the activity's
 * registerData and opens the age step; the tap does nothing there when registerData is null.
 */
package com.dordenix.meetup.ui.register

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.analytics.SignupTracker
import app.common.AppUtils
import app.common.TextUtil
import app.ui.binding.RoundInputBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NameTextWatcher(
    private val binding: RoundInputBinding,
    private val activity: RegisterNameActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val newText = s.toString().trim()
        val length = AppUtils.INSTANCE.getDisplayWidth(newText)
        val containsEmoji = TextUtil.INSTANCE.containsEmojiOrSymbol(newText)
        if (containsEmoji) {
            binding.tvError.visibility = View.VISIBLE
            binding.btnOk.isEnabled = false
        } else {
            binding.tvError.visibility = View.INVISIBLE
            // Inclusive bounds: a width of 3 keeps OK disabled, while 4 or 20 enables it.
            binding.btnOk.isEnabled = length in 4..20
        }
        // Set again on every edit; each call replaces the earlier listener.
        binding.btnOk.setOnClickListener { view ->
            activity.registerData?.let {
                val text = activity.binding?.etName?.text
                it.nickname = text.toString()
                RegisterAgeActivity.launcher.start(activity, it)
                SignupTracker.instance.trackSignupName()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
