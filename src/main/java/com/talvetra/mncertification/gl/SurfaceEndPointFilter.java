/*
 * Draws the texture handed over by an upstream renderer straight to the default framebuffer (the
 * window surface), then unlocks that source's render buffer.
 */
package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * gl end point filter：render to surface
 *
 */
public class SurfaceEndPointFilter extends GLRenderer implements GLTextureInputRenderer {


    public SurfaceEndPointFilter() {
        super();
    }

    @Override
    public void newTextureReady(int texture_in, GLTextureOutputRenderer source, boolean newData) {
        this.texture_in = texture_in;
        // When curRotation is odd the source's width and height are swapped before drawing; when
        // it is even, the size is not touched here.
        if (curRotation % 2 == 1) {
            setWidth(source.getHeight());
            setHeight(source.getWidth());
        }

        // Binding framebuffer 0 sends the draw to the surface rather than to an offscreen target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        onDrawFrame();
        source.unlockRenderBuffer();

    }
}
