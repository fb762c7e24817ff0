/*
 * Drives the sidebar with Robolectric. The settings screen starts SwitchService, whose handle
 * overlay is added to and removed from the window manager. A tap on the handle shows a one-time
 * tip, and a swipe on it opens the sidebar overlay. A finish broadcast closes the sidebar screen,
 * and an edge swipe on the launcher opens the sliding menu with four panels. Whether an overlay is
 * on screen is checked through the shadow window manager's list of added views. Touches are built
 * by touch() and followed by idling the main looper for half a second.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;
import com.norsalix.sidebar.SidebarEverywhereHandleOnclickDialog;
import com.norsalix.sidebar.SidebarMainActivity;
import com.norsalix.sidebar.SidebarSettingsActivity;
import com.norsalix.sidebar.SwitchService;
import com.norsalix.sidebar.ui.SeekBarPreference;
import com.norsalix.slidingmenu.CleanupToolView;
import com.norsalix.slidingmenu.FavoriteAppContainerView;
import com.norsalix.slidingmenu.SidebarDigitClockDateView;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.FavoriteAppsView;
import unnamed.PrefsHelper;
import unnamed.SidebarFragment;
import unnamed.SidebarOverlay;
import unnamed.SidebarSwitchOverlay;
import unnamed.SidebarWidgetsView;

/** The sidebar over other apps, its settings, and the launcher's sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // Stores two favourites as a semicolon-separated list of package/activity components:
        // camera first and gallery second. Both sidebar tests rely on this order and count.
        PrefsHelper.getInstance(app).putString(PrefsHelper.getPrefsName(app), "pref_side_bar_favorite_app_pkg",
                "com.example.camera/com.example.camera.MainActivity;com.example.gallery/com.example.gallery.MainActivity");
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock ahead by 500 ms and runs everything that
        // falls due in that time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, float... xs) {
        // Every event shares one down time, and each later event comes 20 ms after the one before.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first x is a DOWN, the last an UP and any in between are MOVEs, always at y 10.
            // So (5, 5) is a tap in place, and (5, 30, 60, 90) is a DOWN, two MOVEs and an UP, an
            // 85 px swipe to the right. A single value sends only a DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, xs[i], 10, 0));
        }
        idle();
    }

    private List<View> windows() {
        // The shadow keeps every view added through addView and not yet removed, so being in this
        // list means the overlay is on screen.
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void theSettingsStartTheHandleWhichFollowsThemAndASwipeOnItOpensTheSidebar() {
        ActivityController<SidebarSettingsActivity> screen = Robolectric.buildActivity(SidebarSettingsActivity.class).setup();
        SidebarSettingsActivity settings = screen.get();
        // Opening the settings starts SwitchService. The service is then built from that same
        // intent, so it receives whatever the settings put in it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SwitchService.class.getName(), started.getComponent().getClassName());
        ServiceController<SwitchService> service = Robolectric.buildService(SwitchService.class, started).create().startCommand(0, 1);
        // The controller keeps the handle overlay in extra; the sidebar overlay is read from data
        // further down.
        SidebarSwitchOverlay handle = (SidebarSwitchOverlay) service.get().overlayController.extra;
        // The handle is not added until its preference is turned on.
        assertFalse(windows().contains(handle.mOverlay));

        // Turned on in the settings, the handle goes up at the stored place with the stored opacity.
        ((CheckBoxPreference) settings.findPreference("drag_handle_enable")).performClick(settings.getPreferenceScreen());
        idle();
        assertTrue(windows().contains(handle.mOverlay));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) handle.mOverlay.getLayoutParams();
        // Integer division runs first: a screen height of 1920 and a start of 30 give 1920 / 100 =
        // 19, then 19 * 30 = 570 for y.
        assertEquals(handle.mConfig.getScreenHeight() / 100 * handle.mConfig.handleStart, params.y);
        // The default opacity of 30 percent becomes drawable alpha 30 * 255 / 100 = 76.
        assertEquals(30 * 255 / 100, handle.mIconView.getDrawable().getAlpha());
        SeekBarPreference opacity = (SeekBarPreference) settings.findPreference("drag_handle_opacity");
        // The preference's view is built first, so that seekBar exists when it is set.
        opacity.getView(null, null);
        opacity.seekBar.setProgress(80);
        // The new value takes effect when tracking stops, as when the thumb is released; 80
        // percent gives alpha 204.
        opacity.onStopTrackingTouch(opacity.seekBar);
        idle();
        assertEquals(80 * 255 / 100, handle.mIconView.getDrawable().getAlpha());
        // The position: the handle shown over the settings is dragged up and kept when they close.
        int before = handle.mConfig.handleStart;
        // The adjust item puts up a draggable copy of the handle, which is the most recently added
        // window.
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("adjust_handle"));
        View adjusted = windows().get(windows().size() - 1);
        // A drag from y 300 up to y 100, with no UP sent; pausing the settings afterwards is what
        // stores the new position.
        adjusted.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
        adjusted.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 5, 100, 0));
        screen.pause();
        idle();
        // The stored start is a percentage of the screen height, with -1 when the key is missing.
        int start = PreferenceManager.getDefaultSharedPreferences(app).getInt("handle_pos_start_relative_port", -1);
        assertEquals(handle.mConfig.getScreenHeight() / 100 * start, ((WindowManager.LayoutParams) handle.mOverlay.getLayoutParams()).y);
        // An upward drag has to give a smaller stored start than before.
        assertTrue(start < before);

        // A tap on the handle explains it once; a swipe opens the sidebar with the favourite apps.
        touch(handle.mOverlay, 5, 5);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(SidebarEverywhereHandleOnclickDialog.class.getName(), tip.getComponent().getClassName());
        SidebarEverywhereHandleOnclickDialog dialog = Robolectric.buildActivity(SidebarEverywhereHandleOnclickDialog.class, tip).setup().get();
        dialog.findViewById(R.id.everywhere_handle_onclick_got_it).performClick();
        assertTrue(dialog.isFinishing());
        // After "got it", a second tap starts nothing, so the tip appears only once.
        touch(handle.mOverlay, 5, 5);
        assertNull(shadowOf(app).getNextStartedActivity());
        touch(handle.mOverlay, 5, 30, 60, 90);
        SidebarOverlay sidebar = (SidebarOverlay) service.get().overlayController.data;
        assertTrue(sidebar.shown);
        assertTrue(windows().contains(sidebar.overlayFrame));
        // The first view in the sidebar's list is the favourites container, which holds the two
        // apps stored in setup.
        FavoriteAppContainerView favorites = (FavoriteAppContainerView) sidebar.listView.viewList.get(0);
        assertEquals(2, favorites.favoritePage.favoriteItems.size());
        // The second row is the second stored favourite, the gallery app.
        favorites.favoritePage.rowLayout2.performClick();
        assertEquals("com.example.gallery", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // A touch outside closes it; stopping the service takes the handle away.
        sidebar.overlayFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertFalse(windows().contains(sidebar.overlayFrame));
        // Destroying the service takes the handle window away with it.
        service.destroy();
        assertFalse(windows().contains(handle.mOverlay));
    }

    @Test
    public void theSidebarScreenClosesOnTheFinishBroadcast() {
        SidebarMainActivity main = Robolectric.buildActivity(SidebarMainActivity.class).setup().get();
        // The broadcast is limited to this package.
        app.sendBroadcast(new Intent("org.omnirom.omniswitch.ACTION_FINISH_ACTIVITY").setPackage(app.getPackageName()));
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEdgeSwipeOpensTheSlidingMenuWithClockFavouritesCleanupAndRecentApps() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB free means 3/4 in use, which the cleanup panel shows as 75%.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memory);
        long now = System.currentTimeMillis();
        // One daily usage record for the browser, last used a minute ago, gives the recent-apps
        // panel its only entry.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.browser").setFirstTimeStamp(now - 3_600_000)
                        .setLastTimeStamp(now).setLastTimeUsed(now - 60_000).setTotalTimeInForeground(60_000).build());
        Launcher launcher = DesktopEditTest.startHome().get();
        SlidingMenu menu = (SlidingMenu) launcher.slidingHelper.mSecond;
        View decor = launcher.getWindow().getDecorView();
        // Twelve x values run from 2 px across the window in steps of 1/12 of its width. With a
        // width of 1080 they are 2, 92, 182 and so on up to 992, a swipe from the left edge almost
        // to the right edge.
        float[] swipe = new float[12];
        for (int i = 0; i < swipe.length; i++) {
            swipe[i] = 2 + i * decor.getWidth() / 12f;
        }
        // The menu's behind view stays invisible until the menu opens.
        assertEquals(View.INVISIBLE, menu.mViewBehind.getVisibility());
        touch(decor, swipe);
        assertTrue(menu.isMenuShowing());
        assertEquals(View.VISIBLE, menu.mViewBehind.getVisibility());
        SidebarFragment sidebar = launcher.menuFragment;
        // The panels load off the main thread. This waits up to 100 rounds of a 20 ms sleep plus
        // an idle, until the loading bar exists and has been taken out of its parent.
        for (int i = 0; i < 100 && (sidebar.loadingBar == null || sidebar.loadingBar.getParent() != null); i++) {
            Thread.sleep(20);
            idle();
        }
        List<?> panels = sidebar.sidebarItems;
        // The four panels are the clock, the favourites, the cleanup tool and the widgets, in that
        // order.
        assertEquals(4, panels.size());

        // The clock shows today's date.
        SidebarDigitClockDateView clock = (SidebarDigitClockDateView) panels.get(0);
        // The expected date uses the same pattern and default locale as the view, so it matches in
        // any locale.
        assertEquals(new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(new Date()), clock.getBinding().clockDate.getText().toString());

        // Favourites: a tap starts one; the add slot goes through the tip and the app chooser.
        FavoriteAppsView favorites = ((FavoriteAppContainerView) panels.get(1)).favoritePage;
        favorites.rowLayout1.performClick();
        assertEquals("com.example.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Clearing the queue keeps the camera intent from being mistaken for the chooser's intent.
        shadowOf(app).clearNextStartedActivities();
        // With two favourites the third slot is empty, so tapping it shows a tip dialog; its
        // positive button leads on to the app chooser.
        favorites.rowLayout3.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult chooserIntent = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(51, chooserIntent.requestCode);
        // KidZoneTest.pick runs the chooser and picks Browser. Its result code and intent are then
        // handed back to the launcher as the activity result.
        ChoseAppsActivity chooser = KidZoneTest.pick(chooserIntent.intent, "Browser");
        shadowOf(launcher).receiveResult(chooserIntent.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Adding the favourite happens asynchronously, so this waits up to 50 rounds for the third
        // entry.
        for (int i = 0; i < 50 && favorites.favoriteItems.size() < 3; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(3, favorites.favoriteItems.size());

        // The cleanup tool shows the memory in use, ends the apps in the background and shows it again.
        CleanupToolView cleanup = (CleanupToolView) panels.get(2);
        assertEquals("75%", cleanup.usedMemText.getText().toString());
        ActivityManager.RunningAppProcessInfo browser = new ActivityManager.RunningAppProcessInfo("com.example.browser", 2, new String[]{"com.example.browser"});
        shadowOf(am).setProcesses(Collections.singletonList(browser));
        // Before the cleanup runs, free memory is raised to 2 GiB, so after the cleanup the panel
        // should read 50%.
        memory.availMem = 2L << 30;
        cleanup.findViewById(R.id.part_fastclean).performClick();
        for (int i = 0; i < 50 && !"50%".contentEquals(cleanup.usedMemText.getText()); i++) {
            Thread.sleep(20);
            idle();
        }
        // The shadow records the package passed to killBackgroundProcesses, which shows that the
        // cleanup ended the browser's background process.
        assertEquals("com.example.browser", shadowOf(am).getBackgroundPackage());
        assertEquals("50%", cleanup.usedMemText.getText().toString());

        // The recent apps list the app used last; a tap starts it.
        GridView recent = (GridView) ((ViewPager) ((SidebarWidgetsView) panels.get(3)).recentApps.findViewById(R.id.recent_apps_pager)).getChildAt(0);
        assertEquals(1, recent.getAdapter().getCount());
        recent.performItemClick(null, 0, 0);
        assertEquals("com.example.browser", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
