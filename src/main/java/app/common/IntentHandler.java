package app.common;

import android.content.Intent;

/**
 * 处理 Intent 的接口。
 */
public interface IntentHandler {
    /**
     * Implementations act on the given intent. Nothing is returned to say whether it was handled.
     */
    void handleIntent(Intent intent);
}
