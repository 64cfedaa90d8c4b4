/*
 * Chat attachment carrying a numeric type and its raw JSON text, which it returns unchanged as its
 * serialised form. It can also be passed between Android components as a Parcelable, writing and
 * reading the type and then the content in that order.
 */
package app.chat.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomMsgAttachment implements MsgAttachment, Parcelable {
    public static final Parcelable.Creator<CustomMsgAttachment> CREATOR = new CustomMsgAttachmentCreator();
    /**
     * Mutable because the parser fills it in after Gson has built the object; null until then, or
     * when the parcel held null.
     */
    private String content;
    private final int type;

    public static final class CustomMsgAttachmentCreator implements Parcelable.Creator<CustomMsgAttachment> {
        @Override
        public final CustomMsgAttachment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the int before the string, matching writeToParcel; changing one order without
            // the other would mix up the fields.
            return new CustomMsgAttachment(parcel.readInt(), parcel.readString());
        }

        @Override
        public final CustomMsgAttachment[] newArray(int size) {
            return new CustomMsgAttachment[size];
        }
    }

    public CustomMsgAttachment(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public CustomMsgAttachment(int type, String content, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks content as omitted and replaces it with null; mask 2 with content
        // "x" still gives null.
        this(type, (mask & 2) != 0 ? null : content);
    }

    public final String getContent() {
        return this.content;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.COMPANION.getContentOrEmpty(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.type);
        parcel.writeString(this.content);
    }
}
