/*
 * Lets the keyboard's Go or Done key submit the code by clicking the confirm button.
 */
package com.dordenix.meetup.ui.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FragmentSmsCodeBinding

class EditorActionListener(
    private val binding: FragmentSmsCodeBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_DONE -> {
                // Respects the length check made by the text watcher.
                if (binding.btnOk.isEnabled) {
                    binding.btnOk.performClick()
                }
                // True consumes Go and Done even without a click, and other actions fall through
                // to default handling.
                return true
            }

            else -> return false
        }
    }
}
