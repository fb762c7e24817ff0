/*
 * Serves GLSurfaceView's EGL contexts: createContext makes a context that shares with no other and
 * adds a client version attribute only when clientVersion is set, and destroyContext releases it.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    public int clientVersion;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // With clientVersion 0 the list is null and EGL uses its default; with 2 the list is
        // {0x3098, 2, EGL_NONE}.
        int[] attributes = this.clientVersion != 0 ? new int[] {0x3098, this.clientVersion, EGL10.EGL_NONE} : null;
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
