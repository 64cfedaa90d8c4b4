/*
 * Sends requests to the face API endpoints for registration, image upload, set creation, 1:N
 * matching and 1:1 matching. Each public method puts appId and its other fields into a parameter
 * map and hands it to CosmosApi, either as a post or as a multipart file upload. Every request is
 * wrapped in a ResultDealCallback, which parses the reply with Gson into the requested bean and
 * passes the caller either success or a mapped numeric error code. Image uploads are split in two:
 * uploadBaseImgs sends the first image, and uploadRestImgs sends the rest along with guids.
 */
package com.talvetra.mncertification.network;

import com.google.gson.Gson;
import com.talvetra.mncertification.MNLogger;
import com.talvetra.mncertification.network.bean.CompareResultBean;
import com.talvetra.mncertification.network.bean.CreateSetResultBean;
import com.talvetra.mncertification.network.bean.MatchNResultBean;
import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.talvetra.mncertification.network.bean.ResultBean;
import com.talvetra.mncertification.network.bean.UploadResultBean;
import com.talvetra.mncertification.util.MMLogger;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.utils.MainThreadExecutor;

import app.net.api.CosmosApi;
import lib.scan.core.util.RequestManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class MNRequest {

    /**
     * Only a top-level code equal to this counts as success; any other code is translated by
     * matchServerCode.
     */
    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_SERVER_ERROR = 10001;
    public static final int CODE_PARAMS_ERROR = 10002;

    public static final int CODE_INNER_ERROR = 20001;
    public static final int CODE_EMPTY_ERROR = 20002;

    private static Gson sGson = new Gson();

    private static final String URL_BASE = "https://face-api.example";
    private static final String URL_1_WITH_1 = URL_BASE + "/matchOne";
    private static final String URL_CREATE_SET = URL_BASE + "/createSet";
    private static final String URL_MATCH_N = URL_BASE + "/matchN";
    private static final String URL_REGISTER = URL_BASE + "/register";
    private static final String URL_UPLOAD_4_IMGS = URL_BASE + "/uploadOtherImg";
    private static final String URL_UPLOAD_BASE_IMGS = URL_BASE +"/uploadBaseImg";

    /**
     * These values go out as the "type" parameter and pick which extra field matchN and
     * compareWithPerson add; compareWithPerson has no branch for IMG_PERSONID.
     */
    public static final int IMG_URL = 1;
    public static final int IMG_FEATURE = 2;
    public static final int IMG_BYTE = 3;
    public static final int IMG_PERSONID = 4;

    /**
     * Turns a raw response into exactly one callback outcome: 1002 for a transport error, 1004 for
     * an unreadable reply, a mapped code for a server or business error, or onSuccess.
     */
    public static class ResultDealCallback<T extends ResultBean> extends AbstractCallback<T> {
        private static final String TAG = "ResultCallBack";
        public OnResultCallback<T> callback;
        private Class<T> clazz;
        /**
         * Null when the two-argument constructor is used, and then no failure is written to
         * MMLogger; otherwise it picks which MMLogger call is made.
         */
        private String mMethodName;


        public ResultDealCallback(String methodName, Class<T> clazz, OnResultCallback<T> callback) {
            this.mMethodName = methodName;
            this.clazz = clazz;
            this.callback = callback;
        }

        public ResultDealCallback(Class<T> clazz, OnResultCallback<T> callback) {
            this.clazz = clazz;
            this.callback = callback;
        }



        @Override
        public void onError(Call call, final Exception e) {
            MNLogger.e(TAG, " Response net error:" + e.getMessage());
            // Network errors reach MMLogger only when the name equals one of these two strings;
            // any other name gets just the MNLogger line.
            if (mMethodName != null && (mMethodName.equals("uploadBaseImgs") || mMethodName.equals("register"))) {
                MMLogger.logNetworkErrors(mMethodName + "-1002-onError::" + e);
            }

            // The caller's onError is posted to the main thread, whereas onSuccess below calls the
            // caller directly.
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(1002, e.getMessage());
                }
            });
        }

        @Override
        public T onParseResponse(Response response) {
            String responseString;
            try {
                // Reads the whole body into one string, so it is logged and parsed from the same
                // text.
                responseString = response.body().string();
                MNLogger.d(TAG, mMethodName + " Response :" + response + responseString);
                return sGson.fromJson(responseString, clazz);
            } catch (IOException e) {
                MNLogger.d(TAG, " Response parse error:" + e.getMessage());
                e.printStackTrace();
            }
            // A null result here means the body could not be read; onSuccess reports a null result
            // as 1004.
            return null;
        }

        @Override
        public void onSuccess(T result) {
            if (result == null) {
                if (mMethodName != null) {
                    if (mMethodName.equals("matchOne")) {
                        MMLogger.logMatchOneEvent("", "0", "解析json失败", String.valueOf(1004));
                    } else {
                        MMLogger.logNetworkErrors(mMethodName + "-1004-json解析失败");
                    }
                }

                MNLogger.d(TAG, mMethodName + " Response server error: result == null");
                callback.onError(1004, "result is null");
            } else if (result.getCode() != CODE_SUCCESS) {
                if (mMethodName != null) {
                    if (mMethodName.equals("matchOne")) {
                        // The match-one log records both the raw server code and the code the
                        // caller will actually receive.
                        MMLogger.logMatchOneEvent("", String.valueOf(result.getCode()), result.getMessage() + ",getCode() != 10000", String.valueOf(matchServerCode(result.getCode())));
                    } else {
                        MMLogger.logNetworkErrors(mMethodName + "-" + result.getCode() + "-code != 10000");
                    }
                }

                MNLogger.d(TAG, mMethodName + " Response server error:" + result.getCode());
                callback.onError(matchServerCode(result.getCode()), "request failure");
            } else if (result.getData() != null && result.getData().getEc() == 0) {
                callback.onSuccess(result);
            } else {
                MNLogger.d(TAG, mMethodName + " Response server error: result.getData().getEc() != 0");
                if (mMethodName != null) {
                    if (mMethodName.equals("matchOne")) {
                        MMLogger.logMatchOneEvent("", result.getData() == null ? "data==null" : String.valueOf(result.getData().getEc()), "getData().getEc() != 0", result.getData() != null ? String.valueOf(matchBusinessCode(result.getData().getEc())) : "data==null");
                    } else {
                        MMLogger.logNetworkErrors(mMethodName + "-" + (result.getData() == null ? "data==null" : String.valueOf(result.getData().getEc())) + "-ec != 0 , business error");
                    }
                }

                // A reply without data is as unreadable as one that failed to parse.
                callback.onError(result.getData() == null ? 1004 : matchBusinessCode(result.getData().getEc()), "business error");
            }
        }


        /**
         * code 匹配
         */
        private int matchServerCode(int code) {
            // Server codes 10001 to 10005 have their own mapping, and any other code falls through
            // to matchBusinessCode. So 10011 becomes 3001, while an unlisted code such as 12345
            // comes back unchanged. Note that 10004 and 10011 both give 3001.
            int c;
            switch (code) {
                case 10001:
                    c = 1004;
                    break;
                case 10002:
                    c = 1001;
                    break;
                case 10003:
                    c = 1003;
                    break;
                case 10004:
                    c = 3001;
                    break;
                case 10005:
                    c = 1005;
                    break;
                default:
                    c = matchBusinessCode(code);
            }
            return c;
        }

        /**
         * data->ec 匹配
         */
        private int matchBusinessCode(int code) {
            // Unlisted ec values pass through as they are; an ec of 7, for example, reaches the
            // caller as 7.
            int c;
            switch (code) {
                case 10011:
                    c = 3001;
                    break;
                case 10012:
                    c = 3002;
                    break;
                case 10015:
                    c = 1005;
                    break;
                case 10023:
                    c = 3003;
                    break;
                case 10027:
                    c = 2010;
                    break;
                default:
                    c = code;
            }
            return c;

        }
    }

    /**
     * 注册接口
     *
     * @param imgMsgs 图片特种信息
     */
    public static void register(String appId, List<MNImage> imgMsgs, OnResultCallback<RegisterResultBean> callback) {

        // imgMsg carries the image data built by MNImage.generatePostPB and then encoded by
        // RequestManager.encode, rather than the image files themselves.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        String msg = RequestManager.encode(MNImage.generatePostPB(imgMsgs));
        params.put("imgMsg", msg);

        CosmosApi.post(URL_REGISTER, params, new ResultDealCallback<>("register", RegisterResultBean.class, callback));

    }

    /**
     * 上传第一张照片
     */
    public static void uploadBaseImgs(List<MNImage> imgs, String appId, OnResultCallback<UploadResultBean> callback) {
        // Only the first image's file is sent, and an empty list uploads no files at all.
        List<File> files = new ArrayList<>(imgs.size());
        if (imgs.size() > 0) {
            files.add(imgs.get(0).bitmapInfo.file);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);

        CosmosApi.uploadFiles(URL_UPLOAD_BASE_IMGS, files, params, new ResultDealCallback<>("uploadBaseImg", UploadResultBean.class, callback));

    }

    /**
     * 上传后4张，带着guides
     */
    public static void uploadRestImgs(String appId, List<MNImage> imgs, List<String> guids, OnResultCallback<UploadResultBean> callback) {
        // Index 0 is skipped because uploadBaseImgs already sent it, so with five images the files
        // at indices 1 to 4 go out.
        List<File> files = new ArrayList<>(imgs.size());
        for (int i = 0; i < imgs.size(); i++) {
            if (i != 0) {
                files.add(imgs.get(i).bitmapInfo.file);
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        JSONArray jsonArray = new JSONArray();
        for (String s : guids) {
            jsonArray.put(s);
        }
        // The guids go out as one JSON array string, for example ["a","b"].
        params.put("guids", jsonArray.toString());

        // Failures here are logged under the same name, "uploadBaseImg", that uploadBaseImgs uses.
        CosmosApi.uploadFiles(URL_UPLOAD_4_IMGS, files, params, new ResultDealCallback<UploadResultBean>("uploadBaseImg", UploadResultBean.class, callback));

    }

    /**
     * 创建集合set
     */
    public static void createSet(String appId, OnResultCallback<CreateSetResultBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // No method name is given, so failures reach the caller but are not logged to MMLogger.
        CosmosApi.post(URL_CREATE_SET, params, new ResultDealCallback<>(CreateSetResultBean.class, callback));
    }

    /**
     * 1:N
     *
     * @param type          类型：1——imgUrl，2——imgMsg，3——photo，4——personId
     * @param setId         集合id
     * @param threshold     人脸相似度阈值
     * @param topN          匹配前n个最相似
     * @param imgUrl        图片url
     * @param imgMsg        图片特征点
     * @param file          图片文件
     * @param personId      人员id
     */
    public static void matchN(String appId, int type, String setId, float threshold, int topN, String imgUrl, String imgMsg, File file, String personId, OnResultCallback<MatchNResultBean> compareResult) {
        // The parameters shared by all types are added first. The type then adds one field or, for
        // IMG_BYTE, switches to a multipart upload of the single file and returns early. An
        // unknown type is still posted, with only the shared parameters.
        List<File> files;
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("type", type);
        params.put("setId", setId);
        params.put("threshold", threshold);
        params.put("topN", topN);
        if (type == IMG_URL) {
            params.put("imgUrl", imgUrl);
        } else if (type == IMG_FEATURE) {
            params.put("imgMsg", imgMsg);
        } else if (type == IMG_PERSONID) {
            params.put("personId", personId);
        } else if (type == IMG_BYTE) {
            files = new ArrayList<>(1);
            files.add(file);
            CosmosApi.uploadFiles(URL_MATCH_N, files, params, new ResultDealCallback<>(MatchNResultBean.class, compareResult));
            return;
        }

        CosmosApi.post(URL_MATCH_N, params, new ResultDealCallback<>(MatchNResultBean.class, compareResult));
    }


    /**
     * 1:1
     */
    public static void comparePersonWithImgUrl(String appId, String imgUrl, String personId, OnResultCallback<CompareResultBean> compareResult) {
        // Delegates with only imgUrl set; the other image arguments are null.
        compareWithPerson(appId, IMG_URL, personId, imgUrl, null, null, compareResult);
    }

    /**
     * 1:1
     */
    public static void comparePersonWithImgMsg(String appId, String imgMsg, String personId, OnResultCallback<CompareResultBean> compareResult) {
        // Delegates with only the imgMsg feature string set.
        compareWithPerson(appId, IMG_FEATURE, personId, null, imgMsg, null, compareResult);
    }

    /**
     * 1:1
     */
    public static void comparePersonWithImgFile(String appId, File imgFile, String personId, OnResultCallback<CompareResultBean> compareResult) {
        // Wraps the single file in a list because compareWithPerson's upload takes a list of
        // files.
        List<File> files = new ArrayList<>();
        files.add(imgFile);
        compareWithPerson(appId, IMG_BYTE, personId, null, null, files, compareResult);
    }


    /**
     * @param type          类型：1——imgUrl，2——imgMsg，3——photo，4——personId
     * @param personId      人员id
     * @param imgUrl        图片url
     * @param imgMsg        图片特征点
     * @param imgFiles      图片文件
     */
    private static void compareWithPerson(String appId, int type, String personId, String imgUrl, String imgMsg, List<File> imgFiles, OnResultCallback<CompareResultBean> compareResult) {
        // IMG_BYTE is sent as a file upload and every other type as a post, both to the 1:1
        // endpoint. Each request wraps the base callback in an onError override that first logs a
        // match-one event carrying personId.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("personId", personId);
        params.put("type", type);
        if (type == IMG_URL) {
            params.put("imgUrl", imgUrl);
        } else if (type == IMG_FEATURE) {
            params.put("imgMsg", imgMsg);
        } else if (type == IMG_BYTE) {
            // errorReason comes from a substring search of the exception message, so "HTTP 500"
            // gives "500". A null message turns into the text "null" and gives "unknown", and
            // "500" is checked before "400".
            CosmosApi.uploadFiles(URL_1_WITH_1, imgFiles, params, new ResultDealCallback<CompareResultBean>("matchOne", CompareResultBean.class, compareResult) {

                @Override
                public void onError(Call call, Exception e) {
                    String errorReason = "unknown";
                    String message = String.valueOf(e.getMessage());
                    if (message.contains("500")) {
                        errorReason = "500";
                    } else if (message.contains("400")) {
                        errorReason = "400";
                    }
                    MMLogger.logMatchOneEvent(personId, errorReason, "使用bytes的：：：" + e.getMessage(), String.valueOf(1002));
                    // The base onError still runs afterwards, logging to MNLogger and posting 1002
                    // to the caller; "matchOne" is not one of its two names, so MMLogger records
                    // only the event above.
                    super.onError(call, e);
                }
            });
            return;
        }

        // Same error handling as the upload branch, with the log text marking this as the non-file
        // request.
        CosmosApi.post(URL_1_WITH_1, params, new ResultDealCallback<CompareResultBean>("matchOne", CompareResultBean.class, compareResult) {
            @Override
            public void onError(Call call, Exception e) {
                String errorReason = "unknown";
                String message = String.valueOf(e.getMessage());
                if (message.contains("500")) {
                    errorReason = "500";
                } else if (message.contains("400")) {
                    errorReason = "400";
                }
                MMLogger.logMatchOneEvent(personId, errorReason, "with URL的：：：" + e.getMessage(), String.valueOf(1002));
                super.onError(call, e);
            }
        });

    }


}
