/*
 * Runs the momocv FaceQuality detector on a frame and turns each face's result into bits OR'd into
 * MNFace.mFaceErrorCode, plus the raw flag in features_good_quality. The detector comes from
 * CVCenter on first use. Each call refills the shared params and info objects. trackCounts and
 * spoofCount persist across calls. release frees the detector and reports spoofCount divided by
 * 10, once per instance.
 */
package face.detect.analysis;

import com.talvetra.cvcenter.CVCenter;
import com.dorviria.xscan.bean.MNFace;
import com.momocv.MMFrame;
import com.momocv.facequality.FaceQuality;
import com.momocv.facequality.FaceQualityInfo;
import com.momocv.facequality.FaceQualityParams;
import com.momocv.facequality.SingleFaceQualityInfo;

import face.detect.core.util.DebugLog;
import face.detect.util.StatsReporter;

import java.util.HashMap;
import java.util.List;

public class FaceQualityChecker {

    /**
     * Maps a track ID to the number of consecutive frames in which liveness came back as 0; a
     * frame with any other liveness value resets the count to 0.
     */
    public HashMap<Integer, Integer> trackCounts = new HashMap<>();
    /**
     * Counts liveness failures over the whole life of the instance and is never reset.
     */
    public int spoofCount = 0;
    public boolean reported = false;

    public FaceQuality quality;
    public FaceQualityParams qualityParams;
    public FaceQualityInfo qualityInfo;

    public FaceQualityChecker() {
        qualityParams = new FaceQualityParams();
    }

    // 使用后请主动调用release
    public int checkQuality(MMFrame mmFrame, QualityConfig config, List<MNFace> detectFaceList) {
        // The detector is created once and reused until release sets it back to null.
        if (quality == null) {
            quality = (FaceQuality) CVCenter.getInstance().syncNewDetector(11);
        }
        if (quality == null) {
            // Return codes: 0 success, -1 no faces or first face without landmarks, -2
            // ProcessFrame failed, -3 no per-face results, -4 no detector.
            return -4;
        }

        // Only the first face's landmarks gate the call; other faces without landmarks are marked
        // with bit 2 by fillQualityParams.
        if (detectFaceList != null && detectFaceList.size() != 0 && detectFaceList.get(0).origin_landmark_96 != null) {
            if (quality != null) {
                fillQualityParams(detectFaceList, config);
                if (!quality.ProcessFrame(mmFrame, qualityParams, qualityInfo)) {
                    return -2;
                }
                SingleFaceQualityInfo[] sArr2 = qualityInfo.facesqualityinfo_;
                if (sArr2 == null || sArr2.length == 0) {
                    return -3;
                }

                // Results map to faces by index, so result i always updates detectFaceList element
                // i.
                for (int i = 0; i < qualityInfo.facesqualityinfo_.length; i++) {
                    MNFace mnFace = detectFaceList.get(i);
                    SingleFaceQualityInfo singleFaceQualityInfo = qualityInfo.facesqualityinfo_[i];

                    int quality_flag = singleFaceQualityInfo.face_qality_flag;
                    float score = singleFaceQualityInfo.quality_score;
                    int pose = singleFaceQualityInfo.faceposetype_;
                    int occFlag = singleFaceQualityInfo.occflag_;
                    int liveness_ = singleFaceQualityInfo.liveness_;
                    int blurFlag = singleFaceQualityInfo.motion_blur_;

                    DebugLog.debug("blur_score==>" + singleFaceQualityInfo.motion_blur_score_);
                    DebugLog.debug("occflag_==>" + occFlag);
                    DebugLog.debug("liveness_==>" + liveness_);
                    DebugLog.debug("face_qality_flag==>" + quality_flag);

                    // Holds the count from earlier frames, or 0 for a track not seen yet.
                    int mLsCount = 0;
                    Integer lsCount = trackCounts.get(mnFace.trackId);
                    if (lsCount != null) {
                        mLsCount = lsCount.intValue();
                    }

                    mnFace.features_good_quality = quality_flag;

                    // 根据质量标记设置对应的错误码位
                    if (quality_flag != 1) {
                        DebugLog.info("实际脸部质量错误码是：：：" + quality_flag);
                        int mc = 0;
                        if (quality_flag == 2) {
                            mc = 16;
                        } else if (quality_flag == 3) {
                            mc = 32;
                        } else if (quality_flag == 4) {
                            if (singleFaceQualityInfo.Brightness > 200) {
                                mc = 131072;
                            } else if (singleFaceQualityInfo.Brightness < 90) {
                                mc = 262144;
                            }
                        } else if (quality_flag == 5) {
                            mc = 128;
                        }
                        // Bits are only ever OR'd in here, so they pile up on whatever code the
                        // face already carried.
                        mnFace.mFaceErrorCode |= mc;
                    }

                    if (pose == -1) {
                        mnFace.mFaceErrorCode |= 0x200;
                    }
                    if (pose == 2) {
                        mnFace.mFaceErrorCode |= 0x400;
                    }

                    if (occFlag == 1) {
                        mnFace.mFaceErrorCode |= 0x800;
                    }

                    if (blurFlag == 1) {
                        mnFace.mFaceErrorCode |= 0x10000;
                    }

                    // A liveness of 0 raises both counters; for example, track 7 failing three
                    // frames in a row reaches a count of 3.
                    if (liveness_ == 0) {
                        mnFace.mFaceErrorCode |= 0x4000;
                        spoofCount += 1;
                        trackCounts.put(mnFace.trackId, ++mLsCount);
                    } else {
                        trackCounts.put(mnFace.trackId, 0);
                    }
                    // A score equal to the limit also fails, for example 0.9 in strict mode.
                    float fb = 0.5f;
                    if (config.strict) {
                        fb = 0.9f;
                    }
                    if (score <= fb) {
                        mnFace.mFaceErrorCode |= 0x100000;
                    }

                    // The local count still holds the earlier value after the map is reset. So a
                    // track at 3 that passes liveness this frame still gets 0x4000 once more.
                    if (mLsCount >= 3) {
                        mnFace.mFaceErrorCode |= 0x4000;
                    }

                    // Logs only when no bit is set, including bits set before this call.
                    if (mnFace.mFaceErrorCode == 0) {
                        DebugLog.info("gooooooooooooooooooooooooooooooood 得分：：：" + score);
                    }

                }


            }
        } else {
            return -1;
        }
        return 0;
    }

