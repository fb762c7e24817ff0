/*
 * Builds and configures the renderer for one live-effect type number and stores it in effect; a
 * type outside 0 to 10 returns at once and leaves effect unset. The work happens in the
 * constructor on the calling thread, including reading default SharedPreferences and decoding
 * bitmaps from resources and files. The item argument is cast per type, so it must be the subclass
 * that type expects. Only type 7 can start background work, and only when it has to fall back to
 * bundled images.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;

import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.collections.ArraysKt;

/**
 * Creates and configures the renderer for one live effect type.
 */
public final class EffectHolder {
    /**
     * Remains null when the constructor's type has no case.
     */
    public BaseDrawable effect;
    /**
     * The constructor sets this to false, and nothing in this class sets it to true.
     */
    public boolean ready;

    public EffectHolder(Context context, int type, LiveEffectItem item) {
        this.ready = false;
        // Only type 10 reads this. It stays 1.0 unless the size index is 0 or 2.
        float scale = 1.0f;
        switch (type) {
            default: {
                return;
            }
            case 6: {
                // Two particle layers are added in order, built with (15, 10000) and (10, 6000).
                ParticleRenderer renderer = new ParticleRenderer();
                renderer.startPoint = new PointF();
                renderer.endPoint = new PointF();
                renderer.context = context;
                renderer.random = new Random();
                renderer.paint = new Paint();
                renderer.matrix = new Matrix();
                renderer.layers = new ArrayList<>();
                ParticleLayer layer = new ParticleLayer(renderer, 15, 10000);
                renderer.layers.add(layer);
                ParticleLayer secondLayer = new ParticleLayer(renderer, 10, 6000);
                renderer.layers.add(secondLayer);
                this.effect = renderer;
                int[] drawableIds = ((ParticleEffectItem) item).drawableIds;
                // One drawable id gives both slots the same decoded bitmap, two ids give one
                // bitmap each, and any other count leaves both bitmap fields unassigned.
                if (drawableIds.length == 1) {
                    renderer.secondBitmap = renderer.firstBitmap =
                            BitmapFactory.decodeResource(renderer.context.getResources(), drawableIds[0]);
                } else if (drawableIds.length == 2) {
                    renderer.firstBitmap = BitmapFactory.decodeResource(renderer.context.getResources(), drawableIds[0]);
                    renderer.secondBitmap = BitmapFactory.decodeResource(renderer.context.getResources(), drawableIds[1]);
                }
                return;
            }
            case 5: {
                this.effect = new GlowEffectRenderer(context);
                return;
            }
            case 3: {
                // Several fields get defaults here that are overwritten further down: the cycle
                // duration becomes 4000, and the light width and length are reread from
                // preferences.
                GradientWaveRenderer renderer = new GradientWaveRenderer();
                renderer.cycleDuration = 10000;
                renderer.lightWidth = 32;
                renderer.lightLength = 0.8f;
                renderer.context = context;
                Paint paint = renderer.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                // The paint uses a blur mask of radius 65 with the NORMAL style.
                paint.setMaskFilter(new BlurMaskFilter(65.0f, blur));
                renderer.path = new Path();
                // Four two-color pairs are stored before buildGradientColors, which receives the
                // colors loaded by ColorUtils.loadMarqueeColors.
                int[][] colors = new int[4][];
                renderer.gradientColors = colors;
                colors[0] = new int[]{-1859932, -833961};
                colors[1] = new int[]{-7764505, -10133506};
                colors[2] = new int[]{-4726470, -6900170};
                colors[3] = new int[]{-4077871, -7431773};
                renderer.center = new FloatPair(0.5f, 0.6f);
                this.effect = renderer;
                // The item must implement GradientListener, or this cast throws
                // ClassCastException.
                renderer.listener = (GradientListener) item;
                renderer.buildGradientColors(ColorUtils.loadMarqueeColors(renderer.context));
                renderer.cycleDuration = 4000;
                // keep the current progress when the cycle duration changes
                renderer.startTime = System.currentTimeMillis() - (long) (renderer.progress * renderer.cycleDuration);
                renderer.lightWidth = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_breath_light_width", 32);
                // The stored length is clamped to the range 0.1 to 1.0. A saved 1.5 becomes 1.0
                // and a saved 0.05 becomes 0.1.
                renderer.lightLength = Math.max(0.1f,
                        Math.min(1.0f,
                        PreferenceManager.getDefaultSharedPreferences(renderer.context)
                                .getFloat("pref_breath_light_length", 0.8f)));
                return;
            }
            case 2: {
                // Colors, border, cycle time, corner radii and notch settings all come from
                // default preferences, each with its own fallback value.
                MarqueeRenderer renderer = new MarqueeRenderer(context);
                this.effect = renderer;
                renderer.marqueeItem = (MarqueeEffectItem) item;
                renderer.applyColors(ColorUtils.loadMarqueeColors(renderer.context));
                int borderWidth = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_border_width", 10);
                renderer.setBorder(borderWidth, PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_border_type", 0));
                renderer.setCycleTime(PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_cycle_time", 2500));
                renderer.topRadius = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_top_radius", 30);
                renderer.bottomRadius = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_bottom_radius", 30);
                boolean notchEnabled = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getBoolean("pref_marquee_notch_enable", false);
                if (renderer.notchEnabled != notchEnabled) {
                    renderer.notchEnabled = notchEnabled;
                }
                int notchTopWidth = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_notch_top_width", 300);
                if (renderer.notchTopWidth != notchTopWidth) {
                    renderer.notchTopWidth = notchTopWidth;
                }
                int notchBottomWidth = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_notch_bottom_width", 300);
                if (renderer.notchBottomWidth != notchBottomWidth) {
                    renderer.notchBottomWidth = notchBottomWidth;
                }
                int notchHeight = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_notch_height", 100);
                if (renderer.notchHeight != notchHeight) {
                    renderer.notchHeight = notchHeight;
                }
                int notchTopRadius = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_notch_top_radius", 50);
                if (renderer.notchTopRadius != notchTopRadius) {
                    renderer.notchTopRadius = notchTopRadius;
                }
                int notchBottomRadius = PreferenceManager.getDefaultSharedPreferences(renderer.context)
                        .getInt("pref_marquee_notch_bottom_radius", 50);
                if (renderer.notchBottomRadius != notchBottomRadius) {
                    renderer.notchBottomRadius = notchBottomRadius;
                }
                // updatePath runs after every shape field is set, so the path reflects all of the
                // values read above.
                renderer.updatePath();
                return;
            }
            case 0: {
                // Keeps the item only; no preferences or bitmaps are read for this type.
                LiveEffectRenderer renderer = new LiveEffectRenderer(context);
                this.effect = renderer;
                renderer.effectItem = item;
                return;
            }
            case 1: {
                // Initial touch state: nothing is touching or released, progress and time are
                // zero, the renderer is visible and the pointer id is -1. The three arrays are
                // sized for x/y pairs and HSV components.
                WaveWallpaperRenderer renderer = new WaveWallpaperRenderer();
                renderer.touchStart = new int[2];
                renderer.touchLast = new int[2];
                renderer.screenLocation = new int[2];
                renderer.hsv = new float[3];
                renderer.touching = false;
                renderer.touchProgress = 0.0f;
                renderer.touchTime = 0L;
                renderer.released = false;
                renderer.visible = true;
                renderer.context = context;
                renderer.pointerId = -1;
                this.effect = renderer;
                renderer.effectItem = item;
                return;
            }
            case 4: {
                // The bitmap is decoded through renderer.host's resources, not the context field,
                // and is kept in an ObjectHolder(15).
                launcherConfig renderer = new launcherConfig(context);
                this.effect = renderer;
                renderer.effectItem = (BitmapEffectItem) item;
                Bitmap bitmap = BitmapFactory.decodeResource(renderer.host.getResources(), renderer.effectItem.bitmapRes);
                ObjectHolder holder = new ObjectHolder(15);
                holder.value = bitmap;
                renderer.bitmapHolder = holder;
                // The four per-segment arrays are all sized from the item's segmentCount. They
                // must exist before reset() runs.
                int segmentCount = renderer.effectItem.segmentCount;
                renderer.segmentCount = segmentCount;
                renderer.damping = 0.9f;
                renderer.iterations = 4;
                renderer.positions = new double[segmentCount];
                renderer.velocities = new double[segmentCount];
                renderer.accelerations = new double[segmentCount];
                renderer.targets = new double[segmentCount];
                renderer.reset();
                return;
            }
            case 7: {
                // The renderer's bitmaps list is filled from the image paths, then from the cache
                // files, then from bundled drawables, stopping at the first source that gives any
                // bitmap.
                NewtonCradleRenderer renderer = new NewtonCradleRenderer(context);
                this.effect = renderer;
                ShapeLiveEffect shapeEffect = (ShapeLiveEffect) item;
                String effectId = shapeEffect.effectId;
                renderer.effectItem = shapeEffect;
                boolean custom = shapeEffect.custom;
                String[] imagePaths;
                // A custom effect uses the item's own paths. Otherwise the paths come from ColorUtils.getPicturePaths.
                // Paths whose file does not exist are skipped.
                if (custom) {
                    imagePaths = (String[]) shapeEffect.imagePaths.toArray(new String[0]);
                } else {
                    imagePaths = ColorUtils.getPicturePaths(renderer.context, effectId);
                }
                // The list is cleared first, so only images found by this constructor remain.
                renderer.bitmaps.clear();
                if (imagePaths != null) {
                    for (int index = 0; index < imagePaths.length; index++) {
                        String path = imagePaths[index];
                        if (new File(path).exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePaths[index]);
                            renderer.bitmaps.add(bitmap);
                        }
                    }
                }
                // Stays true unless the bundled fallback below is used, which sets it to false.
                renderer.imagesReady = true;
                // If no path gave a bitmap, the three cache file names are tried in the external
                // cache directory. found becomes true if any of them decodes.
                if (renderer.bitmaps.isEmpty()) {
                    File externalCacheDir = renderer.context.getExternalCacheDir();
                    boolean found;
                    if (externalCacheDir != null) {
                        String cacheDir = String.valueOf(externalCacheDir);
                        String[] fileNames = NewtonCradleRenderer.CACHE_FILE_NAMES;
                        Bitmap bitmap = BitmapFactory.decodeFile(cacheDir + "/" + fileNames[0]);
                        if (bitmap != null) {
                            renderer.bitmaps.add(bitmap);
                            found = true;
                        } else {
                            found = false;
                        }
                        Bitmap secondBitmap = BitmapFactory.decodeFile(externalCacheDir + "/" + fileNames[1]);
                        if (secondBitmap != null) {
                            renderer.bitmaps.add(secondBitmap);
                            found = true;
                        }
                        Bitmap thirdBitmap = BitmapFactory.decodeFile(externalCacheDir + "/" + fileNames[2]);
                        if (thirdBitmap != null) {
                            renderer.bitmaps.add(thirdBitmap);
                            found = true;
                        }
                    } else {
                        found = false;
                    }
                    if (!found) {
                        // fall back to the bundled images until the cached ones are prepared
                        renderer.bitmaps.add(BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.newton_cradle_1));
                        renderer.bitmaps.add(BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.newton_cradle_2));
                        renderer.bitmaps.add(BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.newton_cradle_3));
                        // The flag marks the bundled images as temporary. IndexedTask(14) then
                        // runs on AsyncExecutor with the cache directory, which may be null here.
                        renderer.imagesReady = false;
                        AsyncExecutor.execute(new IndexedTask(14, renderer, externalCacheDir));
                    }
                }
                // bitmapCount is taken from the final list before the first refresh.
                renderer.bitmapCount = renderer.bitmaps.size();
                renderer.refresh();
                LiveEffectItem current = renderer.effectItem;
                // For a built-in effect, a screen index other than -1 or -2 resets offset to 0.
                // Custom effects keep their offset.
                int mode = ColorUtils.getScreenIndex(renderer.context, current.effectId);
                if (!renderer.effectItem.custom && mode != -2 && mode != -1) {
                    renderer.offset = 0.0f;
                }
                // A custom effect uses its own scale. Otherwise size index 0 gives 0.9, 2 gives
                // 1.5 and any other value gives 1.1. A second refresh runs only when the scale
                // changes.
                float rendererScale;
                if (custom) {
                    rendererScale = shapeEffect.scale;
                } else {
                    int sizeMode = ColorUtils.getSizeIndex(renderer.context, effectId);
                    if (sizeMode == 0) {
                        rendererScale = 0.9f;
                    } else if (sizeMode == 2) {
                        rendererScale = 1.5f;
                    } else {
                        rendererScale = 1.1f;
                    }
                }
                if (renderer.scale != rendererScale) {
                    renderer.scale = rendererScale;
                    renderer.refresh();
                }
                return;
            }
            case 10: {
                // Only WaveLiveEffect items are configured; any other item leaves the renderer at
                // its defaults. Custom wave effects are stored without changes.
                WaveEffectRenderer renderer = new WaveEffectRenderer(context);
                this.effect = renderer;
                if (item instanceof WaveLiveEffect) {
                    WaveLiveEffect waveEffect = (WaveLiveEffect) item;
                    String effectId = waveEffect.effectId;
                    renderer.effectItem = waveEffect;
                    if (!waveEffect.custom) {
                        Context rendererContext = renderer.context;
                        String[] imagePaths = ColorUtils.getPicturePaths(rendererContext, effectId);
                        int sizeMode = ColorUtils.getSizeIndex(rendererContext, effectId);
                        if (sizeMode != 0) {
                            if (sizeMode == 2) {
                                scale = 1.2f;
                            }
                        } else {
                            scale = 0.8f;
                        }
                        // The scale is written into the item, not the renderer: 0.8 for size index
                        // 0, 1.2 for index 2, otherwise 1.0.
                        waveEffect.scale = scale;
                        // When paths are found they replace the item's list contents and hasImages
                        // becomes true. Null paths leave the list and flag as they were.
                        if (imagePaths != null) {
                            List list = ArraysKt.asList(imagePaths);
                            ArrayList paths = waveEffect.imagePaths;
                            paths.clear();
                            paths.addAll(list);
                            waveEffect.hasImages = true;
                        }
                        // A screen index of -1 or -2 keeps the renderer's offset; any other value
                        // resets it to 0.
                        int mode = ColorUtils.getScreenIndex(rendererContext, effectId);
                        if (mode != -2 && mode != -1) {
                            renderer.offset = 0.0f;
                        }
                    }
                }
                return;
            }
            case 9: {
                this.effect = new LightEffectRenderer(context);
                return;
            }
            case 8: {
                // frameStartTimes holds cumulative start times with one extra slot at the end. For
                // durations [100, 50, 200] it becomes [0, 100, 150, 350].
                FrameAnimationRenderer renderer = new FrameAnimationRenderer();
                renderer.context = context;
                renderer.frames = new ArrayList<>();
                renderer.drawRect = new RectF();
                renderer.srcRect = new Rect();
                renderer.points = new ArrayList<>();
                this.effect = renderer;
                FrameEffectItem frameItem = (FrameEffectItem) item;
                renderer.effectItem = frameItem;
                if (frameItem.isGif) {
                    int gifRes = frameItem.gifRes;
                    renderer.frames.clear();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        Resources resources = renderer.context.getResources();
                        pl.droidsonroids.gif.GifDrawable gif = new pl.droidsonroids.gif.GifDrawable(resources, gifRes);
                        try {
                            int frameCount = gif.getNumberOfFrames();
                            // For a GIF the total comes from the GIF's own duration, not from
                            // summing the frame durations.
                            renderer.totalDuration = gif.getDuration();
                            renderer.frameStartTimes = new int[frameCount + 1];
                            for (int frame = 0; frame < frameCount; frame++) {
                                if (frame == 0) {
                                    renderer.frameStartTimes[frame] = 0;
                                }
                                int[] startTimes = renderer.frameStartTimes;
                                startTimes[frame + 1] = startTimes[frame] + gif.getFrameDuration(frame);
                                renderer.frames.add(gif.seekToFrameAndGet(frame));
                            }
                        } finally {
                            // The finally block recycles the GIF after the frames are extracted,
                            // even if extraction throws.
                            gif.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        // a GIF that cannot be decoded leaves the frame list as it is
                    }
                } else {
                    int[] frameRes = frameItem.frameRes;
                    int[] durations = frameItem.frameDurations;
                    renderer.frames.clear();
                    int length = frameRes.length;
                    renderer.frameStartTimes = new int[length + 1];
                    for (int frame = 0; frame < length; frame++) {
                        if (frame == 0) {
                            renderer.frameStartTimes[frame] = 0;
                        }
                        int[] startTimes = renderer.frameStartTimes;
                        startTimes[frame + 1] = startTimes[frame] + durations[frame];
                        // Each frame is copied to a mutable ARGB_8888 bitmap.
                        Bitmap bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), frameRes[frame])
                                .copy(Bitmap.Config.ARGB_8888, true);
                        renderer.frames.add(bitmap);
                    }
                    // Equals the sum of all frame durations. With no frames it is 0.
                    renderer.totalDuration = renderer.frameStartTimes[length];
                }
                // The point list is rebuilt with one empty PointF per pointCount, and the item's
                // speed and size are then copied.
                int pointCount = renderer.effectItem.pointCount;
                renderer.points.clear();
                for (int index = 0; index < pointCount; index++) {
                    renderer.points.add(new PointF());
                }
                FrameEffectItem current = renderer.effectItem;
                renderer.speed = current.speed;
                renderer.size = current.size;
                return;
            }
        }
    }
}
