/*
 * Shows NV21 camera frames through an OpenGL beauty pipeline: input node, then skin smoothing,
 * then lighting, then a node that draws to the surface. render() stores the frame size and data on
 * the caller's thread and asks for a redraw. The GL thread then pushes the frame through the chain
 * in onDrawFrame. Drawing happens only on request. The first surface size, and every later change,
 * sets the input rotation to 90 and passes the new size to the output node.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.talvetra.mncertification.gl.FaceLightingFilter;
import com.talvetra.mncertification.gl.FaceSkinSmoothFilter;
import com.talvetra.mncertification.gl.NV21PreviewInput;
import com.talvetra.mncertification.gl.SurfaceEndPointFilter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 美颜预览用的SurfaceView
 */
public class CameraSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
  private byte[] mNV21Data;
  private int mSurfaceWidth; // view的宽度
  private int mSurfaceHeight; // view的高度

  public NV21PreviewInput mNV21PreviewInput; // 输入的节点
  private SurfaceEndPointFilter mSurfaceEndPointFilter; // 输出的节点

  public CameraSurfaceView(Context context) {
    super(context, null);
  }

  public CameraSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Asks for an OpenGL ES 2.0 context.
    setEGLContextClientVersion(2);

    // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
    setEGLConfigChooser(8, 8, 8, 8, 16, 0);

    // 构造管线
    mNV21PreviewInput = new NV21PreviewInput();
    mSurfaceEndPointFilter = new SurfaceEndPointFilter();

    FaceLightingFilter lightingFilter = new FaceLightingFilter();
    // Both filters run at half strength: 0.5 for lighting and 0.5 for smoothing.
    lightingFilter.setSkinLightingScale(0.5f);

    FaceSkinSmoothFilter faceSkinSmoothFilter = new FaceSkinSmoothFilter();
    faceSkinSmoothFilter.setSkinSmoothScale(0.5f);

    mNV21PreviewInput.addTarget(faceSkinSmoothFilter);
    faceSkinSmoothFilter.addTarget(lightingFilter);
    lightingFilter.addTarget(mSurfaceEndPointFilter);

    // 设置渲染
    setRenderer(this);

    // 设置渲染模式
    setRenderMode(RENDERMODE_WHEN_DIRTY);
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // Work is done only when the size actually changes, so repeated callbacks with the same size
    // cost nothing.
    if (mSurfaceHeight != height || mSurfaceWidth != width) {
      // 如果有变化，则重新设置view大小
      mSurfaceWidth = width;
      mSurfaceHeight = height;
      mNV21PreviewInput.changeCurRotation(90);

      doSurfaceChange(width, height);
    }
  }

  private void doSurfaceChange(int width, int height) {
    mSurfaceEndPointFilter.setRenderSize(width, height);

    mSurfaceEndPointFilter.rotateClockwise90Degrees(0);
  }

  @Override
  public void onDrawFrame(GL10 gl10) {
    mNV21PreviewInput.onDrawFrame();
  }

  public void render(byte[] data, int w, int h) {
    // 设置宽高
    mNV21PreviewInput.setRenderSize(w, h);

    // w * h is the byte count of the NV21 luma plane; a 640x480 frame gives 307,200.
    mNV21PreviewInput.updateYUVBuffer(data, w * h);

    // 请求渲染
    requestRender();
  }
}
