/*
 * Exercises desktop editing on a launcher started from a HOME intent, and holds helpers other
 * tests reuse: startHome, idle, find, drag and flushWorker. Each test resets the static app
 * component and helper and installs host apps. It then drives long clicks and touch events through
 * the drag layer and checks both the views and the rows of the launcher's favorites provider. The
 * model writes the database on its worker thread, so every database read first goes through
 * flushWorker. restart clears the app component so the next start reloads the desktop from those
 * rows.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;

import com.norsalix.launcher.cool.R;

/** Editing the desktop, from the HOME screen started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DesktopEditTest {
    /**
     * The favorites table, with one row per placed item; the tests read its title, _id, container,
     * screen, cellX, cellY and itemType columns.
     */
    private static final Uri FAVORITES = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Each test is a new process of the launcher.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /**
     * Sends the same MAIN/HOME intent Android sends, aimed at this package, and runs the activity
     * through setup and visible. It then drains the looper so startup work finishes and forces
     * touch mode. The controller is returned so callers can restart the activity.
     */
    public static ActivityController<Launcher> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup().visible();
        idle();
        enterTouchMode(controller.get());
        return controller;
    }

    /** The host's part: a finger on the screen puts the window in touch mode, which Robolectric's window never enters. */
    static void enterTouchMode(Launcher launcher) {
        try {
            // Sets mInTouchMode on the decor view's attach info by reflection. A missing field
            // fails the test rather than letting it run outside touch mode.
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(launcher.getWindow().getDecorView());
            java.lang.reflect.Field inTouchMode = info.getClass().getDeclaredField("mInTouchMode");
            inTouchMode.setAccessible(true);
            inTouchMode.setBoolean(info, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new process reads the desktop again from the launcher database. */
    static Launcher restart(ActivityController<Launcher> running) {
        // Destroys the running activity before clearing the component, so the next start builds a
        // new one; LauncherHelper is not reset here.
        running.pause().stop().destroy();
        unnamed.AppComponent.holder.value = null;
        return startHome().get();
    }

    static void idle() {
        // Advances the main looper by 500 ms of virtual time, running every task due within that
        // span; anything posted further ahead stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static View find(View view, String label) {
        // Only a shown TextView whose text equals the label matches. The search is depth-first and
        // returns the first hit; findAnywhere is the same without the isShown check.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void touch(Launcher launcher, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event with both down time and event time set to now, sends it
        // straight to the drag layer and idles the looper after it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.dragLayer.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Long-presses the view, moves the finger over the given points of the drag layer and lifts it at the last. */
    static void drag(Launcher launcher, View view, float[]... points) {
        // The long click starts the drag without any DOWN event, so the first MOVE point is the
        // first position the drag sees.
        assertTrue("long-press starts the drag", view.performLongClick());
        idle();
        for (float[] p : points) {
            touch(launcher, MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        // At least one point is required: the finger lifts at the last point, and an empty call
        // throws ArrayIndexOutOfBoundsException.
        float[] last = points[points.length - 1];
        touch(launcher, MotionEvent.ACTION_UP, last[0], last[1]);
    }

    /** The centre of a cell of the layout, in the drag layer. */
    static float[] cellCentre(Launcher launcher, CellLayout layout, int x, int y) {
        Rect rect = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(rect, layout);
        // A cell's size is the padded interior divided by the grid count. For example, 1000 px
        // wide with 20 px padding on each side and 4 columns gives slotW 240, so cell x=1 centres
        // at rect.left + 20 + 1.5 * 240 = rect.left + 380.
        float slotW = (layout.getWidth() - layout.getPaddingLeft() - layout.getPaddingRight()) / (float) layout.getCountX();
        float slotH = (layout.getHeight() - layout.getPaddingTop() - layout.getPaddingBottom()) / (float) layout.getCountY();
        return new float[]{rect.left + layout.getPaddingLeft() + (x + 0.5f) * slotW, rect.top + layout.getPaddingTop() + (y + 0.5f) * slotH};
    }

    static float[] centre(Launcher launcher, View view) {
        Rect rect = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(rect, view);
        return new float[]{rect.exactCenterX(), rect.exactCenterY()};
    }

    /** container, screen, cellX, cellY of the stored item with this title, or null. */
    private long[] stored(String title) {
        // Flushes first so the worker's pending writes are in the table. When several rows share
        // the title, only the first is read.
        flushWorker();
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "title=?", new String[]{title}, null)) {
            assertNotNull(c);
            if (!c.moveToFirst()) {
                return null;
            }
            return new long[]{c.getLong(c.getColumnIndexOrThrow("container")), c.getLong(c.getColumnIndexOrThrow("screen")),
                    c.getLong(c.getColumnIndexOrThrow("cellX")), c.getLong(c.getColumnIndexOrThrow("cellY"))};
        }
    }

    /** Waits for the model's worker thread, which writes the database. */
    static void flushWorker() {
        // Posts a countdown to the model's worker thread and blocks the test thread until the
        // worker runs it. The idle afterwards runs main-thread work that was posted meanwhile.
        java.util.concurrent.CountDownLatch worker = new java.util.concurrent.CountDownLatch(1);
        LauncherModel.runOnWorkerThread(worker::countDown);
        try {
            worker.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * The cast holds only for views placed directly in a CellLayout's container, whose params
     * carry cellX and cellY.
     */
    private static CellLayout.LayoutParams cellOf(View view) {
        return (CellLayout.LayoutParams) view.getLayoutParams();
    }

    /** A free cell of the layout, other than the given one. */
    static int[] freeCell(CellLayout layout) {
        // Scans the bottom row first and each row right to left over mOccupied. It therefore
        // returns the last free cell in reading order, and a full layout fails the test.
        for (int y = layout.getCountY() - 1; y >= 0; y--) {
            for (int x = layout.getCountX() - 1; x >= 0; x--) {
                if (!layout.mOccupied[x][y]) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError("no free cell");
    }

    @Test
    public void aDraggedIconMovesToAnotherCellPageAndTheHotseatAndStaysThereAfterARestart() {
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();
        Workspace workspace = launcher.workspace;

        // Another cell of the same page.
        View calendar = find(workspace, "Calendar");
        CellLayout page = workspace.getParentCellLayoutForView(calendar);
        int[] free = freeCell(page);
        drag(launcher, calendar, cellCentre(launcher, page, free[0], free[1]));
        assertEquals(free[0], cellOf(calendar).cellX);
        assertEquals(free[1], cellOf(calendar).cellY);
        // A desktop item is stored under container -100, the same value the grid test counts as
        // desktop rows, and its stored cell must equal the one dropped on.
        assertEquals(-100L, stored("Calendar")[0]);
        assertEquals(free[0], stored("Calendar")[2]);
        assertEquals(free[1], stored("Calendar")[3]);

        // The hotseat.
        View gallery = find(workspace, "Gallery");
        CellLayout dock = launcher.hotseat.getLayout();
        int[] dockCell = freeCell(dock);
        drag(launcher, gallery, cellCentre(launcher, dock, dockCell[0], dockCell[1]));
        assertEquals(dock, workspace.getParentCellLayoutForView(gallery));
        // A drop into the hotseat stores container -101, the value the dock-folder test expects
        // too.
        assertEquals(-101L, stored("Gallery")[0]);

        // The next page: held at the right edge, the desktop turns to it.
        if (workspace.getChildCount() < 2) {
            long id = LauncherModel.workspaceScreens.get(LauncherModel.workspaceScreens.size() - 1) + 1;
            workspace.insertNewWorkspaceScreen(id);
            LauncherModel.workspaceScreens.add(id);
            launcher.model.updateWorkspaceScreenOrder(launcher, LauncherModel.workspaceScreens);
            idle();
        }
        View settings = find(workspace, "Settings");
        float[] start = centre(launcher, settings);
        // Holding the finger two pixels inside the right edge turns the desktop to the next page.
        // The finger then moves back to the start coordinates and lifts there.
        float[] edge = {workspace.getWidth() - 2, start[1]};
        drag(launcher, settings, edge, start);
        CellLayout second = (CellLayout) workspace.getChildAt(1);
        assertEquals(second, workspace.getParentCellLayoutForView(settings));
        long[] row = stored("Settings");
        // The stored screen id is kept so the check after the restart can map it back to a page.
        assertEquals(workspace.getIdForScreen(second), row[1]);

        Launcher again = restart(controller);
        View moved = find(again.workspace, "Calendar");
        assertNotNull(moved);
        assertEquals(free[0], cellOf(moved).cellX);
        assertEquals(free[1], cellOf(moved).cellY);
        assertNotNull(find(again.hotseat, "Gallery"));
        // findAnywhere is used because Settings may sit on a page that is not shown.
        assertEquals(again.workspace.getScreenWithId(row[1]), again.workspace.getParentCellLayoutForView(findAnywhere(again.workspace, "Settings")));
    }

    /** Finds a label on any page, shown or not. */
    static View findAnywhere(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAnywhere(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anIconDroppedOnTheDeleteTargetLeavesTheDesktopAndTheDatabase() {
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();
        View calendar = find(launcher.workspace, "Calendar");
        // The id is read from the tag before the drop, because the view leaves the desktop and its
        // row is then looked up by _id.
        long id = ((unnamed.ItemInfo) calendar.getTag()).id;
        assertTrue(calendar.performLongClick());
        idle();
        View delete = launcher.findViewById(R.id.delete_target_text);
        assertTrue("the drop bar shows while dragging", delete.isShown());
        float[] over = centre(launcher, delete);
        // A move onto the delete target comes before the lift, so the drop happens over it. The
        // view then loses its parent, and after a flush its row is gone.
        touch(launcher, MotionEvent.ACTION_MOVE, over[0], over[1]);
        touch(launcher, MotionEvent.ACTION_UP, over[0], over[1]);
        assertFalse("the drop bar hides after the drop", delete.isShown());
        assertNull("off the desktop", calendar.getParent());
        flushWorker();
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "_id=?", new String[]{String.valueOf(id)}, null)) {
            assertEquals("rows of the removed item", 0, c.getCount());
        }
        // Dropping Gallery on Settings makes a folder. The test expects it at cell (2, 0) of the
        // first page, with two rows whose container is the folder's id.
        drag(launcher, find(launcher.workspace, "Gallery"), centre(launcher, find(launcher.workspace, "Settings")));
        View folder = ((CellLayout) launcher.workspace.getChildAt(0)).getShortcutsAndWidgets().getChildAt(2, 0);
        long folderId = ((unnamed.FolderInfo) folder.getTag()).id;
        assertEquals(2, rowsIn(folderId));
        // Reuses the delete target's coordinates from above. Deleting the folder must also delete
        // the rows of the apps inside it.
        drag(launcher, folder, over);
        assertNull(folder.getParent());
        assertEquals("rows of the deleted folder's apps", 0, rowsIn(folderId));
        Launcher again = restart(controller);
        for (ShortcutAndWidgetContainer container : again.workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                // Every container of the restarted workspace is checked, so the removed id must be
                // absent from the reloaded desktop and not merely off screen.
                assertFalse(((unnamed.ItemInfo) container.getChildAt(i).getTag()).id == id);
            }
        }
    }

    /**
     * Counts rows whose container equals the value: with a folder id these are its contents, and
     * with -100 the desktop rows.
     */
    private int rowsIn(long container) {
        flushWorker();
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "container=?", new String[]{String.valueOf(container)}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void aSmallerGridMovesTheItemsLeftOutsideToFreeCellsAndNewPages() {
        ActivityController<Launcher> controller = startHome();
        // Shrinks the grid to one row and two columns, committed synchronously so the restarted
        // launcher reads the new size.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref_desktop_grid_row_size", 1).putInt("pref_desktop_grid_cloumn_size", 2).commit();
        Launcher again = restart(controller);
        int shown = 0;
        for (int i = 0; i < again.workspace.getChildCount(); i++) {
            shown += ((CellLayout) again.workspace.getChildAt(i)).getShortcutsAndWidgets().getChildCount();
        }
        // Each row stored under -100 must have a view on some page, so items that fall outside the
        // smaller grid are moved rather than lost.
        assertEquals("every desktop row shows", rowsIn(-100L), shown);
        CellLayout second = (CellLayout) again.workspace.getChildAt(1);
        assertTrue(second.getShortcutsAndWidgets().getChildAt(1, 0) instanceof FolderIcon);
        // With two cells per page, the System apps folder is expected at cell (1, 0) of the second
        // page, and its stored container, screen and cell must say the same.
        assertTrue(java.util.Arrays.equals(new long[]{-100L, again.workspace.getIdForScreen(second), 1, 0}, stored("System apps")));
    }

    /** The host's part: an installed app that offers an app widget. */
    private AppWidgetProviderInfo installClockWidget() {
        // Installs the clock app, then registers a widget provider whose receiver runs under this
        // process's uid. It is registered both in the installed list and in the list for this
        // user's profile.
        HostApps.install(app, "com.example.clock", "Clock", null, null);
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = "com.example.clock";
        receiver.name = "com.example.clock.ClockWidget";
        receiver.nonLocalizedLabel = "Big clock";
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = "com.example.clock";
        receiver.applicationInfo.uid = android.os.Process.myUid();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        provider.providerInfo = receiver;
        provider.label = "Big clock";
        provider.minWidth = 200;
        provider.minHeight = 100;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        manager.addInstalledProvider(provider);
        manager.addInstalledProvidersForProfile(android.os.Process.myUserHandle(), provider);
        return provider;
    }

    /**
     * Returns the first child of any workspace container whose LauncherAppWidgetInfo tag passes
     * the predicate, or null. Tests pick by itemType: 4 for the bound app widget and 5 for the
     * launcher's own widget, as their assertion messages say.
     */
    private static View widgetOn(Workspace workspace, java.util.function.Predicate<unnamed.LauncherAppWidgetInfo> which) {
        for (ShortcutAndWidgetContainer container : workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                Object tag = container.getChildAt(i).getTag();
                if (tag instanceof unnamed.LauncherAppWidgetInfo && which.test((unnamed.LauncherAppWidgetInfo) tag)) {
                    return container.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The picker's row whose text starts with the label. */
    private static View row(Launcher launcher, String label) {
        // A row matches when it has a click listener and its text starts with the label followed
        // by a space, so a longer label that merely begins with the same words is not taken. Every
        // child is cast to TextView. On failure, the text of every row is listed, separated by |.
        ViewGroup content = (ViewGroup) launcher.widgetsContainer.getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.hasOnClickListeners() && String.valueOf(((TextView) child).getText()).startsWith(label + " ")) {
                return child;
            }
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            rows.append(((TextView) content.getChildAt(i)).getText()).append('|');
        }
        throw new AssertionError("no row " + label + ": " + rows);
    }

    @Test
    public void thePickerAddsAnAppWidgetAndALauncherWidgetWhichStayAfterARestartAndCanBeRemoved() {
        installClockWidget();
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        // A long-press on the empty desktop shows the edit bar; its Widgets button opens the picker.
        assertTrue(launcher.workspace.performLongClick());
        idle();
        View widgets = launcher.findViewById(R.id.edit_mode_widgets);
        assertTrue(widgets.isShown());
        widgets.performClick();
        idle();
        assertTrue(launcher.widgetsContainer.isShown());
        assertFalse(widgets.isShown());
        row(launcher, "Big clock").performClick();
        idle();
        assertFalse("back on the desktop", launcher.widgetsContainer.isShown());
        // The system asks the user to let the launcher bind the widget; the user agrees.
        Intent ask = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.getAction());
        int allocated = ask.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(allocated,
                (ComponentName) ask.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(launcher).receiveResult(ask, android.app.Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, allocated));
        idle();
        View appWidget = widgetOn(launcher.workspace, w -> w.itemType == 4);
        assertNotNull("the app widget is on the desktop", appWidget);
        unnamed.LauncherAppWidgetInfo bound = (unnamed.LauncherAppWidgetInfo) appWidget.getTag();
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.ClockWidget"),
                AppWidgetManager.getInstance(app).getAppWidgetInfo(bound.appWidgetId).provider);

        // Opens the widget list again to add the launcher's own battery, RAM and storage widget.
        launcher.showWidgetList(false);
        idle();
        row(launcher, app.getString(R.string.widget_battery_ram_storage)).performClick();
        idle();
        assertNotNull("the launcher's widget is on the desktop", widgetOn(launcher.workspace, w -> w.itemType == 5));

        // Flushes the widgets' rows to the database so the restart can read them.
        flushWorker();
        Launcher again = restart(controller);
        View restored = widgetOn(again.workspace, w -> w.itemType == 4);
        assertNotNull(restored);
        // The restored widget must keep the same app widget id, so the restart reuses the stored
        // id rather than allocating a new one.
        assertEquals(bound.appWidgetId, ((unnamed.LauncherAppWidgetInfo) restored.getTag()).appWidgetId);
        View own = widgetOn(again.workspace, w -> w.itemType == 5);
        assertNotNull(own);

        // Drags the launcher widget onto the restarted launcher's delete target; afterwards no
        // view or row of itemType 5 may remain.
        drag(again, own, centre(again, again.findViewById(R.id.delete_target_text)));
        assertNull(widgetOn(again.workspace, w -> w.itemType == 5));
        flushWorker();
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "itemType=5", null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void anAppDroppedOnTheEditTargetOpensTheEditorAndTheLabelItReturnsIsShown() throws Exception {
        Launcher launcher = startHome().get();
        // The drag starts in the apps drawer, which is where the edit target is offered.
        launcher.openAppsDrawer(false, true);
        idle();
        View gallery = find(launcher.appsPagedView, "Gallery");
        assertTrue(gallery.performLongClick());
        idle();
        View edit = launcher.findViewById(R.id.edit_target_text);
        assertTrue("the edit target shows for a drag from the drawer", edit.isShown());
        float[] over = centre(launcher, edit);
        touch(launcher, MotionEvent.ACTION_MOVE, over[0], over[1]);
        touch(launcher, MotionEvent.ACTION_UP, over[0], over[1]);

        Intent editor = null;
        // The editor starts after asynchronous work, so this polls up to 100 times, each time
        // sleeping 20 ms and idling the looper, until a started activity appears.
        for (int i = 0; i < 100 && editor == null; i++) {
            Thread.sleep(20);
            idle();
            editor = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the editor opens", editor);
        assertEquals(com.welrovan.editlib.EditInfoActivity.class.getName(), editor.getComponent().getClassName());
        ComponentName component = editor.getParcelableExtra("component_name");
        assertEquals("com.example.gallery", component.getPackageName());

        // Plays the editor's part with a broadcast to the launcher's package carrying -1 as
        // icon_id, the new title, a 48 by 48 bitmap and the same component. The drawer must then
        // show the new label.
        Intent answer = new Intent("_editinfo_action").setPackage(app.getPackageName());
        answer.putExtra("icon_id", -1L);
        answer.putExtra("icon_title", "My photos");
        answer.putExtra("icon_bitmap", android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888));
        answer.putExtra("component_name", component);
        app.sendBroadcast(answer);
        idle();
        assertNotNull(findAnywhere(launcher.appsPagedView, "My photos"));
    }

    @Test
    public void aDesktopDragOffersNoEditTargetACancelLeavesTheIconAndADropOnADockIconMakesAFolderThere() {
        Launcher launcher = startHome().get();
        View calendar = find(launcher.workspace, "Calendar");
        long[] row = stored("Calendar");

        assertTrue(calendar.performLongClick());
        idle();
        assertTrue(launcher.findViewById(R.id.delete_target_text).isShown());
        assertFalse("the edit target is for drawer drags", launcher.findViewById(R.id.edit_target_text).isShown());
        // The dragged icon is hidden while dragging. A CANCEL event shows it again, hides the drop
        // bar and leaves its stored row unchanged.
        assertEquals(View.INVISIBLE, calendar.getVisibility());
        touch(launcher, MotionEvent.ACTION_CANCEL, 10, 10);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        assertFalse(launcher.findViewById(R.id.delete_target_text).isShown());
        assertTrue(java.util.Arrays.equals(row, stored("Calendar")));

        // Dropped on a taken dock cell, the icon makes a folder there with the dock's app, as on the desktop.
        CellLayout dock = launcher.hotseat.getLayout();
        View phone = find(launcher.hotseat, "Phone");
        // The phone's cell is recorded before the drop, because the folder is expected to take
        // that same dock cell.
        int phoneX = cellOf(phone).cellX;
        int phoneY = cellOf(phone).cellY;
        drag(launcher, calendar, centre(launcher, phone));
        View folder = dock.getShortcutsAndWidgets().getChildAt(phoneX, phoneY);
        assertTrue("a folder in the dock: " + folder, folder instanceof FolderIcon);
        unnamed.FolderInfo info = ((FolderIcon) folder).getFolderInfo();
        assertEquals(-101L, info.container);
        assertEquals(2, info.contents.size());
        // Both apps are now stored with the folder's id as their container, and the folder itself
        // is stored in the dock under -101.
        assertEquals(info.id, stored("Calendar")[0]);
        assertEquals(info.id, stored("Phone")[0]);
    }
}
