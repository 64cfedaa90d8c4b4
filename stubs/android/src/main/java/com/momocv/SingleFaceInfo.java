package com.momocv;

/** Stand-in: one face the engine found in a frame, in upright coordinates. */
public class SingleFaceInfo {
    /** Same value while the face stays in view from frame to frame. */
    public int tracking_id_;
    /** x, y, width, height. */
    public float[] face_rect_;
    /** 96 points: the 96 x values, then the 96 y values (layout in VideoProcessor). */
    public float[] landmarks_96_;
    /** pitch (positive: head down), yaw (positive: head turned right), roll, in degrees. */
    public float[] euler_angles_;
}
