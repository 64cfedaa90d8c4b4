/*
 * Drives a timed face liveness check from camera frames. processFrame drops a frame unless
 * detection is started, not paused, a callback is set and the native detectors are ready. It then
 * hands the frame to FaceDetector with a FrameFaceListener, which collects face images and posts a
 * FaceRunnable carrying the face and its position tip to the main thread. checkFaces runs the
 * state machine: wait for a clean main face, collect the required images, then in coordinate mode
 * issue random actions one at a time to AliveChecker and count completions against time limits.
 * State is shared with FrameFaceListener through package-private fields, and the image list is
 * guarded by the static mListLock because saving runs on a thread pool.
 */
package com.dorviria.xscan.alivedetec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.talvetra.cvcenter.CVCenter;
import com.talvetra.cvcenter.interfaces.DetectorListener;
import com.dorviria.xscan.bean.MNFace;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.fun.FaceDetector;
import com.dorviria.xscan.net.listener.IProxyRegisterNetRequest;
import com.dorviria.xscan.net.listener.IProxyUploadImage;
import com.dorviria.xscan.utils.FileUtil;
import com.momocv.videoprocessor.VideoInfo;

import face.detect.model.FaceResult;
import face.detect.core.util.BitmapUtil;
import face.detect.core.util.DebugLog;
import face.detect.core.util.DirConfig;
import face.detect.core.util.ResourceHelper;
import face.detect.core.util.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.dordenix.meetup.R;

@Keep
public class AliveDetector implements IAliveDetector {

