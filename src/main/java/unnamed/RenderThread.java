/*
 * Runs the render loop for a live wallpaper's GL drawing. The engine callbacks only change flags
 * under lock and notify it. loop waits on lock, takes a snapshot of what to do, and makes every
 * EGL and renderer call outside the lock on this thread. Display and context are created lazily
 * before the first frame, and the window surface whenever it is missing. requestExitAndWait, a
 * lost context and the end of run release them. A pass either runs queued events or draws one
 * frame, never both.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The OpenGL thread of a GL live wallpaper engine: it owns the EGL context and window surface of
 * the engine's SurfaceHolder and calls the renderer. State shared with the engine is guarded by
 * lock; queued events (eventQueue, guarded by this thread object) run on this thread before the
 * next frame. renderMode 0 draws when renderRequested is set, 1 draws continuously. holder and
 * released are kept for the GL thread manager.
 */
public final class RenderThread extends Thread {
    public final Object lock = new Object();
    public final ArrayList<Runnable> eventQueue = new ArrayList<>();
    /**
     * Only this flag, read under lock, makes loop drain eventQueue; events queued without it wait
     * until it is set and lock is notified.
     */
    public boolean hasPendingEvents;
    public int renderMode = 1;
    /**
     * Starts true, so a first frame is drawn once the surface is ready, even in mode 0.
     */
    public boolean renderRequested = true;
    public RenderThread holder;
    public boolean released;

    private final GLSurfaceView.Renderer renderer;
    private final GLSurfaceView.EGLConfigChooser configChooser;
    private final GLSurfaceView.EGLContextFactory contextFactory;
    private final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private boolean paused;
    private boolean exit;
    /**
     * True at start and after each resize; loop takes and clears it, so onSurfaceChanged runs once
     * per size change.
     */
    private boolean sizeChanged = true;
    private int width;
    private int height;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;

    public RenderThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                        GLSurfaceView.EGLContextFactory contextFactory, GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory) {
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        setName("RenderThread");
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        synchronized (lock) {
            this.surfaceHolder = surfaceHolder;
            hasSurface = true;
            lock.notifyAll();
        }
    }

    public void surfaceDestroyed() {
        synchronized (lock) {
            hasSurface = false;
            lock.notifyAll();
            // Waits in 100 ms steps until loop has released the EGL surface, so the caller does
            // not return while EGL still renders into the holder's surface. It gives up when
            // exiting or when the thread is no longer running.
            while (surface != null && !exit && isAlive()) {
                try {
                    lock.wait(100L);
                } catch (InterruptedException e) {
                    // Keeps the interrupt status and returns without waiting further.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void onWindowResize(int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    public void onPause() {
        synchronized (lock) {
            paused = true;
            lock.notifyAll();
        }
    }

    public void onResume() {
        synchronized (lock) {
            paused = false;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    public void requestExitAndWait() {
        synchronized (lock) {
            exit = true;
            lock.notifyAll();
        }
        try {
            // Returns only after the finally block in run has released the surface and context.
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        try {
            loop();
        } catch (InterruptedException e) {
        } finally {
            destroySurface();
            destroyContext();
        }
    }

    private void loop() throws InterruptedException {
        while (true) {
            ArrayList<Runnable> events = null;
            boolean draw;
            boolean resized;
            int w;
            int h;
            synchronized (lock) {
                while (true) {
                    // Exit is checked first, so any queued events still pending are dropped.
                    if (exit) {
                        return;
                    }
                    if (hasPendingEvents) {
                        hasPendingEvents = false;
                        synchronized (this) {
                            // Copied under the queue's own lock, so the events run after both
                            // locks are released.
                            events = new ArrayList<>(eventQueue);
                            eventQueue.clear();
                        }
                        break;
                    }
                    // Once the holder's surface is gone, the EGL surface is destroyed here on the
                    // GL thread, and notifyAll wakes surfaceDestroyed.
                    if (!hasSurface && surface != null) {
                        destroySurface();
                        lock.notifyAll();
                    }
                    // Width and height stay 0 until onWindowResize, so nothing is drawn before the
                    // first size arrives.
                    boolean ready = hasSurface && !paused && width > 0 && height > 0;
                    if (ready && (renderMode == 1 || renderRequested)) {
                        break;
                    }
                    lock.wait();
                }
                // False after an events break. Clearing renderRequested makes one request draw one
                // frame in mode 0.
                draw = events == null && hasSurface && !paused && width > 0 && height > 0 && (renderMode == 1 || renderRequested);
                if (draw) {
                    renderRequested = false;
                }
                resized = sizeChanged;
                sizeChanged = false;
                w = width;
                h = height;
            }
            if (events != null) {
                for (Runnable event : events) {
                    event.run();
                }
                synchronized (lock) {
                    // An events pass draws nothing, so a size change taken in it is put back for
                    // the next frame.
                    sizeChanged |= resized;
                }
                continue;
            }
            if (!draw) {
                continue;
            }
            GL10 gl;
            if (context == null) {
                egl = (EGL10) EGLContext.getEGL();
                display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                egl.eglInitialize(display, new int[2]);
                config = configChooser.chooseConfig(egl, display);
                context = contextFactory.createContext(egl, display, config);
            }
            if (surface == null) {
                synchronized (lock) {
                    // hasSurface may have dropped since the snapshot; continue goes back to
                    // waiting.
                    if (!hasSurface) {
                        continue;
                    }
                    surface = surfaceFactory.createWindowSurface(egl, display, config, surfaceHolder);
                }
                // On failure hasSurface is cleared, so loop waits for the next surfaceCreated
                // instead of retrying on every pass.
                if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                    surface = null;
                    synchronized (lock) {
                        hasSurface = false;
                    }
                    continue;
                }
                egl.eglMakeCurrent(display, surface, surface, context);
                renderer.onSurfaceCreated((GL10) context.getGL(), config);
                // A new surface always gets onSurfaceChanged after onSurfaceCreated.
                resized = true;
            }
            gl = (GL10) context.getGL();
            if (resized) {
                renderer.onSurfaceChanged(gl, w, h);
            }
            renderer.onDrawFrame(gl);
            // On a lost context both are destroyed, and the next drawn frame recreates them and
            // calls onSurfaceCreated again; other swap failures are ignored.
            if (!egl.eglSwapBuffers(display, surface) && egl.eglGetError() == EGL11.EGL_CONTEXT_LOST) {
                destroySurface();
                destroyContext();
            }
        }
    }

    private void destroySurface() {
        if (surface != null) {
            // Unbinds the context first, so the surface is not current when it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, display, surface);
            surface = null;
        }
    }

    private void destroyContext() {
        if (context != null) {
            contextFactory.destroyContext(egl, display, context);
            context = null;
        }
        if (display != null) {
            egl.eglTerminate(display);
            display = null;
        }
    }
}
