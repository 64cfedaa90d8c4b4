/*
 * Replaces uCrop's native crop call on the test JVM with an android.graphics version, so crop
 * tasks finish under Robolectric. cropCImg decodes the input and builds one Matrix from the EXIF
 * rotation, the mirror, the scale and the user's angle, in that order. It draws the source through
 * the matrix onto a bitmap sized to the transformed bounds. It then clamps and cuts the crop
 * rectangle and writes the result in the asked format.
 */
package com.dordenix.meetup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.yalantis.ucrop.task.BitmapCropTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * uCrop's native crop (libucrop, built for Android devices only) on the test JVM: the same steps
 * on android.graphics — EXIF rotation and mirror, the scale, the rotation, then the crop rectangle,
 * saved in the asked format and quality.
 */
@Implements(value = BitmapCropTask.class, isInAndroidSdk = false)
public class ShadowBitmapCropTask extends ShadowPausedAsyncTask<Void, Void, Throwable> {

    @Implementation
    public boolean cropCImg(String inputPath, String outputPath, int left, int top, int width, int height,
                            float angle, float resizeScale, int format, int quality,
                            int exifDegrees, int exifTranslation) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            throw new IOException("cannot decode " + inputPath);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(exifDegrees);
        // Any exifTranslation other than 1 mirrors the image horizontally.
        if (exifTranslation != 1) {
            matrix.postScale(-1, 1);
        }
        matrix.postScale(resizeScale, resizeScale);
        matrix.postRotate(angle);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(bounds);
        // Rotating about the origin can move the image to negative coordinates. For example, a
        // 100×50 image turned 90° maps to x from -50 to 0, so it is shifted right by 50. After the
        // shift, left and top count from the transformed image's corner.
        matrix.postTranslate(-bounds.left, -bounds.top);
        Bitmap transformed = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
        new Canvas(transformed).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The offsets are clamped into the image and the size is cut to what remains. For example,
        // width 200 at x 150 of a 300-wide image keeps 150 columns instead of throwing.
        int x = Math.max(0, Math.min(left, transformed.getWidth() - 1));
        int y = Math.max(0, Math.min(top, transformed.getHeight() - 1));
        Bitmap cropped = Bitmap.createBitmap(transformed, x, y,
                Math.min(width, transformed.getWidth() - x), Math.min(height, transformed.getHeight() - y));
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            // format is taken as an ordinal of Bitmap.CompressFormat.
            return cropped.compress(Bitmap.CompressFormat.values()[format], quality, out);
        }
    }
}
