package com.momocv.videoprocessor;

import com.momocv.MMFrame;
import com.momocv.SingleFaceInfo;
import com.momocv.UprightLuma;

/**
 * Stand-in for the face engine's detector and tracker (a native model, not served here). It finds
 * a face in the frame's own content, plainly: the face is the bright part of the picture (luma at
 * least 128) on a darker background, and its features are the dark marks on it (luma below 80):
 * the eyes in the band from 15% to 55% of the face's height (split into left and right at their
 * mean x), the mouth in the band from 60% to 98%. A feature with no dark mark counts as shut
 * (height 0) at its usual place. Too little bright area (under 1% of the picture) is no face.
 * <p>
 * From the marks it gives the face box, 96 landmarks and the head's angles:
 * yaw from how far the eyes' midpoint lies from the face's centre line (asin of the offset over half
 * the face width; positive to the right), pitch from how far the eyes lie below 40% of the face
 * height (asin of the offset over 30% of it; positive is head down), roll from the line through the
 * eyes. A face keeps its tracking id while its box overlaps the last frame's by more than 30%.
 * <p>
 * Landmark layout (index: point): 0–32 jaw line from the left temple round the chin to the right;
 * 33–37 left brow, 38–42 right brow; left eye 43 outer corner, 44–46 upper lid, 47 inner corner,
 * 48–50 lower lid; right eye 51 inner corner, 52–54 upper lid, 55 outer corner, 56–58 lower lid;
 * 59–62 nose bridge, 63–67 nose base (65 the tip); outer lip 68 left corner, 69–73 upper, 74 right
 * corner, 75–79 lower; inner lip 80 left, 81–83 upper, 84 right, 85–87 lower; 88 left pupil, 89
 * right pupil, 90–95 hairline. "Left" is the picture's left.
 */
public class VideoProcessor {

    static final int BRIGHT = 128;
    static final int DARK = 80;

    private boolean released;
    private float[] lastBox;
    private int lastTrackId;
    private int nextTrackId = 1;

    public synchronized boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (released || frame == null || info == null) {
            return false;
        }
        UprightLuma img = new UprightLuma(frame, params == null ? 0 : params.rotate_degree_,
                params != null && params.fliped_show_);
        if (!img.isReadable()) {
            return false;
        }
        int w = img.width();
        int h = img.height();
        int minU = w, minV = h, maxU = -1, maxV = -1, bright = 0;
        for (int v = 0; v < h; v += 2) {
            for (int u = 0; u < w; u += 2) {
                if (img.at(u, v) >= BRIGHT) {
                    bright++;
                    if (u < minU) minU = u;
                    if (u > maxU) maxU = u;
                    if (v < minV) minV = v;
                    if (v > maxV) maxV = v;
                }
            }
        }
        if (bright * 4 < w * h / 100) {
            lastBox = null;
            info.facesinfo_ = new SingleFaceInfo[0];
            return true;
        }
        float fx = minU, fy = minV, fw = maxU - minU + 2, fh = maxV - minV + 2;

        float[] band = darkBox(img, minU, maxU + 1, (int) (fy + 0.15f * fh), (int) (fy + 0.55f * fh));
        float[] leftEye;
        float[] rightEye;
        if (band == null) {
            leftEye = new float[]{fx + 0.22f * fw, fy + 0.4f * fh, fx + 0.38f * fw, fy + 0.4f * fh};
            rightEye = new float[]{fx + 0.62f * fw, fy + 0.4f * fh, fx + 0.78f * fw, fy + 0.4f * fh};
        } else {
            int split = (int) band[4];
            leftEye = darkBox(img, minU, split, (int) (fy + 0.15f * fh), (int) (fy + 0.55f * fh));
            rightEye = darkBox(img, split, maxU + 1, (int) (fy + 0.15f * fh), (int) (fy + 0.55f * fh));
            if (leftEye == null) {
                leftEye = mirror(rightEye, fx + fw / 2f);
            }
            if (rightEye == null) {
                rightEye = mirror(leftEye, fx + fw / 2f);
            }
        }
        float[] mouth = darkBox(img, minU, maxU + 1, (int) (fy + 0.6f * fh), (int) (fy + 0.98f * fh));
        if (mouth == null) {
            mouth = new float[]{fx + 0.3f * fw, fy + 0.78f * fh, fx + 0.7f * fw, fy + 0.78f * fh};
        }

