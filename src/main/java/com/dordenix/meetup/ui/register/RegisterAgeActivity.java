/*
 * Drives the birthday step of registration. onCreate reads the RegisterProfile passed under
 * "intentData". setupDatePicker then shows any stored birthday on secondaryButton and builds a
 * picker seeded from getBirthdayCalendar. Tapping secondaryButton opens that picker; choosing a
 * date writes its epoch milliseconds into the profile, reformats the button text and enables
 * primaryButton. primaryButton forwards the same profile to RegisterCityActivity and records the
 * step with SignupTracker; without a profile it only logs the click.
 */
package com.dordenix.meetup.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics.SignupTracker;
import app.ui.binding.ActionButtonsBinding;
import app.ui.daypicker.BirthdayPickerBuilder;
import app.ui.daypicker.BirthdayPickerDialog;
import app.ui.daypicker.PickerDialog;
import app.common.DateFormatUtils;
import app.user.register.RegisterProfile;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterAgeActivity extends AppCompatActivity {
    /**
     * Shared entry point other screens use to open this step. The marker constructor only
     * delegates to the no-argument one.
     */
    public static final Launcher launcher = new Launcher(null);
    public BirthdayPickerDialog datePicker;
    public ActionButtonsBinding binding;
    public RegisterProfile registerData;

    /**
     * Static accessor the click listener in onCreate uses, so datePicker is read at click time
     * rather than at setup.
     */
    public static final BirthdayPickerDialog getDatePicker(RegisterAgeActivity activity) {
        return activity.datePicker;
    }

    public final ActionButtonsBinding getBinding() {
        return binding;
    }

    /**
     * Starts at 1 January 1990, since Calendar months count from 0, and is replaced by the stored
     * birthday when there is one. set(year, month, day) keeps the current time of day, so with no
     * birthday the result is that date at the current hour and minute.
     */
    public final Calendar getBirthdayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1990, 0, 1);
        RegisterProfile data = registerData;
        if (data != null) {
            Number birthday = data.getBirthday();
            if (birthday != null) {
                long day = birthday.longValue();
                calendar.setTimeInMillis(day);
            }
        }
        return calendar;
    }

    public final RegisterProfile getRegisterData() {
        return registerData;
    }

    /**
     * registerData and binding must be assigned first, because the initial text and the picker's
     * start date both come from the profile. Without a birthday, the button text stays as the
     * layout set it.
     */
    public final void setupDatePicker() {
        Calendar birthdayDate = getBirthdayCalendar();
        RegisterProfile data = registerData;
        if (data != null) {
            Number birthday = data.getBirthday();
            if (birthday != null) {
                long day = birthday.longValue();
                ActionButtonsBinding currentBinding = binding;
                if (currentBinding != null) {
                    TextView dateText = currentBinding.secondaryButton;
                    if (dateText != null) {
                        dateText.setText(DateFormatUtils.INSTANCE.formatYearMonthDay(day));
                    }
                }
            }
        }
        BirthdayPickerBuilder builder = new BirthdayPickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public final void onTimeSelect(Date date, View view) {
                RegisterProfile profile = RegisterAgeActivity.this.getRegisterData();
                if (profile != null) {
                    // Stored as milliseconds since the epoch, the same unit getBirthdayCalendar
                    // reads back with setTimeInMillis.
                    profile.setBirthday(date.getTime());
                }
                ActionButtonsBinding dateBinding = RegisterAgeActivity.this.getBinding();
                if (dateBinding != null) {
                    TextView dateText = dateBinding.secondaryButton;
                    if (dateText != null) {
                        DateFormatUtils formatter = DateFormatUtils.INSTANCE;
                        dateText.setText(formatter.formatYearMonthDay(date.getTime()));
                    }
                }
                ActionButtonsBinding buttonBinding = RegisterAgeActivity.this.getBinding();
                if (buttonBinding != null) {
                    TextView nextButton = buttonBinding.primaryButton;
                    if (nextButton != null) {
                        // Picking a date is the only place this screen enables the next button,
                        // and nothing here disables it again.
                        nextButton.setEnabled(true);
                    }
                }
            }
        });
        builder.setDate(birthdayDate);
        datePicker = builder.build();
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionButtonsBinding inflated = ActionButtonsBinding.inflate(getLayoutInflater());
        binding = inflated;
        setContentView(inflated != null ? inflated.getRoot() : null);
        // This may be null when the launching intent carries no profile; every later use here
        // checks for null.
        registerData = getIntent().getParcelableExtra("intentData");
        ActionButtonsBinding currentBinding = binding;
        if (currentBinding != null) {
            setupDatePicker();
            currentBinding.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    PickerDialog picker = RegisterAgeActivity.getDatePicker(RegisterAgeActivity.this);
                    if (picker != null) {
                        picker.show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            currentBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    RegisterProfile data = RegisterAgeActivity.this.getRegisterData();
                    if (data != null) {
                        RegisterCityActivity.launcher.start(RegisterAgeActivity.this, data);
                        SignupTracker.instance.trackSignupAge();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Builds the picker a second time and replaces datePicker. The secondaryButton listener
        // reads the field on each click, so it opens the picker stored here.
        setupDatePicker();
    }

    public static final class Launcher {
        public Launcher() {}

        public final void start(Context context, RegisterProfile registerData) {
            Intent intent = new Intent(context, RegisterAgeActivity.class);
            intent.putExtra("intentData", registerData);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
