package com.momocv.facequality;

import com.momocv.MMFrame;
import com.momocv.UprightLuma;

/**
 * Stand-in for the face engine's quality model (native, not served here). It measures each face
 * inside the box of its landmarks, on the frame's own pixels: brightness is the mean luma (flag 4
 * outside 80–220), detail the luma's standard deviation (quality_score = deviation / 30, at most
 * 1; a face with a deviation under 10 is not live), sharpness the steepest step between
 * neighbouring pixels (motion_blur_score_ = 1 − step / 100), occlusion the share of dark pixels,
 * and pose the angles given (more than 30 degrees of yaw or pitch is a turned face).
 */
public class FaceQuality {

    private boolean released;

    public synchronized boolean ProcessFrame(MMFrame frame, FaceQualityParams params, FaceQualityInfo info) {
        if (released || frame == null || params == null || info == null
                || params.multi_origin_landmarks_96_ == null) {
            return false;
        }
        UprightLuma img = new UprightLuma(frame, params.rotate_degree_, params.fliped_show_);
        if (!img.isReadable()) {
            return false;
        }
        float[][] landmarks = params.multi_origin_landmarks_96_;
        SingleFaceQualityInfo[] out = new SingleFaceQualityInfo[landmarks.length];
        for (int i = 0; i < landmarks.length; i++) {
            float[] euler = params.multi_euler_angles_ != null && i < params.multi_euler_angles_.length
                    ? params.multi_euler_angles_[i] : null;
            out[i] = measure(img, landmarks[i], euler, params);
        }
        info.facesqualityinfo_ = out;
        return true;
    }

    public synchronized void Release() {
        released = true;
    }

    private static SingleFaceQualityInfo measure(UprightLuma img, float[] lm, float[] euler, FaceQualityParams params) {
        SingleFaceQualityInfo q = new SingleFaceQualityInfo();
        if (lm == null || lm.length < 192) {
            q.face_qality_flag = 0;
            q.faceposetype_ = -1;
            return q;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 96; i++) {
            minX = Math.min(minX, lm[i]);
            maxX = Math.max(maxX, lm[i]);
            minY = Math.min(minY, lm[96 + i]);
            maxY = Math.max(maxY, lm[96 + i]);
        }
        long sum = 0, sumSq = 0;
        int count = 0, dark = 0, steepest = 0;
        for (int v = (int) minY; v < (int) maxY; v += 2) {
            int previous = -1;
            for (int u = (int) minX; u < (int) maxX; u++) {
                int y = img.at(u, v);
                if (previous >= 0) {
                    steepest = Math.max(steepest, Math.abs(y - previous));
                }
                previous = y;
                if ((u & 1) == 0) {
                    sum += y;
                    sumSq += (long) y * y;
                    count++;
                    if (y < 80) {
                        dark++;
                    }
                }
            }
        }
        float mean = count == 0 ? 0 : (float) sum / count;
        float deviation = count == 0 ? 0 : (float) Math.sqrt(Math.max(0, (double) sumSq / count - mean * mean));
        q.Brightness = mean;
        q.face_qality_flag = mean < 80 || mean > 220 ? 4 : 1;
        q.quality_score = Math.min(1f, deviation / 30f);
        q.liveness_ = !params.liveness_detect_switch_ || deviation >= 10 ? 1 : 0;
        q.motion_blur_score_ = Math.max(0f, 1f - steepest / 100f);
        q.motion_blur_ = params.motion_blur_detect_switch_
                && q.motion_blur_score_ > params.motion_blur_result_threshold_ ? 1 : 0;
        q.occflag_ = params.face_occlusion_switch_ && count > 0 && dark * 2 > count ? 1 : 0;
        if (euler == null || euler.length < 3) {
            q.faceposetype_ = -1;
        } else {
            q.faceposetype_ = Math.abs(euler[0]) > 30 || Math.abs(euler[1]) > 30 ? 2 : 0;
        }
        return q;
    }
}
