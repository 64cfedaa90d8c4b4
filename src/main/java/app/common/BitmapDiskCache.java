/*
 * Keeps JPEG copies of bitmaps in a size-bounded DiskLruCache under a directory the caller sets.
 * The cache is opened lazily, on the first getDiskCache call, inside the directory given by
 * cacheDir; saveBitmap and getCacheFile both go through getDiskCache. Callers therefore need to
 * set cacheDir before the first save or lookup. Shared access goes through
 * Companion.getSharedInstance, which creates one process-wide instance.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.compat.NotNullVar;
import com.jakewharton.disklrucache.DiskLruCache;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 图片磁盘缓存
 */
public final class BitmapDiskCache {
    /**
     * Volatile so that the unlocked first read in getSharedInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile BitmapDiskCache instance = null;
    /**
     * Backs the cacheDir property; getCacheDir and setCacheDir both read and write through it,
     * using the property reference stored in properties[0].
     */
    public final NotNullVar cacheDirDelegate;
    public static final KProperty[] properties = new KProperty[1];
    public DiskLruCache diskCache;

    static {
        MutablePropertyReference1Impl cacheDirProperty = new MutablePropertyReference1Impl(BitmapDiskCache.class, "cacheDir", "getCacheDir()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(cacheDirProperty);
        properties[0] = cacheDirProperty;
    }

    public static final Companion companion = new Companion(null);

    public static final BitmapDiskCache getInstance() {
        return BitmapDiskCache.instance;
    }

    public static final void setInstance(BitmapDiskCache value) {
        BitmapDiskCache.instance = value;
    }

    /**
     * Synchronized, so concurrent first callers open the cache only once.
     */
    public final synchronized DiskLruCache getDiskCache() {
        if (this.diskCache == null) {
            DiskLruCache cache;
            try {
                // The arguments are app version 1, one value per entry (index 0), and a 10 MiB
                // limit (1024 * 1024 * 10 = 10,485,760 bytes). The directory is the one in effect
                // at the first successful open; later setCacheDir calls do not move an already
                // opened cache.
                cache = DiskLruCache.open(new File(this.getCacheDir(), "temp_file_cache"), 1, 1, 1024 * 1024 * 10);
            } catch (IOException e) {
                e.printStackTrace();
                // On failure diskCache stays null, so the next call tries to open the cache again,
                // and callers receive null meanwhile.
                cache = null;
            }

            this.diskCache = cache;
        }

        return this.diskCache;
    }

    public final File getCacheFile(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        DiskLruCache cache = this.getDiskCache();
        // DiskLruCache names the clean file for value index 0 "<key>.0", so this is where
        // saveBitmap's output lands. The file may not exist yet, and null is returned when the
        // cache could not be opened.
        return cache != null ? new File(cache.getDirectory(), "" + name + ".0") : null;
    }

    public final boolean isInvalid(Bitmap bitmap) {
        // Null and zero-width or zero-height bitmaps are rejected before any entry is opened for
        // editing.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Bit 4 of mask stands for the omitted recycle argument and forces it to true, so a default
     * call recycles the bitmap after saving; marker is ignored.
     */
    public static boolean saveBitmapDefault(BitmapDiskCache cache, String name, Bitmap bitmap, boolean recycle, int mask, Object marker) throws IOException {
        if ((mask & 4) != 0) {
            recycle = true;
        }

        return cache.saveBitmap(name, bitmap, recycle);
    }

    public final boolean saveBitmap(String name, Bitmap bitmap, boolean recycle) throws IOException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        boolean success = false;
        DiskLruCache cache = this.getDiskCache();
        if (cache != null) {
            if (this.isInvalid(bitmap)) {
                return false;
            }

            OutputStream stream = null;
            // DiskLruCache returns null while another edit of the same key is in progress, and the
            // save is then skipped with false.
            DiskLruCache.Editor editor = cache.edit(name);
            if (editor == null) {
                return false;
            }

            try {
                stream = new BufferedOutputStream(editor.newOutputStream(0));
                // JPEG at quality 85. success reflects only compress, and editor.abort() runs in place
                // of editor.commit() when compress returns false.
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                // Recycling happens after commit or abort whatever compress returned, but is
                // skipped when an IOException jumps to the catch.
                if (recycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                // On IOException, editor.abort() runs in place of editor.commit() and false is returned.
                editor.abort();
                e.printStackTrace();
            } finally {
                // Closing is best effort; a failure here is only printed and does not change the
                // result.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return success;
    }

    public final String getCacheDir() {
        return (String) this.cacheDirDelegate.getValue(this, properties[0]);
    }

    public final void setCacheDir(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.cacheDirDelegate.setValue(this, properties[0], value);
    }

    public BitmapDiskCache() {
        this.cacheDirDelegate = new NotNullVar();
    }

    public static final class Companion {
        /**
         * Double-checked creation: the unlocked read covers the common case, and the second read
         * under the companion's lock keeps two threads from each creating an instance.
         */
        public final BitmapDiskCache getSharedInstance() {
            BitmapDiskCache result = BitmapDiskCache.getInstance();
            if (result == null) {
                synchronized (this) {
                    result = BitmapDiskCache.getInstance();
                    if (result == null) {
                        BitmapDiskCache created = new BitmapDiskCache();
                        BitmapDiskCache.setInstance(created);
                        result = created;
                    }
                }
            }

            return result;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
