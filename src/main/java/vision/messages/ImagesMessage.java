/*
 * Carries the top-level record as an immutable Wire protobuf message: two optional floats, a list
 * of ImageInfo records, two optional strings and an optional int32. Decoding through ADAPTER walks
 * three levels, because each ImageInfo under tag 3 holds FaceInfo entries under its tag 4.
 * ImagesMessageBuilder collects the values and build() freezes the list. redact walks the same
 * tree and drops unknown fields at every level.
 */
package vision.messages;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ImagesMessage extends Message<ImagesMessage, ImagesMessage.ImagesMessageBuilder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<ImagesMessage> ADAPTER = new ImagesMessageAdapter();

    public static final Float DEFAULT_LOCATION_LAT = 0.0f;

    /**
     * Both constants hold 0.0f, because the second reuses the first.
     */
    public static final Float DEFAULT_LOCATION_LNG = DEFAULT_LOCATION_LAT;

    /**
     * Nullable like the other scalars. Null means absent, and such a field is neither encoded nor
     * printed.
     */
    public final Float locationLat;

    public final Float locationLng;

    public final List<ImageInfo> imgs;

    public final String deviceId;

    public final Integer version;

    public final String phoneModel;

    public ImagesMessage(Float locationLat, Float locationLng, List<ImageInfo> imgs, String deviceId, Integer version, String phoneModel, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.locationLat = locationLat;
        this.locationLng = locationLng;
        // Takes an immutable copy of the list. A null list fails here, so imgs is never null
        // afterwards, and equals, hashCode and toString use it without a null check.
        this.imgs = Internal.immutableCopyOf("imgs", imgs);
        this.deviceId = deviceId;
        this.version = version;
        this.phoneModel = phoneModel;
    }

    @Override
    public ImagesMessageBuilder newBuilder() {
        ImagesMessageBuilder builder = new ImagesMessageBuilder();
        builder.locationLat = locationLat;
        builder.locationLng = locationLng;
        // Gives the builder a mutable copy, which redact then edits in place.
        builder.imgs = Internal.copyOf(imgs);
        builder.deviceId = deviceId;
        builder.version = version;
        builder.phoneModel = phoneModel;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImagesMessage)) {
            return false;
        }
        ImagesMessage other = (ImagesMessage) object;
        // Image order affects equality because List.equals compares position by position. Element
        // comparison recurses through ImageInfo.equals and, inside it, FaceInfo.equals.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(locationLat, other.locationLat) && Internal.equals(locationLng, other.locationLng) && imgs.equals(other.imgs) && Internal.equals(deviceId, other.deviceId) && Internal.equals(version, other.version) && Internal.equals(phoneModel, other.phoneModel);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (locationLat != null ? locationLat.hashCode() : 0);
            result = result * 37 + (locationLng != null ? locationLng.hashCode() : 0);
            // imgs.hashCode() folds in each ImageInfo's hash, which in turn covers its faces, so
            // this hash depends on the whole nested tree. Like the other types, the result is
            // cached only when it is nonzero.
            result = result * 37 + imgs.hashCode();
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (phoneModel != null ? phoneModel.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (locationLat != null) builder.append(", location_lat=").append(locationLat);
        if (locationLng != null) builder.append(", location_lng=").append(locationLng);
        if (!imgs.isEmpty()) builder.append(", imgs=").append(imgs);
        if (deviceId != null) builder.append(", device_id=").append(deviceId);
        if (version != null) builder.append(", version=").append(version);
        if (phoneModel != null) builder.append(", phone_model=").append(phoneModel);
        // The leading ", " of the first present field is replaced by the prefix. For example,
        // locationLat = 1.5 and version = 2 give "MNImagesMsg{location_lat=1.5, version=2}". An
        // empty list is omitted like a null field.
        return builder.replace(0, 2, "MNImagesMsg{").append('}').toString();
    }

    public static final class ImagesMessageBuilder extends Message.Builder<ImagesMessage, ImagesMessageBuilder> {
        public Float locationLat;

        public Float locationLng;

        public List<ImageInfo> imgs;

        public String deviceId;

        public Integer version;

        public String phoneModel;

        public ImagesMessageBuilder() {
            // Starts with an empty mutable list so decode can append images without a null check.
            imgs = Internal.newMutableList();
        }

        public ImagesMessage build() {
            return new ImagesMessage(locationLat, locationLng, imgs, deviceId, version, phoneModel, super.buildUnknownFields());
        }

        public ImagesMessageBuilder locationLat(Float locationLat) {
            this.locationLat = locationLat;
            return this;
        }

        public ImagesMessageBuilder locationLng(Float locationLng) {
            this.locationLng = locationLng;
            return this;
        }

        public ImagesMessageBuilder imgs(List<ImageInfo> imgs) {
            // Rejects a list that contains null elements. The list is stored by reference, and
            // build makes the immutable copy.
            Internal.checkElementsNotNull(imgs);
            this.imgs = imgs;
            return this;
        }

        public ImagesMessageBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ImagesMessageBuilder version(Integer version) {
            this.version = version;
            return this;
        }

        public ImagesMessageBuilder phoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
            return this;
        }
    }

    public static final class ImagesMessageAdapter extends ProtoAdapter<ImagesMessage> {
        public ImagesMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ImagesMessage.class);
        }

        @Override
        public int encodedSize(ImagesMessage value) {
            // Tag 3 entries are sized through ImageInfo.ADAPTER, which in turn sizes its faces, so
            // each image's length prefix covers its whole subtree. A negative version as int32
            // costs a ten-byte varint. The sum must match what encode writes.
            return FLOAT.encodedSizeWithTag(1, value.locationLat) + FLOAT.encodedSizeWithTag(2, value.locationLng) + ImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.imgs) + STRING.encodedSizeWithTag(4, value.deviceId) + INT32.encodedSizeWithTag(5, value.version) + STRING.encodedSizeWithTag(6, value.phoneModel) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImagesMessage value) throws IOException {
            FLOAT.encodeWithTag(writer, 1, value.locationLat);
            FLOAT.encodeWithTag(writer, 2, value.locationLng);
            // Writes one length-delimited entry per image, in list order, between tags 2 and 4, so
            // the output stays in ascending tag order.
            ImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.imgs);
            STRING.encodeWithTag(writer, 4, value.deviceId);
            INT32.encodeWithTag(writer, 5, value.version);
            STRING.encodeWithTag(writer, 6, value.phoneModel);
            // The unknown bytes go last, so unrecognised fields survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImagesMessage redact(ImagesMessage value) {
            ImagesMessageBuilder builder = value.newBuilder();
            // Redacts each image in the builder's copy, which also redacts its faces. It then
            // clears the top-level unknown fields, so no unknown bytes remain at any level.
            Internal.redactElements(builder.imgs, ImageInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ImagesMessage decode(ProtoReader reader) throws IOException {
            ImagesMessageBuilder builder = new ImagesMessageBuilder();
            // The token from beginMessage must be returned to endMessage after the loop.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.locationLat(FLOAT.decode(reader));
                        break;
                    case 2:
                        builder.locationLng(FLOAT.decode(reader));
                        break;
                    case 3:
                        // Appends one decoded ImageInfo per occurrence of tag 3. That decode opens
                        // its own beginMessage/endMessage pair inside this one, and images keep
                        // their wire order.
                        builder.imgs.add(ImageInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.deviceId(STRING.decode(reader));
                        break;
                    case 5:
                        builder.version(INT32.decode(reader));
                        break;
                    case 6:
                        builder.phoneModel(STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read by its wire type and kept as an unknown field
                        // rather than discarded.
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
