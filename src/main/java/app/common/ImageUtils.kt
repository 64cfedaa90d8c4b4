/*
 * Shrinks an image file and writes the result into BitmapDiskCache under a key made from the MD5
 * of its path. compressImage reads the bounds, works out a target size and decodes. It then builds
 * one Matrix that both resizes and applies the EXIF orientation, draws through it with
 * drawScaledBitmap, and copies EXIF tags onto the cached file. The lock held while drawing is a
 * ReentrantLock only when Build.MODEL is in lockModels; on other devices its methods do nothing.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build

import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.EncryptUtils

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.roundToInt

object ImageUtils {

    private val lockModels = hashSetOf(
        "XT1085",
        "XT1092",
        "XT1093",
        "XT1094",
        "XT1095",
        "XT1096",
        "XT1097",
        "XT1098",
        "XT1031",
        "XT1028",
        "XT937C",
        "XT1032",
        "XT1008",
        "XT1033",
        "XT1035",
        "XT1034",
        "XT939G",
        "XT1039",
        "XT1040",
        "XT1042",
        "XT1045",
        "XT1063",
        "XT1064",
        "XT1068",
        "XT1069",
        "XT1072",
        "XT1077",
        "XT1078",
        "XT1079"
    )

    /**
     * The lock is chosen once, when the object is initialised, so the device model decides for the
     * whole process whether draws are serialised.
     */
    private val bitmapLock = if (lockModels.contains(Build.MODEL)) ReentrantLock() else NoOpLock()

    /**
     * Lock that does nothing, used on devices not listed in [lockModels]
     */
    private class NoOpLock : Lock {
        // A lock that never blocks has no Condition, so asking for one throws; lock, tryLock and
        // unlock return at once.
        override fun newCondition(): Condition {
            throw UnsupportedOperationException("Should not be called")
        }

        override fun lock() {}
        override fun tryLock(): Boolean {
            return true
        }

        override fun tryLock(time: Long, unit: TimeUnit): Boolean {
            return true
        }

        override fun unlock() {}
        override fun lockInterruptibly() {}
    }

    private val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Draws [b] onto [scaledBitmap] through [matrix] while holding [bitmapLock]
     */
    fun drawScaledBitmap(b: Bitmap, scaledBitmap: Bitmap, matrix: Matrix) {
        bitmapLock.lock()
        try {
            val canvas = Canvas(scaledBitmap)
            canvas.drawBitmap(b, matrix, paint)
            // Detaches the canvas from the target bitmap once drawing is done. The unlock sits in
            // finally, so a draw that throws still releases the lock.
            canvas.setBitmap(null)
        } finally {
            bitmapLock.unlock()
        }
    }

    /**
     * 压缩
     */
    fun compressImage(imagePath: String): File? {
        val options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        val actualWidth = options.outWidth
        val actualHeight = options.outHeight

        val maxWidth = 1080
        val maxHeight = 14400

        // The size is capped in two steps, keeping the aspect ratio: first the shorter side to
        // 1080, then the longer side to 14400. Example: 4000x3000 gives a ratio of 1080/3000 =
        // 0.36, so 1440x1080, and 1440 is already under 14400.
        val minSideLength = actualWidth.coerceAtMost(actualHeight)
        var scaledWidth: Int
        var scaledHeight: Int
        if (minSideLength > maxWidth) {
            val ratio = maxWidth / minSideLength.toFloat()
            scaledWidth = (actualWidth * ratio).roundToInt()
            scaledHeight = (actualHeight * ratio).roundToInt()
        } else {
            scaledWidth = actualWidth
            scaledHeight = actualHeight
        }

        val maxSideLength = scaledWidth.coerceAtLeast(scaledHeight)
        if (maxSideLength > maxHeight) {
            val ratio = maxHeight / maxSideLength.toFloat()
            scaledWidth = (scaledWidth * ratio).roundToInt()
            scaledHeight = (scaledHeight * ratio).roundToInt()
        }

        var inDensity = actualWidth
        var inTargetDensity = actualHeight
        var inSampleSize = 1

        // inDensity and inTargetDensity start as the width and height. The sample size doubles
        // only while half the width is at least 1080 and half the height at least 14400, so the
        // 4000x3000 example stays at 1 and the exact size comes from the matrix below.
        while ((inDensity shr 1) >= maxWidth && (inTargetDensity shr 1) >= maxHeight) {
            inDensity = inDensity shr 1
            inTargetDensity = inTargetDensity shr 1
            inSampleSize = inSampleSize shl 1
        }

        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false

        // A decode that throws is retried once with the same options; if the second attempt also
        // throws, compressImage returns null.
        var scaledBitmap: Bitmap = try {
            BitmapFactory.decodeFile(imagePath, options)
        } catch (exception: Exception) {
            exception.printStackTrace()
            try {
                BitmapFactory.decodeFile(imagePath, options)
            } catch (e: Exception) {
                return null
            }
        }

        var scaleMatrix: Matrix? = null
        var needScaleBitmap = false

        try {
            val decodedWidth = scaledBitmap.width
            val decodedHeight = scaledBitmap.height
            if (decodedWidth != scaledWidth || decodedHeight != scaledHeight) {
                scaleMatrix = Matrix()
                scaleMatrix.setScale(
                    scaledWidth.toFloat() / decodedWidth,
                    scaledHeight.toFloat() / decodedHeight
                )
                needScaleBitmap = true
            }

            val exif = ExifInterface(imagePath)
            // Orientation defaults to 1, which needs no change. An IOException here skips the
            // rotation but keeps any scale already set.
            val orientation = exif.getAttributeInt("Orientation", 1)

            if (needsExifRotation(orientation)) {
                if (scaleMatrix == null) {
                    scaleMatrix = Matrix()
                }
                // Rotation and mirroring are applied after the scale. Rotating moves the image
                // into negative coordinates, so the mapped bounds are shifted back to the origin
                // and become the output size. With orientation 6, the 1440x1080 result maps to x
                // from -1080 to 0 and becomes 1080x1440.
                applyExifOrientation(orientation, scaleMatrix)

                val rect = RectF(0f, 0f, decodedWidth.toFloat(), decodedHeight.toFloat())
                scaleMatrix.mapRect(rect)
                scaleMatrix.postTranslate(-rect.left, -rect.top)

                scaledWidth = rect.width().roundToInt()
                scaledHeight = rect.height().roundToInt()

                needScaleBitmap = true
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // needScaleBitmap is only ever set together with scaleMatrix, so the non-null assertion
        // holds. The new ARGB_8888 bitmap replaces the decoded one, which is then recycled.
        if (needScaleBitmap) {
            val unscaledBitmap = scaledBitmap
            scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            drawScaledBitmap(unscaledBitmap, scaledBitmap, scaleMatrix!!)

            if (!unscaledBitmap.isRecycled) {
                unscaledBitmap.recycle()
            }
        }

        // The same path always gives the same lowercase hex key, so compressing a file again
        // reuses its key. A failed save is only logged, and the cache file lookup still runs.
        val key = EncryptUtils.encryptMD5ToString(imagePath).lowercase(Locale.getDefault())
        try {
            BitmapDiskCache.getInstance().saveBitmap(key, scaledBitmap, true)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val tempFile: File? = BitmapDiskCache.getInstance().getCacheFile(key)
        // Tags are copied only when the pixels were redrawn. Each public ExifInterface field whose
        // name contains TAG is read as a static value and used as a tag name. Width and length are
        // then set to the new size, and orientation to 1, because the rotation is already in the
        // pixels.
        if (needScaleBitmap && tempFile != null) {
            try {
                val originalExif = ExifInterface(imagePath)
                val newExif = ExifInterface(tempFile.absolutePath)

                // 复制原图的 EXIF 属性
                val tagFields = ExifInterface::class.java.fields
                for (i in tagFields.indices) {
                    val tagName = tagFields[i].name
                    if (tagName.isNotEmpty() && tagName.contains("TAG", ignoreCase = false)) {
                        val tagValue = tagFields[i].get(ExifInterface::class.java).toString()
                        val attribute = originalExif.getAttribute(tagValue) ?: continue
                        newExif.setAttribute(tagValue, attribute)
                    }
                }
                newExif.setAttribute("ImageWidth", scaledWidth.toString())
                newExif.setAttribute("ImageLength", scaledHeight.toString())
                newExif.setAttribute("Orientation", 1.toString())
                newExif.saveAttributes()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        return tempFile
    }

    /**
     * Returns true for orientations 2 to 8. For 1, 0 or any other value the pixels are used as
     * stored.
     */
    fun needsExifRotation(orientation: Int): Boolean {
        return when (orientation) {
            2, 3, 4, 5, 6, 7, 8 -> true
            else -> false
        }
    }

    /**
     * Each case post-multiplies onto the given matrix, so the mirror in cases 4, 5 and 7 acts
     * after their rotation. Values outside 1 to 8 leave the matrix unchanged.
     */
    fun applyExifOrientation(
        exifOrientation: Int,
        matrix: Matrix
    ) {
        // EXIF 方向值
        when (exifOrientation) {
            1 -> {

            }
            6 -> matrix.postRotate(90f)
            3 -> matrix.postRotate(180f)
            8 -> matrix.postRotate(-90f)
            2 -> matrix.postScale(-1f, 1f)
            4 -> {
                matrix.postRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            5 -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            7 -> {
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
        }
    }
}
