/*
 * Hands every key event from the input view to the message input panel's back-key handling, and
 * returns that handler's consumed flag.
 */
package com.dordenix.meetup.ui.message

import android.view.KeyEvent
import android.view.View
import app.ui.binding.ChatInputBinding

internal class InputKeyListener(private val binding: ChatInputBinding) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return binding.messageInputPanel.handleBackKey(event)
    }
}
