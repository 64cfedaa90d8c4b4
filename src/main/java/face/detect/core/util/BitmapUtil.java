package face.detect.core.util;

import android.graphics.Bitmap;

import com.dorviria.xscan.bean.MNFace;

import java.io.ByteArrayOutputStream;

/** Face pictures cut out of NV21 camera frames. */
public final class BitmapUtil {

    /** How much room is left round the face box, as a share of its size on each side. */
    private static final float MARGIN = 0.2f;

    private BitmapUtil() {
    }

    /**
     * The upright colour picture of the face box {@code rect} (left, top, right, bottom in upright
     * coordinates) with a margin, cut from the frame. The frame (width × height, NV21) is turned
     * {@code rotateDegree} clockwise and mirrored when {@code flipped}, as the detector saw it;
     * {@code restoreDegree} would turn the picture back to the sensor's orientation, which the
     * upload does not want, so it is not applied.
     */
    public static Bitmap createFaceBitmap(int width, int height, boolean flipped, int rotateDegree, int restoreDegree,
                                          float[] rect, MNFace face, byte[] nv21) {
        int rotate = ((rotateDegree % 360) + 360) % 360;
        boolean turned = rotate == 90 || rotate == 270;
        int uprightWidth = turned ? height : width;
        int uprightHeight = turned ? width : height;
        float marginX = (rect[2] - rect[0]) * MARGIN;
        float marginY = (rect[3] - rect[1]) * MARGIN;
        int left = clamp((int) (rect[0] - marginX), 0, uprightWidth - 1);
        int top = clamp((int) (rect[1] - marginY), 0, uprightHeight - 1);
        int right = clamp((int) Math.ceil(rect[2] + marginX), left + 1, uprightWidth);
        int bottom = clamp((int) Math.ceil(rect[3] + marginY), top + 1, uprightHeight);
        int w = right - left;
        int h = bottom - top;
        int[] colors = new int[w * h];
        int frameSize = width * height;
        for (int v = 0; v < h; v++) {
            for (int u = 0; u < w; u++) {
                int pu = left + u;
                int pv = top + v;
                if (flipped) {
                    pu = uprightWidth - 1 - pu;
                }
                int x;
                int y;
                switch (rotate) {
                    case 90:
                        x = pv;
                        y = height - 1 - pu;
                        break;
                    case 180:
                        x = width - 1 - pu;
                        y = height - 1 - pv;
                        break;
                    case 270:
                        x = width - 1 - pv;
                        y = pu;
                        break;
                    default:
                        x = pu;
                        y = pv;
                        break;
                }
                int luma = nv21[y * width + x] & 0xff;
                int uvIndex = frameSize + (y >> 1) * width + (x & ~1);
                int cr = (nv21[uvIndex] & 0xff) - 128;
                int cb = (nv21[uvIndex + 1] & 0xff) - 128;
                int r = clamp((int) (luma + 1.402f * cr), 0, 255);
                int g = clamp((int) (luma - 0.344f * cb - 0.714f * cr), 0, 255);
                int b = clamp((int) (luma + 1.772f * cb), 0, 255);
                colors[v * w + u] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The picture as JPEG bytes (quality 90). */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
