/*
 * Renders a touch-driven wave effect over an image with OpenGL ES. onDrawFrame lazily builds a
 * quad mesh and a ring of three 512x512 half-float framebuffers, and reloads the image and mask
 * textures whenever imageChanged is set. Each frame, the wave program reads the two older ring
 * textures and writes the third; the render program then draws that texture together with the
 * image to the screen. Touches recorded by onTouchEvent become a point uniform, and updateLayout
 * computes center-crop rectangles between the 512 grid, the image and the view. deleteGlObjects
 * frees GL objects and then calls releaseResources.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 波纹壁纸渲染器
 */
public final class WaveWallpaperRenderer extends ActivityScopes {

    /**
     * 当前图片资源
     */
    public LiveEffectItem imageSource;
    public Context context;

    /**
     * GL id of the mask texture. It starts at 0, and updateLayout draws the mask into the ring
     * only when this is greater than 0.
     */
    public int maskTexture;
    /**
     * One-element array holding the image texture; it stays null until a bitmap loads.
     */
    public int[] imageTextures;
    /**
     * Pixel size reported by loadTexture; updateLayout uses it to crop the image.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * 测试着色器
     */
    public int[] testShaders = new int[2];
    /**
     * 波纹着色器
     */
    public int[] waveShaders = new int[2];
    /**
     * 渲染着色器
     */
    public int[] renderShaders = new int[2];
    /**
     * 测试着色器程序
     */
    public int testProgram;
    /**
     * 波纹着色器程序
     */
    public int waveProgram;
    /**
     * 渲染着色器程序
     */
    public int renderProgram;
    /**
     * Time in milliseconds of the last injected touch; 0 means no frame with an image has been
     * drawn yet.
     */
    public long startTime;
    public int width;
    public int height;
    public QuadMesh quadMesh;
    /**
     * Three framebuffer/texture pairs whose current index advances by one on each frame that has
     * an image.
     */
    public FramebufferRing pingPong;
    /**
     * Set once an image texture exists. It gates both layout and the per-frame drawing.
     */
    public boolean hasImage;
    /**
     * When set, the next onDrawFrame reloads textures and then clears the flag.
     */
    public boolean imageChanged;
    /**
     * Crop from the image to the view, with Y flipped.
     */
    public PrefsHelper imageRect;
    /**
     * Crop from the 512x512 ring to the view, without flipping.
     */
    public PrefsHelper backgroundRect;
    /**
     * 记录触摸点的位置
     */
    public float[] touchPoint = new float[3];
    public boolean touching;
    public float touchY;
    public float touchX;
    /**
     * Advances by 0.2 per drawn frame and wraps back to 0 once it passes 1000, roughly every 5000
     * frames.
     */
    public float time;

