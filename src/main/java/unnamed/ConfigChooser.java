/*
 * Picks an EGL config for a GLSurfaceView. It asks EGL for every config meeting the requested
 * minimum channel and depth sizes, then takes the first one whose colour channels match exactly
 * and whose depth is at least the requested size. If none matches, it falls back to the first
 * config listed. Client version 2 also requires configs that can render OpenGL ES 2.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public int redSize;
    public int greenSize;
    public int blueSize;
    public int depthSize;
    public final int clientVersion;

    public ConfigChooser(int redSize, int greenSize, int blueSize, int depthSize, int clientVersion) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.depthSize = depthSize;
        this.clientVersion = clientVersion;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Here 4 is the OpenGL ES 2 renderable bit, and EGL_NONE ends the attribute list.
        int[] spec = this.clientVersion == 2
                ? new int[] {EGL10.EGL_RED_SIZE, this.redSize, EGL10.EGL_GREEN_SIZE, this.greenSize, EGL10.EGL_BLUE_SIZE, this.blueSize,
                        EGL10.EGL_DEPTH_SIZE, this.depthSize, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE}
                : new int[] {EGL10.EGL_RED_SIZE, this.redSize, EGL10.EGL_GREEN_SIZE, this.greenSize, EGL10.EGL_BLUE_SIZE, this.blueSize,
                        EGL10.EGL_DEPTH_SIZE, this.depthSize, EGL10.EGL_NONE};
        int[] count = new int[1];
        // This first call passes no array, so it only counts the matches. A count of zero throws.
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, count[0], count);
        int[] value = new int[1];
        for (EGLConfig config : configs) {
            // An attribute that cannot be read counts as 0, so a failed depth read fails any
            // depthSize above 0.
            int depth = egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value) ? value[0] : 0;
            int red = egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value) ? value[0] : 0;
            int green = egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value) ? value[0] : 0;
            int blue = egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value) ? value[0] : 0;
            // For example, a request of 5,6,5 with depth 16 rejects an 8,8,8 config with depth 24
            // but accepts a 5,6,5 config with depth 24.
            if (depth >= this.depthSize && red == this.redSize && green == this.greenSize && blue == this.blueSize) {
                return config;
            }
        }
        // With no exact match, the first config EGL listed is used, even if its channels are
        // larger.
        return configs[0];
    }
}
