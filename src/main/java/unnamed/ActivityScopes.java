package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Base of the live effect renderers and of the slide offset providers, plus lifecycle scopes,
 * list preferences, packed calendar dates and small checks.
 * <p>
 * As a renderer, init creates the GL programs and starts the effect, resize passes the surface
 * size, render draws a frame and release deletes the GL objects and stops the effect. The
 * renderer fields hold the shared animation and touch state.
 */
public class ActivityScopes extends BaseDrawable {
    private static final WeakHashMap<Lifecycle, CoroutineScopeHolder> SCOPES = new WeakHashMap<>();

    public LiveEffectItem effectItem;
    public int[][] gradientColors;
    public FloatPair center;
    public int cycleDuration;
    public int lightWidth;
    public float lightLength;
    public float[] hsv;
    public int[] touchStart;
    public int[] touchLast;
    public int[] screenLocation;
    public float touchProgress;
    public long touchTime;
    public int pointerId;
    public boolean released;
    public boolean visible;

    @Override
    public void init() {
        createPrograms();
        onStart();
    }

    @Override
    public void resize(int width, int height) {
        onSizeChanged(width, height);
    }

    @Override
    public void render() {
        onDrawFrame();
    }

    @Override
    public void release() {
        deleteGlObjects();
        onDestroy();
    }

    public void createPrograms() {
    }

    public void onStart() {
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onDrawFrame() {
    }

    public void draw(Canvas canvas) {
    }

    public boolean onTouchEvent(MotionEvent event, int[] offset) {
        return false;
    }

    public void deleteGlObjects() {
        releaseResources();
    }

    public void releaseResources() {
    }

    public void onDestroy() {
    }

    /**
     * How far target slides relative to holder; 0 unless a provider says otherwise.
     */
    public float getSlideOffset(ViewGroup holder, View target) {
        return 0f;
    }

    /**
     * Uploads the bitmap as a new GL texture with linear filtering and clamped edges; size gets
     * the bitmap's width and height. Returns the texture name.
     */
    public int loadTexture(Bitmap bitmap, int[] size) {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        return names[0];
    }

    /**
     * The coroutine scope of the owner's lifecycle, one per lifecycle.
     */
    public static CoroutineScopeHolder get(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        synchronized (SCOPES) {
            CoroutineScopeHolder scope = SCOPES.get(lifecycle);
            if (scope == null) {
                scope = new CoroutineScopeHolder(lifecycle);
                SCOPES.put(lifecycle, scope);
            }
            return scope;
        }
    }

    public static CoroutineScopeHolder getScope(LifecycleOwner owner) {
        return get(owner);
    }

    public static CoroutineScopeHolder lifecycleScope(LifecycleOwner owner) {
        return get(owner);
    }

    public static CoroutineScopeHolder scopeOf(LifecycleOwner owner) {
        return get(owner);
    }

    /**
     * A cold flow whose values the block sends from a callback.
     */
    public static Flow wrap(Function2 block) {
        return FlowKt.callbackFlow(block);
    }

    public static ArrayHelper getInstance(Context context) {
        return ArrayHelper.getInstance(context);
    }

    /**
     * Extra drawer entries appended after the recent apps; the drawer shows none.
     */
    public static ArrayList loadRecentApps(Context context) {
        return new ArrayList();
    }

    /**
     * The screen where the user picks the default home app.
     */
    public static Intent createDefaultHomeIntent(PackageManager packageManager) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        if (intent.resolveActivity(packageManager) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Stores a list as "<key>_size" and "<key>_<i>" entries, replacing the stored list.
     */
    public static void savePathList(List<String> list, SharedPreferences prefs, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        int oldSize = prefs.getInt(key + "_size", 0);
        for (int i = list.size(); i < oldSize; i++) {
            editor.remove(key + "_" + i);
        }
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.putInt(key + "_size", list.size());
        editor.apply();
    }

    public static void savePictureUrl(List<String> urls, SharedPreferences prefs, String key) {
        savePathList(urls, prefs, key);
    }

    public static void loadStringList(List<String> list, SharedPreferences prefs, String key) {
        int size = prefs.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            String value = prefs.getString(key + "_" + i, null);
            if (value != null) {
                list.add(value);
            }
        }
    }

    /**
     * Dates packed as year << 48 | month << 40 | day of month << 32 | time of day.
     */
    public static int year(long date) {
        return (int) (date >>> 48);
    }

    public static int month(long date) {
        return (int) (date >>> 40) & 0xff;
    }

    public static int dayOfMonth(long date) {
        return (int) (date >>> 32) & 0xff;
    }

    public static int day(long date) {
        return dayOfMonth(date);
    }

    public static int yearOf(long date) {
        return year(date);
    }

    public static int monthOf(long date) {
        return month(date);
    }

    public static int dayOf(long date) {
        return dayOfMonth(date);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null || scale == 1.0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return checkNotNull(value, "Argument must not be null");
    }

    public static <T> T checkArgumentNotNull(T value, String message) {
        return checkNotNull(value, message);
    }
}
