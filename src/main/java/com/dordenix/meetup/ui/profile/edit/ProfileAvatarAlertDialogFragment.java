/*
 * Shows a two-button dialog in the avatar editing flow and reports the choice through the
 * Navigation component and the fragment result API. Both buttons close the dialog with navigateUp.
 * Only cancelButton first posts a Bundle with "ok" set to true under "avatar_request_key", so a
 * caller listening on that key learns of that tap. confirmButton closes the dialog without posting
 * any result. The lifecycle overrides call the superclass and then the analytics helper.
 */
package com.dordenix.meetup.ui.profile.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.TwoButtonBinding;

import kotlin.TuplesKt;

public final class ProfileAvatarAlertDialogFragment extends DialogFragment {

    public ProfileAvatarAlertDialogFragment() {
        // The second argument is the theme resource id for the dialog. It is set in the
        // constructor because DialogFragment reads its style when it builds the dialog.
        setStyle(STYLE_NORMAL, 2131951866);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwoButtonBinding binding = TwoButtonBinding.inflate(inflater);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                NavHostFragment.findNavController(ProfileAvatarAlertDialogFragment.this).navigateUp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                Bundle result = BundleKt.bundleOf(TuplesKt.to("ok", Boolean.TRUE));
                // The result is posted before navigateUp, while this fragment is still attached to
                // its parent fragment manager.
                FragmentKt.setFragmentResult(ProfileAvatarAlertDialogFragment.this, "avatar_request_key", result);
                NavHostFragment.findNavController(ProfileAvatarAlertDialogFragment.this).navigateUp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each instrumented lifecycle hook runs the superclass first, then passes the same arguments
     * to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
