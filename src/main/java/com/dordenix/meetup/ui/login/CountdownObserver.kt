/*
 * Turns the countdown's remaining milliseconds into the resend prompt under the code field. The
 * prompt is locked while time remains and becomes tappable once the value goes negative.
 */
package com.dordenix.meetup.ui.login

import androidx.lifecycle.Observer
import app.compat.getColor
import app.ui.binding.FragmentSmsCodeBinding
import com.dordenix.meetup.R
import com.blankj.utilcode.util.SpanUtils

class CountdownObserver(
    private val binding: FragmentSmsCodeBinding,
    private val fragment: SMSFragment
): Observer<Long> {
    override fun onChanged(value: Long)  {
        if (value >= 0L) {
            binding.tvTag.isClickable = false
            binding.tvTag.text = SpanUtils().apply {
                append("没收到验证码？")
                // Integer division gives whole seconds, so 59999 ms shows 59. The colour set next
                // applies to this number only.
                append((value / 1000L).toString())
                setForegroundColor(getColor(fragment.requireContext(), R.color.colorPurple))
                append("秒后可重新获取")
            }.create()
        } else {
            binding.tvTag.isClickable = true
            binding.tvTag.text = SpanUtils().apply {
                append("重新获取验证码")
                setBold()
                setForegroundColor(getColor(fragment.requireContext(), R.color.colorPurple))
            }.create()
        }
    }
}
