/*
 * Holds one record of two optional floats, an optional string and a list of FaceInfo records as an
 * immutable Wire protobuf message. ImageBuilder gathers the values, and build() freezes the list
 * into an immutable copy. ImageAdapter encodes the faces as repeated tag 4 by handing each element
 * to FaceInfo.ADAPTER. ImagesMessage nests these records as its repeated tag 3.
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

public final class ImageInfo extends Message<ImageInfo, ImageInfo.ImageBuilder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<ImageInfo> ADAPTER = new ImageAdapter();

    public final Float imageWidth;

    public final Float imageHeight;

    public final String imgId;

    public final List<FaceInfo> faces;

    public ImageInfo(Float imageWidth, Float imageHeight, String imgId, List<FaceInfo> faces, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imgId = imgId;
        // Takes an immutable copy, so later changes to the caller's or the builder's list cannot
        // reach this message. A null list makes construction fail, so faces is never null
        // afterwards, and equals, hashCode and toString rely on that.
        this.faces = Internal.immutableCopyOf("faces", faces);
    }

    @Override
    public ImageBuilder newBuilder() {
        ImageBuilder builder = new ImageBuilder();
        builder.imageWidth = imageWidth;
        builder.imageHeight = imageHeight;
        builder.imgId = imgId;
        // Gives the builder a mutable copy, because the message's own list is immutable and redact
        // edits the builder's list in place.
        builder.faces = Internal.copyOf(faces);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImageInfo)) {
            return false;
        }
        ImageInfo other = (ImageInfo) object;
        // faces is compared with List.equals, position by position, so the same faces in a
        // different order make two messages unequal. Each pair of elements is compared with
        // FaceInfo.equals.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(imageWidth, other.imageWidth) && Internal.equals(imageHeight, other.imageHeight) && Internal.equals(imgId, other.imgId) && faces.equals(other.faces);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (imageWidth != null ? imageWidth.hashCode() : 0);
            result = result * 37 + (imageHeight != null ? imageHeight.hashCode() : 0);
            result = result * 37 + (imgId != null ? imgId.hashCode() : 0);
            // List.hashCode folds in each FaceInfo's hash in order, so the result depends on every
            // nested face.
            result = result * 37 + faces.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (imageWidth != null) builder.append(", image_width=").append(imageWidth);
        if (imageHeight != null) builder.append(", image_height=").append(imageHeight);
        if (imgId != null) builder.append(", imgId=").append(imgId);
        // An empty list is left out, the same way a null scalar is.
        if (!faces.isEmpty()) builder.append(", faces=").append(faces);
        return builder.replace(0, 2, "MNImage{").append('}').toString();
    }

    public static final class ImageBuilder extends Message.Builder<ImageInfo, ImageBuilder> {
        public Float imageWidth;

        public Float imageHeight;

        public String imgId;

        public List<FaceInfo> faces;

        public ImageBuilder() {
            // Starts with an empty mutable list so decode can append faces one at a time without a
            // null check.
            faces = Internal.newMutableList();
        }

        public ImageInfo build() {
            return new ImageInfo(imageWidth, imageHeight, imgId, faces, super.buildUnknownFields());
        }

        public ImageBuilder imageWidth(Float imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public ImageBuilder imageHeight(Float imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public ImageBuilder imgId(String imgId) {
            this.imgId = imgId;
            return this;
        }

        public ImageBuilder faces(List<FaceInfo> faces) {
            // Rejects a list that contains null elements. The list is stored by reference here,
            // and build makes the immutable copy.
            Internal.checkElementsNotNull(faces);
            this.faces = faces;
            return this;
        }
    }

    public static final class ImageAdapter extends ProtoAdapter<ImageInfo> {
        public ImageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageInfo.class);
        }

        @Override
        public int encodedSize(ImageInfo value) {
            // The repeated adapter adds one tagged, length-prefixed entry per face, each sized by
            // FaceInfo.ADAPTER, and an empty list contributes 0.
            return FLOAT.encodedSizeWithTag(1, value.imageWidth) + FLOAT.encodedSizeWithTag(2, value.imageHeight) + STRING.encodedSizeWithTag(3, value.imgId) + FaceInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.faces) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageInfo value) throws IOException {
            FLOAT.encodeWithTag(writer, 1, value.imageWidth);
            FLOAT.encodeWithTag(writer, 2, value.imageHeight);
            STRING.encodeWithTag(writer, 3, value.imgId);
            FaceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.faces);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImageInfo redact(ImageInfo value) {
            ImageBuilder builder = value.newBuilder();
            // Replaces each face in the builder's copied list with its redacted form, which for
            // FaceInfo strips its unknown fields. It then clears this message's own unknown
            // fields.
            Internal.redactElements(builder.faces, FaceInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ImageInfo decode(ProtoReader reader) throws IOException {
            ImageBuilder builder = new ImageBuilder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.imageWidth(FLOAT.decode(reader));
                        break;
                    case 2:
                        builder.imageHeight(FLOAT.decode(reader));
                        break;
                    case 3:
                        builder.imgId(STRING.decode(reader));
                        break;
                    case 4:
                        // Each occurrence of tag 4 decodes one nested FaceInfo and appends it, so
                        // the faces keep their wire order. Unlike the scalar fields, repeated
                        // occurrences accumulate rather than overwrite.
                        builder.faces.add(FaceInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are kept as raw unknown fields so that encode writes
                        // them back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
