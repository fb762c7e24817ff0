/*
 * Drives the launcher's long-press quick menu under Robolectric by faking touches, then checks the
 * entries each item offers and what each entry starts, resizes, decorates, renames or removes. The
 * static helpers `press`, `longPress`, `entries`, `tap`, `tapView`, `item` and `shown` are shared
 * with the other launcher tests. A typical step finds an item with `item`, opens its menu with
 * `longPress`, and picks an entry with `tap`. Changes are then checked against the favorites
 * provider after `DesktopEditTest.flushWorker`, or after a restart that rebuilds the desktop from
 * stored data.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.centre;
import static com.norsalix.launcher.DesktopEditTest.idle;
import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.DesktopEditTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.lib.request.ResServer;
import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norsalix.kkwidget.freestyle.FreeStyleSettingActivity;
import com.norsalix.kkwidget.freestyle.util.FreeStyleConfig;
import com.norsalix.launcher.cool.R;

import unnamed.FreeStyleView;
import unnamed.QuickMenu;

/** The quick menu that a long-press on a desktop or dock item shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickMenuTest {
    /**
     * Content URI of the launcher's favorites table; the tests query it after the worker is
     * flushed, to prove that a change was stored and not only shown.
     */
    private static final Uri FAVORITES = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Clears static holders before each test, so a component or helper built for an earlier
        // test's launcher does not carry over into this one.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /** A finger held on the item until the long-press fires. */
    static float[] press(Launcher launcher, View item) {
        // Screen point at the item's centre; it is returned so the caller can lift or move from
        // the same spot.
        float[] at = centre(launcher, item);
        touch(launcher, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Advances the main looper's clock by the platform long-press timeout while the finger
        // stays down, so the long-press callback posted on ACTION_DOWN runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        return at;
    }

    /** A long-press on the item, lifted where it began; answers the menu that shows. */
    static QuickMenu longPress(Launcher launcher, View item) {
        float[] at = press(launcher, item);
        touch(launcher, MotionEvent.ACTION_UP, at[0], at[1]);
        // The workspace keeps the menu it opened in this field; a null here means the long-press
        // opened none.
        QuickMenu menu = launcher.workspace.mQuickMenu;
        assertNotNull("the long-press shows the quick menu", menu);
        assertTrue(menu.popupWindow.isShowing());
        return menu;
    }

    /**
     * Labels of the menu's entries in on-screen order, read from each child of the item container
     * as a TextView; the tests compare whole lists, so order matters.
     */
    static List<String> entries(QuickMenu menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.itemContainer.getChildCount(); i++) {
            labels.add(((TextView) menu.itemContainer.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** A tap on the entry of the menu's window. */
    static void tap(QuickMenu menu, String label) {
        // An absent label gives index -1, and `getChildAt(-1)` returns null, so the assertion
        // below fails with the label as its message.
        View entry = menu.itemContainer.getChildAt(entries(menu).indexOf(label));
        assertNotNull(label, entry);
        tapView(entry);
    }

    /** A finger's tap on the view, in its own window. */
    public static void tapView(View view) {
        int[] at = new int[2];
        // Top-left of the view within its own window; the popup menu has a window separate from
        // the launcher's, so window coordinates are the ones its root expects.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share one timestamp, so the gesture is a plain tap and never reaches the
            // long-press timeout.
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            // Dispatching through the root view sends the event down the normal touch path of that
            // window, not straight to the view's click handler.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // The view posts its click after ACTION_UP, so the looper must run before the effects of
        // the tap can be seen.
        idle();
    }

    /** An item of the desktop (container -100) or dock (-101) by its title. */
    static View item(Launcher launcher, long container, String title) {
        // Searches every page's cell container and the dock's; the first child whose tag matches
        // both the container and the title wins.
        for (ShortcutAndWidgetContainer cells : launcher.workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < cells.getChildCount(); i++) {
                unnamed.ItemInfo info = (unnamed.ItemInfo) cells.getChildAt(i).getTag();
                // `contentEquals` compares by characters, so the title matches whatever
                // CharSequence the item holds.
                if (info.container == container && title.contentEquals(info.title)) {
                    return cells.getChildAt(i);
                }
            }
        }
        // Failing with the title lets a caller such as the rename test use the lookup itself as
        // the assertion.
        throw new AssertionError(title);
    }

    @Test
    public void anAppsMenuShowsAndItsAppInfoOpensTheAppsDetails() {
        Launcher launcher = startHome().get();
        QuickMenu menu = longPress(launcher, item(launcher, -100L, "Calendar"));
        // The full list in its exact order: an entry added, removed or moved makes this fail.
        assertEquals(Arrays.asList("App info", "Uninstall", "Store page", "Edit icon", "Edit", "Remove"), entries(menu));
        tap(menu, "App info");
        // Picking an entry also closes the menu's popup.
        assertFalse(menu.popupWindow.isShowing());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen is aimed at the app through a `package:` URI built from the item's
        // package name.
        assertEquals("package:com.example.calendar", started.getDataString());
    }

    @Test
    public void uninstallOnADockAppAsksTheSystemToDeleteIt() {
        Launcher launcher = startHome().get();
        // The dock item (container -101) gets the same menu as a desktop app.
        tap(longPress(launcher, item(launcher, -101L, "Phone")), "Uninstall");
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The launcher hands deletion to the system's own uninstall flow.
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.dialer", started.getDataString());
    }

    @Test
    public void aFoldersExpand2x2StoresTheNewSpan() {
        Launcher launcher = startHome().get();
        View folder = item(launcher, -100L, "System apps");
        CellLayout page = launcher.workspace.getParentCellLayoutForView(folder);
        // Room for 2x2 on the first page's second and third rows.
        DesktopEditTest.drag(launcher, folder, DesktopEditTest.cellCentre(launcher, page, 0, 1));
        // Tapping Expand replaces the first menu with a second one that lists the sizes, and the
        // workspace field now points at that one.
        tap(longPress(launcher, folder), "Expand");
        QuickMenu sizes = launcher.workspace.mQuickMenu;
        assertEquals(Arrays.asList("Expand 2x2", "Expand 3x1"), entries(sizes));
        tap(sizes, "Expand 2x2");
        // The view's layout params change at once; the stored row is only written by the worker,
        // flushed below.
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) folder.getLayoutParams();
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        DesktopEditTest.flushWorker();
        // Looks the folder up by title in the favorites table to see that the span was written,
        // not only laid out.
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "title=?", new String[]{"System apps"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow("spanX")));
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow("spanY")));
        }
        // A second long-press on the expanded folder shows a different menu from the first.
        QuickMenu expanded = longPress(launcher, folder);
        assertTrue("an expanded folder offers its own options",
                entries(expanded).containsAll(Arrays.asList("Collapse", "Colour", "Decoration")));
        tap(expanded, "Collapse");
        assertEquals(1, lp.cellHSpan);
        // Cell [1][2] of the page's occupancy grid is one the 2x2 folder took; collapsing must
        // free it again.
        assertFalse("the cells it took are free again", page.mOccupied[1][2]);
        assertNull("its preview shows again", ((FolderIcon) folder).getExpandLayout());
    }

    @Test
    public void aDecorationTileAppliesAndTheExpandedFolderKeepsItsSizeAndColourAfterARestart() throws Exception {
        // A temporary directory that stands in the server's files: an index listing one decoration
        // and a zip holding its preview image.
        File res = Files.createTempDirectory("res").toFile();
        // The decoration's `bg_color` is the integer value of Color.GREEN, which is what the
        // restarted folder's background must show.
        ThemeStoreTest.write(res, "folder-expand-bg/index.json", ("{\"version\":\"1\",\"nodes\":[{\"name\":\"Leaf\","
                + "\"preview\":\"folder-expand-bg/decor.zip\",\"resources\":{\"bg_color\":" + Color.GREEN + "}}]}").getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            zip.putNextEntry(new ZipEntry("Leaf.png"));
            zip.write(ThemeStoreTest.png(Color.GREEN));
        }
        ThemeStoreTest.write(res, "folder-expand-bg/decor.zip", archive.toByteArray());
        ResServer server = ResServer.start(res);
        // Points the request library at the local server; the finally block clears the property
        // and stops the server so later tests never reach it.
        System.setProperty("com.lib.request.host", server.url());
        try {
            ActivityController<Launcher> home = startHome();
            Launcher launcher = home.get();
            View folder = item(launcher, -100L, "System apps");
            // Same move as the expand test: the folder goes to cell (0,1), where there is room to
            // grow to 2x2.
            DesktopEditTest.drag(launcher, folder, DesktopEditTest.cellCentre(launcher, launcher.workspace.getParentCellLayoutForView(folder), 0, 1));
            tap(longPress(launcher, folder), "Expand");
            tap(launcher.workspace.mQuickMenu, "Expand 2x2");
            // The Decoration entry opens a dialog with a RecyclerView of tiles loaded from the
            // server index.
            tap(longPress(launcher, folder), "Decoration");
            RecyclerView tiles = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
            // The dialog lays its tile out, and the tile shows the preview unpacked from the archive.
            ThemeStoreTest.await(() -> tiles.getChildCount() == 1 && ((ImageView) tiles.getChildAt(0)).getDrawable() != null);
            tapView(tiles.getChildAt(0));
            DesktopEditTest.flushWorker();
            // The restart rebuilds the desktop from the provider, so span and colour both had to
            // be stored.
            FolderIcon again = (FolderIcon) item(DesktopEditTest.restart(home), -100L, "System apps");
            assertNotNull("it shows expanded again", again.getExpandLayout());
            // The expanded layout's background is a GradientDrawable whose default colour carries
            // the chosen `bg_color`.
            assertEquals(Color.GREEN, ((GradientDrawable) again.getExpandLayout().getBackground()).getColor().getDefaultColor());
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void editRenamesADesktopAppForGood() {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        TextView calendar = (TextView) item(launcher, -100L, "Calendar");
        tap(longPress(launcher, calendar), "Edit");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Types the new label into the dialog's only EditText; the positive button below commits
        // it.
        OwnWidgetsTest.find(dialog.getWindow().getDecorView(), EditText.class).setText("Diary");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The icon's label changes on screen straight away.
        assertEquals("Diary", calendar.getText().toString());
        DesktopEditTest.flushWorker();
        // After a restart, `item` throws unless an icon titled "Diary" exists, so this lookup is
        // the assertion that the rename was stored.
        item(DesktopEditTest.restart(home), -100L, "Diary");
    }

    /** A free-style widget placed from edit mode's widget list on a new page, which the launcher shows again. */
    private static View placeFreeStyleWidget(ActivityController<Launcher> home) throws InterruptedException {
        Launcher launcher = home.get();
        // Type 8091 is the widget this helper places and the later tests look up again under the
        // same number.
        OwnWidgetsTest.tapOwnWidget(launcher, 8091);
        // The settings activity that the launcher starts for the new widget is opened, then the
        // ring style and two apps are picked in it.
        WidgetSettingsTest.pickStyleAndApps(WidgetSettingsTest.open(shadowOf(launcher).getNextStartedActivity()), R.id.ring_style, "Phone", "Camera");
        return shown(home, 8091);
    }

    /** The launcher's own widget of the type, placed from edit mode's widget list, once the launcher shows its page. */
    static View shown(ActivityController<Launcher> home, int type) {
        Launcher launcher = home.get();
        // Back leaves the widget list, so the launcher goes back to showing its pages.
        launcher.onBackPressed();
        // The host's part: the launcher's window has the focus, and its frames scroll the page in.
        home.windowFocusChanged(true);
        launcher.workspace.computeScroll();
        launcher.workspace.computeScroll();
        idle();
        // The placed own widgets keyed by type; null if none of that type is on the desktop.
        return OwnWidgetsTest.placed(launcher).get(type);
    }

    @Test
    public void aPlacedFreeStyleWidgetsSettingsEntryOpensItsSettingsWhoseChangeTheWidgetShows() throws Exception {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        View widget = placeFreeStyleWidget(home);
        FreeStyleView shown = OwnWidgetsTest.find(widget, FreeStyleView.class);
        // A bitmap of the widget before its settings change, compared at the end with one drawn
        // afterwards.
        Bitmap before = FolderTest.draw(shown);

        tap(longPress(launcher, widget), "Settings");
        // The settings are started for a result, so the launcher can redraw the widget once they
        // return.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(FreeStyleSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4002, started.requestCode);
        // The widget's item id is passed as the `appWidgetId` extra, which tells the settings
        // screen which widget's config to edit.
        assertEquals(((unnamed.ItemInfo) widget.getTag()).id, started.intent.getIntExtra("appWidgetId", -1));
        FreeStyleSettingActivity settings = WidgetSettingsTest.open(started.intent);
        ((SeekBar) settings.findViewById(R.id.widget_size)).setProgress(10);
        settings.findViewById(R.id.ok).performClick();
        // Hands the settings activity's result code back to the launcher as its activity result,
        // which happens when the launcher is resumed on a device.
        shadowOf(launcher).receiveResult(started.intent, shadowOf(settings).getResultCode(), null);
        idle();
        // Only a difference from the earlier bitmap is checked, not a particular size.
        assertFalse("the widget shows its new size", before.sameAs(FolderTest.draw(shown)));
    }

    @Test
    public void aTapOnAnAppOfAPlacedFreeStyleWidgetStartsItAndElsewhereOffersTheStyles() throws Exception {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        FreeStyleView shown = OwnWidgetsTest.find(placeFreeStyleWidget(home), FreeStyleView.class);
        float[] at = centre(launcher, shown);
        // The ring's first app sits at its top, 0.38 of the shorter side (at the widget's size) above the centre.
        float top = at[1] - 0.38f * Math.min(shown.getWidth(), shown.getHeight()) * FreeStyleConfig.getLayoutSize(app, shown.widgetId) / 100f;
        String[] started = new String[2];
        // Tap 0 lands on the ring's first app and tap 1 on the centre, away from any app.
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], tap == 0 ? top : at[1], 0));
            }
            idle();
            // Records the class each tap started, so both taps are checked at the end.
            started[tap] = shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
        }
        // The first tap must start the first app in the widget's stored list.
        assertEquals(FreeStyleConfig.getAppInfos(app, shown.widgetId, false).get(0).componentName.getClassName(), started[0]);
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), started[1]);
    }

    @Test
    public void removeTakesAPlacedWidgetOffTheDesktopForGood() throws Exception {
        ActivityController<Launcher> home = startHome();
        View widget = placeFreeStyleWidget(home);
        long id = ((unnamed.ItemInfo) widget.getTag()).id;
        tap(longPress(home.get(), widget), "Remove");
        // The view leaves its parent at once; the stored row goes when the worker runs.
        assertNull(widget.getParent());
        DesktopEditTest.flushWorker();
        try (Cursor c = app.getContentResolver().query(FAVORITES, null, "_id=?", new String[]{String.valueOf(id)}, null)) {
            // No row with the widget's id is left in favorites.
            assertEquals(0, c.getCount());
        }
        // After a restart no widget of type 8091 is placed, which proves the removal was stored.
        assertNull(OwnWidgetsTest.placed(DesktopEditTest.restart(home)).get(8091));
    }

    @Test
    public void aLongPressThatTurnsIntoADragLeavesNoMenu() {
        Launcher launcher = startHome().get();
        View calendar = item(launcher, -100L, "Calendar");
        CellLayout page = launcher.workspace.getParentCellLayoutForView(calendar);
        // Only the press: the finger stays down with the menu open, as it would before a drag.
        press(launcher, calendar);
        QuickMenu menu = launcher.workspace.mQuickMenu;
        assertTrue("the long-press shows the menu", menu != null && menu.popupWindow.isShowing());
        float[] free = DesktopEditTest.cellCentre(launcher, page, 1, 2);
        // Moving to the free cell (1,2) while still pressed turns the long-press into a drag.
        touch(launcher, MotionEvent.ACTION_MOVE, free[0], free[1]);
        assertFalse("the drag moving off the item dismisses it", menu.popupWindow.isShowing());
        touch(launcher, MotionEvent.ACTION_UP, free[0], free[1]);
        // Lifting ends the drag and clears the workspace's menu field, not just hides the popup.
        assertNull(launcher.workspace.mQuickMenu);
        // Calendar now sits in row 2, the row of the cell it was dragged to.
        assertEquals("the drag goes on", 2, ((CellLayout.LayoutParams) calendar.getLayoutParams()).cellY);
    }

    @Test
    public void aFingerMovedBeyondTheTouchSlopOnAnIconOpensNoMenuAndNoDrag() {
        Launcher launcher = startHome().get();
        float[] at = centre(launcher, item(launcher, -100L, "Calendar"));
        long now = SystemClock.uptimeMillis();
        // Raw events go to the drag layer, the path touches take on the launcher's screen.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // 72 px is 24dp at xxhdpi's density of 3; the finger moves this far within 50 ms, before
        // the long-press timeout.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0], at[1] + 72, 0));
        // A full second, well past the long-press timeout, so a long-press that had not been
        // cancelled would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("no menu", launcher.workspace.mQuickMenu);
        assertFalse("no drag", launcher.isDragging);
    }
}
