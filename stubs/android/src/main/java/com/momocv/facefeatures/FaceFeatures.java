package com.momocv.facefeatures;

import com.momocv.MMFrame;

/**
 * Stand-in for the face engine's feature model (native, not served here). A face's feature vector
 * is the shape of its 96 landmarks: each point's offset from the eyes' midpoint, turned by the
 * roll so the eyes lie level and divided by the distance between the pupils (points 88 and 89),
 * in 1/40 steps as signed bytes (192 bytes). A face whose angles pass the limits, or whose pupils
 * coincide, gets none.
 */
public class FaceFeatures {

    private boolean released;

    public synchronized boolean ExtractFeaturesV3(MMFrame frame, FaceFeaturesParams params, FaceFeaturesInfo info) {
        if (released || params == null || info == null || params.multi_landmarks_96_ == null) {
            return false;
        }
        float[][] landmarks = params.multi_landmarks_96_;
        byte[][] features = new byte[landmarks.length][];
        boolean any = false;
        for (int i = 0; i < landmarks.length; i++) {
            float[] euler = params.multi_euler_angles_ != null && i < params.multi_euler_angles_.length
                    ? params.multi_euler_angles_[i] : null;
            if (withinLimits(euler, params.constraint_euler_angles_)) {
                features[i] = describe(landmarks[i]);
                any |= features[i] != null;
            }
        }
        info.featuers_big_features_ = features;
        return any;
    }

    public synchronized void Release() {
        released = true;
    }

    private static boolean withinLimits(float[] euler, float[] limits) {
        if (euler == null || euler.length < 3) {
            return false;
        }
        if (limits == null) {
            return true;
        }
        for (int k = 0; k < 3 && k < limits.length; k++) {
            if (Math.abs(euler[k]) > limits[k]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] describe(float[] lm) {
        if (lm == null || lm.length < 192) {
            return null;
        }
        float lx = lm[88], ly = lm[96 + 88], rx = lm[89], ry = lm[96 + 89];
        float d = (float) Math.hypot(rx - lx, ry - ly);
        if (d < 1e-3f) {
            return null;
        }
        float cx = (lx + rx) / 2f, cy = (ly + ry) / 2f;
        float cos = (rx - lx) / d, sin = (ry - ly) / d;
        byte[] out = new byte[192];
        for (int i = 0; i < 96; i++) {
            float dx = lm[i] - cx, dy = lm[96 + i] - cy;
            float ux = (dx * cos + dy * sin) / d;
            float uy = (-dx * sin + dy * cos) / d;
            out[2 * i] = (byte) Math.max(-127, Math.min(127, Math.round(ux * 40)));
            out[2 * i + 1] = (byte) Math.max(-127, Math.min(127, Math.round(uy * 40)));
        }
        return out;
    }
}
