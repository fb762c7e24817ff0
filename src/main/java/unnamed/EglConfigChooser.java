/*
 * Picks an EGL frame-buffer configuration for a GLSurfaceView. The constructor builds an attribute
 * list from the requested color and depth sizes, with alpha and stencil requested as zero, and for
 * version 2 it adds a renderable-type pair. chooseConfig asks EGL for every matching config in two
 * passes, then scores each one through getConfigAttrib and keeps the closest. getConfigAttrib
 * reuses the one-element scratch array for every query.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public final int[] configSpec;
    public final int[] scratch;
    public int redSize;
    public int greenSize;
    public int blueSize;
    public final int depthSize;

    public EglConfigChooser(int redSize, int greenSize, int blueSize, int depthSize, int version) {
        // red, green, blue, alpha, depth, stencil, EGL_NONE
        int[] spec = {12324, redSize, 12323, greenSize, 12322, blueSize, 12321, 0, 12325, depthSize, 12326, 0, 12344};
        // Any other version value keeps the 13-entry list, which has no renderable-type pair.
        if (version == 2) {
            // append EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT before EGL_NONE
            int[] spec2 = new int[15];
            // Copies the twelve key/value entries but not the trailing terminator, so the new pair
            // can sit in front of the terminator written at index 14.
            System.arraycopy(spec, 0, spec2, 0, 12);
            spec2[12] = 12352;
            spec2[13] = 4;
            spec2[14] = 12344;
            spec = spec2;
        }
        this.configSpec = spec;
        this.scratch = new int[1];
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.depthSize = depthSize;
    }

    /**
     * Returns 0 when the query fails, so a failed depth lookup counts as no depth buffer and a
     * failed color lookup scores as a zero-bit channel.
     */
    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = this.scratch;
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }
        return 0;
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfig = new int[1];
        // The first pass passes a null array and size 0 only to learn how many configs match; the
        // second pass fills an array of exactly that size.
        if (!egl.eglChooseConfig(display, this.configSpec, null, 0, numConfig)) {
            WeekField.throwIllegalArgument("eglChooseConfig failed");
            return null;
        }
        int count = numConfig[0];
        if (count <= 0) {
            WeekField.throwIllegalArgument("No configs match configSpec");
            return null;
        }
        EGLConfig[] configs = new EGLConfig[count];
        if (!egl.eglChooseConfig(display, this.configSpec, configs, count, numConfig)) {
            WeekField.throwIllegalArgument("eglChooseConfig#2 failed");
            return null;
        }
        // pick the config whose color sizes are closest to the requested ones
        int bestDistance = 1000;
        EGLConfig best = null;
        for (int i = 0; i < count; i++) {
            EGLConfig config = configs[i];
            int depth = getConfigAttrib(egl, display, config, 12325);
            int stencil = getConfigAttrib(egl, display, config, 12326);
            // Only configs with at least the requested depth size are scored.
            if (depth >= depthSize && stencil >= 0) {
                int red = getConfigAttrib(egl, display, config, 12324);
                int green = getConfigAttrib(egl, display, config, 12323);
                int blue = getConfigAttrib(egl, display, config, 12322);
                int alpha = getConfigAttrib(egl, display, config, 12321);
                int distance = Math.abs(red - redSize);
                distance = Math.abs(green - greenSize) + distance;
                distance = Math.abs(blue - blueSize) + distance;
                distance = Math.abs(alpha) + distance;
                if (distance < bestDistance) {
                    best = config;
                    bestDistance = distance;
                }
            }
        }
        if (best != null) {
            return best;
        }
        WeekField.throwIllegalArgument("No config chosen");
        return null;
    }
}
