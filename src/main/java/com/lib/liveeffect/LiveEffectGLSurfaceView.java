package com.lib.liveeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.GlSurfaceRenderer;
import unnamed.LiveEffectItem;

/**
 * Transparent OpenGL layer over the desktop that draws the GL live effects (backgrounds,
 * overlays, clock and wave) of the chosen item with a GlSurfaceRenderer.
 */
public class LiveEffectGLSurfaceView extends GLSurfaceView {
    public final GlSurfaceRenderer renderer = new GlSurfaceRenderer();

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer.context = context.getApplicationContext();
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        queueEvent(() -> {
            ArrayList sprites = new ArrayList();
            sprites.add(item);
            renderer.sprites = sprites;
            renderer.needsRebuild = true;
        });
    }

    /**
     * Drops the effect; its drawables are released on the next frame.
     */
    public void release() {
        queueEvent(() -> {
            renderer.sprites = null;
            renderer.needsRebuild = true;
        });
    }
}
