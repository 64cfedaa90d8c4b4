/*
 * Wraps a call to the fragment's setViewState as a no-argument function.
 */
package com.dordenix.meetup.ui.message

class SetViewStateTaskA(private val fragment: ActivityP2PMessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.setViewState()
    }
}
