package com.dorviria.xscan.fun;

import android.graphics.RectF;

import com.dorviria.xscan.bean.MNFace;
import com.momocv.MMFrame;
import com.momocv.SingleFaceInfo;
import com.momocv.videoprocessor.VideoInfo;
import com.momocv.videoprocessor.VideoParams;
import com.momocv.videoprocessor.VideoProcessor;
import com.talvetra.cvcenter.CVCenter;

import face.detect.analysis.FaceFeatureExtractor;
import face.detect.analysis.FaceQualityChecker;
import face.detect.model.FaceResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the faces of one NV21 camera frame with the engine's detector (type 1), then grades them
 * (FaceQualityChecker) and gives them feature vectors (FaceFeatureExtractor). The frame's size and
 * how it is turned upright come from the FaceResult: width and height, faceIndex the clockwise
 * rotation in degrees, score the restore rotation, profile whether the picture is mirrored (the
 * front camera).
 */
public class FaceDetector {

    /** Error bit for a face the quality model could not grade. */
    public static final int ERROR_QUALITY_UNKNOWN = 0x80000;

    public interface FaceDetectListener {
        /**
         * @param isLeft whether the engine could read the frame; faces is empty then
         * @param faces  the faces found, the largest first
         */
        void onFacesDetected(boolean isLeft, List<MNFace> faces);
    }

    private VideoProcessor videoProcessor;
    private final FaceQualityChecker qualityChecker = new FaceQualityChecker();
    private final FaceFeatureExtractor featureExtractor = new FaceFeatureExtractor();
    private boolean released;

    /**
     * Runs only while detection is started; returns what the engine found, or null when nothing
     * ran.
     */
    public synchronized VideoInfo processFrame(byte[] nv21, FaceResult faceResult, boolean started, FaceDetectListener listener) {
        if (!started || released || nv21 == null || faceResult == null) {
            return null;
        }
        if (videoProcessor == null) {
            videoProcessor = (VideoProcessor) CVCenter.getInstance().syncNewDetector(1);
        }
        if (videoProcessor == null) {
            listener.onFacesDetected(false, Collections.<MNFace>emptyList());
            return null;
        }
        MMFrame frame = new MMFrame();
        frame.width_ = faceResult.width;
        frame.height_ = faceResult.height;
        frame.step_ = faceResult.width;
        frame.format_ = MMFrame.FORMAT_NV21;
        frame.data_ptr_ = nv21;
        frame.data_len_ = nv21.length;

        VideoParams params = new VideoParams();
        params.rotate_degree_ = faceResult.faceIndex;
        params.fliped_show_ = faceResult.profile;
        VideoInfo info = new VideoInfo();
        if (!videoProcessor.ProcessFrame(frame, params, info)) {
            listener.onFacesDetected(false, Collections.<MNFace>emptyList());
            return info;
        }

        List<MNFace> faces = new ArrayList<>();
        if (info.facesinfo_ != null) {
            for (SingleFaceInfo face : info.facesinfo_) {
                faces.add(toMNFace(face));
            }
        }
        Collections.sort(faces, (a, b) -> Float.compare(area(b), area(a)));
        if (!faces.isEmpty()) {
            FaceQualityChecker.QualityConfig qualityConfig = FaceQualityChecker.QualityConfig.create();
            qualityConfig.liveness = true;
            qualityConfig.flipped = faceResult.profile;
            qualityConfig.rotateDegree = faceResult.faceIndex;
            qualityConfig.restoreDegree = faceResult.score;
            if (qualityChecker.checkQuality(frame, qualityConfig, faces) != 0) {
                for (MNFace face : faces) {
                    face.mFaceErrorCode |= ERROR_QUALITY_UNKNOWN;
                }
            }
            FaceFeatureExtractor.FeatureConfig featureConfig = FaceFeatureExtractor.FeatureConfig.create();
            featureConfig.bigFeaturesVersion = 3;
            featureExtractor.extractFeatures(frame, featureConfig, faces);
        }
        listener.onFacesDetected(true, faces);
        return info;
    }

    public synchronized void release() {
        released = true;
        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }
        qualityChecker.release();
        featureExtractor.release();
    }

    private static MNFace toMNFace(SingleFaceInfo info) {
        MNFace face = new MNFace();
        face.trackId = info.tracking_id_;
        float[] r = info.face_rect_;
        face.faceRect = r == null ? new RectF() : new RectF(r[0], r[1], r[0] + r[2], r[1] + r[3]);
        face.origin_landmark_96 = info.landmarks_96_;
        face.eulerAngles = info.euler_angles_;
        return face;
    }

    private static float area(MNFace face) {
        return face.faceRect.width() * face.faceRect.height();
    }
}
