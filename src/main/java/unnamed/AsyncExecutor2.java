package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.graphics.PathParser;

import com.norsalix.launcher.cool.R;

import java.util.concurrent.Executor;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Background work with a follow-up on the main thread, and small lookups of settings screens.
 */
public final class AsyncExecutor2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs task on a background thread, then callback, when given, on the main thread.
     */
    public static void execute(Runnable task, Runnable callback) {
        AsyncExecutor.execute(() -> {
            task.run();
            if (callback != null) {
                MAIN.post(callback);
            }
        });
    }

    public static void runWithCallback(Runnable task, Runnable callback) {
        execute(task, callback);
    }

    /**
     * Runs task on the given executor.
     */
    public static void execute(Context context, Runnable task, Executor executor) {
        executor.execute(task);
    }

    /**
     * Runs task on a background thread, then tells listener on the main thread: with null when the
     * task finished, with the error's text when it failed.
     */
    public static void executeAsync(Runnable task, ErrorListener listener) {
        AsyncExecutor.execute(() -> {
            String error = null;
            try {
                task.run();
            } catch (RuntimeException e) {
                error = String.valueOf(e);
            }
            String result = error;
            MAIN.post(() -> listener.onError(result));
        });
    }

    public static int getLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The live effect stored under name: the marquee edge light, or the pendulums of pictures.
     */
    public static LiveEffectItem getLiveEffectItem(String name) {
        if ("Marquee".equals(name)) {
            return new MarqueeEffectItem(R.drawable.ic_marquee1, R.string.live_effect_marquee1, "Marquee");
        }
        if ("pendulums".equals(name)) {
            return new ShapeLiveEffect(name, R.drawable.newton_cradle_1, R.string.live_effect_pendulums, false);
        }
        return null;
    }

    /**
     * The path of an SVG path string; null draws a heart in a 100 x 100 box.
     */
    public static Path createPath(String pathData) {
        return PathParser.createPathFromPathData(pathData != null ? pathData
                : "M50,88 C18,64 4,48 4,30 C4,16 15,6 28,6 C38,6 46,12 50,20 C54,12 62,6 72,6 C85,6 96,16 96,30 C96,48 82,64 50,88 Z");
    }

    public static MutableStateFlow create(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    private static String entryFor(Context context, int entriesRes, int valuesRes, String value) {
        CharSequence[] entries = context.getResources().getTextArray(entriesRes);
        String[] values = context.getResources().getStringArray(valuesRes);
        for (int i = 0; i < values.length && i < entries.length; i++) {
            if (TextUtils.equals(values[i], value)) {
                return entries[i].toString();
            }
        }
        return "";
    }

    /**
     * The shown name of a drawer sort mode.
     */
    public static String resolveSummary(Context context, String value) {
        return entryFor(context, R.array.pref_drawer_sort_entries, R.array.pref_drawer_sort_values, value);
    }

    /**
     * The shown name of a drawer slide orientation.
     */
    public static String getOrientationSummary(Context context, String value) {
        return entryFor(context, R.array.pref_drawer_slide_orientation_entries, R.array.pref_drawer_slide_orientation_values, value);
    }
}
