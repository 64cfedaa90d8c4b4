package com.dordenix.meetup.ui.login

import androidx.lifecycle.Observer
import app.compat.getColor
import app.ui.binding.FragmentSmsCodeBinding
import com.dordenix.meetup.R
import h.d.a.b.a0

class CountdownObserver(
    private val binding: FragmentSmsCodeBinding,
    private val fragment: SMSFragment
): Observer<Long> {
    override fun onChanged(value: Long)  {
        // A non-negative value means the countdown is still running, so resending is blocked. For
        // example, 59999 ms shows as 59.
        if (value >= 0L) {
            binding.tvTag.isClickable = false
            binding.tvTag.text = a0().apply {
                a("没收到验证码？")
                a((value / 1000L).toString())
                i(getColor(fragment.requireContext(), R.color.colorPurple))
                a("秒后可重新获取")
            }.d()
        } else {
            // A negative value ends the countdown and makes resending clickable again.
            binding.tvTag.isClickable = true
            binding.tvTag.text = a0().apply {
                a("重新获取验证码")
                e()
                i(getColor(fragment.requireContext(), R.color.colorPurple))
            }.d()
        }
    }
}
