/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk;

public final class ResponseCode {
    /** The code RequestCallbackWrapper.onResult gets for a request that succeeded. */
    public static final int RES_SUCCESS = 200;

    private ResponseCode() {
    }
}
