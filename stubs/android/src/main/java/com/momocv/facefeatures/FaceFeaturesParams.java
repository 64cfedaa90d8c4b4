package com.momocv.facefeatures;

/** Stand-in: the faces to describe and the limits a usable face stays within. */
public class FaceFeaturesParams {
    public boolean extact_single_frame_;
    public int big_features_version_;
    /** Largest |pitch|, |yaw|, |roll| of a face that gets features. */
    public float[] constraint_euler_angles_;
    public boolean feature_strict_;
    public float[][] multi_euler_angles_;
    public float[][] multi_landmarks_96_;
    public int[] multi_tracking_id_;
    public boolean quality_detect_switch_;
}
