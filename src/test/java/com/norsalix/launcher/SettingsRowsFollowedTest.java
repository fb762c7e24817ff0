/*
 * Changes settings through the settings activity while the launcher is stopped, then resumes the
 * launcher and checks that it follows them. Covered are desktop and dock icon size, a reset, the
 * swipe-left switch of the sidebar, and backup and restore. `open` and `pickSize` drive the
 * preference pages and their dialogs, `resume` brings the launcher back with a restart and resume,
 * and `iconWidth`, `removeFromDesktop` and `item` read or change the desktop. Each test stops the
 * launcher before it changes a setting, so the launcher only sees the change at its next resume.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.setting.SettingsTest.click;
import static com.norsalix.launcher.setting.SettingsTest.page;
import static com.norsalix.launcher.setting.SettingsTest.startSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Settings rows that the running launcher follows at its next resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsRowsFollowedTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        // Clears the static component holder and resets the launcher's static state fields to 1,
        // so a state left by an earlier test does not carry over.
        unnamed.AppComponent.holder.value = null;
        Launcher.viewState = 1;
        Launcher.currentState = 1;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    private static void idle() {
        // Runs the main looper's pending messages: the posted clicks, dialog results and
        // preference changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page that the main settings page's row opens. */
    private static PreferenceFragment open(String row) {
        // Each call starts a new settings activity on its main page; `page` then gives the
        // fragment that the clicked row brought in.
        SettingsActivity main = startSettings(null).get();
        click((PreferenceFragment) page(main), row);
        return (PreferenceFragment) page(main);
    }

    /** Sets the bar of the size dialog that the row opens and confirms it. */
    private static void pickSize(PreferenceFragment page, String row, int progress) {
        click(page, row);
        // The size rows open either a framework or an AppCompat AlertDialog, so both kinds are
        // handled when the positive button is found.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.drawerIconSizeseekBar)).setProgress(progress);
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        idle();
    }

    /** The launcher back in front: the settings closed over it. */
    private static Launcher resume(ActivityController<Launcher> home) {
        // Mirrors the settings closing over a stopped launcher: restart then resume, which is when
        // it re-reads the settings.
        home.restart().resume();
        idle();
        return home.get();
    }

    /** The icon width of the shortcut labelled so, on the desktop or in the dock. */
    private static int iconWidth(View root, String label) {
        View view = DesktopEditTest.find(root, label);
        assertNotNull(label, view);
        // Index 1 of `getCompoundDrawables` is the top drawable, where the shortcut draws its
        // icon; the bounds width is the size actually used.
        return ((TextView) view).getCompoundDrawables()[1].getBounds().width();
    }

    @Test
    public void iconSizeShrinksTheDesktopIconsAtTheNextResumeAndResetBringsThemBack() {
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        int before = iconWidth(home.get().workspace, "Calendar");
        home.pause().stop();
        // Progress 20 on the icon-size bar scales icons to 0.7. Example: a 144 px icon becomes
        // (int)(144 × 0.7) = 100 px, allowing 1 px for rounding.
        pickSize(open("theme"), "pref_icon_scale", 20);
        assertEquals((int) (before * 0.7f), iconWidth(resume(home).workspace, "Calendar"), 1);

        home.pause().stop();
        PreferenceFragment more = open("more");
        click(more, "pref_more_reset");
        // The reset asks which settings to reset; the first list item is picked before confirming.
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the reset the width is exactly the starting one, with no tolerance.
        assertEquals(before, iconWidth(resume(home).workspace, "Calendar"));
        assertEquals("the reset's swipe up (13) shows as the drawer", "Open the app drawer",
                String.valueOf(open("gesture").findPreference("pref_guesture_swipe_up").getSummary()));
    }

    @Test
    public void dockIconSizeEnlargesTheDockIconsAtTheNextResume() {
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        int before = iconWidth(home.get().hotseat, "Phone");
        home.pause().stop();
        // Progress 80 on the dock bar gives 1.3 times the starting width, again within 1 px.
        pickSize(open("dock"), "pref_dock_icon_size", 80);
        assertEquals((int) (before * 1.3f), iconWidth(resume(home).hotseat, "Phone"), 1);
    }

    @Test
    public void theSwitchRowsToggleAndSwipeLeftOffStopsTheEdgeSwipeOpeningTheMenu() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A switch row flips its stored boolean on each click; the default passed is false, so a
        // true proves the click stored it.
        click(open("theme"), "pref_drawer_display_label_as_two_lines");
        assertTrue(prefs.getBoolean("pref_drawer_display_label_as_two_lines", false));

        ActivityController<Launcher> home = DesktopEditTest.startHome();
        home.pause().stop();
        prefs.edit().putBoolean("is_purchased", true).commit(); // test-only: a paid user
        // The sidebar settings page is opened directly by name rather than through the main page.
        click((PreferenceFragment) page(startSettings("Sidebar").get()), "pref_enable_allow_swipe_left");
        assertFalse(prefs.getBoolean("pref_enable_allow_swipe_left", true));
        Launcher launcher = resume(home);
        View decor = launcher.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Twelve events 20 ms apart, from x = 2 across the window at y = 10. Step i puts the
        // finger at 2 + i × width / 12, so the last point is 11/12 of the way across, a swipe from
        // the left edge.
        for (int i = 0; i < 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 2 + i * decor.getWidth() / 12f, 10, 0));
        }
        idle();
        // With the switch off, the same edge swipe must leave the sliding menu closed.
        assertFalse(((SlidingMenu) launcher.slidingHelper.mSecond).isMenuShowing());
    }

    @Test
    public void restoreBringsBackTheDesktopOfTheBackup() throws Exception {
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        // Gallery is removed before the backup, so the backup holds a desktop without it.
        long gallery = removeFromDesktop(home.get(), "Gallery");
        PreferenceFragment more = open("more");
        click(more, "pref_more_backup");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Calendar is removed after the backup, so a true restore brings it back.
        long calendar = removeFromDesktop(home.get(), "Calendar");

        click(more, "pref_more_restore");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The restore ends the process so that it can start again on the restored data;
        // Robolectric only records the kill.
        assertTrue("the process ends to start again on the restored data", ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The new process: its provider, model and launcher read the restored files.
        home.destroy();
        // A fresh process would start with no component and new providers, so both are rebuilt
        // here before the launcher starts again.
        unnamed.AppComponent.holder.value = null;
        HostApps.startProviders(app);
        Launcher restored = DesktopEditTest.startHome().get();
        assertNotNull("removed after the backup", item(restored, calendar));
        assertNull("removed before the backup", item(restored, gallery));
    }

    /** Drops the desktop icon on the Delete target; its id. */
    private static long removeFromDesktop(Launcher launcher, String label) {
        View icon = DesktopEditTest.find(launcher.workspace, label);
        long id = ((unnamed.ItemInfo) icon.getTag()).id;
        // A long-click on the icon starts the drag that shows the Delete target.
        assertTrue(icon.performLongClick());
        idle();
        float[] delete = DesktopEditTest.centre(launcher, launcher.findViewById(R.id.delete_target_text));
        // Moving over the Delete target and lifting there drops the icon on it, which removes the
        // item.
        DesktopEditTest.touch(launcher, MotionEvent.ACTION_MOVE, delete[0], delete[1]);
        DesktopEditTest.touch(launcher, MotionEvent.ACTION_UP, delete[0], delete[1]);
        // The removal is stored by the worker; it is flushed so both the view tree and the stored
        // data are current.
        DesktopEditTest.flushWorker();
        assertNull(item(launcher, id));
        return id;
    }

    /**
     * Looks the item up by id across every cell container; null when no view carries that id,
     * which the restore test relies on for the item that should stay removed.
     */
    private static View item(Launcher launcher, long id) {
        for (ShortcutAndWidgetContainer container : launcher.workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (((unnamed.ItemInfo) container.getChildAt(i).getTag()).id == id) {
                    return container.getChildAt(i);
                }
            }
        }
        return null;
    }
}
