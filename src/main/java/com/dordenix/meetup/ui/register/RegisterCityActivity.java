/*
 * Drives the city step of registration. The RegisterProfile arrives under "intentData", and
 * tapping tvCity opens SelectCity1Activity through an activity-result launcher. A RESULT_OK reply
 * carrying a City under "intentData" updates the profile's present city id, present province id
 * and City object, then updateCityText redraws the screen. btnOk is enabled only while the profile
 * holds a city. When tapped, it forwards the profile to RegisterAvatarPreActivity and records the
 * step with SignupTracker.
 */
package com.dordenix.meetup.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordenix.meetup.ui.register.city.SelectCity1Activity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.analytics.SignupTracker;
import app.ui.binding.DualButtonBinding;
import address.city.City;
import app.user.register.RegisterProfile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterCityActivity extends AppCompatActivity {
    /**
     * Entry point earlier steps call with the profile. start stores it under the same "intentData"
     * key that onCreate reads.
     */
    public static final Launcher launcher = new Launcher(null);
    public DualButtonBinding binding;
    public RegisterProfile registerData;

    /**
     * Static accessor the result callback uses to refresh the screen.
     */
    public static final void refreshCity(RegisterCityActivity activity) {
        activity.updateCityText();
    }

    public final RegisterProfile getRegisterData() {
        return registerData;
    }

    /**
     * Recomputes both the button state and the label from registerData each time, so it must run
     * after the profile changes. With no profile or no city, the button is disabled and the label
     * is empty. Otherwise the label is the province name, a middle dot, then the city name; for
     * example, province P and city C give "P·C".
     */
    public final void updateCityText() {
        DualButtonBinding currentBinding = binding;
        if (currentBinding != null) {
            TextView btnOk = currentBinding.btnOk;
            RegisterProfile data = registerData;
            String cityName = null;
            btnOk.setEnabled((data != null ? data.getCity() : null) != null);
            TextView tvCity = currentBinding.tvCity;
            RegisterProfile checkData = registerData;
            String text;
            if ((checkData != null ? checkData.getCity() : null) == null) {
                text = "";
            } else {
                StringBuilder builder = new StringBuilder();
                RegisterProfile provinceData = registerData;
                City city;
                City province;
                String provinceName;
                if (provinceData != null && (city = provinceData.getCity()) != null && (province = city.getProvince()) != null) {
                    provinceName = province.getName();
                } else {
                    provinceName = null;
                }
                // StringBuilder.append writes a null String as the four letters null, so a city
                // with no province shows as "null·C".
                StringBuilder withProvince = builder.append(provinceName).append('\u00b7');
                RegisterProfile cityData = registerData;
                if (cityData != null) {
                    City selectedCity = cityData.getCity();
                    if (selectedCity != null) {
                        cityName = selectedCity.getName();
                    }
                }
                text = withProvince.append(cityName).toString();
            }
            tvCity.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DualButtonBinding inflated = DualButtonBinding.inflate(getLayoutInflater());
        binding = inflated;
        setContentView(inflated != null ? inflated.getRoot() : null);
        this.registerData = getIntent().getParcelableExtra("intentData");
        // AndroidX requires the launcher to be registered before the activity reaches STARTED,
        // which is why it is created here in onCreate and captured by the tvCity listener.
        ActivityResultLauncher<Intent> cityPicker = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                // Backing out of the picker (no RESULT_OK) keeps the city already chosen.
                if (result.getResultCode() != RESULT_OK) {
                    return;
                }
                Intent intent = result.getData();
                Integer provinceId = null;
                City city;
                // A reply without data leaves city null. That clears the present city, present
                // province and City below, and disables btnOk.
                if (intent != null) {
                    city = intent.getParcelableExtra("intentData");
                } else {
                    city = null;
                }
                RegisterProfile cityData = RegisterCityActivity.this.getRegisterData();
                if (cityData != null) {
                    cityData.setPresentCity(city != null ? Integer.valueOf(city.getId()) : null);
                }
                RegisterProfile provinceData = RegisterCityActivity.this.getRegisterData();
                if (provinceData != null) {
                    if (city != null) {
                        City province = city.getProvince();
                        if (province != null) {
                            // The province id stays null when the city has no province.
                            provinceId = province.getId();
                        }
                    }
                    provinceData.setPresentProvince(provinceId);
                }
                RegisterProfile data = RegisterCityActivity.this.getRegisterData();
                if (data != null) {
                    data.setCity(city);
                }
                // Runs after all three profile fields are written, so the label and btnOk reflect
                // the new choice.
                RegisterCityActivity.refreshCity(RegisterCityActivity.this);
            }
        });
        DualButtonBinding currentBinding = binding;
        if (currentBinding != null) {
            // Draws the initial state, so a profile that already holds a city shows it and starts
            // with btnOk enabled.
            updateCityText();
            currentBinding.tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    Intent intent = SelectCity1Activity.companion.createIntent(RegisterCityActivity.this);
                    cityPicker.launch(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            currentBinding.btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    RegisterProfile data = RegisterCityActivity.this.getRegisterData();
                    if (data != null) {
                        // Skipped, apart from analytics, when no profile was passed in, so the
                        // flow cannot move on without one.
                        RegisterAvatarPreActivity.Companion.start(RegisterCityActivity.this, data);
                        SignupTracker.instance.trackSignupCity();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public static final class Launcher {
        public Launcher() {}

        public final void start(Context context, RegisterProfile registerData) {
            Intent intent = new Intent(context, RegisterCityActivity.class);
            intent.putExtra("intentData", registerData);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
