/*
 * Represents one record of eleven optional fields (two int32 values, one string, seven floats and
 * one bytes value) as an immutable protobuf message on the Wire runtime. FaceBuilder collects the
 * values, and build() freezes them into a FaceInfo. newBuilder() goes the other way, so a copy can
 * be modified. FaceAdapter, shared through ADAPTER, converts between the object and wire bytes
 * using tags 1 to 11, and it keeps any other tags as raw unknown fields so they survive a decode
 * and re-encode. ImageInfo embeds these records as its repeated tag 4.
 */
package vision.messages;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FaceInfo extends Message<FaceInfo, FaceInfo.FaceBuilder> {
    private static final long serialVersionUID = 0L;
    /**
     * One adapter instance is shared by every FaceInfo, since it is passed to the superclass
     * constructor, and ImageInfo also uses it to size, encode, decode and redact its nested face
     * list.
     */
    public static final ProtoAdapter<FaceInfo> ADAPTER = new FaceAdapter();

    public static final ByteString DEFAULT_FEATURE = ByteString.EMPTY;
    /**
     * Every field is a nullable box, and null means the field is absent. The adapter writes
     * nothing for an absent field and toString omits it, and a decoded message leaves a field null
     * when its tag never appeared.
     */
    public final Integer featureId;

    public final Integer trackId;

    public final String uniqueTrackId;

    public final Float rectX;

    public final Float rectY;

    public final Float rectWidth;

    public final Float rectHeight;

    public final Float pitch;

    public final Float roll;

    public final Float yaw;

    public final ByteString feature;

    /**
     * Stores the arguments without validation or copying. unknownFields carries the raw encoded
     * bytes of tags outside 1 to 11 and is passed to the superclass, so equals, hashCode and
     * encode all take it into account.
     */
    public FaceInfo(Integer featureId, Integer trackId, String uniqueTrackId, Float rectX, Float rectY, Float rectWidth, Float rectHeight, Float pitch, Float roll, Float yaw, ByteString feature, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.featureId = featureId;
        this.trackId = trackId;
        this.uniqueTrackId = uniqueTrackId;
        this.rectX = rectX;
        this.rectY = rectY;
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
        this.pitch = pitch;
        this.roll = roll;
        this.yaw = yaw;
        this.feature = feature;
    }

    @Override
    public FaceBuilder newBuilder() {
        // Copies every known field and the unknown bytes into a fresh builder, so changing the
        // builder leaves this immutable instance untouched. redact depends on this copy.
        FaceBuilder builder = new FaceBuilder();
        builder.featureId = featureId;
        builder.trackId = trackId;
        builder.uniqueTrackId = uniqueTrackId;
        builder.rectX = rectX;
        builder.rectY = rectY;
        builder.rectWidth = rectWidth;
        builder.rectHeight = rectHeight;
        builder.pitch = pitch;
        builder.roll = roll;
        builder.yaw = yaw;
        builder.feature = feature;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof FaceInfo)) {
            return false;
        }
        FaceInfo other = (FaceInfo) object;
        // Compares the unknown bytes first, then each field through Internal.equals, which treats
        // two nulls as equal. Floats are compared with Float.equals, so two NaN values match while
        // 0.0f and -0.0f do not.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(featureId, other.featureId) && Internal.equals(trackId, other.trackId) && Internal.equals(uniqueTrackId, other.uniqueTrackId) && Internal.equals(rectX, other.rectX) && Internal.equals(rectY, other.rectY) && Internal.equals(rectWidth, other.rectWidth) && Internal.equals(rectHeight, other.rectHeight) && Internal.equals(pitch, other.pitch) && Internal.equals(roll, other.roll) && Internal.equals(yaw, other.yaw) && Internal.equals(feature, other.feature);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, which works because every field is
        // final. Each step multiplies by 37 and adds the next field's hash, with null counting as
        // 0. For example, with unknown-bytes hash u and only featureId = 5 set, the result is (u *
        // 37 + 5) * 37^10 in wrapping int arithmetic. A result of exactly 0 looks like "not
        // computed", so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (featureId != null ? featureId.hashCode() : 0);
            result = result * 37 + (trackId != null ? trackId.hashCode() : 0);
            result = result * 37 + (uniqueTrackId != null ? uniqueTrackId.hashCode() : 0);
            result = result * 37 + (rectX != null ? rectX.hashCode() : 0);
            result = result * 37 + (rectY != null ? rectY.hashCode() : 0);
            result = result * 37 + (rectWidth != null ? rectWidth.hashCode() : 0);
            result = result * 37 + (rectHeight != null ? rectHeight.hashCode() : 0);
            result = result * 37 + (pitch != null ? pitch.hashCode() : 0);
            result = result * 37 + (roll != null ? roll.hashCode() : 0);
            result = result * 37 + (yaw != null ? yaw.hashCode() : 0);
            result = result * 37 + (feature != null ? feature.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (featureId != null) builder.append(", featureId=").append(featureId);
        if (trackId != null) builder.append(", trackId=").append(trackId);
        if (uniqueTrackId != null) builder.append(", uniqueTrackId=").append(uniqueTrackId);
        if (rectX != null) builder.append(", rect_x=").append(rectX);
        if (rectY != null) builder.append(", rect_y=").append(rectY);
        if (rectWidth != null) builder.append(", rect_width=").append(rectWidth);
        if (rectHeight != null) builder.append(", rect_height=").append(rectHeight);
        if (pitch != null) builder.append(", pitch=").append(pitch);
        if (roll != null) builder.append(", roll=").append(roll);
        if (yaw != null) builder.append(", yaw=").append(yaw);
        if (feature != null) builder.append(", feature=").append(feature);
        // Each present field was appended with a leading ", ", and this call overwrites the first
        // two characters with the prefix. For example, featureId = 3 and trackId = 7 give
        // "MNFace{featureId=3, trackId=7}". With no fields set the buffer is empty, replace clamps
        // its end to the length, and the output is "MNFace{}".
        return builder.replace(0, 2, "MNFace{").append('}').toString();
    }

    public static final class FaceBuilder extends Message.Builder<FaceInfo, FaceBuilder> {
        public Integer featureId;

        public Integer trackId;

        public String uniqueTrackId;

        public Float rectX;

        public Float rectY;

        public Float rectWidth;

        public Float rectHeight;

        public Float pitch;

        public Float roll;

        public Float yaw;

        public ByteString feature;

        public FaceBuilder() {
        }

        public FaceInfo build() {
            // Passes the current field references and the collected unknown bytes to the
            // constructor. Every field type is immutable, so later setter calls cannot change an
            // instance that was already built.
            return new FaceInfo(featureId, trackId, uniqueTrackId, rectX, rectY, rectWidth, rectHeight, pitch, roll, yaw, feature, super.buildUnknownFields());
        }

        public FaceBuilder feature(ByteString feature) {
            this.feature = feature;
            return this;
        }

        public FaceBuilder featureId(Integer featureId) {
            this.featureId = featureId;
            return this;
        }

        public FaceBuilder trackId(Integer trackId) {
            this.trackId = trackId;
            return this;
        }

        public FaceBuilder uniqueTrackId(String uniqueTrackId) {
            this.uniqueTrackId = uniqueTrackId;
            return this;
        }

        public FaceBuilder rectX(Float rectX) {
            this.rectX = rectX;
            return this;
        }

        public FaceBuilder rectY(Float rectY) {
            this.rectY = rectY;
            return this;
        }

        public FaceBuilder rectWidth(Float rectWidth) {
            this.rectWidth = rectWidth;
            return this;
        }

        public FaceBuilder rectHeight(Float rectHeight) {
            this.rectHeight = rectHeight;
            return this;
        }

        public FaceBuilder pitch(Float pitch) {
            this.pitch = pitch;
            return this;
        }

        public FaceBuilder roll(Float roll) {
            this.roll = roll;
            return this;
        }

        public FaceBuilder yaw(Float yaw) {
            this.yaw = yaw;
            return this;
        }
    }

    /**
     * Protobuf codec declared length-delimited because it is embedded as a nested message. Tag
     * numbers 1 to 11 appear in encodedSize, encode and decode and must stay in step across all
     * three, or the sizes, the written bytes and the parsing will disagree.
     */
    public static final class FaceAdapter extends ProtoAdapter<FaceInfo> {
        public FaceAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, FaceInfo.class);
        }

        @Override
        public int encodedSize(FaceInfo value) {
            // Sums the tag-plus-value size of each field. A null field contributes 0, and a
            // negative int32 costs a ten-byte varint. The total must equal what encode writes,
            // because an enclosing message uses it as the length prefix for this one.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.featureId) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.trackId) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.uniqueTrackId) + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.rectX) + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.rectY) + ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.rectWidth) + ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.rectHeight) + ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.pitch) + ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.roll) + ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.yaw) + ProtoAdapter.BYTES.encodedSizeWithTag(11, value.feature) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FaceInfo value) throws IOException {
            // Writes the fields in ascending tag order, and a null value writes neither tag nor
            // value.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.featureId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.trackId);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uniqueTrackId);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.rectX);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.rectY);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.rectWidth);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.rectHeight);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.pitch);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.roll);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.yaw);
            ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.feature);
            // Appends the preserved unknown bytes verbatim after the known fields, so fields this
            // code does not recognise survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FaceInfo redact(FaceInfo value) {
            // No field here is marked redacted, so redaction only drops the unknown fields and
            // passes the known values through unchanged.
            FaceBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public FaceInfo decode(ProtoReader reader) throws IOException {
            FaceBuilder builder = new FaceBuilder();
            // beginMessage reads this message's bounds and returns a token that must be handed
            // back to endMessage. This pairing is what lets nested messages decode recursively on
            // one reader.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up. If a tag repeats, the
            // setter overwrites the earlier value, so the last occurrence wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.featureId(INT32.decode(reader));
                        break;
                    case 2:
                        builder.trackId(INT32.decode(reader));
                        break;
                    case 3:
                        builder.uniqueTrackId(STRING.decode(reader));
                        break;
                    case 4:
                        builder.rectX(FLOAT.decode(reader));
                        break;
                    case 5:
                        builder.rectY(FLOAT.decode(reader));
                        break;
                    case 6:
                        builder.rectWidth(FLOAT.decode(reader));
                        break;
                    case 7:
                        builder.rectHeight(FLOAT.decode(reader));
                        break;
                    case 8:
                        builder.pitch(FLOAT.decode(reader));
                        break;
                    case 9:
                        builder.roll(FLOAT.decode(reader));
                        break;
                    case 10:
                        builder.yaw(FLOAT.decode(reader));
                        break;
                    case 11:
                        builder.feature(BYTES.decode(reader));
                        break;
                    default:
                        // Tags not handled above are read with the adapter for their wire type and
                        // kept as unknown fields rather than discarded, so encode writes them
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