    public void release() {
        if (quality != null) {
            quality.Release();
            quality = null;
        }
        if (!reported) {
            // Integer division: 27 spoofs are reported as "2". The flag keeps later releases from
            // reporting again, even after a new detector has been created.
            StatsReporter.report("faceFaceCount", String.valueOf(spoofCount / 10));
            reported = true;
        }
    }

    public final void fillQualityParams(List<MNFace> faceList, QualityConfig config) {
        int size = faceList.size();
        float[][] eulerAnglesArray = new float[size][3];
        int[] trackingArray = new int[size];
        float[][] origin_landmarks_96 = new float[size][];
        for (int i = 0; i < size; i++) {
            MNFace face = faceList.get(i);
            float[] eulerAngles = face.eulerAngles;
            if (eulerAngles != null && eulerAngles.length >= 3) {
                eulerAnglesArray[i] = eulerAngles;
            } else {
                // Bit 1 marks missing or short Euler angles, whose slot stays at zeros; bit 2
                // marks missing or empty landmarks.
                face.mFaceErrorCode |= 1;
            }
            trackingArray[i] = face.trackId;
            origin_landmarks_96[i] = face.origin_landmark_96;
            if (origin_landmarks_96[i] == null || origin_landmarks_96[i].length == 0) {
                face.mFaceErrorCode |= 2;
            }
        }

        qualityParams.face_occlusion_switch_ = config.strict;
        qualityParams.liveness_detect_switch_ = config.liveness;
        qualityParams.motion_blur_detect_switch_ = true;
        // Blur threshold is 0.9 in strict mode and 0.6 otherwise, while occlusion and strict
        // quality checking follow the same strict flag.
        qualityParams.motion_blur_result_threshold_ = config.strict ? 0.9f : 0.6f;
        qualityParams.evaluate_single_frame_ = true;

        qualityParams.multi_euler_angles_ = eulerAnglesArray;
        qualityParams.multi_tracking_id_ = trackingArray;
        qualityParams.multi_origin_landmarks_96_ = origin_landmarks_96;
        qualityParams.strict_quality_switch_ = config.strict;

        qualityParams.fliped_show_ = config.flipped;
        qualityParams.restore_degree_ = config.restoreDegree;
        qualityParams.rotate_degree_ = config.rotateDegree;

        // A new info object per call so ProcessFrame never sees the previous frame's results.
        qualityInfo = new FaceQualityInfo();
    }

    public static class QualityConfig {
        public boolean strict;
        public boolean liveness;
        public boolean flipped;
        public int restoreDegree;
        public int rotateDegree;

        /**
         * All fields keep Java defaults: false flags and zero degrees.
         */
        public static QualityConfig create() {
            QualityConfig config = new QualityConfig();
            return config;
        }
    }


}
