package com.talvetra.cvcenter;

import android.content.Context;

import com.momocv.facequality.FaceQuality;
import com.momocv.videoprocessor.VideoProcessor;
import com.talvetra.cvcenter.interfaces.DetectorListener;
import com.talvetra.resdownloader.utils.SDKConfig;
import com.talvetra.resdownloader.utils.errorlog.ModelErrorProxy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the face engine's detector centre (a native SDK whose models are downloaded at run
 * time; neither is served here). Its detectors are the plain Java ones of this stand-in, so there
 * is nothing to download: a detector type is ready once {@link #init} has run with an app id, and
 * {@link #prepareDetector} answers at once on the caller's thread.
 * <p>
 * Types: {@link #TYPE_FACE_DETECT} (1) gives a {@link VideoProcessor} (face box, 96 landmarks,
 * angles, tracking), {@link #TYPE_FACE_QUALITY} (11) a {@link FaceQuality}. Other types are
 * reported as not ready and {@link #syncNewDetector} returns null for them.
 */
public class CVCenter {

    public static final int TYPE_FACE_DETECT = 1;
    public static final int TYPE_FACE_QUALITY = 11;

    private static final CVCenter INSTANCE = new CVCenter();

    private Context context;
    private SDKConfig config;
    private ModelErrorProxy errorLogProxy;

    private CVCenter() {
    }

    public static CVCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, SDKConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public synchronized void registerErrorLogProxy(ModelErrorProxy proxy) {
        this.errorLogProxy = proxy;
    }

    public synchronized boolean isDetectorPrepared(int type) {
        boolean initialised = context != null && config != null && config.getAppId() != null
                && !config.getAppId().isEmpty();
        return initialised && (type == TYPE_FACE_DETECT || type == TYPE_FACE_QUALITY);
    }

    /** Reports every asked type, ready or not; a type that is not ready is also logged. */
    public void prepareDetector(DetectorListener.OnDetectorPreparedListener listener, int... types) {
        Map<Integer, Boolean> ready = new LinkedHashMap<>();
        ModelErrorProxy proxy;
        synchronized (this) {
            proxy = errorLogProxy;
        }
        for (int type : types) {
            boolean prepared = isDetectorPrepared(type);
            ready.put(type, prepared);
            if (!prepared && proxy != null) {
                proxy.onLog(String.valueOf(type), 1, context == null ? "not initialised" : "unknown detector type");
            }
        }
        if (listener != null) {
            listener.onPrepared(new HashMap<>(ready));
        }
    }

    /** A new detector of the type, or null when the type is not ready. */
    public Object syncNewDetector(int type) {
        if (!isDetectorPrepared(type)) {
            return null;
        }
        if (type == TYPE_FACE_DETECT) {
            return new VideoProcessor();
        }
        return new FaceQuality();
    }
}
