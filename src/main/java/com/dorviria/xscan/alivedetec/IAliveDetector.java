/*
 * Declares the contract between the liveness detector and its host: callback and network proxy
 * setup, lifecycle control, per-frame input through processFrame, and upload of collected images.
 * Callbacks report progress from pre-start hints through action prompts to a final success or
 * failure code.
 */
package com.dorviria.xscan.alivedetec;

import android.graphics.RectF;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.listener.IProxyRegisterNetRequest;
import com.dorviria.xscan.net.listener.IProxyUploadImage;
import com.momocv.videoprocessor.VideoInfo;

import face.detect.model.FaceResult;

import java.util.List;

@Keep
public interface IAliveDetector {

    /**
     * Used by dealRegisterFinished to upload the saved image files.
     */
    public void setProxyUploadImage(final IProxyUploadImage iProxyUploadImage);

    public void setProxyRegisterNetRequest(IProxyRegisterNetRequest proxyRegisterNetRequest);

    public void setRegisterResult(IProxyRegisterNetRequest.RegisterResultListener registerResultListener);

    /**
     * 暂停识别
     */
    public void pause();

    /**
     * 继续识别
     */
    public void resume();

    /**
     * 释放检测资源，如果要再开启需要重新new实例
     */
    public void release();

    /**
     * 重置所有状态
     */
    public void reset();

    /**
     * 开始检测活体
     * <p>
     * 请注意，调用本方法前必须确保已经传入了相应的callback
     */
    public void startDetect();

    /**
     * 结束活体检测
     */
    public void stopDetect();

    /**
     * 设置检测过程的回调
     */
    public void registerListener(AliveDetectCallback callback);


    /**
     * Hints passed as failType come from DetectUtils.mapFaceErrorCode, or are -1 and 44 from
     * FrameFaceListener.
     */
    public interface AliveDetectCallback {
        /**
         * Called once, on the first frame processFrame accepts, before the native detectors are
         * ready.
         */
        public void onDetectStart();

        /**
         * 加载/绘制主图引导框， 要求用户准备
         * 人脸检测中，为检测出主人脸时回调
         */
        public void onPreStartDetecting(int failType);

        /**
         * Called when a frame first shows the face with no error bits and no position tip; the
         * track id is fixed then.
         */
        public void onMainFaceDetected();

        /**
         * 主人脸检测到没有错误,但在收集图片，此时收集不到图片要回调onError
         * 动作中添加一张照片 回调一次，此照片数量包括动作之外照片
         */
        public void onMainFaceCapturing(List<MNImage> images);

        /**
         * 收集到足够的主人脸照片
         */
        public void onMainFaceCaptured(List<MNImage> images);

        /**
         * 主人脸收集到足够照片后，开始岁主人脸地动作进行检测，但未出现有错误提示
         * 建议绘制主人脸rect框。为绿色
         */
        public void onFaceDetecting(int failType, RectF rectF, boolean isGreen, String tips);

        /**
         * 提示第step步动作
         *
         * @param step 动作在STEP_TEXT_MAP中的key
         */
        public void onStepStart(int step, String text);

        /**
         * 第step步动的活体检测结果
         */
        public void onStepResult(int step, boolean success, String pathPre);

        /**
         * @param images 收集到的足够的照片
         */
        public void onSuccess(List<MNImage> images);

        /**
         * 识别过程中出现异常
         */
        public void onFailure(int errCode, String error);
    }


    /**
     * 在识别过程中，重要步骤需要传进来的引擎
     */

    public VideoInfo processFrame(byte[] data, FaceResult faceResult);


    /**
     * 处理
     * 收集照片结果
     */
    public void dealRegisterFinished(List<MNImage> images);

}
