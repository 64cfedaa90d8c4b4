package com.dorviria.xscan.bean;

import android.os.Build;

import com.dorviria.xscan.app.MAppContext;
import com.talvetra.mncertification.MNFCService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import device.id.DeviceIdHelper;
import okio.ByteString;
import vision.messages.FaceInfo;
import vision.messages.ImageInfo;
import vision.messages.ImagesMessage;

/** A face image the liveness check kept: its file, its faces and the id the server gave it. */
public class MNImage {

    public List<MNFace> faces;
    /** The server's guid for the image, set once the upload answered. */
    public String imgId;
    public BitmapInfo bitmapInfo;

    public static class BitmapInfo {
        public final File file;
        public final int width;
        public final int height;

        public BitmapInfo(File file, int width, int height) {
            this.file = file;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The images' face data as the face API's register call reads it: an ImagesMessage (protobuf)
     * with one ImageInfo an image (its id, size and faces: box, angles, track id and features),
     * this device's id, the SDK version and the phone model.
     */
    public static byte[] generatePostPB(List<MNImage> images) {
        List<ImageInfo> infos = new ArrayList<>(images.size());
        for (MNImage image : images) {
            List<FaceInfo> faces = new ArrayList<>();
            if (image.faces != null) {
                for (int i = 0; i < image.faces.size(); i++) {
                    faces.add(toFaceInfo(image.faces.get(i), i));
                }
            }
            ImageInfo.ImageBuilder builder = new ImageInfo.ImageBuilder().imgId(image.imgId).faces(faces);
            if (image.bitmapInfo != null) {
                builder.imageWidth((float) image.bitmapInfo.width).imageHeight((float) image.bitmapInfo.height);
            }
            infos.add(builder.build());
        }
        ImagesMessage.ImagesMessageBuilder message = new ImagesMessage.ImagesMessageBuilder()
                .imgs(infos)
                .version(MNFCService.VERSION)
                .phoneModel(Build.MODEL);
        if (MAppContext.getContext() != null) {
            message.deviceId(DeviceIdHelper.getDeviceId(MAppContext.getContext()));
        }
        return ImagesMessage.ADAPTER.encode(message.build());
    }

    private static FaceInfo toFaceInfo(MNFace face, int index) {
        FaceInfo.FaceBuilder builder = new FaceInfo.FaceBuilder()
                .featureId(index)
                .trackId(face.trackId)
                .uniqueTrackId(String.valueOf(face.trackId));
        if (face.faceRect != null) {
            builder.rectX(face.faceRect.left).rectY(face.faceRect.top)
                    .rectWidth(face.faceRect.width()).rectHeight(face.faceRect.height());
        }
        if (face.eulerAngles != null && face.eulerAngles.length >= 3) {
            builder.pitch(face.eulerAngles[0]).yaw(face.eulerAngles[1]).roll(face.eulerAngles[2]);
        }
        if (face.features != null) {
            builder.feature(ByteString.of(face.features));
        }
        return builder.build();
    }
}