    /**
     * Static, so every instance shares it; each constructor call refills the same seven keys from
     * its Context's string resources, and checkFaces passes the chosen entry to onStepStart.
     */
    private static final Map<Integer, String> STEP_TEXT_MAP = new HashMap<>();
    private static final int NUMS_STEP_NEEDED = 4;
    private static final int NUMS_COUNT = 3;
    /**
     * Images required in normal mode, and also the cap collectMainFaceImage applies in every mode,
     * since getMainImageLimit returns this value.
     */
    private static final int NUMS_IMG_NEEDED_NORMAL = 5;
    /**
     * Images that end the collection phase in coordinate mode; the final success check then
     * requires this plus two taken during actions, so 3 + 2 = 5.
     */
    private static final int NUMS_IMG_NEEDED_COOR = 3;
    // 动作过程中额外采集的照片数
    private static final int NUMS_IMG_NEEDED_COOR_IN_ACTION = 2;
    public static final int DETECT_TYPE_NORMAL = 0;
    public static final int DETECT_TYPE_COORDINATE = 1;
    public static final int ERROR_NO_ERROR = 0;
    /**
     * Failure codes passed to onFailure; ERROR_NO_FACE is also sent to onPreStartDetecting while
     * the native detectors are not ready.
     */
    public static final int ERROR_NO_FACE = -1;
    public static final int ERROR_ID_CHANGED = -2;
    public static final int ERROR_TIME_OUT = -3;
    public static final int ERROR_NOT_ALIVE = -4;
    public static final int ERROR_FAILED_TIME_TOO_MANY = -5;
    public static final int ERROR_FACE_NOT_ENOUGH = -6;
    /**
     * Milliseconds. PRE_TIME_LIMIT bounds image collection after the main face appears,
     * TOTOL_TIME_LIMIT bounds the whole run from that same moment, and STEP_TIME_LIMIT bounds each
     * action; all three are measured minus mPausedTime.
     */
    private static final int PRE_TIME_LIMIT = 10000;
    private static final int TOTOL_TIME_LIMIT = 25000;
    private static final int STEP_TIME_LIMIT = 5000;
    private AliveChecker mAliveChecker;
    private AliveChecker.CallBack mCallBack;
    AliveDetectCallback mAliveDetectCallback;
    private IProxyRegisterNetRequest proxyRegisterNetRequest;
    private IProxyUploadImage proxyUploadImage;
    private IProxyRegisterNetRequest.RegisterResultListener registerResult;
    /**
     * Cleared by FrameFaceListener when it posts a FaceRunnable, so at most one such task is
     * queued until the flag is set true again.
     */
    boolean isFrameReady = true;
    /**
     * Starts as STEP_FRONT_FACE, a value never put in mStepPool, so the first action does not
     * unregister a check type from AliveChecker.
     */
    private int mCurrentStep = STEP_FRONT_FACE;
    private int mCurrentTrackId;
    private long mStartTimeTotal = 0;
    private long mStepStartTime = 0;
    /**
     * Actions still available in this run; pickRandomStep removes each pick, so no action repeats
     * and the pool size bounds how many more attempts remain.
     */
    private List<Integer> mStepPool = new ArrayList<>();
    boolean mMainFaceDetected;
    boolean isCalledStart;
    /**
     * Shared with FrameFaceListener and the collection tasks; read and changed under mListLock.
     */
    List<MNImage> mMNImages = new ArrayList<>();
    /**
     * Counts actions in which the 0x4000 error bit was seen on three frames; more than three such
     * actions fail the run with ERROR_NOT_ALIVE.
     */
    private int mFakeStep = 0;
    private int mFakeCount = 0;
    /**
     * Set once the current action has been counted toward mFakeStep, so each action adds at most
     * one.
     */
    private boolean isCurrentStepCollected = false;
    private int mSuccessedStep = 0;
    private FaceDetector mFaceDetector;
    private RectF mMaxRect;
    private boolean isCVReady;
    private boolean isPaused;
    private long mPauseBeginTime;
    /**
     * Holds only the most recent pause length, since resume overwrites it, and is set to 0 when
     * the main face had not yet been found.
     */
    private long mPausedTime;
    /**
     * Set when an action starts, letting FrameFaceListener add one extra image during that action
     * in coordinate mode.
     */
    boolean isThisStepMainFaceNeedCollect = false;
    /**
     * Keeps onMainFaceCaptured to a single call in coordinate mode.
     */
    private boolean isMainFaceCallbackFlag = false;
    /**
     * Static, so one lock serves every instance and also guards the static collection helpers.
     */
    static final Object mListLock = new Object();
    private int mLastStep = 0;
    /**
     * Main-thread handler used for failure callbacks and for FaceRunnable posts.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the detector to its first state under mListLock so a collection task cannot add an
     * image midway; the old AliveChecker is released before it is replaced.
     */
    private void init() {
        synchronized (mListLock) {
            if (mAliveChecker != null) {
                mAliveChecker.release();
            }
            mAliveChecker = new AliveChecker();
            mCallBack = null;
            // Refills the six action steps; STEP_FRONT_FACE stays out because it only marks the
            // state before any action.
            mStepPool.clear();
            mStepPool.add(STEP_LEFT_FACE);
            mStepPool.add(STEP_RIGHT_FACE);
            mStepPool.add(STEP_UP_FACE);
            mStepPool.add(STEP_DOWN_FACE);
            mStepPool.add(STEP_CLOSE_EYES);
            mStepPool.add(STEP_OPEN_MOUTH);
            mCurrentStep = STEP_FRONT_FACE;
            isCurrentStepCollected = false;
            mFakeCount = 0;
            mCurrentTrackId = 0;
            mStartTimeTotal = 0;
            mStepStartTime = 0;
            mMainFaceDetected = false;
            isCalledStart = false;
            mFakeStep = 0;
            mSuccessedStep = 0;
            isFrameReady = true;
            // Makes processFrame ask CVCenter to prepare its detectors again after a reset.
            needPrepareCV = true;
            isCVReady = false;
            isThisStepMainFaceNeedCollect = false;
            isMainFaceCallbackFlag = false;
            mMNImages.clear();
            mMNImages = new ArrayList<>();
        }

    }

    /**
     * Action steps are single-bit values from 4 to 128, registered with AliveChecker;
     * STEP_FRONT_FACE (100) is not a single bit and only marks that no action has begun.
     */
    public static final int STEP_FRONT_FACE = 100;
    public static final int STEP_LEFT_FACE = 32;
    public static final int STEP_RIGHT_FACE = 16;
    public static final int STEP_UP_FACE = 64;
    public static final int STEP_DOWN_FACE = 128;
    public static final int STEP_CLOSE_EYES = 4;
    public static final int STEP_OPEN_MOUTH = 8;
    int mDetectType = DETECT_TYPE_NORMAL;


    /**
     * Defaults to normal mode with four actions; actionCount matters only in coordinate mode,
     * since only that branch of checkFaces runs actions.
     */
    public AliveDetector(Context context) {
        this(context, DETECT_TYPE_NORMAL, 4);
    }

    private int mActionCount;

