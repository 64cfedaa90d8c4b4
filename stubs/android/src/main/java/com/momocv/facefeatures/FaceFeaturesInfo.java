package com.momocv.facefeatures;

/** Stand-in: one feature vector a face, in the order given; null for a face that got none. */
public class FaceFeaturesInfo {
    public byte[][] featuers_big_features_;
}
