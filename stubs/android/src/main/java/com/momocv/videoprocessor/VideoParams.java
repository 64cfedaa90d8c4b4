package com.momocv.videoprocessor;

/** Stand-in: how a frame is turned to be upright (see com.momocv.UprightLuma). */
public class VideoParams {
    public int rotate_degree_;
    public boolean fliped_show_;
}
