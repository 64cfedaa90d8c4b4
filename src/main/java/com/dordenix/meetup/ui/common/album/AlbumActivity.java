/*
 * Activity that only inflates the fixed layout resource passed to its constructor.
 */
package com.dordenix.meetup.ui.common.album;

import androidx.appcompat.app.AppCompatActivity;

public final class AlbumActivity extends AppCompatActivity {
    public AlbumActivity() {
        super(2131492892);
    }
}
