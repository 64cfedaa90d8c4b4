package com.momocv.facequality;

/** Stand-in: FaceQuality's answer, one entry a face in the order given. */
public class FaceQualityInfo {
    public SingleFaceQualityInfo[] facesqualityinfo_;
}