        float leCx = (leftEye[0] + leftEye[2]) / 2f, leCy = (leftEye[1] + leftEye[3]) / 2f;
        float reCx = (rightEye[0] + rightEye[2]) / 2f, reCy = (rightEye[1] + rightEye[3]) / 2f;
        float eyesU = (leCx + reCx) / 2f, eyesV = (leCy + reCy) / 2f;
        float yaw = asinDeg((eyesU - (fx + fw / 2f)) / (fw / 2f));
        float pitch = asinDeg(((eyesV - fy) / fh - 0.4f) / 0.3f);
        float roll = (float) Math.toDegrees(Math.atan2(reCy - leCy, reCx - leCx));

        SingleFaceInfo face = new SingleFaceInfo();
        face.face_rect_ = new float[]{fx, fy, fw, fh};
        face.euler_angles_ = new float[]{pitch, yaw, roll};
        face.landmarks_96_ = landmarks(fx, fy, fw, fh, leftEye, rightEye, mouth);
        face.tracking_id_ = track(face.face_rect_);
        info.facesinfo_ = new SingleFaceInfo[]{face};
        return true;
    }

    public synchronized void Release() {
        released = true;
        lastBox = null;
    }

    private int track(float[] box) {
        if (lastBox == null || overlap(lastBox, box) <= 0.3f) {
            lastTrackId = nextTrackId++;
        }
        lastBox = box;
        return lastTrackId;
    }

    /** Intersection over union of two x, y, w, h boxes. */
    static float overlap(float[] a, float[] b) {
        float ix = Math.max(0, Math.min(a[0] + a[2], b[0] + b[2]) - Math.max(a[0], b[0]));
        float iy = Math.max(0, Math.min(a[1] + a[3], b[1] + b[3]) - Math.max(a[1], b[1]));
        float inter = ix * iy;
        float union = a[2] * a[3] + b[2] * b[3] - inter;
        return union <= 0 ? 0 : inter / union;
    }

    /**
     * Bounding box {left, top, right, bottom, mean x} of the dark pixels with u in [u0, u1) and v in
     * [v0, v1), or null when there are none.
     */
    private static float[] darkBox(UprightLuma img, int u0, int u1, int v0, int v1) {
        int minU = Integer.MAX_VALUE, minV = Integer.MAX_VALUE, maxU = -1, maxV = -1;
        long sumU = 0;
        int count = 0;
        for (int v = v0; v < v1; v++) {
            for (int u = u0; u < u1; u++) {
                if (img.at(u, v) < DARK && isInside(img, u, v)) {
                    count++;
                    sumU += u;
                    if (u < minU) minU = u;
                    if (u > maxU) maxU = u;
                    if (v < minV) minV = v;
                    if (v > maxV) maxV = v;
                }
            }
        }
        if (count == 0) {
            return null;
        }
        return new float[]{minU, minV, maxU + 1, maxV + 1, (float) sumU / count};
    }

    /** A dark pixel belongs to the face when there is bright face on both its sides in its row. */
    private static boolean isInside(UprightLuma img, int u, int v) {
        boolean left = false;
        for (int i = u - 1; i >= 0; i--) {
            if (img.at(i, v) >= BRIGHT) {
                left = true;
                break;
            }
        }
        if (!left) {
            return false;
        }
        for (int i = u + 1; i < img.width(); i++) {
            if (img.at(i, v) >= BRIGHT) {
                return true;
            }
        }
        return false;
    }

    private static float[] mirror(float[] box, float axis) {
        return new float[]{2 * axis - box[2], box[1], 2 * axis - box[0], box[3]};
    }

    private static float asinDeg(float ratio) {
        return (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, ratio))));
    }

    private static float[] landmarks(float fx, float fy, float fw, float fh, float[] le, float[] re, float[] m) {
        float[] x = new float[96];
        float[] y = new float[96];
        float cx = fx + fw / 2f, cy = fy + fh / 2f;
        for (int i = 0; i <= 32; i++) {
            double a = Math.PI - Math.PI * i / 32.0;
            x[i] = (float) (cx + fw / 2f * Math.cos(a));
            y[i] = (float) (cy + fh / 2f * Math.sin(a));
        }
        float browGap = 0.08f * fh;
        for (int i = 0; i < 5; i++) {
            x[33 + i] = le[0] + (le[2] - le[0]) * i / 4f;
            y[33 + i] = le[1] - browGap;
            x[38 + i] = re[0] + (re[2] - re[0]) * i / 4f;
            y[38 + i] = re[1] - browGap;
        }
        eye(x, y, 43, le);
        eye(x, y, 51, re);
        float eyesU = ((le[0] + le[2]) + (re[0] + re[2])) / 4f;
        float eyesV = ((le[1] + le[3]) + (re[1] + re[3])) / 4f;
        float mouthU = (m[0] + m[2]) / 2f;
        float noseV = eyesV + (m[1] - eyesV) * 0.6f;
        for (int i = 0; i < 4; i++) {
            x[59 + i] = eyesU + (mouthU - eyesU) * i * 0.15f;
            y[59 + i] = eyesV + (noseV - eyesV) * i / 3f;
        }
        for (int i = 0; i < 5; i++) {
            x[63 + i] = eyesU + (i - 2) * 0.05f * fw;
            y[63 + i] = noseV;
        }
        float mMidV = (m[1] + m[3]) / 2f;
        x[68] = m[0];
        y[68] = mMidV;
        x[74] = m[2];
        y[74] = mMidV;
        for (int i = 0; i < 5; i++) {
            float u = m[0] + (m[2] - m[0]) * (i + 1) / 6f;
            x[69 + i] = u;
            y[69 + i] = m[1];
            x[79 - i] = u;
            y[79 - i] = m[3];
        }
        x[80] = m[0] + 0.1f * (m[2] - m[0]);
        y[80] = mMidV;
        x[84] = m[2] - 0.1f * (m[2] - m[0]);
        y[84] = mMidV;
        for (int i = 0; i < 3; i++) {
            float u = m[0] + (m[2] - m[0]) * (i + 1) / 4f;
            x[81 + i] = u;
            y[81 + i] = m[1];
            x[87 - i] = u;
            y[87 - i] = m[3];
        }
        x[88] = (le[0] + le[2]) / 2f;
        y[88] = (le[1] + le[3]) / 2f;
        x[89] = (re[0] + re[2]) / 2f;
        y[89] = (re[1] + re[3]) / 2f;
        for (int i = 0; i < 6; i++) {
            x[90 + i] = fx + fw * (i + 1) / 7f;
            y[90 + i] = fy;
        }
        float[] out = new float[192];
        System.arraycopy(x, 0, out, 0, 96);
        System.arraycopy(y, 0, out, 96, 96);
        return out;
    }

    /** Eight points of an eye box from index {@code at}: corner, upper lid, corner, lower lid. */
    private static void eye(float[] x, float[] y, int at, float[] box) {
        float midV = (box[1] + box[3]) / 2f;
        x[at] = box[0];
        y[at] = midV;
        x[at + 4] = box[2];
        y[at + 4] = midV;
        for (int i = 0; i < 3; i++) {
            float u = box[0] + (box[2] - box[0]) * (i + 1) / 4f;
            x[at + 1 + i] = u;
            y[at + 1 + i] = box[1];
            x[at + 7 - i] = u;
            y[at + 7 - i] = box[3];
        }
    }
}
