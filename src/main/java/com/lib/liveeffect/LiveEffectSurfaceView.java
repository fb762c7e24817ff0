/*
 * Owns a list of EffectHolder objects, each wrapping one drawable effect, and a background thread.
 * While the surface exists and the view is resumed, the thread clears the transparent surface and
 * draws every effect in list order about every 16 ms. The list is shared by the UI thread and the
 * draw thread, so each read and change of it happens under its own lock. surfaceCreated, resume,
 * pause and surfaceDestroyed start and stop the thread, size changes reach each effect through
 * resize, and release stops drawing and destroys all effects.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import unnamed.BaseDrawable;
import unnamed.BitmapEffectItem;
import unnamed.EffectHolder;
import unnamed.FrameEffectItem;
import unnamed.GradientListener;
import unnamed.LiveEffectItem;
import unnamed.MarqueeEffectItem;
import unnamed.MarqueeRenderer;
import unnamed.ParticleEffectItem;
import unnamed.ShapeLiveEffect;

/**
 * Transparent layer over the desktop that draws the canvas live effects (marquee light, gradient
 * wave, bitmap, particles, picture shapes, frame animations) of the chosen item, about sixty
 * frames a second while resumed. effectItem and liveEffectItem are the chosen item.
 */
public class LiveEffectSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Both fields hold the last item passed to setLiveEffectItem or addLiveEffectItem, null
     * included.
     */
    public LiveEffectItem effectItem;
    public LiveEffectItem liveEffectItem;
    public final ArrayList effects = new ArrayList();
    private Thread drawThread;
    /**
     * This is volatile so the draw thread sees the stop written by the UI thread.
     */
    private volatile boolean running;
    /**
     * It starts true, so a new surface alone starts drawing; after pause, surfaceCreated alone
     * cannot.
     */
    private boolean resumed = true;
    private boolean hasSurface;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    /**
     * The EffectHolder type that draws item on a canvas.
     */
    private static int effectType(LiveEffectItem item) {
        // The checks run in this order, so an item of more than one of these types gets the first
        // match; any other type gets 9.
        if (item instanceof MarqueeEffectItem) {
            return 2;
        } else if (item instanceof GradientListener) {
            return 3;
        } else if (item instanceof BitmapEffectItem) {
            return 4;
        } else if (item instanceof ParticleEffectItem) {
            return 6;
        } else if (item instanceof ShapeLiveEffect) {
            return 7;
        } else if (item instanceof FrameEffectItem) {
            return 8;
        }
        return 9;
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        synchronized (effects) {
            // Old effects are destroyed and cleared before the new one is added, under one lock,
            // so a frame draws either the old list or the new one.
            destroyEffects();
            addLiveEffectItem(item);
        }
    }

    /**
     * Draws item too, over the effects already shown; the desktop shows its edge light and its
     * live effect together.
     */
    public void addLiveEffectItem(LiveEffectItem item) {
        synchronized (effects) {
            effectItem = item;
            liveEffectItem = item;
            if (item != null) {
                EffectHolder holder = new EffectHolder(getContext(), effectType(item), item);
                if (holder.effect != null) {
                    // Before layout the width is 0, and the effect then gets its size later from
                    // onSizeChanged or surfaceChanged.
                    if (getWidth() > 0) {
                        holder.effect.resize(getWidth(), getHeight());
                    }
                    holder.effect.onStart();
                }
                // The holder is kept even when it made no effect; every loop skips a null effect.
                effects.add(holder);
            }
        }
    }

    /**
     * The marquee light being drawn, whose colours the RGB light settings change.
     */
    public MarqueeRenderer getRGBLight() {
        // Returns the first marquee in list order, or null when none is shown.
        synchronized (effects) {
            for (Object holder : effects) {
                BaseDrawable effect = ((EffectHolder) holder).effect;
                if (effect instanceof MarqueeRenderer) {
                    return (MarqueeRenderer) effect;
                }
            }
        }
        return null;
    }

    public void pause() {
        resumed = false;
        stopDrawing();
    }

    public void resume() {
        resumed = true;
        startDrawing();
    }

    public void release() {
        stopDrawing();
        synchronized (effects) {
            destroyEffects();
        }
    }

    /**
     * Callers hold the effects lock.
     */
    private void destroyEffects() {
        for (Object holder : effects) {
            BaseDrawable effect = ((EffectHolder) holder).effect;
            if (effect != null) {
                effect.onDestroy();
            }
        }
        effects.clear();
    }

    private void startDrawing() {
        // Starts at most one thread, and only when it is not running, a surface exists and the
        // view is resumed.
        if (running || !hasSurface || !resumed) {
            return;
        }
        running = true;
        drawThread = new Thread(this, "LiveEffect");
        drawThread.start();
    }

    private void stopDrawing() {
        running = false;
        Thread thread = drawThread;
        drawThread = null;
        if (thread != null) {
            try {
                // Waits at most 500 ms for the current frame to end, then returns even if the
                // thread is still running.
                thread.join(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            Canvas canvas = null;
            try {
                canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    // The locked canvas may still hold an old frame, so it is cleared to
                    // transparent before drawing.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    synchronized (effects) {
                        for (Object holder : effects) {
                            BaseDrawable effect = ((EffectHolder) holder).effect;
                            if (effect != null) {
                                effect.draw(canvas);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An effect that throws skips the rest of this frame but does not end the loop,
                // and finally still posts the canvas.
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
            // Example: a frame taking 5 ms sleeps 11 ms, while one taking 20 ms starts the next
            // frame at once.
            long sleep = 16L - (System.currentTimeMillis() - start);
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    // Interruption ends the thread.
                    return;
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startDrawing();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (effects) {
            for (Object effectHolder : effects) {
                BaseDrawable effect = ((EffectHolder) effectHolder).effect;
                if (effect != null) {
                    effect.resize(width, height);
                }
            }
        }
    }

    /**
     * The effects take the view's size as soon as it is laid out, before its surface exists.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        surfaceChanged(getHolder(), 0, w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // Drawing stops with the surface, and a later surfaceCreated starts it again if the view
        // is resumed.
        stopDrawing();
    }
}
