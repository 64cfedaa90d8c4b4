/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A voice recording and its length. */
public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment(String extension) {
        super(extension);
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }

    @Override
    protected void read(JSONObject json) {
        duration = json.optLong("dur");
    }
}
