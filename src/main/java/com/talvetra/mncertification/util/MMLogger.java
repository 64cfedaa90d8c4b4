/*
 * Collects face-detection statistics for one session in a shared static LogInfo and flushes them
 * as a single JSON record. The logging methods only change that record: they bump a counter,
 * overwrite a field, append to a list, count entries in a map or add a line of text. forcePush
 * serialises the record with Gson, writes it through MMLogManager, starts a fresh record and then
 * forces an upload. logCVDownload and logMatchOneEvent do not touch the shared record; each writes
 * its own JSON line at once. The expected order is to log during a session and then call forcePush
 * once to close it.
 */
package com.talvetra.mncertification.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvetra.resdownloader.log.MLog;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为了监控人脸识别相关性能数据，设计出一套统一的数据收集管理方式
 */
public class MMLogger {

    private static final String TAG = "MNLogger_";


    /**
     * The shared record for the current session, swapped for a new instance on each forcePush. The
     * list and map loggers change the collections that LogInfo's getters return, so their entries
     * reach this record only while those getters return the stored collections.
     */
    private static LogInfo sLogInfo = new LogInfo();

    public static void cancelExitMark(){
        // Read, add one, write back: three calls of this method raise the count by three.
        int count =  sLogInfo.getVideo_cancel_exit_count() +1;
        sLogInfo.setVideo_cancel_exit_count(count);
    }

    /**
     * 强制上传日志，并更新sLogInfo
     */
    public static void forcePush() {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(sLogInfo,LogInfo.class);
            MMLogManager.write(json);
        }catch (Exception e){
            MLog.e(TAG,"LogInfo生成json失败");
        }
        // The record is replaced even when serialisation failed, so that session's data is dropped
        // rather than kept for the next push; logging calls after this point go into the new
        // record.
        sLogInfo = new LogInfo();
        MMLogManager.forceUploadMMFile();
    }


    private static long getFreeStorage(){
        long sd_free = -1L;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Two integer divisions turn bytes into whole megabytes, rounding down: 1,610,612,736
            // bytes becomes 1536. The result stays -1 when StatFs throws.
            sd_free = statFs.getAvailableBytes()/1024/1024;
        }catch (Exception e){
            MLog.printErrStackTrace(TAG,e);
        }
        return sd_free;
    }

    /**
     * Writes one self-contained model-download error record at once. If a put throws, the object
     * built so far is still written.
     */
    public static void logCVDownload(String name,int error_type,String error_msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("business_category", 2);
            jsonObject.put("log_type", "face_log_error");
            jsonObject.put("perfStatType", 10);
            jsonObject.put("business_id", "momopreviewlc");
            jsonObject.put("model_name", name);
            jsonObject.put("model_error_type", error_type);
            jsonObject.put("model_error_msg", error_msg);
            jsonObject.put("model_sd_free",getFreeStorage());
        }catch (JSONException e){
            MLog.printErrStackTrace(TAG,e);
        }
        MMLogManager.write(jsonObject.toString());
    }

    /**
     *  记录检测方式
     * @param video_face_detectType
     */
    public static void logDetectType(String video_face_detectType) {
        sLogInfo.setVideo_detect_type(video_face_detectType);
    }

    /**
     * 记录交互方式
     * @param interactType
     */
    public static void logInteractType(int interactType){
        List<Integer> integers =  sLogInfo.getVideo_interactive_type();
        integers.add(interactType);
    }

    /**
     * 记录本地错误
     * @param errorCode
     */
    public static void logLocalError(int errorCode){
        List<Integer> integers =  sLogInfo.getVideo_detect_local_error();
        integers.add(errorCode);
    }

    /**
     * Each call adds a line that ends in a newline: "a" followed by "b" gives "a\nb\n". An empty
     * or null current value starts the text over with the new line.
     */
    public static void logLogs(String format){
        String logs = sLogInfo.getVideo_detect_logs();
        if (TextUtils.isEmpty(logs)){
            sLogInfo.setVideo_detect_logs(format+"\n");
        }else {
            sLogInfo.setVideo_detect_logs(logs+format+"\n");
        }
    }

    /**
     * 记录匹配结果
     * @param personId
     * @param errorCode
     * @param errorMsg
     * @param result
     */
    public static void logMatchOneEvent(String personId, String errorCode, String errorMsg, String result) {
        // Writes a standalone network match record straight away, with the current network
        // description attached. If a put fails, the partly filled object is still written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("business_category", 3);
            jsonObject.put("log_type", "face_log_error");
            jsonObject.put("perfStatType", 10);
            jsonObject.put("business_id", "momopreviewlc");
            jsonObject.put("network_error_msg", errorMsg);
            jsonObject.put("network_error_code",errorCode);
            jsonObject.put("face_person_Id",personId);
            jsonObject.put("network_result",result);
            jsonObject.put("network_status", DeviceUtils.netWorkDescrip());
        }catch (JSONException e){
            MLog.printErrStackTrace(TAG,e);
        }

        MMLogManager.write(jsonObject.toString());
    }

    /**
     * 记录网络请求错误
     * @param description
     */
    public static void logNetworkErrors(String description){
        List<String> sLogs = sLogInfo.getVideo_detect_network_errors();
        sLogs.add(description);
    }

    /**
     * 记录质量检测结果
     * @param describ
     */
    public static void logQuality(String describ){
        // Counts how many times each quality description occurs. The first occurrence stores 1 and
        // later ones add one, so "blur" logged three times gives {"blur": 3}.
        Map<String,Integer> qualityMap = sLogInfo.getVideo_face_qualitys();
        Integer num = qualityMap.get(describ);
        if (num==null){
            qualityMap.put(describ,1);
        }else {
            qualityMap.put(describ,num+1);
        }
    }


    /**
     * 记录本次录制视频结果
     * @param result
     */
    public static void logResult(int result) {
        // Overwrites the value, so only the last call before forcePush is recorded.
        sLogInfo.setVideo_detect_result(result);
    }

    /**
     * Adds each timeout type as its own entry, keeping duplicates and call order.
     */
    public static void logTimeOut(int type){
        List<Integer> typeList = sLogInfo.getVideo_interactive_timeout_type();
        typeList.add(type);
    }



}
