/*
 * Draws a speech-bubble outline by clipping this FrameLayout's own drawing to a rounded body plus
 * a small tab at the bottom on one side. Style attributes supply the corner size, the tab side and
 * the border width. The constructor fixes the corner model, onSizeChanged rebuilds the path from
 * the new size, and onDraw clips to it.
 */
package com.dordenix.meetup.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.dordenix.meetup.R;

public final class MessageCardView extends FrameLayout {
    @SuppressLint("RestrictedApi")
    public final ShapeAppearancePathProvider pathProvider = new ShapeAppearancePathProvider();
    public final Path path = new Path();
    public final RectF bounds = new RectF(0f, 0f, 0f, 0f);
    public final ShapeAppearanceModel shapeModel;
    public final float cornerSize;

    /**
     * 0 puts the tab at the right edge, and any other value puts it at the left. The corner model
     * reads it only in the constructor, while onSizeChanged reads it on every resize.
     */
    public int tabSide;

    public final float borderWidth;
    public final float tabHeight;

    public MessageCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public MessageCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageCardView);
        // Indices 2, 1 and 3 are positions in R.styleable.MessageCardView, and an attribute that
        // is not set reads as 0.
        cornerSize = typedArray.getDimensionPixelSize(2, 0);
        tabSide = typedArray.getInt(1, 0);
        borderWidth = typedArray.getDimensionPixelSize(3, 0);
        // The tab strip is a quarter of the border width, so a 16 px border gives a 4 px strip.
        tabHeight = borderWidth / 4;
        typedArray.recycle();
        setBackgroundColor(Color.TRANSPARENT);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
        // The bottom corner on the tab's side stays square.
        if (tabSide == 0) {
            builder.setBottomLeftCornerSize(cornerSize);
        } else {
            builder.setBottomRightCornerSize(cornerSize);
        }
        shapeModel = builder.build();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.right = w;
        // The body stops short of the bottom to leave room for the tab: h=100, borderWidth 16 and
        // tabHeight 4 give bounds.bottom 80.
        bounds.bottom = h - borderWidth - tabHeight;
        pathProvider.calculatePath(shapeModel, 1.0f, bounds, path);

        RectF rect;
        RectF arcRect;
        if (tabSide == 0) {
            // With w=200 and the numbers above, the strip spans (168,80)–(200,84), and the arc box
            // spans (168,68)–(200,100), so its centre is at y=84, the strip's bottom edge.
            rect = new RectF(bounds.right - 2 * borderWidth, bounds.bottom, bounds.right, bounds.bottom + tabHeight);
            arcRect = new RectF(bounds.right - 2 * borderWidth, h - 2 * borderWidth, bounds.right, h);
        } else {
            rect = new RectF(0, bounds.bottom, 2 * borderWidth, bounds.bottom + tabHeight);
            arcRect = new RectF(0, h - 2 * borderWidth, 2 * borderWidth, h);
        }
        // The strip is added as its own closed contour directly under the body.
        path.addRect(rect, Path.Direction.CW);
        // Sweeping 180° from angle 0 traces the lower half of the arc box, a half-oval of radius
        // borderWidth hanging below the strip. Because forceMoveTo is false, a straight line joins
        // it to the path's last point.
        path.arcTo(arcRect, 0, 180, false);

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
