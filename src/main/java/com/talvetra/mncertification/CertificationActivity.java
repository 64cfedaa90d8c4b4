/*
 * Runs a face liveness check with the device camera and hands the caller a result code, plus a
 * person id on success, through setResult. onCreate asks for the camera permission and has
 * CVCenter prepare detectors 1 and 11; surfaceChanged or the permission result then opens the
 * camera, and onPreviewFrame draws every frame and, once the models report ready, passes it to the
 * AliveDetector. The detector answers through the AliveDetectCallback methods, and a captured
 * image list moves through dealFinish (base image upload) and then registerInServer (registration
 * plus upload of the rest). Exits go through finish(int) or the guarded success call, and
 * isFinished makes the first result stick, so a later onStop code is dropped. Camera start and
 * stop in the dialog, start, dealFinish and surfaceDestroyed lock on the activity.
 */
package com.talvetra.mncertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dordenix.meetup.R;
import com.talvetra.cvcenter.CVCenter;
import com.talvetra.cvcenter.interfaces.DetectorListener;
import com.talvetra.mncertification.gl.TextureUtil;
import com.talvetra.mncertification.network.MNRequest;
import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.talvetra.mncertification.network.bean.UploadResultBean;
import com.talvetra.mncertification.util.GameNotchScreenUtil;
import com.talvetra.mncertification.util.MMLogger;
import com.talvetra.mncertification.view.CameraSurfaceView;
import com.talvetra.mncertification.view.LoadingTextView;
import com.talvetra.mncertification.view.ScanOverlayView;
import com.talvetra.mncertification.view.dialog.MDialog;
import com.talvetra.resdownloader.log.MLog;
import com.dorviria.xscan.alivedetec.AliveDetector;
import com.dorviria.xscan.alivedetec.IAliveDetector;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.utils.FileUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import face.detect.DetectorManager;
import face.detect.model.FaceResult;
import face.detect.core.util.DirConfig;
import face.detect.core.util.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Kept whole by the annotation and registered as the detector's callback, the camera's preview
 * callback and the surface holder's callback, so it reacts to all three sources.
 */
