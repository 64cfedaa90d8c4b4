package com.dorviria.xscan.bean;

import android.graphics.RectF;

/** One face found in a camera frame, in upright picture coordinates. */
public class MNFace {
    /** Stays the same while the face stays in view. */
    public int trackId;
    public RectF faceRect;
    /** 96 landmarks: the 96 x values, then the 96 y values. */
    public float[] origin_landmark_96;
    /** pitch, yaw, roll in degrees. */
    public float[] eulerAngles;
    /** Quality error bits (FaceQualityChecker); 0 is a clean face. */
    public int mFaceErrorCode;
    /** The face's feature vector, null when it got none. */
    public byte[] features;
    /** The engine's quality flag (1 good). */
    public int features_good_quality;
}
