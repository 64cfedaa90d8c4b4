/*
 * Process-wide entry point that initializes face detection, preloads detector resources with
 * retries, launches CertificationActivity and forwards face comparison and search requests to
 * MNRequest. init must run first: it stores the app id and application context that the request
 * methods, getAppId and getContext read, and before it both are null. Network replies arrive
 * through OnResultCallback and are copied into the public beans CompareResult and SearchResult
 * before the caller's callback is invoked, and a null caller callback is skipped. preloadResource
 * wraps DetectorManager.prepareDetector2 in a retry loop whose attempts share one counter.
 */
package com.talvetra.mncertification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvetra.cvcenter.CVCenter;
import com.talvetra.cvcenter.interfaces.DetectorListener;
import com.talvetra.mncertification.callback.OnCompareResultCallback;
import com.talvetra.mncertification.callback.OnSearchResultCallback;
import com.talvetra.mncertification.network.MNRequest;
import com.talvetra.mncertification.network.bean.CompareResultBean;
import com.talvetra.mncertification.network.bean.MatchNResultBean;
import com.talvetra.mncertification.resultbean.CertificationResult;
import com.talvetra.mncertification.resultbean.CompareResult;
import com.talvetra.mncertification.resultbean.SearchResult;
import com.talvetra.mncertification.util.MMLogger;
import com.talvetra.resdownloader.log.MLog;
import com.talvetra.resdownloader.utils.errorlog.ModelErrorProxy;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.utils.keepflag.KeepAllFlagInterface;

import face.detect.DetectorManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 入口服务类
 *
 */
@Keep
public class MNFCService {

    private static final String TAG = "MNFCService";

    public static final int VERSION = 10004;
    private String mAppId;
    private Context mContext;

    /**
     * Lazy holder: sMNFCService is created when Holder is first initialized, which happens on the
     * first getInstance call, and class initialization runs once even when several threads call
     * getInstance together.
     */
    public static class Holder {
        private static MNFCService sMNFCService = new MNFCService();

        private Holder() {
        }
    }

    /**
     * Private, so the Holder instance is the only one handed out by getInstance.
     */
    private MNFCService() {
    }

    public static MNFCService getInstance() {
        return Holder.sMNFCService;
    }

    public void init(Context context, String appId) {
        init(context, appId, true);
    }

    /**
     * Each call overwrites mAppId and mContext, so the latest init applies to every later request.
     */
    public void init(Context context, String appId, boolean enableConfig) {
        mAppId = appId;
        // Keeping the application context means the singleton does not hold on to the Activity or
        // other short-lived context passed in.
        mContext = context.getApplicationContext();
        DetectorManager.getInstance().init2(context, appId, enableConfig);
        // Routes CVCenter model error reports to MMLogger.logCVDownload with their type, code and
        // message.
        CVCenter.getInstance().registerErrorLogProxy(new ModelErrorProxy() {
            @Override
            public void onLog(String type, int errCode, String errMsg) {
                MMLogger.logCVDownload(type, errCode, errMsg);
            }
        });
    }

