/*
 * Acts as the empty first screen of RootActivity's graph: it forwards the launching Intent's
 * IntentData to the navigation controller, then watches destination changes. onViewCreated does
 * the one-time navigation and registers the listener, guarded by intentHandled. The listener
 * follows the same rule as RootActivity.onBackPressed: arriving back at RootFragment finishes the
 * activity. The remaining lifecycle overrides call super and then only report the event to the
 * Sensors Data analytics helper.
 */
package com.dordenix.meetup.ui.common.rootactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.RootViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty start screen for RootActivity. It reads the activity's "intentData" once, passes it to
 * NavHostFragment.findNavController(this).navigate, and finishes the activity when the destination returns to this fragment.
 */
public final class RootFragment extends Fragment {
    /**
     * Set on the first onViewCreated. When this instance's view is created again, for example on
     * returning to it through the back stack, it neither navigates again nor adds a second
     * listener.
     */
    public boolean intentHandled;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with a null parent and without attaching, so the container passed to
        // onCreateView is not used.
        RootViewBinding rootBinding = RootViewBinding.inflate(layoutInflater, null, false);
        Intrinsics.checkNotNullExpressionValue(rootBinding, "FragmentRootBinding.inflate(inflater)");
        return rootBinding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (!this.intentHandled) {
            this.intentHandled = true;
            Activity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intent intent = requireActivity.getIntent();
            // A null Intent or a missing extra yields null; then nothing is navigated and no
            // listener is added.
            RootActivity.IntentData intentData = intent != null ? (RootActivity.IntentData) intent.getParcelableExtra("intentData") : null;
            if (intentData != null) {
                // Navigation must run before the listener is registered.
                // addOnDestinationChangedListener calls the listener at once with the current
                // destination, which by then is the IntentData target and not RootFragment, so the
                // activity is not finished immediately.
                NavHostFragment.findNavController(this).navigate(intentData);
                NavHostFragment.findNavController(this).addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
                    @Override
                    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle2) {
                        Intrinsics.checkNotNullParameter(navController, "controller");
                        Intrinsics.checkNotNullParameter(destination, "destination");
                        Object candidate = destination;
                        // Destinations that are not FragmentNavigator.Destination become null, so they never match
                        // RootFragment's class name.
                        if (!(destination instanceof FragmentNavigator.Destination)) {
                            candidate = null;
                        }
                        FragmentNavigator.Destination fragmentDestination = (FragmentNavigator.Destination) candidate;
                        // Leaving the graph back to this root screen closes the activity
                        if (Intrinsics.areEqual(fragmentDestination != null ? fragmentDestination.getClassName() : null, RootFragment.class.getName())) {
                            // finishAfterTransition plays the activity's exit transition, if one
                            // is set, before finishing.
                            RootFragment.this.requireActivity().finishAfterTransition();
                        }
                    }
                });
            }
        }
        // Reported to the analytics helper on every view creation, whether or not the intent was
        // handled here.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
