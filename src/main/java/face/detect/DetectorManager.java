/*
 * Process-wide singleton that sets up MAppContext and CVCenter, then asks CVCenter to prepare
 * detector types 1 and 11. init2 passes appId and useDns to CVCenter through an SDKConfig with
 * auto-download turned off. getContext returns null until init2 has run.
 */
package face.detect;

import android.content.Context;

import com.talvetra.cvcenter.CVCenter;
import com.talvetra.cvcenter.interfaces.DetectorListener;
import com.talvetra.resdownloader.utils.SDKConfig;
import com.dorviria.xscan.app.MAppContext;
import com.dorviria.xscan.utils.keepflag.KeepPublicInterface;

import face.detect.core.util.DebugLog;

import java.util.Map;

public class DetectorManager implements KeepPublicInterface {

    public static DetectorManager instance;

    public Context context;

    public static DetectorManager getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new DetectorManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }


    public void init2(Context context, final String appId, final boolean useDns) {
        // Only the application context is stored, so the singleton holds no Activity; MAppContext
        // and CVCenter still receive the context as it was passed.
        this.context = context.getApplicationContext();
        MAppContext.init(context);
        // The anonymous config captures the final appId and useDns arguments, and autoDownload
        // always answers false.
        CVCenter.getInstance().init(context, new SDKConfig() {
            @Override
            public String getAppId() {
                return appId;
            }

            @Override
            public boolean useDns() {
                return useDns;
            }

            @Override
            public boolean autoDownload() {
                return false;
            }
        });
    }

    public void prepareDetector2(DetectorListener.OnDetectorPreparedListener listener) {
        // A null listener is replaced by one that only logs each detector type's prepared flag.
        if (listener == null) {
            listener = new DetectorListener.OnDetectorPreparedListener() {
                @Override
                public void onPrepared(Map<Integer, Boolean> resultMap) {
                    for (Integer detectorType : resultMap.keySet()) {
                        DebugLog.debug("prepare result:::", detectorType, resultMap.get(detectorType));
                    }
                }
            };
        }
        // Type 11 is the same detector type FaceQualityChecker requests and casts to FaceQuality.
        CVCenter.getInstance().prepareDetector(listener, 1, 11);
    }
}
