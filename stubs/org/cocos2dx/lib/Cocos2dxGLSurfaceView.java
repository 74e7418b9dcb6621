package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the cocos2d-x engine's GL view: a plain GLSurfaceView that prints its EGL config.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        System.out.println("Cocos2dxGLSurfaceView EGL config red = " + redSize + ", green = " + greenSize
                + ", blue = " + blueSize + ", alpha = " + alphaSize + ", depth = " + depthSize + ", stencil = " + stencilSize);
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }
}
