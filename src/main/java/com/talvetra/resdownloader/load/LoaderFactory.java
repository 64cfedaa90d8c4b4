/*
 * Hands out resource loaders by integer type, building each one on its first request and then
 * reusing it from a per-factory SparseArray; type 1 yields a JNILoader and type 2 a ModuleLoader.
 */
package com.talvetra.resdownloader.load;

import android.util.SparseArray;

public class LoaderFactory {

    private SparseArray<IDynamicResourceLoader> mLoaders;

    /**
     * Creates the cache lazily, so createLoader needs no separate setup step before its first
     * call.
     */
    private void checkInit() {
        if (mLoaders != null) {
            return;
        }
        mLoaders = new SparseArray<>();
    }

    public IDynamicResourceLoader createLoader(int type) {
        checkInit();
        IDynamicResourceLoader iResourceLoader = mLoaders.get(type);
        if (iResourceLoader != null) {
            return iResourceLoader;
        }
        // 1：JNI资源，2：模块资源；其他类型缓存为null
        switch(type) {
            case 1:
                iResourceLoader = new JNILoader();
                break;
            case 2:
                iResourceLoader = new ModuleLoader();
                break;
        }
        mLoaders.put(type, iResourceLoader);
        return iResourceLoader;
    }
}
