/*
 * Serves GLSurfaceView's window surfaces: it creates one for the given native window with no
 * attribute list and destroys it on request, passing every argument straight to EGL10.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
