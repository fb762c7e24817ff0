/*
 * Two threads share the renderer. The GL thread runs onSurfaceCreated, which builds the program
 * and forces a layer load, and then onDrawFrame, which reloads when flagged and draws each texture
 * as a full-screen quad. The executor thread runs the easing loop that startAnimation submits. The
 * two exchange offsets only through volatile fields. Textures and the program are used only from
 * GL callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.lib.parallax.wallpaper.LiveWallpaperService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Renderer of the parallax live wallpaper. Its layers are the pictures in picUrls (back to front)
 * and then the stickers in stickerPaths; nearer layers shift further with the device tilt.
 * updateTilt sets the target shift (offsetX/offsetY, scaled by the sensitivities); the animation
 * eases pendingOffset towards it and hands it over as renderOffset (DispatchTask type 10) about
 * sixty times a second. reloadRequested or refreshPending reloads the layers on the next frame.
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
    /**
     * Adds uOffset to every clip-space vertex, so the whole quad slides, while texture coordinates
     * pass through unchanged.
     */
    private static final String VERTEX_SHADER = "attribute vec2 aPosition;attribute vec2 aTexCoord;uniform vec2 uOffset;"
            + "varying vec2 vTexCoord;void main(){gl_Position=vec4(aPosition+uOffset,0.0,1.0);vTexCoord=aTexCoord;}";
    private static final String FRAGMENT_SHADER = "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexCoord;"
            + "void main(){gl_FragColor=texture2D(uTexture,vTexCoord);}";
    /**
     * Layers are drawn 10% larger than the screen so a shift never shows an edge.
     */
    private static final float OVERSCAN = 1.1f;

    public final LiveWallpaperService service;
    public final ParallaxWallpaperEngine surfaceView;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until startAnimation first runs; afterwards it tells whether a loop is still active.
     */
    public Future animationTask;
    public ArrayList picUrls = new ArrayList();
    public ArrayList stickerPaths = new ArrayList();
    /**
     * Either flag makes the next onDrawFrame reload every layer; the two are handled the same way.
     */
    public volatile boolean reloadRequested;
    public volatile boolean refreshPending;
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    /**
     * offsetX/Y are written by updateTilt, pendingOffset by the executor loop, and renderOffset is
     * read by onDrawFrame; volatile makes each write visible across these threads.
     */
    public volatile float offsetX;
    public volatile float offsetY;
    public volatile float pendingOffsetX;
    public volatile float pendingOffsetY;
    public volatile float renderOffsetX;
    public volatile float renderOffsetY;

    private int program;
    /**
     * An empty array means onDrawFrame clears the screen and draws nothing.
     */
    private int[] textures = new int[0];
    private final FloatBuffer quad;

    public GlRenderer(LiveWallpaperService service, ParallaxWallpaperEngine engine) {
        this.service = service;
        this.surfaceView = engine;
        // Each vertex is x, y, u, v. The bottom edge (-OVERSCAN) gets v = 1 because bitmap rows
        // run top to bottom.
        float[] vertices = {
                -OVERSCAN, -OVERSCAN, 0f, 1f,
                OVERSCAN, -OVERSCAN, 1f, 1f,
                -OVERSCAN, OVERSCAN, 0f, 0f,
                OVERSCAN, OVERSCAN, 1f, 0f};
        // 16 floats × 4 bytes = 64 bytes. glVertexAttribPointer reads from a direct buffer in
        // native byte order.
        quad = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put advances the position to the end, so it is reset to 0 for the first read.
        quad.put(vertices).position(0);
    }

    /**
     * x and y are the gravity readings across and along the screen (m/s², about ±9.8).
     */
    public void updateTilt(float x, float y) {
        // limit is about 0.1 clip units, the overscan margin. Example: x = 4.9, sensitivity 0.5
        // gives 4.9/9.8 × 0.5 × 0.1 = 0.025. The clamp only bites when the reading times the
        // sensitivity exceeds 9.8.
        float limit = OVERSCAN - 1f;
        offsetX = Math.max(-limit, Math.min(limit, x / 9.8f * sensitivityX * limit));
        offsetY = Math.max(-limit, Math.min(limit, y / 9.8f * sensitivityY * limit));
    }

    public void startAnimation() {
        // A running loop is left alone, so repeated calls never start a second one; a finished or
        // cancelled task is replaced.
        if (animationTask != null && !animationTask.isDone()) {
            return;
        }
        animationTask = executor.submit(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Each step closes 10% of the remaining gap. From 0 towards 0.02 it gives 0.002,
                // then 0.0038, and reaches about 90% after 22 steps.
                pendingOffsetX += (offsetX - pendingOffsetX) * 0.1f;
                pendingOffsetY += (offsetY - pendingOffsetY) * 0.1f;
                // Run inline on the executor thread, not posted elsewhere.
                new DispatchTask(this, 10).run();
                try {
                    Thread.sleep(16L);
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the flag, so the while test would not see
                    // it; returning here ends the loop.
                    return;
                }
            }
        });
    }

    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
        // Called for each new GL context, so the program and textures are rebuilt from nothing.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Source-alpha blending lets transparent parts of upper layers show the layers beneath.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Old handles are dropped without glDeleteTextures, and the flag makes the first frame
        // load the layers into this context.
        textures = new int[0];
        reloadRequested = true;
    }

    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        // Both flags are cleared before loading, so a request set during loadLayers survives to
        // the next frame.
        if (reloadRequested || refreshPending) {
            reloadRequested = false;
            refreshPending = false;
            loadLayers();
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (textures.length == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // Looked up every frame from the current program.
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        int offset = GLES20.glGetUniformLocation(program, "uOffset");
        quad.position(0);
        // The stride of 16 bytes is one vertex. Position reads floats 0–1 of each vertex; starting
        // the buffer at float 2 makes texCoord read floats 2–3.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        // depth runs from 1/n for the back layer to 1 for the front. With 3 layers and
        // renderOffsetX 0.06, layers shift 0.02, 0.04 and 0.06, which never exceeds the overscan
        // margin.
        for (int i = 0; i < textures.length; i++) {
            float depth = (i + 1) / (float) textures.length;
            GLES20.glUniform2f(offset, renderOffsetX * depth, renderOffsetY * depth);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    private void loadLayers() {
        // Frees the textures of the previous load in this context before new handles replace them.
        if (textures.length > 0) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Pictures come first and stickers after, so stickers are drawn on top.
        ArrayList paths = new ArrayList(picUrls);
        paths.addAll(stickerPaths);
        for (Object path : paths) {
            // The lists are untyped, hence String.valueOf. Files that fail to decode are skipped,
            // so there can be fewer layers than paths.
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(path));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        textures = new int[bitmaps.size()];
        if (textures.length == 0) {
            return;
        }
        // One handle per decoded bitmap; the index i matches between textures and bitmaps.
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamping keeps the opposite border from bleeding in at the quad's edges.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmaps.get(i), 0);
            // The pixels now live in the GL texture, so the Java bitmap is recycled straight away.
            bitmaps.get(i).recycle();
        }
    }

    /**
     * Returns the shader handle for glAttachShader.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
