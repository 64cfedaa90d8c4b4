/*
 * An activity whose only code hands AppCompatActivity a fixed content layout resource.
 */
package com.dordenix.meetup.ui.login;

import androidx.appcompat.app.AppCompatActivity;

public final class LoginActivity extends AppCompatActivity {
    public LoginActivity() {
        super(2131492897);
    }
}
