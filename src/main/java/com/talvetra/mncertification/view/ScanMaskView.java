/*
 * Fills the whole view with opaque white except for a circular hole. The hole's centre Y and
 * radius come from setSizeConfig; its X is half the width. The mask path is built in onSizeChanged
 * from those values, so setSizeConfig has to run first. onDraw needs both the path and the paint
 * to exist.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.mncertification.MNLogger;
import com.dorviria.xscan.app.MAppContext;

public class ScanMaskView extends View {

    private int mHeight;
    private int mWidth;
    private Paint mMaskPaint;
    private Path mMaskPath;
    private int mMaskRadius;
    private int circleY;
    private int circleX;
    private Context mContext;

    public ScanMaskView(Context context) {
        this(context,null);
    }

    public ScanMaskView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScanMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mMaskPath,mMaskPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        circleX = w/2;
        mMaskPath = new Path();
        // With the even-odd rule, points inside both the rectangle and the circle are enclosed
        // twice and stay unfilled, which leaves the hole.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0,0,mWidth,mHeight, Path.Direction.CW);
        // circleY and mMaskRadius are read now; changing them later has no effect until the size
        // changes again.
        mMaskPath.addCircle(circleX,circleY,mMaskRadius, Path.Direction.CW);

    }

    public void setSizeConfig(ScanOverlayView.CircleConfig config) {
        // If reading the config throws, for example on a null config, the error is logged and the
        // app context is set up again. The centre and radius keep their earlier values, which are
        // 0 at first, and the paint is still created.
        try {
            this.circleY = config.circleY;
            this.mMaskRadius = config.circleR;
        }catch (Exception e){
            MNLogger.e("MNFC_SDK","ScanMaskView: context为空了？？？？？？？");
            MAppContext.init(getContext().getApplicationContext());
        }
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(Color.parseColor("#ffffff"));
    }


}