    private boolean hasSDCardPermission() {
        return ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public void preloadResource(DetectorListener.OnDetectorPreparedListener listener) {
        // 重试计数
        int[] count = new int[1];
        // The one-element array is a mutable counter captured by the anonymous listener and
        // Runnable, so every attempt sees and bumps the same value.
        count[0] = 0;
        excusePrepare(listener, count);
    }

    /**
     * Runs one preparation attempt; its outcome decides between reporting to the listener and
     * scheduling another attempt.
     */
    private void excusePrepare(DetectorListener.OnDetectorPreparedListener listener, int[] count) {
        MLog.d(TAG, "preloadResource: " + count[0]);

        DetectorManager.getInstance().prepareDetector2(new DetectorListener.OnDetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> types) {
                for (Map.Entry<Integer, Boolean> booleanEntry : types.entrySet()) {
                    // A null or false value for any type marks the whole attempt as failed; the
                    // loop stops at the first such entry, and an empty map counts as success.
                    if (booleanEntry.getValue() == null || !booleanEntry.getValue()) {
                        // Starting from 0, at most three attempts run: attempt 0 fails and retries
                        // as 1, attempt 1 fails and retries as 2, attempt 2 fails and the listener
                        // receives that last failing map.
                        if (count[0] == 2) {
                            MLog.d(TAG, " onPrepared: failed:::: " + count[0]);
                            if (listener != null) {
                                listener.onPrepared(types);
                            }
                        } else {
                            // The retry is posted to the main looper 2000 ms later, and the
                            // counter is incremented inside the Runnable just before the next
                            // attempt starts.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    count[0]++;
                                    excusePrepare(listener, count);
                                }
                            }, 2000L);
                        }
                        // Returning here keeps the success path below from also notifying the
                        // listener after a failure.
                        return;
                    }
                }
                // Reached only when every entry is true; the listener may be null when
                // preloadResource() is called without one.
                if (listener != null) {
                    listener.onPrepared(types);
                }
                MLog.d(TAG, " onPrepared: 成功" + count[0]);
            }
        });
    }

    public void preloadResource() {
        preloadResource(null);
    }

    /**
     * Interactive overloads pass 1 and silent overloads pass 0 as the mode argument; overloads
     * without cfg pass null for it.
     */
    public void startInteractiveCertification(Activity origin, int requestCode) {
        CertificationActivity.start(origin, requestCode, 1, null);
    }

    public void startInteractiveCertification(Activity origin, int requestCode, Config cfg) {
        CertificationActivity.start(origin, requestCode, 1, cfg);
    }

    public void startSilentCertification(Activity origin, int requestCode) {
        CertificationActivity.start(origin, requestCode, 0, null);
    }

    public void startSilentCertification(Activity origin, int requestCode, Config cfg) {
        CertificationActivity.start(origin, requestCode, 0, cfg);
    }

    /**
     * Same mode mapping as the Activity overloads, but CertificationActivity.start receives the
     * Fragment as origin.
     */
    public void startInteractiveCertification(Fragment fragment, int requestCode) {
        CertificationActivity.start(fragment, requestCode, 1, null);
    }

    public void startInteractiveCertification(Fragment fragment, int requestCode, Config cfg) {
        CertificationActivity.start(fragment, requestCode, 1, cfg);
    }

    public void startSilentCertification(Fragment fragment, int requestCode) {
        CertificationActivity.start(fragment, requestCode, 0, null);
    }

    public void startSilentCertification(Fragment fragment, int requestCode, Config cfg) {
        CertificationActivity.start(fragment, requestCode, 0, cfg);
    }

    /**
     * Always returns a non-null result: a null Intent leaves the bean as constructed, a missing
     * code extra yields -1 and a missing person id extra yields null.
     */
    public CertificationResult fetchResult(Intent data) {
        CertificationResult result = new CertificationResult();
        if (data != null) {
            result.personId = data.getStringExtra("certification_result_person_id");
            result.resultCode = data.getIntExtra("certification_result_code", -1);
        }
        return result;
    }

    /**
     * The request is sent with the app id stored by init; personId is copied into the result
     * rather than read from the response.
     */
    public void comparePersonWithUrl(String imageUrl, final String personId, final OnCompareResultCallback callback) {
        MNRequest.comparePersonWithImgUrl(mAppId, imageUrl, personId, new OnResultCallback<CompareResultBean>() {
            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
            }

            @Override
            public void onSuccess(CompareResultBean bean) {
                // A result is built and delivered only when the bean's code equals
                // MNRequest.CODE_SUCCESS; for any other code no callback method runs.
                if (callback != null && bean.getCode() == MNRequest.CODE_SUCCESS) {
                    CompareResult result = new CompareResult();
                    result.personId = personId;
                    result.score = bean.getData().getScore();
                    result.beautyScore = bean.getData().getBeautyScore();
                    result.qualityCode = bean.getData().getQualityCode();
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void comparePersonWithImg(File imageFile, final String personId,
                                     final OnCompareResultCallback callback) {
        MNRequest.comparePersonWithImgFile(mAppId, imageFile, personId, new OnResultCallback<CompareResultBean>() {
            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
            }

            @Override
            public void onSuccess(CompareResultBean bean) {
                // Any bean delivered to onSuccess is converted into a CompareResult, whatever its
                // code.
                if (callback != null) {
                    CompareResult result = new CompareResult();
                    result.personId = personId;
                    result.score = bean.getData().getScore();
                    result.beautyScore = bean.getData().getBeautyScore();
                    result.qualityCode = bean.getData().getQualityCode();
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * maxCount and threshold are passed to matchN unchanged; no range check is done at this level.
     */
    public void searchPersonByUrl(String faceSetId, String url, int maxCount, float threshold,
                                  OnSearchResultCallback callback) {
        searchPerson(faceSetId, 1, null, null, url,
                null, maxCount, threshold, callback);
    }

    public void searchPersonByImg(String faceSetId, File img, int maxCount, float threshold,
                                  OnSearchResultCallback callback) {
        searchPerson(faceSetId, 3, null, img, null,
                null, maxCount, threshold, callback);
    }

    public void searchPersonByPersonId(String faceSetId, String personId, int maxCount,
                                       float threshold, OnSearchResultCallback callback) {
        searchPerson(faceSetId, 4, null, null, null,
                personId, maxCount, threshold, callback);
    }

    /**
     * Null until init has run.
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * The request type tells matchN which source to read: 1 goes with url, 3 with img and 4 with
     * personId, and every other source argument plus callerParam stays null.
     */
    private void searchPerson(String faceSetId, int requestType, String callerParam, File img, String url,
                              String personId, int maxCount, float threshold, final OnSearchResultCallback callback) {
        // Argument order differs from this method's parameters: threshold comes before maxCount,
        // and url, callerParam, img and personId follow.
        MNRequest.matchN(mAppId, requestType, faceSetId, threshold, maxCount, url, callerParam, img, personId,
                new OnResultCallback<MatchNResultBean>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (callback != null) {
                            callback.onFailure(errorCode, message);
                        }
                    }

                    @Override
                    public void onSuccess(MatchNResultBean bean) {
                        if (callback != null) {
                            MatchNResultBean.DataBean data = bean.getData();
                            List<MatchNResultBean.DataBean.ResultsBean> results = data.getResults();
                            SearchResult result = new SearchResult();
                            List<SearchResult.Person> persons = new ArrayList<>();
                            // Each server result becomes a Person with its id and score, in the
                            // order the response lists them; an empty results list gives an empty
                            // persons list.
                            for (MatchNResultBean.DataBean.ResultsBean r : results) {
                                SearchResult.Person person = new SearchResult.Person();
                                person.personId = r.getPersonId();
                                person.score = r.getScore();
                                persons.add(person);
                            }
                            // resultCode carries the bean's code as-is, so callers must inspect
                            // it; onSuccess runs here whatever that code is.
                            result.resultCode = bean.getCode();
                            result.qualityCode = data.getQualityCode();
                            result.persons = persons;
                            callback.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * Returns the application context stored by init, or null before init has run.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Options handed to CertificationActivity.start; being Serializable, an instance can be stored
     * in an Intent extra or Bundle.
     */
    public static class Config implements Serializable, KeepAllFlagInterface {
        /**
         * Returns a new instance on each call, with actionCount 4 and title null.
         */
        public static Config obtain() {
            return new Config();
        }

        public int actionCount = 4;
        public String title;

    }


}
