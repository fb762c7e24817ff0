/*
 * Tests folders on the desktop and in the drawer, with three extra apps marked as system apps so
 * the default desktop has a System apps folder. The folders are made by dropping one app on
 * another or by a drawer broadcast, then opened, renamed, joined, emptied and coloured. Native
 * graphics mode makes draw() render real pixels, so icons can be compared with sameAs and
 * getPixel. restart lets the main looper and the worker thread settle, destroys the launcher,
 * clears AppComponent.holder and starts a new one, so what is checked afterwards came back from
 * the database. current always holds the last launcher started, and a test that has restarted once
 * restarts that one.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.FolderInfo;

/** Folders on the desktop and in the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FolderTest {

    /** The phone's apps, and three system apps that the default desktop's "System apps" folder collects. */
    private static Application installWithSystemApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        // Each extra app is installed, then FLAG_SYSTEM is set directly on the shadow package
        // manager's stored package info.
        for (String[] sys : new String[][] {{"com.example.clock", "Clock"}, {"com.example.contacts", "Contacts"}, {"com.example.files", "Files"}}) {
            HostApps.install(app, sys[0], sys[1], null, null);
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(sys[0]).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        // Providers start only after the system flags are set, so the first load sees these apps
        // as system apps.
        HostApps.startProviders(app);
        return app;
    }

    /** The launcher started last. */
    private static ActivityController<Launcher> current;

    private static ActivityController<Launcher> startHome() {
        // setPackage limits the home intent to this app.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Recorded so later restarts can reach the launcher started last.
        current = Robolectric.buildActivity(Launcher.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The root itself counts when it has the type, and the walk is pre-order. Unlike the
        // drawer tests' helpers, visibility is not checked.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static FolderIcon folderIcon(View root, String title) {
        for (FolderIcon icon : all(root, FolderIcon.class)) {
            // Matches the folder's model title, not its text view; the first match wins, and null
            // means none.
            if (title.contentEquals(icon.info.title)) {
                return icon;
            }
        }
        return null;
    }

    private static TextView label(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // FolderEditText views are skipped, so a match is an item label and not the folder's
            // name field.
            if (text.contentEquals(view.getText()) && !(view instanceof FolderEditText)) {
                return view;
            }
        }
        return null;
    }

    static android.graphics.Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size; a view with zero width or height makes
        // createBitmap throw.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theDesktopFolderShowsAPreviewOpensWithAllItsAppsAndStartsOne() throws Exception {
        installWithSystemApps();
        Launcher launcher = startHome().get();

        FolderIcon icon = folderIcon(launcher.workspace, "System apps");
        assertNotNull("System apps folder on the desktop", icon);
        assertEquals(3, icon.info.contents.size());
        android.graphics.Bitmap withPreview = draw(icon);
        // The same icon is drawn with and without its preview, and the flag is put back so later
        // steps see the default.
        icon.info.hidePreview = true;
        android.graphics.Bitmap without = draw(icon);
        icon.info.hidePreview = false;
        assertFalse("the preview of the first apps is drawn on the folder icon", withPreview.sameAs(without));

        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Folder folder = icon.getFolder();
        assertTrue(folder.getInfo().opened);
        // An opened folder is attached to the drag layer.
        assertTrue(folder.getParent() == launcher.dragLayer);
        List<String> shown = new ArrayList<>();
        // Items are read in reading order and cast to TextView, so the order of the folder's grid
        // is checked.
        for (View item : folder.getItemsInReadingOrder()) {
            shown.add(String.valueOf(((TextView) item).getText()));
        }
        assertEquals(java.util.Arrays.asList("Clock", "Contacts", "Files"), shown);

        label(folder, "Contacts").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.contacts", "com.example.contacts.MainActivity"), started.getComponent());
    }

    private static void settle() throws Exception {
        // Each round first advances the main looper a second. It then blocks until a countdown
        // task posted to the worker thread has run. Three rounds give work that one side posts to
        // the other time to settle.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            java.util.concurrent.CountDownLatch worker = new java.util.concurrent.CountDownLatch(1);
            LauncherModel.runOnWorkerThread(worker::countDown);
            // await has no timeout: if the worker never runs the task, the test hangs here.
            worker.await();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process: the launcher is started again and reads its model from the database. */
    private static Launcher restart(ActivityController<Launcher> running) throws Exception {
        // Settling first lets pending model writes reach the database before the launcher is
        // destroyed.
        settle();
        running.pause().stop().destroy();
        // With the holder cleared, the new launcher builds its state again and loads the desktop
        // from the database.
        unnamed.AppComponent.holder.value = null;
        return startHome().get();
    }

    /** Long-presses view and drags it to the point (x, y) of the drag layer, where it is dropped. */
    private static void dragTo(Launcher launcher, View view, View.OnLongClickListener pickUp, float x, float y) {
        // onLongClick must start the drag and return true. The move and up that follow are in
        // drag-layer coordinates and end it at (x, y).
        assertTrue(pickUp.onLongClick(view));
        launcher.dragLayer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dragLayer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.graphics.Rect bounds(Launcher launcher, View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // The rect is in drag-layer coordinates, the same ones dragTo's touch events use.
        launcher.dragLayer.getDescendantRectRelativeToSelf(rect, view);
        return rect;
    }

    /** The desktop's first screen (the next ones list every app). */
    private static View desktop(Launcher launcher) {
        return launcher.workspace.getChildAt(0);
    }

    private static List<String> titles(FolderInfo folder) {
        List<String> out = new ArrayList<>();
        for (unnamed.ItemInfo2 item : folder.contents) {
            out.add(String.valueOf(item.title));
        }
        // Sorted, so the checks ignore the order of items inside the folder.
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void droppingAnAppOntoAnotherMakesAFolderThatIsStillThereAfterARestart() throws Exception {
        installWithSystemApps();
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        android.graphics.Rect calendar = bounds(launcher, label(launcher.workspace, "Calendar"));
        // Dropping Gallery on the centre of Calendar must turn both into one folder.
        dragTo(launcher, label(launcher.workspace, "Gallery"), launcher, calendar.centerX(), calendar.centerY());

        FolderIcon icon = folderIcon(launcher.workspace, "Folder");
        assertNotNull("a new folder on the desktop", icon);
        assertEquals(java.util.Arrays.asList("Calendar", "Gallery"), titles(icon.info));
        // Only the first screen is searched, because the other screens list every app.
        assertEquals(null, label(desktop(launcher), "Gallery"));

        launcher = restart(controller);
        icon = folderIcon(launcher.workspace, "Folder");
        assertNotNull("the folder after a restart", icon);
        assertEquals(java.util.Arrays.asList("Calendar", "Gallery"), titles(icon.info));
        // After the restart Calendar is inside the folder, so its label is gone from the first
        // screen.
        assertEquals(null, label(desktop(launcher), "Calendar"));
    }

    @Test
    public void aRenamedFolderKeepsItsNameAndTurnsIntoItsLastAppWhenTheOthersAreDraggedOut() throws Exception {
        installWithSystemApps();
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        FolderIcon icon = folderIcon(launcher.workspace, "System apps");
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Folder folder = icon.getFolder();
        folder.nameEditText.setText("Tools");
        // The Done action on the name field commits the name to the folder icon's title.
        folder.onEditorAction(folder.nameEditText, android.view.inputmethod.EditorInfo.IME_ACTION_DONE, null);
        assertEquals("Tools", icon.titleView.getText().toString());

        ActivityController<Launcher> first = controller;
        launcher = restart(first);
        icon = folderIcon(launcher.workspace, "Tools");
        assertNotNull("the renamed folder after a restart", icon);
        // The folder's id and column are kept to check its database row and the cell its last app
        // takes.
        long folderId = icon.info.id;
        int cellX = icon.info.cellX;

        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        folder = icon.getFolder();
        android.graphics.Rect free = bounds(launcher, desktop(launcher));
        for (String app : new String[] {"Clock", "Files"}) {
            // Clock is dropped near the bottom-left and Files near the bottom-right of the first
            // screen, 10 pixels inside its edges.
            dragTo(launcher, label(folder, app), folder, app.equals("Clock") ? free.left + 10 : free.right - 10, free.bottom - 10);
        }
        launcher.onBackPressed();
        // Settling lets the folder's removal and the moved items reach the model and the database.
        settle();

        assertEquals(null, folderIcon(launcher.workspace, "Tools"));
        TextView last = label(desktop(launcher), "Contacts");
        assertNotNull("the folder's last app in its place", last);
        // The one remaining app, Contacts, takes the folder's column and sits straight on the
        // desktop, with container -100.
        assertEquals(cellX, ((unnamed.ItemInfo) last.getTag()).cellX);
        assertEquals(-100L, ((unnamed.ItemInfo) last.getTag()).container);
        assertNotNull(label(desktop(launcher), "Clock"));
        assertNotNull(label(desktop(launcher), "Files"));
        try (android.database.Cursor c = launcher.getContentResolver().query(
                android.net.Uri.parse("content://com.norsalix.launcher.settings/favorites"), null, "_id=" + folderId, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void aColourPickedInTheFolderTintsItsIconAndIsKeptAndTheStyleSettingPicksTheFolderLayout() throws Exception {
        Application app = installWithSystemApps();
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        FolderIcon icon = folderIcon(launcher.workspace, "System apps");
        // The centre pixel of the preview background is read before and after the colour is
        // picked.
        int before = draw(icon.previewBackground).getPixel(icon.previewBackground.getWidth() / 2, icon.previewBackground.getHeight() / 2);
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Folder folder = icon.getFolder();
        // The option button shows the colour picker.
        folder.optionButton.performClick();
        assertEquals(View.VISIBLE, folder.colorPicker.getVisibility());
        ((View) folder.colorViews.get(unnamed.FolderColor.FOLDER_COLOR_3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int tinted = draw(icon.previewBackground).getPixel(icon.previewBackground.getWidth() / 2, icon.previewBackground.getHeight() / 2);
        // The tint must give exactly this ARGB value and differ from the colour before.
        assertEquals(0xFF76E3AE, tinted);
        assertTrue(before != tinted);

        launcher = restart(controller);
        icon = folderIcon(launcher.workspace, "System apps");
        assertEquals(0xFF76E3AE, draw(icon.previewBackground).getPixel(icon.previewBackground.getWidth() / 2, icon.previewBackground.getHeight() / 2));

        // The Mi style: the folder opens as a grid of its apps with white labels, and no colour picker.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_folder_style", "mi_style").commit();
        // The launcher from controller was destroyed by the first restart, so the one to restart
        // is current.
        launcher = restart(current);
        icon = folderIcon(launcher.workspace, "System apps");
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        folder = icon.getFolder();
        assertTrue(folder.getInfo().opened);
        // In this style the folder has no paged view and no colour picker, and the three apps sit
        // in contentLayout.
        assertEquals(null, folder.pagedView);
        assertEquals(null, folder.colorPicker);
        assertEquals(3, folder.contentLayout.getShortcutsAndWidgets().getChildCount());
        assertEquals(0xFFFFFFFF, label(folder, "Files").getCurrentTextColor());
    }

    @Test
    public void aDrawerFolderShowsInTheDrawerOnlyAndOpensTheSameWay() throws Exception {
        Application app = installWithSystemApps();
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("com.example.gallery", "com.example.gallery.MainActivity"));
        apps.add(new ComponentName("com.example.camera", "com.example.camera.MainActivity"));
        // The broadcast carries the two components, the title and a refresh flag. The idle that
        // follows delivers it, and the restart reads the new folder from the database.
        app.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")
                .putParcelableArrayListExtra("intent_key_apps", apps).putExtra("intent_key_title", "Photos")
                .putExtra("extra_refresh_allapps_view", true));
        shadowOf(Looper.getMainLooper()).idle();
        launcher = restart(controller);

        launcher.openAppsDrawer(false, true);
        shadowOf(Looper.getMainLooper()).idle();
        FolderIcon icon = folderIcon(launcher.appsPagedView, "Photos");
        assertNotNull("the drawer's folder", icon);
        // The desktop's System apps folder stays out of the drawer, and the new drawer folder is
        // absent from the desktop.
        assertEquals(null, folderIcon(launcher.appsPagedView, "System apps"));
        assertEquals(null, folderIcon(launcher.workspace, "Photos"));

        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.getFolder().getInfo().opened);
        label(icon.getFolder(), "Camera").performClick();
        // Clicking Camera inside the drawer folder starts that app.
        assertEquals("com.example.camera", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    // The rules the jobs rest on.

    @Test
    public void anAppDroppedOntoAFolderIconJoinsThatFolderForGood() throws Exception {
        installWithSystemApps();
        Launcher launcher = startHome().get();

        android.graphics.Rect target = bounds(launcher, folderIcon(launcher.workspace, "System apps"));
        // Settings, dropped on the folder icon's centre, joins the folder and leaves the first
        // screen.
        dragTo(launcher, label(desktop(launcher), "Settings"), launcher, target.centerX(), target.centerY());
        assertEquals(java.util.Arrays.asList("Clock", "Contacts", "Files", "Settings"), titles(folderIcon(launcher.workspace, "System apps").info));
        assertEquals(null, label(desktop(launcher), "Settings"));

        launcher = restart(current);
        assertEquals(java.util.Arrays.asList("Clock", "Contacts", "Files", "Settings"), titles(folderIcon(launcher.workspace, "System apps").info));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-night-xxhdpi")
    public void underTheDarkThemeAFolderTakesTheDarkColour() throws Exception {
        Application app = installWithSystemApps();
        Launcher launcher = startHome().get();
        FolderIcon icon = folderIcon(launcher.workspace, "System apps");
        // The dark colour is held in the folder's info, stored in the preview-colour preferences
        // under the folder's id, and drawn at the centre of the preview background.
        assertEquals(0xFF222222, icon.info.color);
        assertEquals(0xFF222222, app.getSharedPreferences("pref_folder_preview_icon", 0).getInt("folder_icon_color_" + icon.info.id, 0));
        assertEquals(0xFF222222, draw(icon.previewBackground).getPixel(icon.previewBackground.getWidth() / 2, icon.previewBackground.getHeight() / 2));
    }
}
