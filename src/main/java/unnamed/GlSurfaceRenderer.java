/*
 * Draws a list of effect items on a GL surface. When needsRebuild is set, onDrawFrame wraps each
 * sprite in an EffectHolder with a type code chosen by the sprite's class, and keeps the replaced
 * holder list aside. The replaced holders' drawables are released on the same GL thread before the
 * new ones draw. Each holder that is not ready yet is initialised and sized to the viewport last
 * reported by onSurfaceChanged, then every drawable renders. onSurfaceCreated initialises the
 * existing drawables for a new context, and a short sleep pads frames that finish quickly.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlSurfaceRenderer implements GLSurfaceView.Renderer {
    public Context context;
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Raw list of LiveEffectItem; it is only read while a rebuild runs, so changes to it show up
     * only after needsRebuild is set.
     */
    public ArrayList sprites;
    /**
     * Must be true, with a non-null context, for the next frame to rebuild drawSlots from sprites.
     */
    public boolean needsRebuild;
    public long lastFrameTime;

    public ArrayList drawSlots;
    /**
     * Holders replaced by the last rebuild, waiting to be released at the start of drawing in the
     * same frame.
     */
    public ArrayList previousSlots;

    @Override
    public final void onDrawFrame(GL10 glUnused) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Only the color buffer is cleared.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Without a context the rebuild is skipped and needsRebuild stays true, so it is tried
        // again every frame.
        if (this.needsRebuild && this.context != null) {
            this.previousSlots = this.drawSlots;
            if (this.sprites != null) {
                this.drawSlots = new ArrayList();
                for (int i = 0; i < this.sprites.size(); i++) {
                    LiveEffectItem item = (LiveEffectItem) this.sprites.get(i);
                    if (item != null) {
                        // Type codes: background and overlay items share 0, clock items get 1 and
                        // wave effects get 10. Items of any other class get no holder and are not
                        // drawn.
                        if ((item instanceof BackgroundItem) || (item instanceof OverlayItem)) {
                            this.drawSlots.add(new EffectHolder(this.context, 0, item));
                        } else if (item instanceof ClockItem) {
                            this.drawSlots.add(new EffectHolder(this.context, 1, item));
                        } else if (item instanceof WaveLiveEffect) {
                            this.drawSlots.add(new EffectHolder(this.context, 10, item));
                        }
                    }
                }
            }
            this.needsRebuild = false;
        }
        // Release happens here, inside onDrawFrame, so GL resources are freed on the GL thread
        // while its context is current.
        ArrayList oldSlots = this.previousSlots;
        if (oldSlots != null) {
            Iterator it = oldSlots.iterator();
            while (it.hasNext()) {
                EffectHolder holder = (EffectHolder) it.next();
                BaseDrawable drawable = holder.effect;
                if (drawable != null) {
                    drawable.release();
                    holder.effect = null;
                }
            }
            this.previousSlots.clear();
            this.previousSlots = null;
        }
        ArrayList slots = this.drawSlots;
        if (slots != null) {
            Iterator slotIt = slots.iterator();
            while (slotIt.hasNext()) {
                EffectHolder slot = (EffectHolder) slotIt.next();
                // New holders are set up lazily: init and then resize with the stored viewport,
                // once, on the first frame that sees them.
                if (!slot.ready) {
                    int width = this.viewportWidth;
                    int height = this.viewportHeight;
                    BaseDrawable setupEffect = slot.effect;
                    if (setupEffect != null) {
                        setupEffect.init();
                    }
                    BaseDrawable sizeEffect = slot.effect;
                    if (sizeEffect != null) {
                        sizeEffect.resize(width, height);
                    }
                    slot.ready = true;
                }
                BaseDrawable drawEffect = slot.effect;
                if (drawEffect != null) {
                    // A render that throws is logged and skipped, so the remaining slots still
                    // draw this frame.
                    try {
                        drawEffect.render();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long previousTime = this.lastFrameTime;
        // On the first frame lastFrameTime is still 0, so dt is -1 and no pause happens.
        long dt = previousTime > 0 ? currentTimeMillis - previousTime : -1L;
        this.lastFrameTime = currentTimeMillis;
        // short pause when the frame finished in under 16 ms
        if (dt > 0 && dt < 16) {
            // Example: dt=12 gives min(5, 4) = 4 ms of sleep, and dt=3 gives min(5, 13) = 5 ms.
            // The pause therefore never exceeds 5 ms and only pads short frames.
            long delayMs = Math.min(5L, 16 - dt);
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 glUnused, int width, int height) {
        // Saved for holders that onDrawFrame sets up later.
        this.viewportWidth = width;
        this.viewportHeight = height;
        ArrayList slots = this.drawSlots;
        if (slots != null) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                EffectHolder holder = (EffectHolder) it.next();
                BaseDrawable drawable = holder.effect;
                if (drawable != null) {
                    drawable.resize(width, height);
                }
                // Marking the holder ready here means onDrawFrame will not call init or resize on
                // it again.
                holder.ready = true;
            }
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // Runs when a GL context is created, and GL objects from any earlier context do not carry
        // over, so every existing drawable is initialised again.
        ArrayList slots = this.drawSlots;
        if (slots != null) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                BaseDrawable drawable = ((EffectHolder) it.next()).effect;
                if (drawable != null) {
                    drawable.init();
                }
            }
        }
    }
}
