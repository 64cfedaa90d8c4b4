/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served here: only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.standin.ImClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message's file: on this device at path (the sender's file, or where it was downloaded), on
 * the IM server at url (set once uploaded). The setters and read/write are the stand-in's own.
 */
public abstract class FileAttachment implements MsgAttachment {
    private volatile String path;
    private volatile String url;
    private long size;
    private final String extension;

    protected FileAttachment(String extension) {
        this.extension = extension;
    }

    /** The local file, or null while it is only on the server. */
    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /** Where the file is (path) or will be once downloaded. */
    public String getPathForSave() {
        if (path != null) {
            return path;
        }
        return url == null ? null : ImClient.savePath(url, extension, false);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("size", size);
            json.put("ext", extension);
            if (!send) {
                json.put("path", path);
            }
            write(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Fills this from toJson's text. */
    public void fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            url = json.optString("url", null);
            size = json.optLong("size");
            path = json.optString("path", null);
            read(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad attachment " + text, e);
        }
    }

    protected abstract void write(JSONObject json) throws JSONException;

    protected abstract void read(JSONObject json);
}
