/*
 * Extends the scan mask view so that each applied size configuration also recolors the parent
 * class's mask paint. The private mMaskPaint field is read by reflection and set to the
 * conpletely_transparent color resource.
 */
package com.dordenix.meetup.ui.widget.momo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.talvetra.mncertification.view.ScanMaskView;
import com.talvetra.mncertification.view.ScanOverlayView;
import com.dordenix.meetup.R;

import java.lang.reflect.Field;

public class MeetScanMaskView extends ScanMaskView {
    public MeetScanMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        super.setSizeConfig(config);
        // The recolor has to follow super.setSizeConfig. If the field is absent or not a Paint,
        // the exception is only printed and the parent's paint keeps its color.
        try {
            Field maskPaint = ScanMaskView.class.getDeclaredField("mMaskPaint");
            maskPaint.setAccessible(true);
            Paint paint = (Paint) maskPaint.get(this);
            if (paint != null) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.conpletely_transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
