/*
 * Shows a text passed in the launching intent under the "intentData" extra, inside a simple text
 * layout whose title bar action button copies that same text to the clipboard. onCreate inflates
 * the binding, finds the title bar inside it, fills the subtitle and body text, and only then sets
 * up the action button. The copy handler reads the extra from the intent again rather than from
 * the view. Pressing back closes the whole app instead of returning to an earlier screen.
 */
package com.dordenix.meetup.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.compat.ColorUtilsKt;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.TitleBarBinding;
import ui.titlebar.TitleBarKt;
import app.common.ClipboardHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CrashActivity extends AppCompatActivity {
    public SimpleTextBinding binding;
    public TitleBarBinding contentBinding;

    /**
     * Runs the default back handling first, then calls AppUtils.exitApp, so leaving this screen
     * ends the app rather than revealing whatever activity was beneath it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        com.blankj.utilcode.util.AppUtils.exitApp();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SimpleTextBinding inflate = SimpleTextBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate == null ? null : inflate.getRoot());
        SimpleTextBinding simpleTextBinding = this.binding;
        // The title bar is looked up inside the simple text binding, and it stays null when there
        // is no binding.
        this.contentBinding = simpleTextBinding != null ? TitleBarKt.findTitleBarStyle1(simpleTextBinding) : null;
        TitleBarBinding titleBarBinding = this.contentBinding;
        TextView textView = titleBarBinding == null ? null : titleBarBinding.subtitle;
        if (textView != null) {
            textView.setText("崩溃详情");
        }
        SimpleTextBinding simpleTextBinding2 = this.binding;
        TextView textView2 = simpleTextBinding2 == null ? null : simpleTextBinding2.title;
        if (textView2 != null) {
            // getStringExtra returns null when the extra is absent, which leaves the body empty.
            textView2.setText(getIntent().getStringExtra("intentData"));
        }
        TitleBarBinding titleBarBinding2 = this.contentBinding;
        // With no title bar found, the copy action is never shown or wired.
        if (titleBarBinding2 == null) {
            return;
        }
        TextView textView3 = titleBarBinding2.action;
        textView3.setVisibility(View.VISIBLE);
        TextView textView4 = titleBarBinding2.action;
        textView4.setText("复制文本");
        titleBarBinding2.action.setTextColor(ColorUtilsKt.getColorCompat(this, 2131034355));
        titleBarBinding2.action.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                CrashActivity.copyCrashText(CrashActivity.this, view);
            }
        });
    }

    /**
     * A missing extra becomes an empty string, so the clipboard helper always gets a non-null
     * value. The toast confirms the copy, and the click is then reported to analytics.
     */
    private static void copyCrashText(CrashActivity crashActivity, View view) {
        ClipboardHelper clipboardHelper = ClipboardHelper.INSTANCE;
        Context applicationContext = crashActivity.getApplicationContext();
        String stringExtra = crashActivity.getIntent().getStringExtra("intentData");
        if (stringExtra == null) {
            stringExtra = "";
        }
        clipboardHelper.copyText(applicationContext, stringExtra);
        ToastUtils.showShort("复制成功");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
