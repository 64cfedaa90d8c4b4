/*
 * A fragment-shader filter that reads nine texels for each pixel; two uniforms feed it, the
 * clamped strength and the size of one texel, both uploaded on every draw after initShaderHandles
 * has looked up their locations.
 */
package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Softens skin in the preview: mixes each pixel with the mean of its eight neighbours, by
 * {@link #setSkinSmoothScale} (0 none … 1 full), only where the colour is skin-like (red above
 * green above blue) and the neighbours differ little, so edges stay sharp.
 */
public class FaceSkinSmoothFilter extends BasicFilter {

    private static final String UNIFORM_SCALE = "smoothScale";
    private static final String UNIFORM_STEP = "texelStep";

    private float smoothScale;
    private int scaleHandle;
    private int stepHandle;

    public void setSkinSmoothScale(float scale) {
        smoothScale = Math.max(0f, Math.min(1f, scale));
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_SCALE);
        stepHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_STEP);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(scaleHandle, smoothScale);
        // The step is one over the output size, so neighbours lie one pixel apart (width 720 gives
        // 1/720); a zero size gives a step of 0 instead of dividing by zero, which makes every
        // neighbour the pixel itself, so the mean equals it and nothing changes.
        GLES20.glUniform2f(stepHandle, getWidth() == 0 ? 0f : 1f / getWidth(), getHeight() == 0 ? 0f : 1f / getHeight());
    }

    @Override
    protected String getFragmentShader() {
        // skin is 1 only when r ≥ g ≥ b, since step(a, b) is 1 when b ≥ a; flatness is 1 while the
        // mean lies within 0.05 of the pixel and 0 beyond 0.2, so a pixel 0.3 from its mean keeps
        // its colour.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float " + UNIFORM_SCALE + ";\n"
                + "uniform vec2 " + UNIFORM_STEP + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  vec3 sum = vec3(0.0);\n"
                + "  for (int i = -1; i <= 1; i++) {\n"
                + "    for (int j = -1; j <= 1; j++) {\n"
                + "      if (i != 0 || j != 0) {\n"
                + "        sum += texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD
                + " + vec2(float(i), float(j)) * " + UNIFORM_STEP + ").rgb;\n"
                + "      }\n"
                + "    }\n"
                + "  }\n"
                + "  vec3 mean = sum / 8.0;\n"
                + "  float skin = step(c.g, c.r) * step(c.b, c.g);\n"
                + "  float flatness = 1.0 - smoothstep(0.05, 0.2, distance(mean, c.rgb));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, mean, " + UNIFORM_SCALE + " * skin * flatness), c.a);\n"
                + "}\n";
    }
}
