/*
 * Wallpaper engine that passes surface and visibility events on to glThread when one is set.
 * Creation and resize are passed on after the superclass call; destruction, visibility and destroy
 * are passed on before it. Every forward is skipped while glThread is null.
 */
package unnamed;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class GLWallpaperEngine extends WallpaperService.Engine {
    public RenderThread glThread;
    public int contextClientVersion;
    public ConfigChooser configChooser;
    public EglContextFactory contextFactory;
    public EglWindowSurfaceFactory surfaceFactory;

    public GLWallpaperEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor must be called on the
        // service instance with this qualified super call.
        service.super();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (this.glThread != null) {
            this.glThread.surfaceCreated(holder);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        if (this.glThread != null) {
            this.glThread.onWindowResize(width, height);
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // The thread hears of the loss before the superclass call, while the surface may still be
        // used.
        if (this.glThread != null) {
            this.glThread.surfaceDestroyed();
        }
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (this.glThread != null) {
            if (visible) {
                this.glThread.onResume();
            } else {
                this.glThread.onPause();
            }
        }
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onDestroy() {
        if (this.glThread != null) {
            // Runs before super.onDestroy, so the thread is asked to end while the engine is still
            // alive.
            this.glThread.requestExitAndWait();
        }
        super.onDestroy();
    }
}
