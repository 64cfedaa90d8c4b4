/*
 * A fragment-shader filter whose strength is a plain field: the setter clamps it,
 * initShaderHandles looks up the uniform once the program exists, and passShaderValues uploads it
 * on every draw, so a new scale shows from the next frame on.
 */
package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Brightens the preview's shadows: lifts each colour towards 1 along a gamma curve, by
 * {@link #setSkinLightingScale} (0 none … 1 a gamma of 0.6), so dark faces are easier to see.
 */
public class FaceLightingFilter extends BasicFilter {

    private static final String UNIFORM_SCALE = "lightingScale";

    private float lightingScale;
    private int scaleHandle;

    public void setSkinLightingScale(float scale) {
        // Clamping keeps the shader's exponent between 0.6 and 1, so out-of-range input cannot
        // push it above 1 and darken the image.
        lightingScale = Math.max(0f, Math.min(1f, scale));
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_SCALE);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(scaleHandle, lightingScale);
    }

    @Override
    protected String getFragmentShader() {
        // With scale 1 the exponent is 0.6, so a channel of 0.25 becomes about 0.44, while 1.0
        // stays 1.0; alpha passes through unchanged.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float " + UNIFORM_SCALE + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  vec3 lifted = pow(c.rgb, vec3(1.0 - 0.4 * " + UNIFORM_SCALE + "));\n"
                + "  gl_FragColor = vec4(lifted, c.a);\n"
                + "}\n";
    }
}
