package com.dorviria.xscan.utils;

import android.content.Context;

import com.dorviria.xscan.app.MAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files of the scan SDK, all under one base folder in the app's cache ("mn_certification"), so
 * nothing needs a storage permission and the system may clear them.
 */
public final class FileUtil {

    private static final String BASE_DIR_NAME = "mn_certification";

    private FileUtil() {
    }

    /** The base folder's path; it exists after this call. */
    public static String getBaseDir() {
        Context context = MAppContext.getContext();
        if (context == null) {
            throw new IllegalStateException("MAppContext.init was not called");
        }
        File dir = new File(context.getCacheDir(), BASE_DIR_NAME);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The path of the sub-folder {@code dirName} of the base folder; it exists after this call. */
    public static String getDirPath(String dirName) {
        File dir = new File(getBaseDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new empty file {@code fileName} in the sub-folder {@code dirName}, replacing one there. */
    public static File createFile(String dirName, String fileName) throws IOException {
        File file = new File(getDirPath(dirName), fileName);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** Deletes the file or folder at {@code path} with everything in it. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** Writes {@code bytes} as the whole content of {@code file}; false when it could not. */
    public static boolean writeBytes(byte[] bytes, File file) {
        return write(file, bytes, false);
    }

    /** Writes {@code text} (UTF-8) to {@code file}, after its content when {@code append}. */
    public static boolean writeStr(File file, String text, boolean append) {
        return write(file, text.getBytes(StandardCharsets.UTF_8), append);
    }

    private static boolean write(File file, byte[] bytes, boolean append) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
