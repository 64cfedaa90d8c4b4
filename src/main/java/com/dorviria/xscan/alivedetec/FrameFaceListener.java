/*
 * Receives one frame's face detection result for an AliveDetector and turns it into image
 * collection and a main-thread check. It takes the first detected face and computes its position
 * tip against the frame's allowed rect. It starts image collection only when the tip is empty, and
 * posts a FaceRunnable only while the detector's isFrameReady flag shows none pending.
 */
package com.dorviria.xscan.alivedetec;

import android.text.TextUtils;

import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.fun.FaceDetector;

import face.detect.model.FaceResult;

import java.util.List;

public class FrameFaceListener implements FaceDetector.FaceDetectListener {
    public final AliveDetector detector;
    public final FaceResult faceResult;
    public final byte[] imgData;

    public FrameFaceListener(AliveDetector detector, FaceResult faceResult, byte[] imgData) {
        this.detector = detector;
        this.faceResult = faceResult;
        this.imgData = imgData;
    }

    @Override
    public void onFacesDetected(boolean isLeft, List<MNFace> faces) {
        // A false isLeft reports -1 as a pre-start hint and skips the frame.
        if (!isLeft) {
            detector.mAliveDetectCallback.onPreStartDetecting(-1);
            return;
        }
        // No face after the main face was found fails the run; before that it is only hint 44.
        if (faces.size() < 1) {
            if (detector.mMainFaceDetected) {
                //检测过程中离开
                detector.onFailure(AliveDetector.ERROR_NO_FACE, "face lost");
            } else {
                detector.mAliveDetectCallback.onPreStartDetecting(44);
            }
        } else {
            final MNFace mnFace = faces.get(0);
            String tip = AliveDetector.DetectUtils.getFacePositionTip(faceResult.rect, mnFace.faceRect);
            if (TextUtils.isEmpty(tip)) {
                switch (detector.mDetectType) {
                    case AliveDetector.DETECT_TYPE_NORMAL:
                        int normalSize;
                        synchronized (AliveDetector.mListLock) {
                            normalSize = detector.mMNImages.size();
                        }
                        // Normal mode collects until five images, matching the cap inside
                        // collectMainFaceImage.
                        if (normalSize < 5) {
                            AliveDetector.DetectUtils.collectMainFaceImage(detector, detector.mMNImages, mnFace, imgData,
                                    faceResult, detector.mAliveDetectCallback);
                        }
                        break;
                    case AliveDetector.DETECT_TYPE_COORDINATE:
                        int size;
                        synchronized (AliveDetector.mListLock) {
                            size = detector.mMNImages.size();
                        }
                        // Coordinate mode takes three images first, then one extra per action
                        // while the step flag is set, up to five. Collection runs on a pool
                        // thread, so the list may not have grown yet; the flag then stays set and
                        // later frames retry.
                        if (size < detector.getPreMainFaceCountLimit()) {
                            AliveDetector.DetectUtils.collectMainFaceImage(detector, detector.mMNImages, mnFace, imgData,
                                    faceResult, detector.mAliveDetectCallback);
                        } else if (detector.isThisStepMainFaceNeedCollect && size < (detector.getPreMainFaceCountLimit() + 2)) {
                            AliveDetector.DetectUtils.collectMainFaceImage(detector, detector.mMNImages, mnFace, imgData,
                                    faceResult, detector.mAliveDetectCallback);
                            synchronized (AliveDetector.mListLock) {
                                if (detector.mMNImages.size() > size) {
                                    detector.isThisStepMainFaceNeedCollect = false;
                                }
                            }
                        }
                        break;
                }
            }
            // Posting happens for every frame with a face, tip or not, and the tip travels with
            // the face in the FaceRunnable.
            if (detector.isFrameReady && detector.isCalledStart) {
                detector.isFrameReady = false;
                detector.mHandler.post(new FaceRunnable(this, mnFace, tip));
            }
        }
    }
}
