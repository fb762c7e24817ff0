package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.norsalix.launcher.Launcher;
import com.norsalix.slidingmenu.BaseContainer;
import com.norsalix.slidingmenu.lib.SlidingMenu;

/**
 * Mode 0 is the sidebar's fast-clean button: the other apps running in the background are ended,
 * which frees their memory, and the container it sits in loads the memory figures again.
 * Modes 4 and 5 sit on the blank area around the default-launcher prompts and take the tap, so it
 * does not reach the views below; mode 5 also closes the screen-off prompt without asking to be
 * the default.
 * Modes 9 and 10 are the Rate buttons of the toolbox's and the close-ad rate prompts: they open the
 * app's store page and record when their prompt was answered.
 */
public final class CleanClickListener implements View.OnClickListener {
    public final int mode;

    public CleanClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            Context context = v.getContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    for (String pkg : process.pkgList) {
                        if (!pkg.equals(context.getPackageName())) {
                            activityManager.killBackgroundProcesses(pkg);
                        }
                    }
                }
            }
            ViewParent parent = v.getParent();
            while (parent != null && !(parent instanceof BaseContainer)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((BaseContainer) parent).refresh();
            }
        } else if (mode == 5) {
            Launcher launcher = (Launcher) v.getContext();
            SlidingMenu slidingMenu = (SlidingMenu) launcher.slidingHelper.mSecond;
            if (slidingMenu != null) {
                slidingMenu.setSlidingEnabled(true);
            }
            launcher.overlayFrame.removeView(launcher.clingView);
            launcher.clingView = null;
        } else if (mode == 9 || mode == 10) {
            AppUtils2.openAppStorePage(v.getContext());
            if (mode == 9) AppUtils.lastPrimeShowTime = System.currentTimeMillis();
            else AppUtils.lastAdShowTime = System.currentTimeMillis();
        }
    }
}
