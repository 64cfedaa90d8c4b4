/*
 * Handles the confirm button. It runs the entered code through the fragment's loading-and-error
 * wrapper. It then either registers and moves on to gender selection, or logs in and opens the
 * main screen.
 */
package com.dordenix.meetup.ui.login

import app.analytics.SignupTracker
import app.ui.binding.FragmentSmsCodeBinding
import app.user.register.RegisterProfile
import com.dordenix.meetup.ui.MainActivity
import com.dordenix.meetup.ui.register.RegisterGenderActivity

class ConfirmClickAction(
    private val binding: FragmentSmsCodeBinding,
    private val fragment: SMSFragment,
) : () -> Unit {

    override fun invoke() {
        confirmCode()
    }

    private fun confirmCode() {
        fragment.sendSMS {
            // Any type other than 2 takes the register path, and type 2 is login, matching the
            // trackers chosen in the fragment's onCreate.
            if (fragment.navArgs.type != 2){
                // Prepare the needed data.
                val code = fragment.viewModel.register(fragment.navArgs.phone, binding.edContent.text.toString())
                val registerProfileData = RegisterProfile(
                    fragment.navArgs.phone,
                    code
                )
                RegisterGenderActivity.launcher.start(fragment.requireContext(), registerProfileData)
            }else{
                fragment.viewModel.login(fragment.navArgs.phone, binding.edContent.text.toString())
                SignupTracker.instance.trackLoginFinish(true, null)
                MainActivity.start(fragment.requireActivity())
                // Finishing the host activity means Back does not return to the login screens
                // after the main screen opens.
                fragment.requireActivity().finish()
            }
        }
    }
}