    public AliveDetector(Context context, int detectType, int actionCount) {
        STEP_TEXT_MAP.put(STEP_FRONT_FACE, ResourceHelper.getString(context, R.string.tip_detect_front_face));
        STEP_TEXT_MAP.put(STEP_LEFT_FACE, ResourceHelper.getString(context, R.string.tip_detect_yaw_left));
        STEP_TEXT_MAP.put(STEP_RIGHT_FACE, ResourceHelper.getString(context, R.string.tip_detect_yaw_right));
        STEP_TEXT_MAP.put(STEP_UP_FACE, ResourceHelper.getString(context, R.string.tip_detect_pitch_up));
        STEP_TEXT_MAP.put(STEP_DOWN_FACE, ResourceHelper.getString(context, R.string.tip_detect_pitch_down));
        STEP_TEXT_MAP.put(STEP_CLOSE_EYES, ResourceHelper.getString(context, R.string.tip_detect_blink));
        STEP_TEXT_MAP.put(STEP_OPEN_MOUTH, ResourceHelper.getString(context, R.string.tip_detect_open_mouth));
        mDetectType = detectType;
        mActionCount = actionCount;
        mFaceDetector = new FaceDetector();
        init();
    }

    /**
     * Only sets the flag read by processFrame and FrameFaceListener; registerListener must come
     * first, as processFrame drops every frame while no callback is set.
     */
    @Override
    public void startDetect() {
        isCalledStart = true;
    }


    @Override
    public void stopDetect() {
        isCalledStart = false;
    }

    @Override
    public void registerListener(AliveDetectCallback callback) {
        mAliveDetectCallback = callback;
    }

    @Override
    public void release() {
        if (mAliveChecker != null) {
            mAliveChecker.release();
        }
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
    }

    @Override
    public void reset() {
        init();
    }

    @Override
    public void setProxyUploadImage(IProxyUploadImage proxyUploadImage) {
        this.proxyUploadImage = proxyUploadImage;
    }

    @Override
    public void setProxyRegisterNetRequest(IProxyRegisterNetRequest proxyRegisterNetRequest) {
        this.proxyRegisterNetRequest = proxyRegisterNetRequest;
    }

    @Override
    public void setRegisterResult(IProxyRegisterNetRequest.RegisterResultListener registerResult) {
        this.registerResult = registerResult;
    }

    @Override
    public void pause() {
        isPaused = true;
        // processFrame returns null while paused; this start time lets resume work out the pause
        // length.
        mPauseBeginTime = System.currentTimeMillis();
    }

    @Override
    public void resume() {
        isPaused = false;
        if (mMainFaceDetected) {
            // Example: pause at 5000 ms and resume at 8000 ms give 3000, which getDuring and
            // getStepDuring then subtract.
            mPausedTime = System.currentTimeMillis() - mPauseBeginTime;
        } else {
            mPausedTime = 0;
        }
    }

    private boolean needPrepareCV = true;

