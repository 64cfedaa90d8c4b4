/*
 * Sets fitsSystemWindows on each fragment's view as soon as that view is created, skipping
 * MeetDetailFragment so it keeps its own window layout; MainActivity registers it for all
 * fragments, nested ones included.
 */
package com.dordenix.meetup.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dordenix.meetup.ui.meeting.detail.MeetDetailFragment

class FragmentLayoutCallback : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        topFragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, topFragment, v, savedInstanceState)
        if (topFragment !is MeetDetailFragment) {
            topFragment.view?.run {
                fitsSystemWindows = true
            }
        }
    }
}
