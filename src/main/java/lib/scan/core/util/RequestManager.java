package lib.scan.core.util;

import android.util.Base64;

/** Turns binary request data into a form-field value. */
public final class RequestManager {

    private RequestManager() {
    }

    /** Base64 (no line breaks) of {@code data}; the face API decodes imgMsg from it. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
