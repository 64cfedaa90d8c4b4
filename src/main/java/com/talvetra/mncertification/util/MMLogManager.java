package com.talvetra.mncertification.util;

import android.util.Log;

import com.dorviria.xscan.utils.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The SDK's event log: {@link #write} appends one JSON line to the file mm_events.log in the SDK's
 * folder; {@link #forceUploadMMFile} hands the lines written so far on (this app has no log
 * collector, so they go to Android's log under "MMLogManager") and starts a new file.
 */
public final class MMLogManager {

    private static final String TAG = "MMLogManager";
    private static final String FILE_NAME = "mm_events.log";

    private MMLogManager() {
    }

    public static synchronized void write(String json) {
        File file = file();
        if (file != null) {
            FileUtil.writeStr(file, json + "\n", true);
        }
    }

    public static synchronized void forceUploadMMFile() {
        File file = file();
        if (file == null || !file.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Log.i(TAG, line);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file, e);
            return;
        }
        file.delete();
    }

    private static File file() {
        try {
            return new File(FileUtil.getBaseDir(), FILE_NAME);
        } catch (IllegalStateException notInitialised) {
            return null;
        }
    }
}
