package com.dorviria.xscan.alivedetec;

import com.dorviria.xscan.bean.MNFace;

/**
 * One frame's analysis on the main thread: hands the frame's main face and position tip to the
 * detector's step logic while detection runs, then lets the next frame be posted.
 */
public class FaceRunnable implements Runnable {

    private final FrameFaceListener listener;
    private final MNFace face;
    private final String tip;

    public FaceRunnable(FrameFaceListener listener, MNFace face, String tip) {
        this.listener = listener;
        this.face = face;
        this.tip = tip;
    }

    @Override
    public void run() {
        AliveDetector detector = listener.detector;
        try {
            if (detector.isCalledStart && detector.mAliveDetectCallback != null) {
                detector.checkFaces(listener.faceResult, face, tip);
            }
        } finally {
            detector.isFrameReady = true;
        }
    }
}
