/*
 * Handles taps on the male gender icon during registration. It writes GenderEnum.MALE's value into
 * the activity's RegisterProfile, skipping the write when the activity holds no profile. It then
 * redraws the gender views through the same binding the activity passed in.
 */
package com.dordenix.meetup.ui.register;

import android.view.View;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.ImageActionBinding;
import app.user.register.RegisterProfile;

public final class GenderMaleListener implements View.OnClickListener {
    public final ImageActionBinding binding;
    public final RegisterGenderActivity activity;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        RegisterProfile data = activity.getRegisterData();
        if (data != null) {
            data.setGender(GenderEnum.MALE.getValue());
        }
        // This runs even when there is no profile, in which case both icons show as unselected.
        RegisterGenderActivity.refreshGender(activity, binding);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GenderMaleListener(ImageActionBinding binding, RegisterGenderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
