package com.momocv;

/**
 * Part of the engine stand-in: reads a frame's luma in upright coordinates. The frame is turned
 * {@code rotateDegree} clockwise (0, 90, 180 or 270) and then mirrored left to right when
 * {@code flipped}; coordinates outside the picture read as black. For example a 640×480 frame
 * turned 90 and mirrored is a 480×640 picture whose pixel (u, v) is the frame's (x = v, y = u).
 */
public final class UprightLuma {

    private final byte[] data;
    private final int frameWidth;
    private final int frameHeight;
    private final int stride;
    private final int rotate;
    private final boolean flipped;

    public UprightLuma(MMFrame frame, int rotateDegree, boolean flipped) {
        this.data = frame.data_ptr_;
        this.frameWidth = frame.width_;
        this.frameHeight = frame.height_;
        this.stride = frame.step_ > 0 ? frame.step_ : frame.width_;
        this.rotate = ((rotateDegree % 360) + 360) % 360;
        this.flipped = flipped;
    }

    /** Whether the frame holds at least a whole luma plane. */
    public boolean isReadable() {
        return data != null && frameWidth > 0 && frameHeight > 0 && data.length >= stride * frameHeight;
    }

    public int width() {
        return rotate == 90 || rotate == 270 ? frameHeight : frameWidth;
    }

    public int height() {
        return rotate == 90 || rotate == 270 ? frameWidth : frameHeight;
    }

    /** Luma 0–255 at the upright pixel (u, v). */
    public int at(int u, int v) {
        int w = width();
        if (u < 0 || v < 0 || u >= w || v >= height()) {
            return 0;
        }
        if (flipped) {
            u = w - 1 - u;
        }
        int x;
        int y;
        switch (rotate) {
            case 90:
                x = v;
                y = frameHeight - 1 - u;
                break;
            case 180:
                x = frameWidth - 1 - u;
                y = frameHeight - 1 - v;
                break;
            case 270:
                x = frameWidth - 1 - v;
                y = u;
                break;
            default:
                x = u;
                y = v;
                break;
        }
        return data[y * stride + x] & 0xff;
    }
}
