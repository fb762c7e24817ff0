/*
 * Tests of the desktop's edit mode: opening it by long press or by a finger held still, adding and
 * removing pages, opening settings, and leaving with Back. Before each test, installApps clears
 * the launcher's static state and installs the host apps. Each test then starts the home screen
 * with DesktopEditTest's startHome. storedScreens flushes the worker and counts the rows of the
 * workspace screens table. The tests compare that count with the workspace's page count to show
 * every page change is written to the database.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.flushWorker;
import static com.norsalix.launcher.DesktopEditTest.idle;
import static com.norsalix.launcher.DesktopEditTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.SettingsActivity;

import unnamed.WorkspaceState;

/** Edit mode of the desktop, from the HOME screen started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditModeTest {
    /**
     * One row per desktop page is expected in this table.
     */
    private static final Uri SCREENS = Uri.parse("content://com.norsalix.launcher.settings/workspaceScreens");

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Static fields outlive one test in the same sandbox, so they are cleared or set before
        // the launcher is built again.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        Launcher.viewState = 1;
        Launcher.currentState = 1;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    private int storedScreens() {
        // Queued writes are flushed first so the count reflects the last add or remove.
        flushWorker();
        // try-with-resources accepts a null cursor and skips its close, so a null result fails at
        // assertNotNull instead.
        try (Cursor c = app.getContentResolver().query(SCREENS, null, null, null, null)) {
            assertNotNull(c);
            return c.getCount();
        }
    }

    private static Launcher editMode() {
        Launcher launcher = startHome().get();
        // The long click must be consumed (true), or edit mode never started.
        assertTrue(launcher.workspace.performLongClick());
        idle();
        return launcher;
    }

    @Test
    public void aLongPressOnTheDesktopOpensEditModeWhichAddsAndRemovesAPageAndOpensTheSettings() {
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();
        Workspace workspace = launcher.workspace;
        int pages = workspace.getChildCount();
        // The database starts with exactly one row per shown page.
        assertEquals(pages, storedScreens());

        assertTrue(workspace.performLongClick());
        idle();
        assertTrue(launcher.findViewById(R.id.edit_mode_bar).isShown());
        assertEquals(WorkspaceState.SMALL, workspace.state);
        // Edit mode shows the pages scaled below 1.
        assertTrue("the pages are shown small", workspace.getChildAt(0).getScaleX() < 1.0F);

        launcher.findViewById(R.id.edit_mode_add_page).performClick();
        idle();
        assertEquals(pages + 1, workspace.getChildCount());
        // Pages are counted from 0, so the added page is index pages. For example, 3 pages before
        // means the view moves to page 3.
        assertEquals(pages, workspace.getNextPage());
        assertEquals(pages + 1, storedScreens());

        CellLayout added = (CellLayout) workspace.getChildAt(pages);
        // performClick returns true only when a click listener is set, which edit mode gives an
        // empty page; the click removes it.
        assertTrue("an empty page can be removed in edit mode", added.performClick());
        idle();
        assertEquals(pages, workspace.getChildCount());
        assertEquals(pages, storedScreens());

        launcher.findViewById(R.id.edit_mode_settings).performClick();
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        // Back leaves edit mode and restores full scale; the delta of 0 demands exactly 1.
        launcher.onBackPressed();
        assertFalse(launcher.findViewById(R.id.edit_mode_bar).isShown());
        assertEquals(WorkspaceState.NORMAL, workspace.state);
        assertEquals(1.0F, workspace.getChildAt(0).getScaleX(), 0.0F);

        // After a restart the page count read from the database matches the one before the page
        // was added.
        Launcher again = DesktopEditTest.restart(controller);
        assertEquals(pages, again.workspace.getChildCount());
    }

    @Test
    public void aFingerHeldOnAnEmptyCellOpensEditMode() {
        Launcher launcher = startHome().get();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(launcher.workspace.getCurrentPage());
        int[] free = DesktopEditTest.freeCell(page);
        float[] at = DesktopEditTest.cellCentre(launcher, page, free[0], free[1]);
        long now = SystemClock.uptimeMillis();
        // Only a down is sent, with no up, so the finger stays held.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // A second of looper time lets the long-press timeout run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("held for a second", launcher.findViewById(R.id.edit_mode_bar).isShown());
        assertEquals(WorkspaceState.SMALL, launcher.workspace.state);
    }

    @Test
    public void aHeldFingerThatMovesBeyondTheTouchSlopOpensNoEditMode() {
        Launcher launcher = startHome().get();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(launcher.workspace.getCurrentPage());
        int[] free = DesktopEditTest.freeCell(page);
        float[] at = DesktopEditTest.cellCentre(launcher, page, free[0], free[1]);
        // The finger moves down 1.5 times the scaled touch slop, just beyond it, so the gesture
        // counts as a move and not a hold.
        float moved = at[1] + 1.5f * android.view.ViewConfiguration.get(launcher).getScaledTouchSlop();
        long now = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0], moved, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(launcher.findViewById(R.id.edit_mode_bar).isShown());
    }

    @Test
    public void onlyAnEmptyPageInEditModeCanBeRemovedAndNeverTheLastPage() {
        Launcher launcher = editMode();
        Workspace workspace = launcher.workspace;
        CellLayout first = (CellLayout) workspace.getChildAt(0);
        // The first page holds items, and such a page gets no click-to-remove.
        assertTrue(first.getShortcutsAndWidgets().getChildCount() > 0);
        assertFalse("a page with items stays", first.isClickable());
        launcher.findViewById(R.id.edit_mode_add_page).performClick();
        idle();
        CellLayout added = (CellLayout) workspace.getChildAt(workspace.getChildCount() - 1);
        assertTrue(added.isClickable());

        launcher.onBackPressed();
        // Leaving edit mode takes the click away even from the empty page.
        assertFalse("outside edit mode no page is removable", added.isClickable());

        while (workspace.getChildCount() > 1) {
            View page = workspace.getChildAt(0);
            workspace.removeView(page);
            // Each page is removed from the view and through onRemoveView, until one is left.
            workspace.onRemoveView(page, false);
        }
        ((CellLayout) workspace.getChildAt(0)).removeAllViewsInLayout();
        assertTrue(workspace.performLongClick());
        idle();
        assertFalse("the last page stays", workspace.getChildAt(0).isClickable());
    }
}
