package project.android.imageprocessing.input;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Stand-in for the library's renderer that draws into its own texture (through a framebuffer) and
 * hands that texture to its targets. The texture stays locked while a target reads it: each target
 * unlocks it once drawn.
 */
public class GLTextureOutputRenderer extends GLRenderer {

    protected int[] frameBuffer;
    protected int[] texture_out;
    protected boolean dirty = true;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();
    private final ReentrantLock renderLock = new ReentrantLock();

    public synchronized void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public synchronized void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    public void markAsDirty() {
        dirty = true;
    }

    public void lockRenderBuffer() {
        renderLock.lock();
    }

    public void unlockRenderBuffer() {
        if (renderLock.isHeldByCurrentThread()) {
            renderLock.unlock();
        }
    }

    @Override
    protected void handleSizeChange() {
        releaseFrameBuffer();
        frameBuffer = new int[1];
        texture_out = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, texture_out, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture_out[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    protected void drawFrame() {
        if (frameBuffer == null) {
            handleSizeChange();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        super.drawFrame();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        List<GLTextureInputRenderer> current;
        synchronized (this) {
            current = new ArrayList<>(targets);
        }
        boolean newData = dirty;
        dirty = false;
        for (GLTextureInputRenderer target : current) {
            lockRenderBuffer();
            target.newTextureReady(texture_out[0], this, newData);
        }
    }

    private void releaseFrameBuffer() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, texture_out, 0);
            frameBuffer = null;
            texture_out = null;
        }
    }

    @Override
    public void destroy() {
        releaseFrameBuffer();
        super.destroy();
    }
}
