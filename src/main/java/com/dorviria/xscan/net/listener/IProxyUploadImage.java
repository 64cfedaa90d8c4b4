package com.dorviria.xscan.net.listener;

import java.io.File;
import java.util.List;

/** Lets the host app upload the collected face images itself. */
public interface IProxyUploadImage {

    void proxyUploadImage(List<File> files, UploadImageCallback callback);

    interface UploadImageCallback {
        void uploadImageCallback(String code, String path);
    }
}
