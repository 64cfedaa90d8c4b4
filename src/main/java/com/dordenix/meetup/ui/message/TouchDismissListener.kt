/*
 * Hides the input panel on any touch and returns false, so the touch still reaches the view's
 * normal handling.
 */
package com.dordenix.meetup.ui.message

import android.view.MotionEvent
import android.view.View
import app.ui.binding.ChatInputBinding

internal class TouchDismissListener(private val binding: ChatInputBinding) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        binding.messageInputPanel.hidePanel()
        return false
    }
}
