/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A picture: its size in pixels, and a thumbnail file once downloaded (MsgService.downloadAttachment with thumb). */
public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;
    private volatile String thumbPath;

    public ImageAttachment(String extension) {
        super(extension);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The local thumbnail, or null until fetched. */
    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("w", width);
        json.put("h", height);
    }

    @Override
    protected void read(JSONObject json) {
        width = json.optInt("w");
        height = json.optInt("h");
    }
}
