package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowInsetsHelper {
    public static void setDecorFitsApi30(Window window, boolean decorFits) {
        window.setDecorFitsSystemWindows(decorFits);
    }

    /**
     * Also keeps SYSTEM_UI_FLAG_LAYOUT_STABLE in step, set only while the content goes behind the
     * system bars.
     */
    public static void setDecorFitsApi35(Window window, boolean decorFits) {
        View decorView = window.getDecorView();
        int sysUi = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(decorFits ? sysUi : sysUi | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(decorFits);
    }
}
