/*
 * Holds the most recently requested image matrix and applies it to the uCrop view only once the
 * bitmap is laid out. Before that, setImageMatrix only stores the matrix. After the base layout,
 * onImageLaidOut reapplies the stored request, or whatever matrix the layout itself set.
 * Exceptions in both steps are printed and swallowed.
 */
package com.dordenix.meetup.ui.widget.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.yalantis.ucrop.view.GestureCropImageView;

public class MeetGestureCropImageView extends GestureCropImageView {
    public Matrix imageMatrix;

    public MeetGestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onImageLaidOut() {
        try {
            // Read first, because any setImageMatrix call made during the base layout overwrites
            // the field.
            Matrix requested = imageMatrix;
            super.onImageLaidOut();
            setImageMatrix(requested != null ? requested : imageMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        imageMatrix = matrix;
        try {
            // Before layout the matrix is only stored, and onImageLaidOut applies it later.
            if (mBitmapLaidOut) {
                super.setImageMatrix(matrix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
