/*
 * A WebView that starts fully transparent and tolerates devices with no usable WebView provider.
 * The constructor builds the view on a configuration context and clears the background colour and
 * alpha. setOverScrollMode swallows and logs only those failures whose stack trace names a missing
 * or unloadable WebView provider, and rethrows every other failure.
 */
package com.dordenix.meetup.ui.widget.web;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;

import kotlin.text.StringsKt;

public final class MeetWebView extends WebView {

    public MeetWebView(Context context, AttributeSet attributeSet) {
        // createConfigurationContext applies the given overrides to the base context's resources,
        // and an empty Configuration overrides no fields.
        super(context.createConfigurationContext(new Configuration()), attributeSet);

        // Any exception from either background call is discarded, so construction continues with
        // the default background.
        try {
            setBackgroundColor(0);
            getBackground().setAlpha(0);
        }
        catch(Exception webException) {

        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        }
        catch(Throwable t) {
            // The logged text is the cause when one exists, otherwise the throwable's own string.
            String value = t.getCause() == null ? t.toString() : String.valueOf(t.getCause());
            // The full stack trace is searched rather than the message, so a matching exception
            // nested anywhere in the cause chain counts.
            String result = Log.getStackTraceString(t);
            // Only failures caused by a missing or broken WebView provider are swallowed.
            if (!StringsKt.contains((CharSequence)result, (CharSequence)"android.content.pm.PackageManager$NameNotFoundException", false) && !StringsKt.contains((CharSequence)result, (CharSequence)"java.lang.RuntimeException: Cannot load WebView", false) && !StringsKt.contains((CharSequence)result, (CharSequence)"android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed", false)) {
                throw t;
            }
            else {
                Logger.d("SDWebView", value);
            }
        }
    }
}
