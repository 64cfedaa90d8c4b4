/*
 * Enables the confirm button only once the code field holds enough characters.
 */
package com.dordenix.meetup.ui.login

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.FragmentSmsCodeBinding

class ContentTextWatcher(
    private val binding: FragmentSmsCodeBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val content = s.toString()
        // At least four characters are needed: "123" leaves the button disabled, "1234" enables
        // it, and longer input keeps it enabled.
        binding.btnOk.isEnabled = content.length >= 4
    }
}
