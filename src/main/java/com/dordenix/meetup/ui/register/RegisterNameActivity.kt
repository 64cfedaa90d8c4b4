/*
 * Hosts the nickname step of registration. It reads the RegisterProfile passed under "intentData",
 * limits the name field through LengthInputFilter(20), and hands validation and the OK action to
 * NameTextWatcher, which reads this activity's public binding and registerData fields.
 */
package com.dordenix.meetup.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.LengthInputFilter
import app.ui.binding.RoundInputBinding
import app.user.register.RegisterProfile

class RegisterNameActivity : AppCompatActivity() {
    var binding: RoundInputBinding? = null
    var registerData: RegisterProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoundInputBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // launch fills this under the same key; a missing profile makes the screen close.
        registerData = intent.getParcelableExtra("intentData")
        if (registerData == null) {
            finishAfterTransition()
        }
        binding?.also { mainBinding ->
            mainBinding.etName.filters = arrayOf(LengthInputFilter(20))
            mainBinding.etName.addTextChangedListener(
                NameTextWatcher(mainBinding, this)
            )
        }
    }

    /**
     * Back closes with the exit transition instead of the default back handling.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        fun launch(context: Context, registerData: RegisterProfile) {
            Intent(context, RegisterNameActivity::class.java).apply {
                putExtra("intentData", registerData)
                context.startActivity(this)
            }
        }
    }
}
