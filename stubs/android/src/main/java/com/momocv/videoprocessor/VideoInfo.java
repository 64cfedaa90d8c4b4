package com.momocv.videoprocessor;

import com.momocv.SingleFaceInfo;

/** Stand-in: what the video processor found in one frame. */
public class VideoInfo {
    public SingleFaceInfo[] facesinfo_ = new SingleFaceInfo[0];
}
