/*
 * Clicking the attached view launches the album picker with the fixed input 2.
 */
package com.dordenix.meetup.ui.register

import android.view.View
import androidx.activity.result.ActivityResultLauncher

class PickAvatarClickListener(private val launcher: ActivityResultLauncher<Int>) : View.OnClickListener {
    override fun onClick(view: View?) {
        launcher.launch(2)
    }
}
