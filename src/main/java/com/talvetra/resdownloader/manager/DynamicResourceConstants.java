/*
 * Holds the downloader's compile-time settings: feature switches, numeric error codes for
 * reporting failures, codes for where a resource came from, directory names, a key string and
 * model item names. The nested Priority class holds ordering values, and higherPriority changes
 * its one non-final field, so each call returns a new value larger than every fixed priority.
 */
package com.talvetra.resdownloader.manager;

public class DynamicResourceConstants {

    /**
     * These switches are fixed to true, so any check on them in this build evaluates to true.
     */
    public static final boolean IS_DEBUG_OR_BETA = true;
    // JNI等模型开关
    public static final boolean JNI_TOGGLE = true;
    // 拉取服务端信息开关
    public static final boolean SERVER_CONFIG_TOGGLE = true;

    // 10000是其他类型的错误
    public static final int ERROR_TYPE_OTHER = 10000;
    // 获取服务器配置的类型错误
    public static final int ERROR_TYPE_SERVER_CONFIG = 1;
    // 拷贝本地asset中动态.so文件出错
    public static final int ERROR_TYPE_COPY_ASSET = 2;
    // 下载全量文件出错
    public static final int ERROR_TYPE_DOWN_FULL = 3;
    // 增量下载出错
    public static final int ERROR_TYPE_DOWN_PATCH = 4;
    // 增量合成出错
    public static final int ERROR_TYPE_APPLY_PATCH = 5;
    // 修改文件名出错
    public static final int ERROR_TYPE_RENAME_FILE = 6;
    // 程序没有捕获的异常
    public static final int ERROR_TYPE_UN_CATCH = 7;
    // 文件校验MD5出错
    public static final int ERROR_TYPE_VERIFY_MD5 = 8;
    // 解压出错
    public static final int ERROR_TYPE_UNZIP = 9;
    // 校验签名失败
    public static final int ERROR_TYPE_VERIFY_SIGN = 10;
    // 备份ZIP文件出错
    public static final int ERROR_TYPE_BACKUP_ZIP = 11;
    // 禁止4G下载时，大于1M文件下载
    public static final int ERROR_TYPE_FORBID_DOWNLOAD_FOR_4G = 12;
    // 进行LoadResource,异常
    public static final int ERROR_TYPE_LOAD_RESOURCE = 13;
    // 在对象flingHandler中，无法动态执行，catch了异常
    public static final int ERROR_TYPE_FLING_HANDLER = 14;
    // 下载时，因返回404，最终导致资源包下载出错
    public static final int ERROR_TYPE_DOWNLOAD_404 = 15;

    // 大于1M文件，不进行动态资源更新
    public static final long MAX_FILE_LENGTH_FOR_4G = 1024;

    /**
     * These codes name where a resource came from: a full download, a patch, the SD card, or the
     * source named SEER.
     */
    public static final int SOURCE_INCOME_FULL = 1;
    public static final int SOURCE_INCOME_PATCH = 2;
    public static final int SOURCE_INCOME_SD_CARD = 3;
    public static final int SOURCE_INCOME_SEER = 4;

    /**
     * Fixed names for the root directory, the asset folder and the asset file extension, plus two
     * suffix strings.
     */
    public static final String DIRECTORY_ROOT_NAME = "mm_source";
    public static final String ASSET_DIR = "resource";
    public static final String ASSET_RESOURCE_SUFFIX = ".zip";
    public static final String SP_RESOURCE_VERSION_SUFFIX = "_dy_version";

    public static final String SP_RESOURCE_GUID_SUFFIX = "_dy_guid";



    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVl7RSe3IiaSjhyCQzxZLbsBv4OAogEQMYz/FR28eFkNStxFCWn4H063ava2518kuTqh+KCqTwB+5ZAGhnwjUGiM1kgLsMFHwczyxeqYLUYQ1/nZMYuRax5NHUOcryueKu4Q00oHpDca5LPFZUFrL0KVPsgygrMs2S3K3a9nvZQwIDAQAB";

    public static final String ITEM_NAME_MMCV_BODYLANDMARK_MODEL = "mmcv_android_bodylandmark_model";
    public static final String ITEM_NAME_MMCV_PINCHFACE_FD_MODEL = "mmcv_android_facedetect_model";
    public static final String ITEM_NAME_MMCV_FACERIG_V3_MODEL = "mmcv_android_facerigv3_model";
    public static final String ITEM_NAME_MMCV_HAND_MODEL = "mmcv_android_handgesture_model";
    public static final String ITEM_NAME_MMCV_ANIMOJI_FACERIG_MODEL = "mmcv_android_facerigv2_model";
    public static final String ITEM_NAME_MMCV_OD_MODEL = "mmcv_android_od_model";
    public static final String ITEM_NAME_MMCV_FA_MODEL = "mmcv_android_fa_model";
    public static final String ITEM_NAME_MMCV_BD_MODEL = "mmcv_android_barenessdetect_model";
    public static final String ITEM_NAME_MMCV_MACE_FD_MODEL = "mmcv_android_mace_fd_model";
    public static final String ITEM_NAME_MMCV_LIVE_FD_MODEL = "mmcv_android_live_fd_model";
    public static final String ITEM_NAME_MMCV_SG_MODEL = "mmcv_android_mace_moment_sg_model";
    public static final String ITEM_NAME_MMCV_FACE_SEGMENT_MODEL = "mmcv_android_face_sg_model";
    public static final String ITEM_NAME_MMCV_FACE_QUALITY_MODEL = "mmcv_android_facequality_model";




    public static final class Priority{

        /**
         * 对于同类型资源的优先级。
         */
        public static final long ONE = 0;
        public static final long TWO = 1;
        public static final long THREE = 2;
        /**
         * OTHER is not final because higherPriority increments it in place, so its value depends
         * on how many times that method has run in this process.
         */
        public static long OTHER = 3;

        /**
         * ERROR is -1, outside the range of the other priorities, which start at 0.
         */
        public static final long ERROR = -1;

    }

    /**
     * Increments Priority.OTHER and returns the new value, so starting from 3 the first call
     * returns 4 and the next returns 5; each result is larger than ONE, TWO, THREE and every
     * earlier result.
     */
    public static  long higherPriority(){
        Priority.OTHER++;
        return Priority.OTHER;
    }
}