@Keep
public class CertificationActivity extends AppCompatActivity implements IAliveDetector.AliveDetectCallback, Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "CertificationActivity..";

    /**
     * Compared with mCurrentTime in onFailure; because the count starts at 1, this allows three
     * detection runs.
     */
    public static final int TOTAL_CHANCE = 3;
    /**
     * Always put in the result intent, holding 0 on success or an error code otherwise.
     */
    public static final String KEY_RESULT_CODE = "certification_result_code";
    /**
     * Only added when the person id is non-empty, which happens on the success path alone.
     */
    public static final String KEY_PERSON_ID = "certification_result_person_id";
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Per-frame settings handed to processFrame with each frame; initCamera writes the chosen
     * preview width and height into it, and render uses those same values to read the frame bytes.
     */
    private FaceResult mConfig;
    private AliveDetector mAliveDetector;
    private LoadingTextView mTips;
    private ScanOverlayView mScanOverlayView;
    private CameraSurfaceView mSurfaceView;
    private TextView mTitle;
    private String title;
    private View mBack;
    private Context mContext;

    private static final int TIME_NOTICE_BREAK = 1000;
    // 活体检测的类型  0: 静默  其他: 交互式
    private int type = 0;
    /**
     * Set when preview starts and cleared when it stops; it stops surfaceChanged and the
     * permission result from opening the camera a second time, and stops the dialog dismiss from
     * restarting a running preview.
     */
    private boolean isPreviewing;
    private Camera mCamera;
    /**
     * Written by DetectReadyListener; frames reach the detector only once every requested model
     * has reported ready.
     */
    private boolean isResouceModelPrepared; // 模型是否准备好
    /**
     * Set first thing in finish(int, String) and checked by finish(int) and onSuccessFinish, so
     * only one result is ever written.
     */
    private boolean isFinished;
    /**
     * Created with the activity, so its posts run on the main thread; it carries retries and the
     * delayed close, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    // 默认4个动作
    private int actionCount = 4;

    /**
     * Created once in start and reused on later starts; it only gives the camera a preview target,
     * since frames are drawn through mSurfaceView.render.
     */
    private SurfaceTexture mSurfaceTexture;
    // 当前尝试次数
    private int mCurrentTime = 1;
    // 当前下载CV次数
    private int mCurrentLoadCVTime = 1;
    // 当前网络请求次数
    private int mCurrentNetRequestTime = 1;
    /**
     * Time of the last tip shown by onPreStartDetecting; it starts at 0, so the first tip always
     * shows.
     */
    private long mLastNoticeTime;
    /**
     * Saved by surfaceChanged so that a later permission grant can start the camera with the
     * surface size.
     */
    private int mSurfaceWidth;
    /**
     * Stays 0 until surfaceChanged runs, which onRequestPermissionsResult uses to tell whether a
     * surface exists yet.
     */
    private int mSurfaceHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FLog.log(TAG, "onCreate," + "saveInstanceState:" + savedInstanceState);
        mContext = CertificationActivity.this;
        // Window features must be requested before any content is set, so initWindow runs ahead of
        // super.onCreate and setContentView.
        initWindow();

        super.onCreate(savedInstanceState);

        //如果未初始化则直接回退
        if (DetectorManager.getInstance().getContext() == null) {
            finish(2001);
            MLog.e(TAG, " 初始化有问题 直接返回");
            return;
        }

        setContentView(R.layout.activity_certification);

        // Order matters: findViews reads type, actionCount and title from initIntent, and
        // initDetector needs type and actionCount too.
        initIntent();
        findViews();
        initDetector();

        showPrepareTips();
        // isSDCardPermissionGranted returns true, so model loading always starts here;
        // requestPermission then asks for the camera only if it is missing.
        if (CertificationActivity.Util.isSDCardPermissionGranted(this)) { //sdcard有权限直接加载
            prepareCV();
        }
        CertificationActivity.Util.requestPermission(this, PERMISSION_REQUEST_CODE); //请求权限
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(!GameNotchScreenUtil.isNotchScreen()) {  //刘海屏手机不处理全屏
            // The fullscreen flag is set only on screens without a notch; the action bar is hidden
            // either way.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Keeps the display awake for the whole scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives type 0, which is silent mode.
            type = intent.getIntExtra("type", 0);
            MNFCService.Config config = (MNFCService.Config)intent.getSerializableExtra("config");
            // Reset to 4 on each call, so the clamp below is the only thing that can change it.
            actionCount = 4;
            if (config != null) {
                if (config.actionCount != 0) {
                    actionCount = config.actionCount;
                    // Example: actionCount 8 becomes 6, 2 becomes 3, 5 stays 5; 0 is treated as
                    // unset and leaves 4.
                    if (actionCount > 6) {
                        actionCount = 6;
                    } else if (actionCount < 3) {
                        actionCount = 3;
                    }
                }
                // Copied even when null; findViews then keeps the layout's own title.
                title = config.title;
            }
        }

        CertificationActivity.Util.logDetectType(type);
    }

    private void findViews() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mScanOverlayView = findViewById(R.id.overlay_view);
        mTips = findViewById(R.id.tips);
        mSurfaceView = findViewById(R.id.surface);
        // Registering the callback makes surfaceChanged the usual trigger for opening the camera.
        mSurfaceView.getHolder().addCallback(this);

        // The overlay learns the mode and step count here, so initIntent must already have run.
        mScanOverlayView.setMode(type);
        mScanOverlayView.setTotalStep(actionCount);
        // The back button and the system back key both open the same exit dialog.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialogExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (title != null) {
            mTitle.setText(title);
        }
    }

    private void initDetector() {
        // The face region is a square of half-side circle_mask_ratio centred on (screen width / 2,
        // circle_y), scaled to a 720-pixel-wide space and stretched 100 units up and down.
        int cutSize = ResourceHelper.getDimension(this, R.dimen.circle_y);
        int circleMaskRatio = ResourceHelper.getDimension(this, R.dimen.circle_mask_ratio);

        int centerX = getResources().getDisplayMetrics().widthPixels / 2;

        int cutSizeX = centerX - circleMaskRatio;
        int cutSizeY = cutSize - circleMaskRatio;

        int cutSizeX1 = centerX + circleMaskRatio;
        int cutSizeY1 = cutSize + circleMaskRatio;

        float resolution = (getResources().getDisplayMetrics().widthPixels * 1.0f ) / 720;

        float offset = 100f;

        // Example with width 1080, circle_y 600 and ratio 300: resolution is 1.5, corners 240/300
        // and 840/900 scale to 160/200 and 560/600, and the offset gives RectF(160, 100, 560,
        // 700).
        RectF rectF = new RectF(cutSizeX/resolution, (cutSizeY/resolution) - offset, cutSizeX1/resolution, (cutSizeY1/resolution) + offset);

        // Fixed settings sent with every frame; only width and height are changed later, by
        // initCamera.
        mConfig = FaceResult.create();
        mConfig.faceIndex = 90;
        mConfig.score = 90;
        mConfig.flagged = true;

        mConfig.profile = true;
        mConfig.valid = false;
        mConfig.rect = rectF;
        mConfig.frontal = true;

        // The detector is built with the mode and step count, and registerListener routes its
        // callbacks to this activity.
        mAliveDetector = new AliveDetector(this, type, actionCount);
        mAliveDetector.registerListener(this);
    }


    @Override
    public void onBackPressed() {
        dialogExit();
    }

    /**
     * 退出检测的弹窗
     */
    private void dialogExit() {
        // Shows the exit dialog, then pauses detection and stops the preview; confirming ends with
        // 2001, cancelling only logs, and any dismissal restarts the preview and resumes
        // detection.
        new MDialog(this)
                .setOnSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelErrorFinish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        MMLogger.cancelExitMark();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .onDissmiss(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            synchronized(CertificationActivity.this) {  //防止未初始化完就dissmiss导致空指针
                                // The !isPreviewing check avoids starting a preview that is
                                // already running, and a camera released by surfaceDestroyed is
                                // null and skipped.
                                if (mCamera != null && !isPreviewing) {
                                    mCamera.startPreview();
                                    isPreviewing = true;
                                }
                            }
                            // If resume throws, the screen ends with 2001 rather than staying
                            // paused.
                            mAliveDetector.resume();
                        } catch (Exception e) {
                            // mAliveDetector  调用到未初始化的有可能
                            onCancelErrorFinish();
                        }
                    }
                })
                .show();

        //暂停检测，停止预览
        mAliveDetector.pause();
        // Shares the activity lock with start and surfaceDestroyed, so the camera is not released
        // or replaced in the middle of stopPreview.
        synchronized(CertificationActivity.this) { //防止未初始化完就dissmiss导致空指针
            if (mCamera != null) {
                mCamera.stopPreview();
                isPreviewing = false;
            }
        }
    }

    /**
     * Result 1001; DetectReadyListener calls it when model loading fails on the third attempt.
     */
    private void onLocalErrorFinish() {
        finish(1001);
    }

    /**
     * Used for permission failures (2007, 2008) and for a failed camera start (2007).
     */
    private void onPermissionFinish(int code) {
        finish(code);
    }

    /**
     * Result 2001, used for a confirmed exit, a failed resume after the dialog, and a missing
     * detector context.
     */
    private void onCancelErrorFinish() {
        finish(2001);
    }

    // 本地检测失败：记录错误码并结束
    private void onCertificationErrorFinish(int errCode) {
        // Maps a detector error to a log code and a result code: -4 gives 2 and 2003, -2 gives 3
        // and 2004, -1 gives 4 and 2005, -3 gives 1 and 2002, -5 gives 5 and 2006, -6 gives 6 and
        // 2002, and any other code gives 7 and 2002.
        if (errCode == -4) {
            MMLogger.logLocalError(2);
            finish(2003);
        } else if (errCode == -2) {
            MMLogger.logLocalError(3);
            finish(2004);
        } else if (errCode == -1) {
            MMLogger.logLocalError(4);
            finish(2005);
        } else if (errCode == -3) {
            MMLogger.logLocalError(1);
            finish(2002);
        } else if (errCode == -5) {
            MMLogger.logLocalError(5);
            finish(2006);
        } else if (errCode == -6) {
            MMLogger.logLocalError(6);
            finish(2002);
        } else {
            MMLogger.logLocalError(7);
            finish(2002);
        }
    }

    // 网络错误：直接回调错误码
    private void onNetErrorFinish(int code) {
        // Passes the network callback's code through unchanged as the result code.
        finish(code);
    }

    /**
     * The silent progress step advances before the code is checked, on success and failure alike.
     */
    private void onSuccessFinish(RegisterResultBean response) {
        mScanOverlayView.nextSilenceStep();
        if (response.getCode() == MNRequest.CODE_SUCCESS) { //状态码为10000，表示注册成功
            // finish(int, String) does not check isFinished itself, so the check is made here to
            // keep an earlier result from being overwritten.
            if(!isFinished) {
                finish(0, response.getData().getPersonId());
            }
        } else { //其他状态码表示注册失败


            // Any other server code ends the screen with 1001 through the guarded finish.
            finish(1001);
        }
    }

    /**
     * Starts the screen for a result; initIntent reads back the "type" and "config" extras, and
     * the caller gets the result intent in onActivityResult with RESULT_OK.
     */
    public static void start(Activity context, int requestCode, int detectType, MNFCService.Config config) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra("type", detectType);
        intent.putExtra("config", config);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, int requestCode, int detectType, MNFCService.Config config) {
        // Same as the Activity variant, but the intent is built from the fragment's context and
        // the result goes back to the fragment.
        Intent intent = new Intent(fragment.getContext(), CertificationActivity.class);
        intent.putExtra("type", detectType);
        intent.putExtra("config", config);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Only forwards to the superclass; this screen starts no activities of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first call logs and closes. Example: after a success sets isFinished, the 2009 from
     * onStop is ignored.
     */
    private void finish(int errorCode) {
        if (!isFinished) {
            MMLogger.logResult(errorCode);
            finish(errorCode, null);
        }
    }

    /**
     * isFinished is set before anything else, so any finish(int) that comes in while the delayed
     * close is pending is ignored.
     */
    private void finish(int errorCode, String person_id) {
        isFinished = true;
        // 本地日志
        logs(errorCode, person_id);

        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_CODE, errorCode);
        // A null or empty person id leaves the extra out, so callers see only KEY_RESULT_CODE on
        // failures.
        if (!TextUtils.isEmpty(person_id)) {
            intent.putExtra(KEY_PERSON_ID, person_id);
        }
        // RESULT_OK is used for failures too; the outcome is only in KEY_RESULT_CODE.
        setResult(RESULT_OK, intent);
        // 推打点日志
        MMLogger.forcePush();
        // 成功时停留片刻再关闭
        if (isNormal() && person_id != null) {
            // Only a silent-mode call with a person id waits 700 ms before closing; onDestroy
            // drops this runnable if the activity goes away first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CertificationActivity.this.finish();
                }
            }, 700);
        } else {
            finish();
        }
    }

    /**
     * Restarts detection whenever the screen returns; mAliveDetector is null only when onCreate
     * returned early.
     */
    @Override
    public void onResume() {
        super.onResume();
        FLog.log(TAG, " onResume: ");
        if (mAliveDetector != null) {
            mAliveDetector.startDetect();
        } else {
            MLog.e(TAG, " mAliveDetector == null ");
        }
    }

    /**
     * Only logs; the camera is released by surfaceDestroyed, not here.
     */
    @Override
    public void onPause() {
        FLog.log(TAG, " onPause: ");
        super.onPause();

    }

    /**
     * Once the detector exists, leaving the foreground ends the screen with 2009 unless a result
     * is already set.
     */
    @Override
    public void onStop() {
        super.onStop();

        // 如果已经在整个流程中
        if (mAliveDetector != null) {
            finish(2009);
        }
    }

    /**
     * Pending retries and the delayed close are removed before teardown so they cannot run against
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        FLog.log(TAG, " onDestroy: ");
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mAliveDetector != null) {
            mAliveDetector.release();
        }
    }

    /**
     * After the camera request answers, model loading runs again, the camera starts if a surface
     * is waiting, and a denial ends the screen, with storage checked before the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (CertificationActivity.Util.isSDCardPermissionGranted(this)) {  //sdcard权限已允许，加载模型
                prepareCV();
            }
            if(CertificationActivity.Util.isAllPermissionGranted(this)) { //检测权限允许，如果纹理已准备好则启动预览
                // A non-zero height means surfaceChanged already ran and could not start for lack
                // of permission.
                if(mSurfaceHeight != 0 && !isPreviewing) {
                    start(mSurfaceWidth, mSurfaceHeight);
                }
            }

            if(!CertificationActivity.Util.isSDCardPermissionGranted(this)) { //sdcard权限未允许
                onPermissionFinish(2008);
            }else if(!CertificationActivity.Util.isCameraPermissionGranted(this)) { //相机权限未允许
                onPermissionFinish(2007);
            }

        }
    }

    /**
     * Distance between a size's width/height ratio and the target ratio; getBestPreviewSize sorts
     * and filters on it.
     */
    private float getDeltaAbs(Camera.Size size, float destRation) {
        return Math.abs(getRatio(size) - destRation);
    }

    private float getRatio(Camera.Size size) {
        return size.width * 1.0F / size.height;
    }

    /**
     * Keeps sizes whose width/height ratio is within 0.2 of the surface's height/width and, from
     * those, takes the width nearest 1280. If none is close enough, the size with the nearest
     * ratio is used. The passed list is sorted and trimmed in place.
     */
    private Point getBestPreviewSize(List<Camera.Size> supportedPreviewSizes, final int sw, final  int sh) {
        // The surface ratio is inverted (height over width). Example: a 1080x1920 surface gives
        // 1.778, which 1280x720 and 1920x1080 match exactly, while 640x480 at 1.333 is off by
        // 0.444 and is dropped.
        final float destRation = sh * 1.0F / sw;

        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                float deltaAbsL = getDeltaAbs(lhs, destRation);
                float deltaAbsR = getDeltaAbs(rhs, destRation);

                return Float.compare(deltaAbsL, deltaAbsR);
            }
        });

        List<Camera.Size> diff = new ArrayList<>();
        for (Camera.Size size : supportedPreviewSizes) {
            if (getDeltaAbs(size, destRation) > 0.2D) {
                diff.add(size);
            }
        }
        for (Camera.Size size : diff) {
            supportedPreviewSizes.remove(size);
        }

        if (supportedPreviewSizes.size() == 0) {
            // diff keeps the sort order, so its first entry is the size with the closest ratio.
            Camera.Size size = diff.get(0);
            return new Point(size.width, size.height);
        }

        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // Example continued: between 1280x720 and 1920x1080, the width gaps are 0 and 640,
                // so 1280x720 is chosen.
                float deltaAbsL = Math.abs(lhs.width - 1280);
                float deltaAbsR = Math.abs(rhs.width - 1280);

                return Float.compare(deltaAbsL, deltaAbsR);
            }
        });

        Camera.Size size = supportedPreviewSizes.get(0);
        return new Point(size.width, size.height);
    }

    private void initCamera(int width, int height) {
        // Opens camera id 1, the same id setRotation queries for orientation; a failure throws and
        // is caught in start.
        mCamera = Camera.open(1);
        FLog.log(TAG, "initCamera Camera.open after ");
        Camera.Parameters parms = mCamera.getParameters();

        Point point = getBestPreviewSize(mCamera.getParameters().getSupportedPreviewSizes(), width, height);
        // render and processFrame both read the frame bytes with these dimensions, so they must
        // match the size set on the camera.
        mConfig.width = point.x;
        mConfig.height = point.y;

        parms.setPreviewSize(point.x, point.y);
        FLog.log(TAG, "initCamera setParameters before ");
        mCamera.setParameters(parms);
        FLog.log(TAG, "initCamera Camera.open after ");

        // Needs mCamera, so it must follow Camera.open.
        setRotation();

        FLog.log(TAG, "initCamera aaa ");
        // From here every preview frame reaches onPreviewFrame; the preview only starts once start
        // attaches the texture.
        mCamera.setPreviewCallback(this);
        FLog.log(TAG, "initCamera bbb ");
    }

    /**
     * With no preview format set, frames come in the camera's default NV21 format. Every frame is
     * drawn, but the detector gets frames only after the models are ready.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mSurfaceView.render(data, mConfig.width, mConfig.height);
        if (isResouceModelPrepared && mAliveDetector != null) {
            mAliveDetector.processFrame(data, mConfig);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        FLog.log(TAG, " surfaceCreated: holder " + holder);
    }

    /**
     * Once preview runs, later size changes are ignored so the camera is not reopened; without the
     * camera permission the size is stored and onRequestPermissionsResult starts the camera later.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (isPreviewing) {
            return;
        }
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;
        if(CertificationActivity.Util.isAllPermissionGranted(this)) { //权限已给予
            start(width, height);
        }
    }

    /**
     * 打开相机，开始检测并启动预览
     * @param width
     * @param height
     */
    private void start(int width, int height) {
        // The texture is kept across restarts, so only the first start creates it.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = TextureUtil.createTexture();
        }
        try {
            FLog.log(TAG, " initCamera: before ");
            initCamera(width, height);
            FLog.log(TAG, " initCamera: after ");
            // Detection starts before the preview, so the first frames already find it running.
            mAliveDetector.startDetect();  //开始检测

            synchronized(CertificationActivity.this) { //防止未初始化完就dissmiss导致空指针
                if (mCamera != null) {
                    mCamera.setPreviewTexture(mSurfaceTexture);
                    mCamera.startPreview();
                    isPreviewing = true;
                }
            }
        } catch (Exception e) {
            // The preview callback is cleared before release so no frame arrives for a released
            // camera; the screen then ends with 2007.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.release();
            }
            mCamera = null;
            FLog.log(TAG, " initCamera: Exception catched  " + e);

            MNLogger.e(TAG, "startPreview:failed: " + e);
            onPermissionFinish(2007);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview, detaches the callback and releases the camera under the lock, then
        // clears isPreviewing so a new surface can reopen it.
        FLog.log(TAG, " surfaceDestroyed: holder " + holder);
        synchronized(CertificationActivity.this) {
            if (mCamera != null) {
                MNLogger.e(TAG, "camera surfaceDestroyed null ");
                FLog.log(TAG, " stopPreview: ");
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);

                FLog.log(TAG, " release: before ");
                mCamera.release();
                FLog.log(TAG, " release: after ");
                mCamera = null;
                isPreviewing = false;
            }
        }
    }

    /**
     * Turns display rotation into degrees and applies the usual camera display-orientation
     * formula; this turns the on-screen preview only, not the bytes given to onPreviewFrame.
     */
    private void setRotation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // CAMERA_FACING_FRONT has the value 1, the same id initCamera opens.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: front camera orientation 270 with rotation 0 gives 270, and the mirror step
            // gives (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Example: back camera orientation 90 with rotation 90 gives (90 - 90 + 360) % 360 =
            // 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        mCamera.setDisplayOrientation(result);
    }

    // 准备CV模型
    private void prepareCV() {
        // Asks CVCenter to prepare detectors 1 and 11; the listener holds the activity weakly, so
        // a late callback does not keep a closed screen alive.
        MNLogger.d(TAG, "prepare cv 当前第", String.valueOf(mCurrentLoadCVTime), "次");
        CVCenter.getInstance().prepareDetector(new DetectReadyListener(this),
                1, 11);
    }

    /**
     * The preparing tip shows only when either detector is not yet ready.
     */
    private void showPrepareTips() {
        if (!CVCenter.getInstance().isDetectorPrepared(1) || !CVCenter.getInstance().isDetectorPrepared(11)) {
            showTip(ResourceHelper.getString(this, R.string.tip_detect_preparing));
        }
    }

    /**
     * Posting to the view sets the text on the UI thread, whichever thread the detector callback
     * used.
     */
    private void showTip(final String tip) {
        mTips.post(new Runnable() {

            @Override
            public void run() {
                mTips.setText(tip);
            }
        });
    }

    /**
     * Null or empty messages are skipped; the toast is shown on the UI thread.
     */
    private void toast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 模型准备结果回调，检查所有模型是否已经准备好
    public static class DetectReadyListener implements DetectorListener.OnDetectorPreparedListener {

        /**
         * Returns null once the activity has been garbage-collected, and onPrepared then does
         * nothing.
         */
        public CertificationActivity get() {
            return mWeakReference.get();
        }

        public WeakReference<CertificationActivity> mWeakReference;
        public DetectReadyListener(CertificationActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared(Map<Integer, Boolean> ready) {
            // All reported flags are ANDed together; an empty map leaves the result true.
            boolean b = true;
            for (Integer key : ready.keySet()) {
                b &= ready.get(key);
            }

            final CertificationActivity activity = get();
            if (activity == null) {
                return;
            }

            // A true value turns frame analysis on in onPreviewFrame.
            activity.isResouceModelPrepared = b;
            if (!b) {
                // The count is raised only after each retry's prepareCV, so the third failed
                // report (count 3 after two retries) ends the screen with 1001.
                if (activity.mCurrentLoadCVTime == 3) {
                    activity.onLocalErrorFinish();
                }

                // Each failed report schedules another prepare after 1500 ms.
                activity.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.prepareCV();
                        activity.mCurrentLoadCVTime++;
                    }
                }, 1500);
            }
        }
    }

    // 通过回调的成功的照片进行下一步
    private void dealFinish(final List<MNImage> results) {
        // 停止预览和检测
        synchronized(this) {
            // Only the preview is stopped; the camera stays open until surfaceDestroyed releases
            // it.
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        }
        mAliveDetector.stopDetect();
        // Starts the scan animation and loading text while the upload runs.
        loadingTips();
        // 上传基准图
        MNRequest.uploadBaseImgs(results, MNFCService.getInstance().getAppId(), new OnResultCallback<UploadResultBean>() {

            @Override
            public void onError(int i, String s) {
                // 处理网络重新请求逻辑
                if (mCurrentNetRequestTime >= 3) {
                    // Example: the counter goes 1, 2, 3 over three failed uploads, and the third
                    // returns the network code as the result.
                    onNetErrorFinish(i);
                } else {
                    // A retry reruns all of dealFinish after 1000 ms, which stops the already
                    // stopped preview and detection again before uploading.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentNetRequestTime++;
                            dealFinish(results);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onSuccess(UploadResultBean uploadResultBean) {
                Log.e(TAG, "onSuccess: 0" + uploadResultBean.getClass().getName() + uploadResultBean.getData().toString());
                // Swaps each image's imgId for a server guid by position before registration; if
                // the server does not return exactly five guids, the ids are left as they were.
                CertificationActivity.Util.updateGuid(results, uploadResultBean.getData().getGuids());
                // 注册接口
                registerInServer(results);
            }
        });
    }

    private boolean isNormal() {
        return type == 0;
    }

    private void loadingTips() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mScanOverlayView.startScanAnim();
            }
        });
        mTips.loading();
    }

    /**
     * Starts the registration and the upload of the remaining images together, using the same list
     * and the imgIds from updateGuid.
     */
    private void registerInServer(final  List<MNImage> results) {
        // 注册接口
        MNRequest.register(MNFCService.getInstance().getAppId(), results, new OnResultCallback<RegisterResultBean>() {
            @Override
            public void onError(int i, String s) {
                // Code 1005 ends the screen at once; other errors retry every 1000 ms until the
                // shared counter reaches 3.
                if (mCurrentNetRequestTime >= 3 || i == 1005) {
                    onNetErrorFinish(i);
                    return;
                }

                // Each retry calls registerInServer again, so the remaining images are uploaded
                // again as well.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentNetRequestTime++;
                        registerInServer(results);
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(RegisterResultBean registerResultBean) {
                onSuccessFinish(registerResultBean);
            }
        });

        // 上传剩余图片
        List<String> ids = new ArrayList<>();
        // The image ids are listed in the order of results.
        for (MNImage image : results) {
            ids.add(image.imgId);
        }
        // The result of this upload does not affect the screen's outcome; either callback only
        // deletes the cached image folder and prints any error from the delete.
        MNRequest.uploadRestImgs(MNFCService.getInstance().getAppId(), results, ids, new OnResultCallback<UploadResultBean>() {

            @Override
            public void onError(int i, String s) {
                try {
                    FileUtil.deleteFile(FileUtil.getDirPath(DirConfig.mn_images));//无论是否上传成功 都删除缓存文件
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(UploadResultBean uploadResultBean) {
                try {
                    FileUtil.deleteFile(FileUtil.getDirPath(DirConfig.mn_images));//无论是否上传成功 都删除缓存文件
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes one summary line with the mode, result code, model state, person id and the three
     * attempt counters.
     */
    private void logs(int code, String person_id) {
        String detectType = isNormal() ? "silent" : "interactive";
        MMLogger.logLogs(getPackageName() + "，扫脸方式：" + detectType + "，错误码：" + code + "，当前模型状态：" + isResouceModelPrepared + "，personId=" + person_id + ",下载尝试：" + mCurrentLoadCVTime + ",网络尝试：" + mCurrentNetRequestTime + ",流程尝试：" + mCurrentTime);
    }

    /**
     * The overlay starts its normal scan as soon as the detector reports it has begun.
     */
    @Override
    public void onDetectStart() {
        mScanOverlayView.startNormalScan();
    }

    @Override
    public void onPreStartDetecting(int code) {
        MMLogger.logQuality(String.valueOf(code));
        // In silent mode, codes 44 and -1 mark the face state false and all other codes mark it
        // true; interactive mode leaves the face state alone.
        if (code == 44 || code == -1) {
            if (isNormal()) {
                mScanOverlayView.setFaceState(false);
            }
        } else {
            if (isNormal()) {
                mScanOverlayView.setFaceState(true);
            }
        }
        // Tips are limited to one per 1000 ms. Example: events at 0, 400 and 1200 ms show tips at
        // 0 and 1200 only.
        if (System.currentTimeMillis() - mLastNoticeTime > TIME_NOTICE_BREAK) {
            showTip(CertifyHelper.getScanMsgByErrorCode(getApplicationContext(), code));
            mLastNoticeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFaceDetecting(int errorCode, RectF rect, boolean b, String errorMsg) {
        // Only logs the quality code and the position; the screen state does not change.
        MMLogger.logQuality(String.valueOf(errorCode));
        MNLogger.d(TAG, b? "在" : "不在区域内， onFaceDetected " + rect);
    }

    // 进到下一个检测动作
    @Override
    public void onStepResult(int type, boolean success, String msg) {
        // The type parameter here is the step id from the detector, and it hides the detection
        // mode field of the same name.
        MNLogger.e(TAG, "onMainFaceDetected:   type: " + type +"\n" +success + "\n" + msg);
        // A failed step is logged as a timeout for that step's mapped code; only a successful step
        // moves the interactive progress forward.
        if (!success) {
            CertificationActivity.Util.logTimeOut(type);
        }

        if (success) {
            mScanOverlayView.nextInteractiveStep();
        }
    }


    @Override
    public void onMainFaceCapturing(List<MNImage> results) {
        // In silent mode a non-empty partial capture moves the progress ring one step.
        if (isNormal() && results.size() > 0) {
            mScanOverlayView.nextSilenceStep();
        }
    }


    @Override
    public void onMainFaceCaptured(List<MNImage> results) {
        // Only silent mode starts the upload here; onSuccess starts it in either mode.
        if (isNormal()) {
            dealFinish(results);
        }
    }

    // 拿到检测图片
    @Override
    public void onSuccess(List<MNImage> results) {
        // Any mode uploads the returned images through dealFinish.
        MNLogger.d(TAG, "当前尝试次数: " + mCurrentTime);
        MNLogger.d(TAG, "onSuccess: " + results.size());
        dealFinish(results);
    }

    @Override
    public void onFailure(final int errCode, String errMsg) {
        MNLogger.e(TAG, "当前尝试次数: " + mCurrentTime);
        // Raised before the limit check, so the message above logs the count before this failure.
        mCurrentTime++;

        MNLogger.e(TAG, "onFailure: " + errMsg);

        // Every failure is logged with its mapped code, not only the one that ends the screen.
        CertificationActivity.Util.logLocalError(errCode);

        // mCurrentTime starts at 1 and is raised before this check, so the third failure (count
        // 4) ends the screen. Earlier failures reset the detector and overlay, then restart
        // detection after 1000 ms.
        if (mCurrentTime > TOTAL_CHANCE) {
            onCertificationErrorFinish(errCode);
            return;
        }

        // With no detector there is nothing to restart, so the screen stays as it is.
        if (mAliveDetector == null) {
            return;
        }

        mAliveDetector.stopDetect();
        mAliveDetector.reset();
        // The overlay reset is posted to mHandler, which was created on the main thread, so the
        // view change runs there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mScanOverlayView.reset();
            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MNLogger.e(TAG, "重新开始: " + mCurrentTime);
                mAliveDetector.startDetect();
            }
        }, 1000);
    }

    /**
     * The detector's message is shown at once without the onPreStartDetecting limit, and the
     * overlay moves to that step.
     */
    @Override
    public void onStepStart(int type, String msg) {
        CertificationActivity.Util.logStep(type);
        MNLogger.d(TAG, "onStepStart: " + "type: " + type + "\n" + msg);
        showTip(msg);
        mScanOverlayView.stepStart(type);
    }

    @Override
    public void onMainFaceDetected() {
        // 进度动画，识别到中心点的人脸需要开启
        if(isNormal()) {
            // Silent mode moves the progress ring; interactive mode starts the active scan
            // animation.
            Log.e("step_track_", "onMainFaceDetected。。。");
            mScanOverlayView.nextSilenceStep();
        }else{
            // 单个
            mScanOverlayView.startActiveScan();
        }
        MNLogger.d(TAG, "onMainFaceDetected: ");
    }


    /**
     * Static helpers for permission checks and for turning detector step and error codes into
     * logging codes.
     */
    @Keep
    public static final class Util {

        /**
         * A private constructor, so the class is only used through its static methods.
         */
        private Util() {

        }


        /**
         * 判断SDCard权限是否已授权，当前始终视为已授权
         *
         * @param activity
         * @return boolean
         */
        public static boolean isSDCardPermissionGranted(Activity activity) {
            // Because this returns true, isAllPermissionGranted depends only on the camera
            // permission, and the storage branches in this activity always pass.
            return true;
        }

        /**
         * 判断相机权限是否已授权
         *
         * @param activity
         * @return boolean
         */
        public static boolean isCameraPermissionGranted(Activity activity) {
            return hasPermission(activity, Manifest.permission.CAMERA);
        }

        /**
         * Both checks must pass; given isSDCardPermissionGranted, this is the camera check alone.
         */
        private static boolean isAllPermissionGranted(Activity activity) {
            return isSDCardPermissionGranted(activity) && isCameraPermissionGranted(activity);
        }

        /**
         * 请求当前权限是否已被授权
         *
         * @param activity
         * @param code     授权码
         */
        private static void requestPermission(Activity activity, int code) {
            // Asks only for CAMERA and only when it is missing; if it is already granted no
            // request is made, and surfaceChanged starts the camera itself.
            if (!isAllPermissionGranted(activity)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, code);
            }
        }



        /**
         * True only when the platform reports PERMISSION_GRANTED for the named permission.
         */
        private static boolean hasPermission(Context context, String permission) {
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }

        private static void logTimeOut(int type) {
            MMLogger.logTimeOut(matchType(type));
        }

        private static void logStep(int type) {
            MMLogger.logInteractType(matchType(type));
        }


        /**
         * Maps detector step constants to log codes 1 to 6, for example STEP_LEFT_FACE gives 4;
         * any other step gives 0.
         */
        private static int matchType(int type) {
            int ret = 0;
            if (type == AliveDetector.STEP_CLOSE_EYES) {
                ret = 1;
            } else if (type == AliveDetector.STEP_OPEN_MOUTH) {
                ret = 2;
            } else if (type == AliveDetector.STEP_RIGHT_FACE) {
                ret = 3;
            } else if (type == AliveDetector.STEP_LEFT_FACE) {
                ret = 4;
            } else if (type == AliveDetector.STEP_UP_FACE) {
                ret = 5;
            } else if (type == AliveDetector.STEP_DOWN_FACE) {
                ret = 6;
            }
            return ret;
        }

        /**
         * Uses the same rule as isNormal: 0 is silent and every other value is interactive.
         */
        private static void logDetectType(int type) {
            if (type == 0) {
                MMLogger.logDetectType("silent");
            } else {
                MMLogger.logDetectType("interactive");
            }
        }

        /**
         * Uses the same code-to-log mapping as onCertificationErrorFinish, but an unlisted code
         * logs nothing here instead of 7.
         */
        private static void logLocalError(int code) {
            if (code == -4) {
                MMLogger.logLocalError(2);
            } else if (code == -2) {
                MMLogger.logLocalError(3);
            } else if (code == -1) {
                MMLogger.logLocalError(4);
            } else if (code == -3) {
                MMLogger.logLocalError(1);
            } else if (code == -5) {
                MMLogger.logLocalError(5);
            } else if (code == -6) {
                MMLogger.logLocalError(6);
            }
        }

        /**
         * Applies only when exactly five guids arrive, and then needs at least five images, since
         * guid i goes to results[i].
         */
        private static void updateGuid(List<MNImage> results,
                 List<String> guids) {
            if (guids == null || guids.size() != 5) {
                return;
            }
            for (int i = 0; i < guids.size(); i++) {
                results.get(i).imgId = guids.get(i);
            }
        }
    }

}
