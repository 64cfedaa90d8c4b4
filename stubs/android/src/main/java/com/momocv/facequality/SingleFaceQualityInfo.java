package com.momocv.facequality;

/** Stand-in: the quality of one face. */
public class SingleFaceQualityInfo {
    /** 1 good; 4 too dark or too bright (see Brightness). */
    public int face_qality_flag;
    /** 0–1, how much detail the face shows. */
    public float quality_score;
    /** 0 frontal, 2 turned or tilted more than 30 degrees, -1 no angles. */
    public int faceposetype_;
    /** 1 when more than half of the face is covered by dark. */
    public int occflag_;
    /** 1 live, 0 not (a flat, textureless face). */
    public int liveness_;
    /** 1 when motion_blur_score_ is above the threshold asked for. */
    public int motion_blur_;
    /** 0 sharp … 1 blurred. */
    public float motion_blur_score_;
    /** Mean luma of the face, 0–255. */
    public float Brightness;
}
