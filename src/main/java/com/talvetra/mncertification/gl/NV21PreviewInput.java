/*
 * The camera thread calls updateYUVBuffer, which copies the frame under frameLock, sets
 * frameChanged and marks the node dirty. The GL thread's onDrawFrame skips drawing until a frame
 * and a non-zero size from setRenderSize exist. initShaderHandles creates the two textures, and
 * passShaderValues uploads the frame into them only when it changed, then binds them to units 0
 * and 1 for the shader. frameLock guards the frame, its size and the flag across the two threads.
 */
package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * The first node of the preview's filter chain: uploads the latest NV21 camera frame as two
 * textures (luma, and the interleaved V/U at half size), turns them into RGB and hands the result
 * to the next filters. Frames arrive from the camera thread; the GL thread draws the newest.
 */
public class NV21PreviewInput extends GLTextureOutputRenderer {

    private static final String UNIFORM_UV = "uvTexture";

    private final Object frameLock = new Object();
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    /**
     * Set by each copy and cleared after the upload, so a redraw without a new frame reuses the
     * textures as they are.
     */
    private boolean frameChanged;
    private int[] yuvTextures;
    private int uvHandle;

    /** The frame's size; the output has the same size. */
    @Override
    public void setRenderSize(int width, int height) {
        synchronized (frameLock) {
            frameWidth = width;
            frameHeight = height;
        }
        super.setRenderSize(width, height);
    }

    /** Turns the output {@code degrees} clockwise (a multiple of 90). */
    public void changeCurRotation(int degrees) {
        // Normalises to a count of quarter turns from 0 to 3, also for negative input: -90 gives
        // ((-1 % 4) + 4) % 4 = 3, and 450 gives 1.
        curRotation = ((degrees / 90) % 4 + 4) % 4;
    }

    /**
     * Keeps a copy of the frame: {@code ySize} bytes of luma (width × height) and half as many of
     * chroma after them.
     */
    public void updateYUVBuffer(byte[] data, int ySize) {
        // The copy is capped at luma plus half as much chroma: for 640×480, ySize 307200 gives
        // 460800 bytes; a shorter array is copied whole.
        int length = Math.min(data.length, ySize + ySize / 2);
        synchronized (frameLock) {
            // The buffer is reused while the length stays the same, so frames of one size allocate
            // only once.
            if (frame == null || frame.length != length) {
                frame = new byte[length];
            }
            System.arraycopy(data, 0, frame, 0, length);
            frameChanged = true;
        }
        markAsDirty();
    }

    @Override
    public void onDrawFrame() {
        synchronized (frameLock) {
            // Draws nothing until both a frame and a non-zero size exist, since the upload needs
            // both.
            if (frame == null || frameWidth == 0 || frameHeight == 0) {
                return;
            }
        }
        super.onDrawFrame();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        uvHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_UV);
        yuvTextures = new int[2];
        GLES20.glGenTextures(2, yuvTextures, 0);
        for (int texture : yuvTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    protected void passShaderValues() {
        synchronized (frameLock) {
            if (frameChanged) {
                int ySize = frameWidth * frameHeight;
                // Alignment 1 lets rows of any width upload, since luma rows are exactly width
                // bytes, with no padding to four.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[0]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth, frameHeight, 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame, 0, ySize));
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[1]);
                // NV21 stores V then U interleaved at half resolution, so LUMINANCE_ALPHA puts V
                // in the red channel and U in alpha, which the shader reads as vu.r and vu.a.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, frameWidth / 2, frameHeight / 2, 0,
                        GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE,
                        ByteBuffer.wrap(frame, ySize, frame.length - ySize).slice());
                frameChanged = false;
            }
        }
        // Units 0 and 1 carry luma and chroma; the binding runs on every draw, whether or not a
        // new frame was uploaded.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[0]);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[1]);
        GLES20.glUniform1i(uvHandle, 1);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform sampler2D " + UNIFORM_UV + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  float y = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ").r;\n"
                + "  vec4 vu = texture2D(" + UNIFORM_UV + ", " + VARYING_TEXCOORD + ");\n"
                + "  float v = vu.r - 0.5;\n"
                + "  float u = vu.a - 0.5;\n"
                + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                + "}\n";
    }
}
