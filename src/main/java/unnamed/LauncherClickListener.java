/*
 * Click handler for launcher views whose kind field picks the action. Kinds 0 to 3 debounce: each
 * click cancels this listener's previous pending task on the window's decor view handler and posts
 * a new one after Launcher.clickDelay, so a burst of clicks runs only the last. Kinds 4 and 5 open
 * the apps drawer or start voice search at once. Kind 6 and any other kind re-enable the sliding
 * menu, remove an overlay view and reset the home screen.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norsalix.launcher.setting.sub.HomeReset;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.slidingmenu.lib.SlidingMenu;

public final class LauncherClickListener implements View.OnClickListener {
    public final int kind;
    public final Launcher launcher;
    /**
     * Last debounced task posted by this instance; null until the first debounced click.
     */
    private Runnable pendingTask;

    public LauncherClickListener(Launcher launcher2, int i) {
        this.kind = i;
        this.launcher = launcher2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Launcher launcher2 = this.launcher;
                // Kinds 0, 1 and 2 differ only in the code handed to DispatchTask2, 27, 28 or 29;
                // kind 3 uses DispatchTask with 0.
                DispatchTask2 task = new DispatchTask2(this, 27);
                // Removing before posting means two clicks within clickDelay leave only the second
                // task queued.
                launcher2.getWindow().getDecorView().getHandler().removeCallbacks(this.pendingTask);
                this.pendingTask = task;
                launcher2.getWindow().getDecorView().getHandler().postDelayed(task, Launcher.clickDelay);
                return;
            case 1:
                Launcher launcher22 = this.launcher;
                DispatchTask2 task2 = new DispatchTask2(this, 28);
                launcher22.getWindow().getDecorView().getHandler().removeCallbacks(this.pendingTask);
                this.pendingTask = task2;
                launcher22.getWindow().getDecorView().getHandler().postDelayed(task2, Launcher.clickDelay);
                return;
            case 2:
                Launcher launcher23 = this.launcher;
                DispatchTask2 task3 = new DispatchTask2(this, 29);
                launcher23.getWindow().getDecorView().getHandler().removeCallbacks(this.pendingTask);
                this.pendingTask = task3;
                launcher23.getWindow().getDecorView().getHandler().postDelayed(task3, Launcher.clickDelay);
                return;
            case 3:
                Launcher launcher24 = this.launcher;
                DispatchTask task4 = new DispatchTask(this, 0);
                launcher24.getWindow().getDecorView().getHandler().removeCallbacks(this.pendingTask);
                this.pendingTask = task4;
                launcher24.getWindow().getDecorView().getHandler().postDelayed(task4, Launcher.clickDelay);
                return;
            case 4:
                // Opens the apps drawer directly, passing true for both arguments, without any
                // debounce.
                this.launcher.openAppsDrawer(true, true);
                return;
            case 5:
                this.launcher.startVoiceSearch();
                return;
            case 6:
                Launcher launcher25 = this.launcher;
                BitmapDrawable bitmapDrawable5 = Launcher.cachedBitmapDrawable;
                // Kind 6 sets the launcher's landscape flag before tearing down the search button
                // overlay.
                launcher25.mIsLandscape = true;
                SlidingMenu slidingMenu = (SlidingMenu) launcher25.slidingHelper.mSecond;
                if (slidingMenu != null) {
                    slidingMenu.setSlidingEnabled(true);
                }
                View view2 = launcher25.searchButtonView;
                if (view2 != null) {
                    // The search button view is removed from the overlay frame and nulled, so a
                    // later click finds nothing to remove.
                    launcher25.overlayFrame.removeView(view2);
                    launcher25.searchButtonView = null;
                }
                int z = SettingsActivity.defaultFlag;
                // HomeReset.reset runs after the overlay is gone and sliding is re-enabled.
                HomeReset.reset(launcher25);
                return;
            default:
                Launcher launcher26 = this.launcher;
                BitmapDrawable bitmapDrawable6 = Launcher.cachedBitmapDrawable;
                SlidingMenu slidingMenu2 = (SlidingMenu) launcher26.slidingHelper.mSecond;
                if (slidingMenu2 != null) {
                    slidingMenu2.setSlidingEnabled(true);
                }
                // Other kinds remove the cling view instead and leave the landscape flag
                // unchanged.
                View view3 = launcher26.clingView;
                if (view3 != null) {
                    launcher26.overlayFrame.removeView(view3);
                    launcher26.clingView = null;
                }
                int z2 = SettingsActivity.defaultFlag;
                HomeReset.reset(launcher26);
                return;
        }
    }
}
