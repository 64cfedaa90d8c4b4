/*
 * Appends timestamped tag and message lines to an mm.log file under FileUtil's base directory,
 * doing nothing unless the static toggle is switched on.
 */
package com.talvetra.mncertification;

import androidx.annotation.Keep;

import com.dorviria.xscan.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件日志，写入 mm.log
 */
@Keep
public class FLog {
    public static boolean TOGGLE_WRITE_FILE = false;

    /**
     * 写日志到文件
     * file dir {@link FileUtil#getBaseDir()}
     * util class {@link FileUtil}
     *
     * @param tag     tag
     * @param content 日志内容
     */
    @Keep
    public static void log(String tag, String content) {
        if (!TOGGLE_WRITE_FILE) {
            return;
        }

        File logFile = new File(FileUtil.getBaseDir() + "/mm.log");
        try {
            // A fresh formatter per call keeps threads from sharing one SimpleDateFormat; a
            // written line looks like "09:15:02---  Scan_start".
            String dataStr = new SimpleDateFormat("HH:mm:ss").format(new Date());
            FileUtil.writeStr(logFile, dataStr + "---  " + tag + "_" + content + "\n", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