    @Override
    public VideoInfo processFrame(final byte[] imgData, final FaceResult faceResult) {
        if (isPaused || !isCalledStart) {
            return null;
        }
        if (mAliveDetectCallback == null) {
            return null;
        }
        // First accepted frame: builds a region inset by 16% on every side, using
        // faceResult.height as the horizontal extent and width as the vertical; height 720 and
        // width 1280 give left 115, top 204, right 605, bottom 1076. mMaxRect is assigned only
        // here, so this runs once per instance and fires onDetectStart once.
        if (mMaxRect == null) {
            int width = faceResult.height;
            int height = faceResult.width;
            width = (int) (width * 0.16f);
            height = (int) (height * 0.16f);
            mMaxRect = new RectF(width, height, faceResult.height - width, faceResult.width - height);
            // When they overlap, intersect narrows faceResult.rect in place; FrameFaceListener
            // later uses that rect as the allowed area for the position tip.
            faceResult.rect.intersect(mMaxRect);
            mAliveDetectCallback.onDetectStart();
        }
        // Preparation is requested once and its result arrives asynchronously, so frames keep
        // being dropped until every entry of the state map reports true.
        if (needPrepareCV) {
            needPrepareCV = false;
            CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
                @Override
                public void onPrepared(Map<Integer, Boolean> initializationStates) {
                    boolean ready = true;
                    for (Integer integer : initializationStates.keySet()) {
                        Boolean aBoolean = initializationStates.get(integer);
                        // Unboxes each Boolean; a single false makes the combined result false.
                        ready &= aBoolean;
                    }
                    isCVReady = ready;
                }
            }, 1, 11);
        }
        if (!isCVReady) {
            mAliveDetectCallback.onPreStartDetecting(ERROR_NO_FACE);
            return null;
        }
        // A new FrameFaceListener per frame binds this frame's bytes and FaceResult to the
        // detection result.
        return mFaceDetector.processFrame(imgData, faceResult, isCalledStart, new FrameFaceListener(this, faceResult, imgData));
    }

    final void checkFaces(FaceResult faceResult, MNFace mnFace, String faceTip) {
        DebugLog.log("mnFaceErrorCode " + Integer.toBinaryString(mnFace.mFaceErrorCode));
        // Once a track id is recorded, any other id fails the run, so the whole run must come from
        // one tracked face.
        if (mCurrentTrackId != 0 && mCurrentTrackId != mnFace.trackId) {
            onFailure(ERROR_ID_CHANGED, "face changed");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Phase 1: wait for a frame with no error bits and an empty tip; that frame fixes the
        // track id and starts the total timer.
        if (!mMainFaceDetected) {
            if (mnFace.mFaceErrorCode == 0 && TextUtils.isEmpty(faceTip)) {
                mMainFaceDetected = true;
                if (mCurrentTrackId == 0) {
                    mCurrentTrackId = mnFace.trackId;
                }
                mAliveDetectCallback.onMainFaceDetected();
                mStartTimeTotal = currentTime;
            } else {
                mAliveDetectCallback.onPreStartDetecting(DetectUtils.mapFaceErrorCode(mnFace.mFaceErrorCode, faceTip));
            }
        } else {
            // Phase 3 begins once enough images are listed (5 normal, 3 coordinate); until then
            // the else branch below waits under PRE_TIME_LIMIT.
            if (mMNImages.size() >= getPreMainFaceCountLimit()) {
                int currentStatus = 0;
                // Normal mode runs no actions: each frame reaching this point repeats
                // onMainFaceCaptured and does nothing else.
                if (mDetectType == DETECT_TYPE_NORMAL) {
                    if (mAliveDetectCallback != null) {
                        Log.e("step_track_", "onMainFaceCaptured。。。");
                        mAliveDetectCallback.onMainFaceCaptured(mMNImages);
                    }
                } else {
                    if (mDetectType == DETECT_TYPE_COORDINATE && !isMainFaceCallbackFlag) {
                        if (mAliveDetectCallback != null) {
                            mAliveDetectCallback.onMainFaceCaptured(mMNImages);
                        }
                        isMainFaceCallbackFlag = true;
                    }
                    mAliveDetectCallback.onFaceDetecting(DetectUtils.mapFaceErrorCode(mnFace.mFaceErrorCode, faceTip), mnFace.faceRect, TextUtils.isEmpty(faceTip), faceTip);
                    // Total time counts from main-face detection, so the 25 s cover both image
                    // collection and every action.
                    long during = getDuring(currentTime);
                    if (during > TOTOL_TIME_LIMIT) {
                        onFailure(ERROR_TIME_OUT, "time out");
                        return;
                    }
                    // 如果之前步骤还没开始
                    if (mStepStartTime == 0) {
                        // 完成的步骤数 不等于 设定要完成的步骤数
                        if (mSuccessedStep != mActionCount) {
                            // Keeps the previous action so the registration block below can
                            // unregister it before registering the new one.
                            mLastStep = mCurrentStep;
                            // 记录动作的开始时间
                            mStepStartTime = currentTime;
                            // 随机选取动作
                            mCurrentStep = DetectUtils.pickRandomStep(mStepPool);
                            mFakeCount = 0;
                            isCurrentStepCollected = false;
                            // Allows FrameFaceListener to add one image during this action, moving
                            // the list toward getPreMainFaceCountLimit() + 2.
                            isThisStepMainFaceNeedCollect = true;
                            // An empty pool yields -1, and the run fails with ERROR_TIME_OUT and
                            // an empty reason.
                            if (mCurrentStep < 0) {
                                onFailure(ERROR_TIME_OUT, "");
                                return;
                            }
                            mAliveDetectCallback.onStepStart(mCurrentStep, STEP_TEXT_MAP.get(mCurrentStep));
                            currentStatus = 1;
                        }
                    } else {
                        // 如果所花费的时间大于 设定限制
                        long stepDuring = getStepDuring(currentTime);
                        // On timeout the action is abandoned and the next frame picks another. If
                        // successes plus remaining actions can no longer reach mActionCount the
                        // run fails: with four required and no successes the pool shrinks to 5, 4,
                        // then 3, so the third timeout gives 0 + 3 < 4.
                        if (stepDuring > STEP_TIME_LIMIT) {
                            mStepStartTime = 0;
                            if ((mSuccessedStep + mStepPool.size()) < mActionCount) {
                                onFailure(ERROR_FAILED_TIME_TOO_MANY, "failed too many times");
                                return;
                            }
                            mAliveDetectCallback.onStepResult(mCurrentStep, false, "time out");
                            return;
                        }
                    }

                    // Counts frames with the 0x4000 bit during the current action; the third such
                    // frame adds one to mFakeStep and stops further counting for this action.
                    if (!isCurrentStepCollected && (mnFace.mFaceErrorCode & 0x4000) != 0) {
                        mFakeCount++;
                        if (mFakeCount >= 3) {
                            mFakeStep++;
                            isCurrentStepCollected = true;
                        }
                    }
                    // Only on the frame an action starts: builds its completion callback and moves
                    // the AliveChecker registration from the previous action to the new one.
                    if (currentStatus == 1) {
                        // The only place mSuccessedStep grows; clearing mStepStartTime makes the
                        // next frame start another action or, once mActionCount is met, reach the
                        // success check.
                        mCallBack = new AliveChecker.CallBack() {
                            @Override
                            public void onBack(int step) {
                                // 动作完成，成功数 ++
                                mSuccessedStep++;
                                mStepStartTime = 0;
                                mAliveDetectCallback.onStepResult(mCurrentStep, true, "");
                            }
                        };

                        if (mLastStep != STEP_FRONT_FACE) {
                            mAliveChecker.removeLivingCheckType(mLastStep);
                        }
                        mAliveChecker.registerLivingCheckType(mCurrentStep, mCallBack);
                    }
                    // Every frame in this phase feeds the landmarks and Euler angles to
                    // AliveChecker, the source of completions for the registered action.
                    mAliveChecker.checkVideoFrameData(mnFace.origin_landmark_96, mnFace.eulerAngles, faceResult.width,
                            faceResult.height);
                    // Checked on each frame once all required actions are done: success needs at
                    // least five images in coordinate mode and no more than three counted actions,
                    // then stops detection and passes the picked images to onSuccess.
                    if (mSuccessedStep == mActionCount) {
                        // 采集的照片达到 主人脸张数 + 动作中2张，说明成功Alive
                        if (mMNImages.size() >= (getPreMainFaceCountLimit() + 2)) {
                            // 说明太假了
                            if (mFakeStep > 3) {
                                onFailure(ERROR_NOT_ALIVE, "请真人认证");
                            } else {
                                // success
                                isCalledStart = false;
                                mAliveDetectCallback.onSuccess(DetectUtils.pickMainFaceImages(mMNImages));
                            }
                        } else {
                            onFailure(ERROR_FACE_NOT_ENOUGH, "未收集到5张脸");
                        }
                    }
                }
            } else {
                // Phase 2: more than 10 s since the main face, minus the last pause, fails the
                // run; main face at 1000 ms and a frame at 11500 ms give 10500, a timeout.
                long during = getDuring(currentTime);
                if (during > PRE_TIME_LIMIT) {
                    onFailure(ERROR_TIME_OUT, "time out");
                    return;
                }
                mAliveDetectCallback.onPreStartDetecting(DetectUtils.mapFaceErrorCode(mnFace.mFaceErrorCode, faceTip));
            }
        }
    }

    /**
     * Image count that ends phase 2: 5 in normal mode, 3 in coordinate mode.
     */
    final int getPreMainFaceCountLimit() {
        if (mDetectType == DETECT_TYPE_NORMAL) {
            return NUMS_IMG_NEEDED_NORMAL;
        }
        return NUMS_IMG_NEEDED_COOR;
    }

    /**
     * Clears isCalledStart at once so later frames are dropped, while the callback itself runs
     * later on the main thread.
     */
    final void onFailure(final int code, final String reason) {
        isCalledStart = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAliveDetectCallback.onFailure(code, reason);
            }
        });
    }

    /**
     * Time since main-face detection minus the last pause, floored at 0; start 1000, pause 3000
     * and now 15000 give 11000.
     */
    private long getDuring(long currentTime) {
        long during = currentTime - mStartTimeTotal - mPausedTime;
        if (during < 0) {
            during = 0;
        }
        return during;
    }

    /**
     * Same for the current action: start 20000, no pause and now 25500 give 5500, over
     * STEP_TIME_LIMIT.
     */
    private long getStepDuring(long currentTime) {
        long during = currentTime - mStepStartTime - mPausedTime;
        if (during < 0) {
            during = 0;
        }
        return during;
    }

    @Override
    public void dealRegisterFinished(List<MNImage> mnImages) {
        if (proxyUploadImage == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (MNImage mnImage : mnImages) {
            files.add(mnImage.bitmapInfo.file);
        }
        if (files.isEmpty()) {
            return;
        }
        proxyUploadImage.proxyUploadImage(files, new IProxyUploadImage.UploadImageCallback() {
            @Override
            public void uploadImageCallback(String code, String path) {

            }
        });
    }


    public static class DetectUtils {
        /**
         * Static, so the 200 ms collection throttle is shared by every detector instance.
         */
        public static long lastCollectTime;

        // 根据人脸错误标志位和位置提示，换算成提示码
        public static int mapFaceErrorCode(int currentStatus, String message) {
            // Flags are tested in a fixed priority and the first match wins, so a status with both
            // 0x0020000 and 0x0000010 maps to 39; a non-empty tip outranks every flag except
            // 0x0080000, and no match gives 0.
            if (hasFlag(currentStatus, 0x0080000)) {
                return 46;
            }

            if (!TextUtils.isEmpty(message)) {
                return 42;
            }

            if (hasFlag(currentStatus, 0x0020000)) {
                return 39;
            }
            if (hasFlag(currentStatus, 0x0000010)) {
                return 41;
            }
            if (hasFlag(currentStatus, 0x0040000)) {
                return 38;
            }
            if (hasFlag(currentStatus, 0x0000080)) {
                return 40;
            }

            if (hasFlag(currentStatus, 0x0004000)) {
                return 43;
            }
            if (hasFlag(currentStatus, 0x0010000)) {
                return 37;
            }
            if (hasFlag(currentStatus, 0x0000020)) {
                return 37;
            }
            if (hasFlag(currentStatus, 0x0000400)) {
                return 36;
            }
            if (hasFlag(currentStatus, 0x0000800)) {
                return 35;
            }
            if (hasFlag(currentStatus, 0x0100000)) {
                return 45;
            }
            return 0;
        }

        public static boolean hasFlag(int key, int bit) {
            return (key & bit) != 0;
        }

        /**
         * Removes the first three images from the given list, then up to two random ones from the
         * rest, so the caller's list shrinks; at least three images are needed. With exactly five,
         * all five come back, the last two in random order.
         */
        public static List<MNImage> pickMainFaceImages(List<MNImage> images) {
            List<MNImage> selectedImages = new ArrayList<>(NUMS_IMG_NEEDED_NORMAL);
            synchronized (mListLock) {
                selectedImages.add(images.remove(0));
                selectedImages.add(images.remove(0));
                selectedImages.add(images.remove(0));
                if (images.size() > 0) {
                    selectedImages.add(images.remove(new Random().nextInt(images.size())));
                }
                if (images.size() > 0) {
                    selectedImages.add(images.remove(new Random().nextInt(images.size())));
                }
                return selectedImages;
            }
        }


        /**
         * Removes the chosen step from the pool, so each action is offered at most once; an empty
         * pool gives -1.
         */
        public static int pickRandomStep(List<Integer> stepPool) {
            int size = stepPool.size();
            if (size == 0) {
                return -1;
            }

            Random rand = new Random();
            int randomIndex = rand.nextInt(size);
            Integer step = stepPool.remove(randomIndex);
            return step;
        }

        public static int getDefaultMainImageLimit() {
            return AliveDetector.NUMS_IMG_NEEDED_NORMAL;
        }

        public static int getMainImageLimit() {
            return getDefaultMainImageLimit();
        }

        /**
         * Saves a face image only when the face has no error bits, at most once per 200 ms across
         * all callers, until the list holds five. The bitmap is built and written on a pool
         * thread; under mListLock the limit is checked again because other tasks may have filled
         * the list, and the image is added only while the main face is still detected.
         */
        public static void collectMainFaceImage(final AliveDetector detector, final List<MNImage> images, final MNFace face, final byte[] imgData, final FaceResult faceResult, final AliveDetectCallback callback) {
            if (face.mFaceErrorCode == 0) {
                if (System.currentTimeMillis() - lastCollectTime < 200) {
                    return;
                }
                lastCollectTime = System.currentTimeMillis();
                synchronized (mListLock) {
                    if (images.size() >= getDefaultMainImageLimit()) {
                        return;
                    }
                }

                ThreadPool.execute(3, new Runnable() {
                    @Override
                    public void run() {
                        final MNImage mnImage = new MNImage();
                        mnImage.faces = new ArrayList<MNFace>() {
                            {
                                this.add(face);
                            }
                        };
                        // Face box as left, top, right, bottom for BitmapUtil.
                        float[] rect = new float[4];
                        rect[0] = face.faceRect.left;
                        rect[1] = face.faceRect.top;
                        rect[2] = face.faceRect.right;
                        rect[3] = face.faceRect.bottom;
                        Bitmap bitmap = BitmapUtil.createFaceBitmap(faceResult.width, faceResult.height, faceResult.profile, faceResult.faceIndex
                                , faceResult.score, rect, face, imgData);

                        synchronized (mListLock) {
                            if (images.size() >= getMainImageLimit()) {
                                return;
                            }
                            File file = null;
                            try {
                                file = FileUtil.createFile(DirConfig.mn_images, "image_" + System.currentTimeMillis());
                                // The bitmap is written to the file and then recycled, so the
                                // MNImage keeps only the file and dimensions.
                                saveBitmap(bitmap, file);
                                mnImage.bitmapInfo = new MNImage.BitmapInfo(file, bitmap.getWidth(), bitmap.getHeight());

                            } catch (Exception e) {
                                // On a write error the image is dropped and the bitmap is still
                                // recycled.
                                e.printStackTrace();
                                bitmap.recycle();
                                return;
                            }
                            bitmap.recycle();
                            if (images.size() < getMainImageLimit() && detector.mMainFaceDetected) {
                                images.add(mnImage);
                                if (callback != null) {
                                    // Runs on the pool thread while mListLock is held.
                                    callback.onMainFaceCapturing(images);
                                }
                                Log.e("step_track_", "onMainFaceCapturing-" + images.size());
                            }
                            DebugLog.log("添加进了一个bitmap");
                        }
                    }
                });
            }
        }

        public static String getFacePositionTip(RectF maxRect, RectF faceRect) {
            return computeFacePositionTip(maxRect, faceRect);
        }

        public static void saveBitmap(Bitmap bitmap, File file) {
            writeBitmapToFile(bitmap, file);
        }

        public static void writeBitmapToFile(Bitmap bitmap, File file) {
            byte[] img_buffer = BitmapUtil.toBytes(bitmap);
            if (img_buffer != null && file != null) {
                FileUtil.writeBytes(img_buffer, file);
            }
        }

        /**
         * Returns an empty string when the face fits, otherwise the first broken rule in order:
         * right, left, top and bottom edge, then larger than the area in either dimension
         * ("距离太近"), then under a quarter of its width or height ("距离太远"). An area 490 wide with a
         * face 100 wide gives the last, since 100 < 122.5.
         */
        public static String computeFacePositionTip(RectF maxRect, RectF faceRect) {
            if (faceRect.right > maxRect.right) {
                return "超出右边界";
            }
            if (faceRect.left < maxRect.left) {
                return "超出左边界";
            }
            if (faceRect.top < maxRect.top) {
                return "超出上边界";
            }
            if (faceRect.bottom > maxRect.bottom) {
                return "超出下边界";
            }

            if (faceRect.right - faceRect.left > maxRect.right - maxRect.left || faceRect.bottom - faceRect.top > maxRect
                    .bottom - maxRect.top) {
                return "距离太近";
            } else if (faceRect.right - faceRect.left < (maxRect.right - maxRect.left) / 4 || faceRect.bottom - faceRect.top <
                    (maxRect.bottom - maxRect.top) / 4) {
                return "距离太远";
            }
            return "";
        }


    }
}
