/*
 * No-argument function that calls setViewState on the given fragment.
 */
package com.dordenix.meetup.ui.message

class SetViewStateTaskB(private val fragment: ActivityP2PMessageFragment) : () -> Unit {
    override fun invoke() {
        fragment.setViewState()
    }
}
