package com.momocv;

/**
 * Stand-in for the face engine's frame holder (com.momocv, a native SDK not served here): one
 * camera frame as the engine reads it.
 */
public class MMFrame {

    /** Android's NV21 layout: a full-size luma plane, then interleaved V/U at half size. */
    public static final int FORMAT_NV21 = 17;

    public int width_;
    public int height_;
    public int format_ = FORMAT_NV21;
    /** Bytes per luma row; the frame's width when 0. */
    public int step_;
    public byte[] data_ptr_;
    public int data_len_;
}
