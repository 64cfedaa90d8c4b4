/*
 * Wraps the momocv FaceFeatures extractor for the faces already found in a frame. fillParams
 * copies each face's Euler angles, track ID and 96-point landmarks into the shared params and
 * creates a fresh FaceFeaturesInfo. ExtractFeaturesV3 fills that info, and the feature arrays are
 * copied back onto the MNFace at the same list index. After release the extractor is null, so
 * every later extractFeatures call returns false.
 */
package face.detect.analysis;

import com.dorviria.xscan.bean.MNFace;
import com.momocv.MMFrame;
import com.momocv.facefeatures.FaceFeatures;
import com.momocv.facefeatures.FaceFeaturesInfo;
import com.momocv.facefeatures.FaceFeaturesParams;

import java.util.List;

/**
 * Desc: detect face features
 */
public class FaceFeatureExtractor {

    // 人脸角度限制范围
    public float[] eulerLimits = new float[3];
    public FaceFeatures extractor;
    public FaceFeaturesParams params;
    public FaceFeaturesInfo featuresInfo;

    public FaceFeatureExtractor() {
        // One fixed limit per Euler angle, passed to the extractor as constraint_euler_angles_.
        eulerLimits[0] = 40;
        eulerLimits[1] = 45;
        eulerLimits[2] = 360;
        extractor = new FaceFeatures();
        params = new FaceFeaturesParams();
    }

    public boolean extractFeatures(MMFrame mmFrame, FeatureConfig extConfig, List<MNFace> detectFaceList) {
        // Must run before extraction because it creates the featuresInfo object that
        // ExtractFeaturesV3 writes into.
        fillParams(extConfig, detectFaceList);
        params.extact_single_frame_ = true;
        synchronized (this) {
            if (extractor == null || !extractor.ExtractFeaturesV3(mmFrame, params, featuresInfo)) {
                return false;
            }
            // A face gets features only if the result array has an entry at its index; for
            // example, with 3 faces and 2 feature arrays, the third face keeps whatever features
            // it had before.
            for (int i = 0; i < detectFaceList.size(); i++) {
                byte[][] bArr = featuresInfo.featuers_big_features_;
                if (bArr != null && bArr.length >= i + 1) {
                    detectFaceList.get(i).features = bArr[i];
                }
            }
            return true;
        }
    }

    public void release() {
        // Holds the same lock as the extraction block, so the native extractor is not freed while
        // a frame is being processed.
        synchronized (this) {
            if (extractor != null) {
                extractor.Release();
                extractor = null;
            }
        }
    }

    public final void fillParams(FeatureConfig config, List<MNFace> faceList) {
        int faceSize = faceList.size();
        float[][] eulerAnglesArray = new float[faceSize][3];
        int[] trackIdArray = new int[faceSize];
        float[][] landMarkArray = new float[faceSize][];
        for (int i = 0; i < faceSize; i++) {
            MNFace face = faceList.get(i);
            float[] eulerAngles = face.eulerAngles;
            // A face with missing or short angles keeps the zero angles, track ID 0 and a null
            // landmark slot, so every slot still lines up with its list index.
            if (eulerAngles != null && eulerAngles.length >= 3) {
                eulerAnglesArray[i] = eulerAngles;
                trackIdArray[i] = face.trackId;
                landMarkArray[i] = face.origin_landmark_96;
            }
        }
        params.big_features_version_ = config.bigFeaturesVersion;
        params.constraint_euler_angles_ = eulerLimits;
        params.feature_strict_ = config.featureStrict;
        params.multi_euler_angles_ = eulerAnglesArray;
        params.multi_landmarks_96_ = landMarkArray;
        params.multi_tracking_id_ = trackIdArray;
        params.quality_detect_switch_ = false;
        // A new info object per call keeps the previous frame's results from carrying over.
        featuresInfo = new FaceFeaturesInfo();
    }

    public static class FeatureConfig {
        public int bigFeaturesVersion;
        public float[] constraintAngles;
        public boolean featureStrict;

        public static FeatureConfig create() {
            FeatureConfig config = new FeatureConfig();
            return config;
        }
    }

}
