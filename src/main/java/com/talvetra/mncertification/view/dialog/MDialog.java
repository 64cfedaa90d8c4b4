/*
 * Shows a confirm-exit dialog with cancel and confirm buttons. Each button forwards its click to
 * an optional listener held in a field, then reports the click to the Sensors Data tracking
 * helper. The setters return the dialog so calls can be chained.
 */
package com.talvetra.mncertification.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dordenix.meetup.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 退出检测确认对话框
 */

public class MDialog extends AlertDialog {

    /**
     * Read by the negative button when it is clicked; while null, a click is only tracked.
     */
    private DialogInterface.OnClickListener mOnCancelListener;

    /**
     * Read by the positive button when it is clicked; while null, a click is only tracked.
     */
    private DialogInterface.OnClickListener mOnSureListener;

    public MDialog(final Context context) {
        super(context);

        // Button colors are set on show because AlertDialog's getButton returns null until the
        // dialog has been created.
        setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(context.getResources().getColor(R.color.dialog_bt));
                getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(context.getResources().getColor(R.color.dialog_bt));
            }
        });
        setMessage(context.getText(R.string.tip_detect_make_sure_exit));
        // The field is read at click time rather than captured here, so a listener set after
        // construction still takes effect.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.tip_detect_cancel), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(dialog, which);
                }
                // Runs after the user listener, so a listener that throws skips tracking.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        setButton(BUTTON_POSITIVE, context.getText(R.string.tip_detect_confirm), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (mOnSureListener != null) {
                    mOnSureListener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * Delegates to the standard dismiss listener; a later call replaces the earlier one.
     */
    public MDialog onDissmiss(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    /**
     * Replaces any earlier cancel listener; passing null leaves only tracking on cancel.
     */
    public MDialog setOnCancelListener(DialogInterface.OnClickListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }
    /**
     * Replaces any earlier confirm listener; passing null leaves only tracking on confirm.
     */
    public MDialog setOnSureListener(DialogInterface.OnClickListener onSureListener) {
        mOnSureListener = onSureListener;
        return this;
    }
}