    @Override
    public final boolean onTouchEvent(MotionEvent event, int[] offset) {
        // Raw screen coordinates minus the view offset give view-local positions; for example, raw
        // x 500 with offset 100 gives 400. The return value is always false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchX = event.getRawX() - offset[0];
                touchY = event.getRawY() - offset[1];
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getRawX() - offset[0];
                touchY = event.getRawY() - offset[1];
                break;
            case MotionEvent.ACTION_UP:
                // Releasing only clears touching; the last position is kept.
                touching = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // Only a real size change triggers work. Without a ring or an image, the layout is
        // computed later, when an image loads.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            if (pingPong != null && hasImage) {
                updateLayout(width, height);
            }
        }
    }

    public final void updateLayout(int width, int height) {
        // The ring is always 512x512, so its crop depends only on the view size.
        backgroundRect = computeCropRect(512, 512, width, height, false);
        imageRect = computeCropRect(imageWidth, imageHeight, width, height, true);
        // 缩放
        float[] savedScale = (float[]) backgroundRect.savedScale;
        float[] scale = (float[]) backgroundRect.scale;
        savedScale[0] = scale[0];
        savedScale[1] = scale[1];
        scale[0] = 1.0f;
        scale[1] = 1.0f;
        int[] offset = backgroundRect.computePixelRect();
        float[] restoredScale = (float[]) backgroundRect.scale;
        float[] storedScale = (float[]) backgroundRect.savedScale;
        restoredScale[0] = storedScale[0];
        restoredScale[1] = storedScale[1];
        // Redraws the mask into all three ring buffers after clearing each to opaque black, so the
        // simulation starts from identical buffers.
        if (maskTexture > 0) {
            for (int pass : pingPong.framebuffers) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pass);
                GLES20.glViewport(0, 0, 512, 512);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                quadMesh.program = testProgram;
                quadMesh.setViewportSize(512, 512);
                GLES20.glUseProgram(quadMesh.program);
                quadMesh.setCrop(0, imageRect);
                quadMesh.bindTexture(0, maskTexture);
                quadMesh.setDrawRect(offset[0], offset[1], offset[2], offset[3]);
                quadMesh.draw();
                // Rebinds the default framebuffer so later draws go to the screen.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }

    /**
     * Center-crop: the scale is the larger of the two ratios, so the source covers the whole
     * output. For a 512x512 source in a 1080x1920 view, scale = max(2.109, 3.75) = 3.75, the
     * scaled size is 1920x1920, x = 420 and y = 0. That gives texCoords [0.21875, 0, 0.78125, 1]
     * and sourceRect [112, 0, 288, 512]. pixelRect is allocated here but not filled.
     */
    public static PrefsHelper computeCropRect(int inputWidth, int inputHeight, float outputWidth, float outputHeight,
            boolean flipY) {
        float srcWidth = (float) inputWidth;
        float srcHeight = (float) inputHeight;
        float scale = Math.max(outputWidth / srcWidth, outputHeight / srcHeight);
        // Math.round returns an int, which is widened back to float, so the scaled size is a whole
        // number of pixels.
        float scaledWidth = Math.round(srcWidth * scale);
        float scaledHeight = Math.round(srcHeight * scale);
        float x = (scaledWidth - outputWidth) / 2.0F;
        float y = (scaledHeight - outputHeight) / 2.0F;
        PrefsHelper rect = new PrefsHelper(7, false);
        rect.pixelRect = new int[4];
        float[] texCoords = new float[4];
        rect.texCoords = texCoords;
        float[] sourceRect = new float[4];
        rect.sourceRect = sourceRect;
        float[] scales = new float[2];
        rect.scale = scales;
        rect.savedScale = new float[2];
        float top = y / scaledHeight;
        float bottom = (y + outputHeight) / scaledHeight;
        texCoords[0] = x / scaledWidth;
        // flipY swaps the top and bottom texture coordinates.
        texCoords[1] = flipY ? bottom : top;
        texCoords[2] = (x + outputWidth) / scaledWidth;
        texCoords[3] = flipY ? top : bottom;
        sourceRect[0] = x / scale;
        sourceRect[1] = y / scale;
        sourceRect[2] = outputWidth / scale;
        sourceRect[3] = outputHeight / scale;
        scales[0] = scale;
        scales[1] = scale;
        return rect;
    }

    @Override
    public final void createPrograms() {
        String vertexShader;
        vertexShader = BitmapStore.readRawResource(R.raw.wave_vertex, context);
        testProgram = BufferUtils.createProgram(vertexShader,
                BitmapStore.readRawResource(R.raw.test_shader, context), testShaders);
        waveProgram = BufferUtils.createProgram(vertexShader,
                BitmapStore.readRawResource(R.raw.wave_shader, context), waveShaders);
        renderProgram = BufferUtils.createProgram(vertexShader,
                BitmapStore.readRawResource(R.raw.wave_render, context), renderShaders);
    }

    @Override
    public final void releaseResources() {
        context = null;
        if (quadMesh != null) {
            quadMesh.vertices = null;
            quadMesh.indices = null;
            ((Buffer) quadMesh.vertexBuffer).clear();
            quadMesh.vertexBuffer = null;
            ((Buffer) quadMesh.indexBuffer).clear();
            quadMesh.indexBuffer = null;
            quadMesh = null;
        }
        imageRect = null;
        backgroundRect = null;
        imageSource = null;
    }

    @Override
    public final void deleteGlObjects() {
        int[] renderShaderIds = renderShaders;
        int[] waveShaderIds = waveShaders;
        int[] testShaderIds = testShaders;

        if (pingPong != null) {
            GLES20.glDeleteFramebuffers(pingPong.framebuffers.length, pingPong.framebuffers, 0);
            GLES20.glDeleteTextures(pingPong.textures.length, pingPong.textures, 0);
            pingPong = null;
        }

        if (imageTextures != null) {
            GLES20.glDeleteTextures(imageTextures.length, imageTextures, 0);
            imageTextures = null;
        }

        // Unbinding first lets the programs be deleted at once rather than deferred while in use.
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(testShaderIds[0]);
        GLES20.glDeleteShader(testShaderIds[1]);
        GLES20.glDeleteProgram(testProgram);
        GLES20.glDeleteShader(waveShaderIds[0]);
        GLES20.glDeleteShader(waveShaderIds[1]);
        GLES20.glDeleteProgram(waveProgram);
        GLES20.glDeleteShader(renderShaderIds[0]);
        GLES20.glDeleteShader(renderShaderIds[1]);
        GLES20.glDeleteProgram(renderProgram);
        releaseResources();
    }

    @Override
    public final void onDrawFrame() {
        float[] point = touchPoint;
        System.currentTimeMillis();
        if (quadMesh == null) {
            quadMesh = new QuadMesh();
            quadMesh.matrix = new float[16];
            // Four vertices of six floats each; every vertex repeats its unit-square corner (x, y)
            // three times.
            float[] vertices = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F,
                    1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F};
            quadMesh.vertices = vertices;
            // Orders the corners (0,0), (0,1), (1,0), (1,1), which suits a triangle strip.
            quadMesh.indices = new short[]{0, 1, 3, 2};
            quadMesh.vertexBuffer = BufferUtils.toFloatBuffer(vertices);
            ((Buffer) quadMesh.vertexBuffer).position(0);
            short[] indices = quadMesh.indices;
            // GL needs a direct, native-order buffer; each short takes 2 bytes.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
            byteBuffer.order(ByteOrder.nativeOrder());
            ShortBuffer indexBuffer = byteBuffer.asShortBuffer();
            indexBuffer.put(indices);
            ((Buffer) indexBuffer).position(0);
            quadMesh.indexBuffer = indexBuffer;
            ((Buffer) quadMesh.indexBuffer).position(0);
        }

        if (pingPong == null) {
            FramebufferRing ring = new FramebufferRing();
            ring.current = 0;
            ring.framebuffers = new int[3];
            ring.textures = new int[3];
            int[] framebufferId = new int[1];
            int[] textureId = new int[1];

            for (int i = 0; i < 3; ++i) {
                GLES20.glGenFramebuffers(1, framebufferId, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
                GLES20.glGenTextures(1, textureId, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
                // Allocates a 512x512 texture with 16-bit float channels and no data; the
                // GL_RGBA16F format needs an ES 3.0 context.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, 512, 512, 0, GLES20.GL_RGBA, GLES20.GL_FLOAT, (Buffer)null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
                // An incomplete framebuffer is only logged, and setup continues.
                if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    Log.e("test", "glFramebufferTexture2D error");
                }

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                ring.framebuffers[i] = framebufferId[0];
                ring.textures[i] = textureId[0];
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ring.framebuffers[i]);
                // New buffers start as opaque green until updateLayout draws the mask over them.
                GLES20.glClearColor(0.0F, 1.0F, 0.0F, 1.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }

            pingPong = ring;
        }

        if (imageChanged) {
            LiveEffectItem source = imageSource;
            if (source instanceof ClockItem) {
                ClockItem item = (ClockItem) source;
                // Loads only for a ClockItem with a non-empty path and useAssets set; other
                // sources load nothing here.
                if (!TextUtils.isEmpty(item.imagePath) && item.useAssets) {
                    AssetManager assets = context.getResources().getAssets();
                    Bitmap image = null;
                    try {
                        InputStream stream = assets.open(item.imagePath);
                        image = BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // If decoding fails, the previous texture stays. On success, the old textures
                    // are deleted before the new upload.
                    if (image != null) {
                        int[] textures = imageTextures;
                        if (textures != null) {
                            GLES20.glDeleteTextures(textures.length, textures, 0);
                        }

                        imageTextures = new int[1];
                        int[] size = new int[2];
                        imageTextures[0] = loadTexture(image, size);
                        imageWidth = size[0];
                        imageHeight = size[1];
                        hasImage = true;
                    }
                }

                if (!TextUtils.isEmpty(item.maskPath) && item.useAssets) {
                    AssetManager assets = context.getResources().getAssets();
                    Bitmap mask = null;
                    try {
                        InputStream stream = assets.open(item.maskPath);
                        mask = BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (mask != null) {
                        int oldMask = maskTexture;
                        // The condition includes 0, which glDeleteTextures silently ignores.
                        if (oldMask >= 0) {
                            GLES20.glDeleteTextures(1, new int[]{oldMask}, 0);
                        }

                        maskTexture = loadTexture(mask, new int[2]);
                        mask.toString();
                    }
                }
            }

            // Runs after the asset image, so a system wallpaper replaces it whenever both apply.
            if (DrawableCompatApi23.shouldUseSystemWallpaper(context)) {
                int[] size = new int[2];
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                wallpaperManager.getWallpaperInfo();

                Drawable drawable = null;
                try {
                    // Any exception leaves drawable null, and the previous image is kept.
                    drawable = wallpaperManager.getDrawable();
                } catch (Exception e) {
                    // no wallpaper drawable available
                }

                if (drawable != null) {
                    int[] textures = imageTextures;
                    if (textures != null) {
                        GLES20.glDeleteTextures(textures.length, textures, 0);
                        imageTextures = null;
                    }

                    imageTextures = new int[1];
                    // Copies to a mutable ARGB_8888 bitmap before uploading it.
                    Bitmap wallpaper = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    imageTextures[0] = loadTexture(wallpaper, size);
                    imageWidth = size[0];
                    imageHeight = size[1];
                    hasImage = true;
                }
            }

            // The image size may have changed, so the crops are rebuilt.
            if (hasImage) {
                updateLayout(width, height);
            }

            // Cleared even if loading failed, so a failed load is not retried until the flag is
            // set again.
            imageChanged = false;
        }

        if (hasImage) {
            FramebufferRing ring = pingPong;
            // Rotation example: current 0 becomes 1, previous is (1+2)%3 = 0 and next is 2, so
            // textures 0 and 1 are read and 2 is written. On the following frame, 1 and 2 are read
            // and 0 is written.
            int current = (ring.current + 1) % 3;
            ring.current = current;
            int previous = (current + 2) % 3;
            int[] textures = ring.textures;
            int previousTexture = textures[previous];
            int currentTexture = textures[current];
            int nextTexture = textures[(current + 1) % 3];
            // The two inputs use nearest filtering for exact texel reads. The output uses linear
            // filtering for smooth scaling on screen.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nextTexture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            FramebufferRing target = pingPong;
            // Recomputes the same next index, so the written framebuffer's texture is never one of
            // the two bound inputs.
            int next = (target.current + 1) % 3;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.framebuffers[next]);
            GLES20.glViewport(0, 0, 512, 512);
            quadMesh.setViewportSize(512, 512);
            quadMesh.program = waveProgram;
            GLES20.glUseProgram(quadMesh.program);
            quadMesh.setCrop(0, null);
            quadMesh.setCrop(1, null);
            quadMesh.bindTexture(0, previousTexture);
            quadMesh.bindTexture(1, currentTexture);
            GLES20.glUniform2f(GLES20.glGetUniformLocation(waveProgram, "size"), 512.0F, 512.0F);
            // Starts the clock on the first frame with an image. A touch is injected only when at
            // least 10000 ms have passed since then or since the last injection, so at most once
            // every 10 s.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
            }

            long now = System.currentTimeMillis();
            if (touching && now - startTime >= 10000L) {
                startTime = System.currentTimeMillis();
                PrefsHelper nodes = backgroundRect;
                float nodesScale = ((float[]) nodes.scale)[0];
                int[] offset = nodes.computePixelRect();
                // Converts view coordinates to grid space: add the crop offset, flip Y against the
                // view height, then divide by the scale. With scale 3.75 and zero offset, touch x
                // 375 maps to 100, and touchY 1545 in a 1920-high view maps to y 100.
                point[0] = (touchX + offset[0] - 0.0F) / nodesScale;
                point[1] = (height - touchY + offset[1] - 0.0F) / nodesScale;
                // A third component of 1 marks a point on this frame; other frames send all zeros.
                point[2] = 1.0F;
            } else {
                point[0] = 0.0F;
                point[1] = 0.0F;
                point[2] = 0.0F;
            }

            GLES20.glUniform1f(GLES20.glGetUniformLocation(waveProgram, "time"), 0);
            GLES20.glUniform3f(GLES20.glGetUniformLocation(waveProgram, "point"), point[0], point[1], point[2]);
            quadMesh.setDrawRect(0.0F, 0.0F, 512.0F, 512.0F);
            quadMesh.draw();
            // Switches to the screen and clears it before the final draw.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glViewport(0, 0, width, height);
            quadMesh.setViewportSize(width, height);
            quadMesh.program = renderProgram;
            GLES20.glUseProgram(quadMesh.program);
            GLES20.glUniform2f(GLES20.glGetUniformLocation(renderProgram, "size"), 512.0F, 512.0F);
            // The ring texture uses the background crop and the image uses the image crop.
            quadMesh.setCrop(0, backgroundRect);
            quadMesh.setCrop(1, imageRect);
            quadMesh.bindTexture(0, nextTexture);
            quadMesh.bindTexture(1, imageTextures[0]);
            QuadMesh mesh = quadMesh;
            PrefsHelper rect = backgroundRect;
            // Source extent times scale, rounded. In the 1080x1920 example, 288 × 3.75 = 1080 and
            // 512 × 3.75 = 1920, which fills the view.
            float drawWidth = Math.round(((float[]) rect.sourceRect)[2] * ((float[]) rect.scale)[0]);
            float drawHeight = Math.round(((float[]) rect.sourceRect)[3] * ((float[]) rect.scale)[1]);
            mesh.setDrawRect(0.0F, 0.0F, drawWidth, drawHeight);
            quadMesh.draw();
            System.currentTimeMillis();
            float nextTime = time + 0.2F;
            time = nextTime;
            if (nextTime > 1000.0F) {
                time = 0.0F;
            }
        }
    }
}
