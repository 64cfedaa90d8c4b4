/*
 * Returns a fragment's arguments Bundle on demand, throwing IllegalStateException that names the
 * fragment when no arguments were set.
 */
package com.dordenix.meetup.ui.message

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
