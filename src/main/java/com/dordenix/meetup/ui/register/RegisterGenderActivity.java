/*
 * Drives the gender step of registration. onCreate takes the RegisterProfile under "intentData" or
 * creates a new empty one, so registerData starts non-null. leftIcon and rightIcon get
 * GenderFemaleListener and GenderMaleListener, which store a gender and call refreshGender.
 * updateGenderViews derives every visual from the stored gender and enables confirmButton once any
 * gender is set. Which screen confirmButton opens depends on the last listener assigned to it, as
 * traced in onCreate.
 */
package com.dordenix.meetup.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics.SignupTracker;
import app.ui.binding.ImageActionBinding;
import app.user.register.RegisterProfile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterGenderActivity extends AppCompatActivity {
    public static final Launcher launcher = new Launcher(null);
    public ImageActionBinding binding;
    public RegisterProfile registerData;

    /**
     * Static entry point the two gender listeners call to redraw with the binding they hold.
     */
    public static final void refreshGender(RegisterGenderActivity activity, ImageActionBinding binding) {
        activity.updateGenderViews(binding);
    }

    /**
     * Enabled only when the profile holds a gender; a missing profile counts as no gender.
     */
    public final void updateNextButton() {
        ImageActionBinding currentBinding = binding;
        if (currentBinding != null) {
            Button nextButton = currentBinding.confirmButton;
            if (nextButton != null) {
                RegisterProfile data = registerData;
                nextButton.setEnabled((data != null ? data.getGender() : null) != null);
            }
        }
    }

    public final RegisterProfile getRegisterData() {
        return registerData;
    }

    /**
     * Intrinsics.areEqual compares without failing on null, so with no gender both icons are
     * unselected and both labels drop to 0.5 alpha. With the male value stored, for example,
     * leftIcon is unselected, rightIcon is selected, titleText is 0.5 and descriptionText is 1.0.
     */
    public final void updateGenderViews(ImageActionBinding genderBinding) {
        ImageView femaleIcon = genderBinding.leftIcon;
        RegisterProfile femaleData = registerData;
        Integer femaleGender = femaleData != null ? femaleData.getGender() : null;
        GenderEnum female = GenderEnum.FEMALE;
        femaleIcon.setSelected(Intrinsics.areEqual(femaleGender, female.getValue()));
        ImageView maleIcon = genderBinding.rightIcon;
        RegisterProfile maleData = registerData;
        Integer maleGender = maleData != null ? maleData.getGender() : null;
        GenderEnum male = GenderEnum.MALE;
        maleIcon.setSelected(Intrinsics.areEqual(maleGender, male.getValue()));
        updateNextButton();
        TextView femaleText = genderBinding.titleText;
        RegisterProfile femaleTextData = registerData;
        femaleText.setAlpha(Intrinsics.areEqual(femaleTextData != null ? femaleTextData.getGender() : null, female.getValue()) ? 1.0F : 0.5F);
        TextView maleText = genderBinding.descriptionText;
        RegisterProfile maleTextData = registerData;
        maleText.setAlpha(!Intrinsics.areEqual(maleTextData != null ? maleTextData.getGender() : null, male.getValue()) ? 0.5F : 1.0F);
        // Replaces any earlier confirmButton listener on every call. Tapping then opens
        // RegisterNameActivity and passes SignupTracker true for male and false for any other
        // stored gender.
        genderBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                RegisterProfile data = RegisterGenderActivity.this.getRegisterData();
                if (data != null) {
                    RegisterNameActivity.Companion.launch(RegisterGenderActivity.this, data);
                    SignupTracker.instance.trackSignupGender(Intrinsics.areEqual(data.getGender(), GenderEnum.MALE.getValue()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageActionBinding inflated = ImageActionBinding.inflate(getLayoutInflater());
        binding = inflated;
        setContentView(inflated != null ? inflated.getRoot() : null);
        // An intent without a profile starts a fresh, empty RegisterProfile, so this step can open
        // without an earlier one.
        RegisterProfile data = getIntent().getParcelableExtra("intentData");
        if (data == null) {
            data = new RegisterProfile();
        }
        registerData = data;
        if (data == null) {
            finishAfterTransition();
            return;
        }
        ImageActionBinding currentBinding = binding;
        if (currentBinding != null) {
            // Sets the icon and label state and the next button from any gender the incoming
            // profile already holds.
            updateGenderViews(currentBinding);
            currentBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    RegisterGenderActivity.this.finishAfterTransition();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A View keeps only its last click listener, so this one, which opens
            // RegisterCityActivity, replaces the one updateGenderViews just set. It stays until a
            // gender icon tap calls updateGenderViews again and restores the RegisterNameActivity
            // listener.
            currentBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    RegisterProfile profile = RegisterGenderActivity.this.getRegisterData();
                    if (profile != null) {
                        RegisterCityActivity.launcher.start(RegisterGenderActivity.this, profile);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Both listeners share currentBinding with this activity, so their refresh redraws
            // these same views.
            currentBinding.leftIcon.setOnClickListener(new GenderFemaleListener(currentBinding, this));
            currentBinding.rightIcon.setOnClickListener(new GenderMaleListener(currentBinding, this));
        }
    }

    public static final class Launcher {
        public Launcher() {}

        public final void start(Context context, RegisterProfile registerData) {
            Intent intent = new Intent(context, RegisterGenderActivity.class);
            intent.putExtra("intentData", registerData);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
