/*
 * When run, snaps the helper's sliding menu to a page chosen from open and secondary, without
 * animating.
 */
package unnamed;

import com.norsalix.slidingmenu.lib.SlidingMenu;

public final class RestoreRunnable implements Runnable {
    public final LauncherHelper helper;
    public final boolean open;
    public final boolean secondary;

    public RestoreRunnable(LauncherHelper helper, boolean open, boolean secondary) {
        this.helper = helper;
        this.open = open;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        SlidingMenu slidingMenu = (SlidingMenu) this.helper.mSecond;
        // open false gives item 1; open true gives 2 when secondary, else 0. The false argument
        // turns off smooth scrolling.
        slidingMenu.mViewAbove.setCurrentItem(this.open ? (this.secondary ? 2 : 0) : 1, false);
    }
}
