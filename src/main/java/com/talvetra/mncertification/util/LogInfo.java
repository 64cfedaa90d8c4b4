/*
 * Mutable record of one face-detection log event, with a getter and setter for every field. Its
 * lists and map start empty rather than null, so callers can add entries through the getters.
 * Setters replace the stored reference without copying the argument. The network status is
 * captured once, when the object is built, by calling DeviceUtils.netWorkDescrip.
 */
package com.talvetra.mncertification.util;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LogInfo {
    /**
     * log_type, business_category and perfStatType start with fixed defaults that their setters
     * can overwrite.
     */
    private String log_type = "face_log_event";
    private String video_detect_type;
    private int business_category = 1;
    private List<Integer> video_detect_local_error = new ArrayList<>();
    private List<String> video_detect_network_errors = new ArrayList<>();
    private int video_detect_result;
    private Map<String, Integer> video_face_qualitys = new HashMap<>();
    private List<Integer> video_interactive_type = new ArrayList<>();
    private List<Integer> video_interactive_timeout_type = new ArrayList<>();
    private String video_detect_logs;
    private int video_cancel_exit_count = 0;
    private int perfStatType = 10;
    /**
     * Evaluated during construction, so building a LogInfo runs NetUtils queries; later network
     * changes are not reflected unless setNetwork_status is called.
     */
    private String network_status = DeviceUtils.netWorkDescrip();

    public int getBusiness_category() {
        return business_category;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getNetwork_status() {
        return network_status;
    }

    public int getPerfStatType() {
        return perfStatType;
    }

    public int getVideo_cancel_exit_count() {
        return video_cancel_exit_count;
    }

    public List<Integer> getVideo_detect_local_error() {
        return video_detect_local_error;
    }

    public String getVideo_detect_logs() {
        return video_detect_logs;
    }

    public List<String> getVideo_detect_network_errors() {
        return video_detect_network_errors;
    }

    public int getVideo_detect_result() {
        return video_detect_result;
    }

    public String getVideo_detect_type() {
        return video_detect_type;
    }

    public Map<String, Integer> getVideo_face_qualitys() {
        return video_face_qualitys;
    }

    public List<Integer> getVideo_interactive_timeout_type() {
        return video_interactive_timeout_type;
    }

    public List<Integer> getVideo_interactive_type() {
        return video_interactive_type;
    }

    public void setBusiness_category(int business_category) {
        this.business_category = business_category;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setNetwork_status(String network_status) {
        this.network_status = network_status;
    }

    public void setPerfStatType(int perfStatType) {
        this.perfStatType = perfStatType;
    }

    public void setVideo_cancel_exit_count(int video_cancel_exit_count) {
        this.video_cancel_exit_count = video_cancel_exit_count;
    }

    /**
     * Passing null replaces the empty default list, after which the matching getter returns null;
     * the other collection setters behave the same way.
     */
    public void setVideo_detect_local_error(List<Integer> video_detect_local_error) {
        this.video_detect_local_error = video_detect_local_error;
    }

    public void setVideo_detect_logs(String video_detect_logs) {
        this.video_detect_logs = video_detect_logs;
    }

    public void setVideo_detect_network_errors(List<String> video_detect_network_errors) {
        this.video_detect_network_errors = video_detect_network_errors;
    }

    public void setVideo_detect_result(int video_detect_result) {
        this.video_detect_result = video_detect_result;
    }

    public void setVideo_detect_type(String video_detect_type) {
        this.video_detect_type = video_detect_type;
    }

    public void setVideo_face_qualitys(Map<String, Integer> video_face_qualitys) {
        this.video_face_qualitys = video_face_qualitys;
    }

    public void setVideo_interactive_timeout_type(List<Integer> video_interactive_timeout_type) {
        this.video_interactive_timeout_type = video_interactive_timeout_type;
    }

    public void setVideo_interactive_type(List<Integer> video_interactive_type) {
        this.video_interactive_type = video_interactive_type;
    }
}
