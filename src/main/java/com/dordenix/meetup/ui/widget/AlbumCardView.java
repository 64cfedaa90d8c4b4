/*
 * Clips this FrameLayout's own drawing to a shape whose two top corners are rounded by 12 dp and
 * whose bottom corners stay square. The constructor builds the corner model once, onSizeChanged
 * turns it into a Path that matches the view's size, and onDraw clips the canvas to that path
 * before drawing.
 */
package com.dordenix.meetup.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

import app.compat.DipUtilsKt;

public final class AlbumCardView extends FrameLayout {
    @SuppressLint("RestrictedApi")
    public final ShapeAppearancePathProvider pathProvider = new ShapeAppearancePathProvider();
    public final Path path = new Path();
    public final RectF bounds = new RectF(0f, 0f, 0f, 0f);
    public final ShapeAppearanceModel shapeModel;

    public AlbumCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public AlbumCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundColor(Color.TRANSPARENT);
        // 12 dp converted to pixels for this view's display density.
        float cornerSize = DipUtilsKt.viewDipIntToPx(this, 12);
        // Only the top corners are rounded.
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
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
        // left and top stay 0, so the shape covers the whole view in local coordinates; a 300×200
        // view gives a path over (0,0)–(300,200).
        bounds.right = w;
        bounds.bottom = h;
        // An interpolation of 1.0 applies the corner sizes in full. Until the first size change,
        // path is still empty.
        pathProvider.calculatePath(shapeModel, 1.0f, bounds, path);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
