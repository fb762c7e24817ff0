/*
 * Serves two roles through the same Object fields. As an EGL helper, initialize lazily obtains
 * EGL, the default display, a config from configChooser and a context from contextFactory;
 * createSurface binds a window surface from surfaceFactory to that context; release tears the
 * context and display down. As a box-statistics helper, egl, eglDisplay, eglSurface and eglConfig
 * are read as int[] tables and eglContext as a double[] table, indexed by index3d and queried over
 * GridCell boxes by findBestSplit and computeScore. The role an instance plays decides each
 * field's runtime type, and a cast to the other type throws ClassCastException.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

public final class EglHelper {

    public Object egl;
    public Object eglDisplay;
    public Object eglSurface;
    public Object eglConfig;

    public Object eglContext;
    public Object configChooser;
    public Object contextFactory;
    public Object surfaceFactory;

    /**
     * Flattens (x, y, z) into a 33 by 33 by 33 grid: the shifts add x*1024 + x*64 + x = x*1089 =
     * x*33*33, then y*32 + y = y*33, then z. For example, (1, 2, 3) gives 1089 + 66 + 3 = 1158;
     * coordinates 0 to 32 map to distinct indices 0 to 35936.
     */
    public static int index3d(int x, int y, int z) {
        return (((x << 6) + (x << 10) + (y << 5) + x + y) + z) | 0;
    }

    /**
     * Returns the negated sum of the box face at its lower bound on the chosen axis (x0, y0 or
     * z0), read from that face's four corners. Adding computeSum for a plane i on the same axis
     * then gives the total of the slab from that lower bound up to i, which findBestSplit uses as
     * the lower half of a split.
     */
    public static int computeDirectionalSum(GridCell box, int direction, int[] values) {
        int val;
        // The code from PathUtils.toDirectionCode picks the axis named by the case labels; any
        // other code is reported through WeekField.throwIllegalMessage, and the return of 0 only
        // runs if that call returns.
        switch (PathUtils.toDirectionCode(direction)) {
            case 0: // X_AXIS
                val = (-values[index3d(box.x0, box.y1, box.z1)]
                        + values[index3d(box.x0, box.y1, box.z0)]
                        + values[index3d(box.x0, box.y0, box.z1)]
                        - values[index3d(box.x0, box.y0, box.z0)]);
                break;
            case 1: // Y_AXIS
                val = (-values[index3d(box.x1, box.y0, box.z1)]
                        + values[index3d(box.x1, box.y0, box.z0)]
                        + values[index3d(box.x0, box.y0, box.z1)]
                        - values[index3d(box.x0, box.y0, box.z0)]);
                break;
            case 2: // Z_AXIS
                val = (-values[index3d(box.x1, box.y1, box.z0)]
                        + values[index3d(box.x1, box.y0, box.z0)]
                        + values[index3d(box.x0, box.y1, box.z0)]
                        - values[index3d(box.x0, box.y0, box.z0)]);
                break;
            default: {
                WeekField.throwIllegalMessage("unexpected direction ".concat(DirectionNames.toName(direction)));
                return 0;
            }
        }
        return val;
    }

    /**
     * Returns the face sum of the box's cross-section at plane index on the chosen axis, using the
     * box's other two ranges; with cumulative tables this is the total from the grid origin up to
     * index along that axis within those ranges.
     */
    public static int computeSum(GridCell box, int direction, int index, int[] values) {
        int out;
        switch (PathUtils.toDirectionCode(direction)) {
            case 0: // X_AXIS
                out = (values[index3d(index, box.y1, box.z1)]
                        - values[index3d(index, box.y1, box.z0)]
                        - values[index3d(index, box.y0, box.z1)]
                        + values[index3d(index, box.y0, box.z0)]);
                break;
            case 1: // Y_AXIS
                out = (values[index3d(box.x1, index, box.z1)]
                        - values[index3d(box.x1, index, box.z0)]
                        - values[index3d(box.x0, index, box.z1)]
                        + values[index3d(box.x0, index, box.z0)]);
                break;
            case 2: // Z_AXIS
                out = (values[index3d(box.x1, box.y1, index)]
                        - values[index3d(box.x1, box.y0, index)]
                        - values[index3d(box.x0, box.y1, index)]
                        + values[index3d(box.x0, box.y0, index)]);
                break;
            default: {
                WeekField.throwIllegalMessage("unexpected direction ".concat(DirectionNames.toName(direction)));
                return 0;
            }
        }
        return out;
    }

    /**
     * Combines the eight corners by inclusion-exclusion; with a cumulative table this is the total
     * over x0 < x <= x1, y0 < y <= y1 and z0 < z <= z1.
     */
    public static int computeBoxSum(GridCell box, int[] values) {
        return (values[index3d(box.x1, box.y1, box.z1)]
                - values[index3d(box.x1, box.y1, box.z0)]
                - values[index3d(box.x1, box.y0, box.z1)]
                + values[index3d(box.x1, box.y0, box.z0)]
                - values[index3d(box.x0, box.y1, box.z1)]
                + values[index3d(box.x0, box.y1, box.z0)]
                + values[index3d(box.x0, box.y0, box.z1)]
                - values[index3d(box.x0, box.y0, box.z0)]);
    }

    /**
     * 윈도우 표면 생성
     */
    public final GL createSurface(SurfaceHolder holder) {

        // Every EGL field is read below, so initialize must already have run and surfaceFactory
        // must be set.
        GLSurfaceView.EGLWindowSurfaceFactory factory = (GLSurfaceView.EGLWindowSurfaceFactory) this.surfaceFactory;

        EGLSurface surface = (EGLSurface) this.eglSurface;

        // The old surface is unbound from the context first, so it is not destroyed while still
        // current.
        if (surface != null && surface != EGL10.EGL_NO_SURFACE) {

            /*
             * EGL 설정에 바인딩 된 표면과 컨텍스트를 해제합니다.
             * # 매개변수
             * - draw : 그릴 표면
             * - read : 읽을 표면
             * - ctx : 컨텍스트
             */
            ((EGL10) this.egl).eglMakeCurrent((EGLDisplay) this.eglDisplay,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);

            factory.destroySurface((EGL10) this.egl,
                    (EGLDisplay) this.eglDisplay,
                    (EGLSurface) this.eglSurface);
        }

        EGLSurface window = factory.createWindowSurface((EGL10) this.egl,
                (EGLDisplay) this.eglDisplay,
                (EGLConfig) this.eglConfig,
                holder);

        // Stored even on failure, so eglSurface may hold null or EGL_NO_SURFACE afterwards, and
        // the next call then skips the teardown above.
        this.eglSurface = window;

        if (window != null && window != EGL10.EGL_NO_SURFACE) {

            if (((EGL10) this.egl)
                    .eglMakeCurrent((EGLDisplay) this.eglDisplay,
                            window,
                            window,
                            (EGLContext) this.eglContext)) {

                return ((EGLContext) this.eglContext).getGL();
            } else {

                Logger.i("eglMakeCurrent failed.");
            }

        } else {

            Logger.i("createWindowSurface failed");
        }

        return null;
    }

    /**
     * 메모리 해제
     */
    public final void release() {

        // The context is destroyed before the display is terminated. The context, display and
        // config are nulled, so a second call does nothing and initialize recreates them.
        if (this.eglContext != null) {

            ((GLSurfaceView.EGLContextFactory) this.contextFactory)
                    .destroyContext((EGL10) this.egl,
                            (EGLDisplay) this.eglDisplay,
                            (EGLContext) this.eglContext);

            this.eglContext = null;
        }

        if (this.eglDisplay != null) {

            ((EGL10) this.egl).eglTerminate((EGLDisplay) this.eglDisplay);

            this.eglDisplay = null;
            this.eglConfig = null;
        }

    }

    /**
     * Scans planes i in [start, end) along direction and returns the one whose two halves give the
     * largest combined score. boxW, boxV, boxQ and boxR are the box totals of the egl, eglDisplay,
     * eglSurface and eglConfig tables, and the fourth is the weight that divides each half's
     * squared sums. split stays -1 and best 0.0 when no plane scores above 0 with both weights
     * nonzero.
     */
    public SearchResult findBestSplit(
            GridCell box,
            int direction,
            int start,
            int end,
            int boxW,
            int boxV,
            int boxQ,
            int boxR) {

        double best = 0.0;

        int split = -1;

        // These lower-face terms depend only on box and direction, so they are computed once
        // outside the loop.
        int baseW = computeDirectionalSum(box, direction, (int[]) this.egl);
        int baseV = computeDirectionalSum(box, direction, (int[]) this.eglDisplay);
        int baseQ = computeDirectionalSum(box, direction, (int[]) this.eglSurface);
        int baseR = computeDirectionalSum(box, direction, (int[]) this.eglConfig);

        for (int i = start; i < end; ++i) {

            int w0 = baseW + computeSum(box, direction, i, (int[]) this.egl),
                    w1 = baseV + computeSum(box, direction, i, (int[]) this.eglDisplay),
                    w2 = baseQ + computeSum(box, direction, i, (int[]) this.eglSurface),
                    w3 = baseR + computeSum(box, direction, i, (int[]) this.eglConfig);

            // A zero weight in either half would divide by zero, so that plane is skipped.
            if (w3 == 0) {
                continue;
            }

            // Squares are taken in double so large totals do not overflow int. Example: w0 = 10,
            // w1 = w2 = 0, w3 = 2 gives 100 / 2 = 50; an upper half of 20, 0, 0 with weight 3 adds
            // 400 / 3 = 133.33, for 183.33.
            double score = 0.0
                    + ((double) w0 * w0 + (double) w1 * w1 + (double) w2 * w2) / (double) w3;

            int restW = boxW - w0,
                    restV = boxV - w1,
                    restQ = boxQ - w2,
                    restR = boxR - w3;

            if (restR == 0) {
                continue;
            }

            score += ((double) restW * restW + (double) restV * restV + (double) restQ * restQ) / (double) restR;
            // The strict comparison keeps the earliest plane on ties.
            if (score > best) {
                best = score;
                split = i;
            }
        }

        return new SearchResult(split, best);
    }

    /**
     * EGL 초기화
     */
    public final void initialize() {

        // Each piece is created only when missing, so repeated calls reuse what exists;
        // eglInitialize and chooseConfig run only when no config is held, as after release.
        if ((EGL10) this.egl == null) {
            this.egl = (EGL10) EGLContext.getEGL();
        }

        if ((EGLDisplay) this.eglDisplay == null) {
            this.eglDisplay = ((EGL10) this.egl).eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        }

        if ((EGLConfig) this.eglConfig == null) {

            int[] version = new int[2];

            ((EGL10) this.egl).eglInitialize((EGLDisplay) this.eglDisplay, version);

            this.eglConfig = ((GLSurfaceView.EGLConfigChooser) this.configChooser)
                    .chooseConfig((EGL10) this.egl, (EGLDisplay) this.eglDisplay);

        }

        if ((EGLContext) this.eglContext == null) {

            this.eglContext = ((GLSurfaceView.EGLContextFactory) this.contextFactory)
                    .createContext((EGL10) this.egl,
                            (EGLDisplay) this.eglDisplay,
                            (EGLConfig) this.eglConfig);

            if (this.eglContext == null || this.eglContext == EGL10.EGL_NO_CONTEXT) {

                Logger.i("createContext failed");
                return;
            }
        }

        // Reached only when a context exists; a null eglSurface makes the next createSurface skip
        // its unbind-and-destroy step.
        this.eglSurface = null;

    }

    /**
     * Returns the double-table sum over the box minus (W² + V² + Q²) / R, where W, V, Q and R are
     * the box totals of the four int tables. R is converted to double, so a zero weight total
     * gives an infinite or NaN result instead of throwing. Example: a double-table sum of 500 with
     * W = 30, V = Q = 0 and R = 3 gives 500 - 900 / 3 = 200.
     */
    public final double computeScore(GridCell box) {

        int sumW = computeBoxSum(box, (int[]) this.egl);
        int sumV = computeBoxSum(box, (int[]) this.eglDisplay);
        int sumQ = computeBoxSum(box, (int[]) this.eglSurface);

        double s = 0.0
                + ((double[]) this.eglContext)[index3d(box.x1, box.y1, box.z1)]
                - ((double[]) this.eglContext)[index3d(box.x1, box.y1, box.z0)]
                - ((double[]) this.eglContext)[index3d(box.x1, box.y0, box.z1)]
                + ((double[]) this.eglContext)[index3d(box.x1, box.y0, box.z0)]
                - ((double[]) this.eglContext)[index3d(box.x0, box.y1, box.z1)]
                + ((double[]) this.eglContext)[index3d(box.x0, box.y1, box.z0)]
                + ((double[]) this.eglContext)[index3d(box.x0, box.y0, box.z1)]
                - ((double[]) this.eglContext)[index3d(box.x0, box.y0, box.z0)]
                - ((double) sumW * sumW + (double) sumV * sumV + (double) sumQ * sumQ) / (double) computeBoxSum(box, (int[]) this.eglConfig);

        return s;
    }

}
