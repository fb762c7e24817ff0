package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Asks for the desktop unlock before a locked desktop may be changed. The prompt is shown once at
 * a time.
 */
public final class UnlockPrompt {

    private static final boolean[] shown = new boolean[1];

    public static void show(Context context, View root) {
        ColorUtils2.showDesktopLockDialog(context, shown);
    }
}
