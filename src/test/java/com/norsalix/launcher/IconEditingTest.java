/*
 * Drives icon editing end to end in Robolectric with native graphics, so bitmaps carry real pixels
 * and a picture's colour can be read from its centre. The launcher's editor is reached by dragging
 * a drawer app onto the Edit target. Icon packs are real APKs built with aapt, and styles, shapes
 * and decorations come from a local ResServer named by the com.lib.request.host system property.
 * Activities that one screen starts are built by hand from the intent it recorded, and results go
 * back through receiveResult, so the helpers run in the order openEditor, pickPack, answer. Before
 * each test, static holders are cleared and the phone apps and providers are installed.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.lib.request.ResServer;
import com.norsalix.launcher.cool.R;
import com.teldarel.edit.lib.IconEditActivity;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.editlib.view.IconSingleListItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppInfo2;
import unnamed.ColorEditSheet;
import unnamed.DecorationConfigFragment;
import unnamed.EditStep;
import unnamed.IconConfigStore;
import unnamed.IconCustomizationFragment;
import unnamed.IconEditFragment;
import unnamed.IconPackEntry2;
import unnamed.ItemInfo2;
import unnamed.TextureFragment;

/** Changing an app's icon, the icon shape editor, the customization picker and the icon studio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IconEditingTest {
    /**
     * The same favorites table HomeScreenTest reads. Here it checks the span and icon saved for an
     * edited shortcut.
     */
    private static final Uri FAVORITES = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    /**
     * A fresh directory for each test, deleted afterwards. newFolder fails on a name already used
     * in the same test, so iconServer and the shape test's "res" folder can each be made only once
     * per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Robolectric does not reset the app's own statics between tests, so both holders are
        // cleared before anything starts and each launcher begins with nothing held.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        // Apps and providers have to be in place before any test starts a launcher or picker.
        HostApps.startProviders(app);
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Checked once before any wait, so a condition that already holds costs nothing.
        boolean holds = condition.getAsBoolean();
        // At most 250 rounds of a 20 ms sleep followed by DesktopEditTest.idle, about five seconds
        // plus idle time. The sleep gives worker and server threads time to act.
        for (int i = 0; i < 250 && !holds; i++) {
            Thread.sleep(20);
            DesktopEditTest.idle();
            holds = condition.getAsBoolean();
        }
        // Fails with the given description once the rounds run out.
        assertTrue(what, holds);
    }

    static byte[] png(int color, int width, int height) {
        // ARGB_8888 filled with one colour, so every pixel, the centre included, has that colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and compress ignores the quality value for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A style's archive as the icon server keeps it: its square, tall, wide and large pictures. */
    private static void styleArchive(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Each row is name, width and height. Tall is 96×192 and wide is 192×96, so the
            // picture a shape fetches can be told apart by its size.
            String[][] pictures = {{"square", "96", "96"}, {"tall", "96", "192"}, {"wide", "192", "96"}, {"large", "192", "192"}};
            for (String[] picture : pictures) {
                // Entries are named <name>.png to match the names the style lists in index.json.
                zip.putNextEntry(new ZipEntry(picture[0] + ".png"));
                zip.write(png(color, Integer.parseInt(picture[1]), Integer.parseInt(picture[2])));
            }
        }
    }

    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        DesktopEditTest.idle();
        // findViewHolderForAdapterPosition returns null if the row is not laid out after the
        // scroll, and itemView then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int centre(View view) {
        // Needs an ImageView that holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return centre(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        // The pixel at (width / 2, height / 2). For a 96×192 picture that is (48, 96). Since the
        // test pictures are single-coloured, this gives their colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The host's part: an icon pack app, its drawable list, appfilter (one icon, for the given
     * component) and icons packed by aapt into an APK, installed as answering the icon pack intent.
     */
    private void installIconPack(String pkg, String label, String appfilterComponent, int color, String... icons) throws Exception {
        // One folder per package, laid out as aapt expects: AndroidManifest.xml and res/xml and
        // res/drawable under it.
        File dir = folder.newFolder(pkg);
        new File(dir, "res/xml").mkdirs();
        new File(dir, "res/drawable").mkdirs();
        // The pack's category carries the pack label as its title; the picker shows it as a row of
        // its own.
        StringBuilder list = new StringBuilder("<resources><category title=\"" + label + "\"/>");
        for (String icon : icons) {
            list.append("<item drawable=\"").append(icon).append("\"/>");
            // Every icon is a 48×48 PNG of the pack's colour, named after the drawable.
            Files.write(new File(dir, "res/drawable/" + icon + ".png").toPath(), png(color, 48, 48));
        }
        Files.write(new File(dir, "res/xml/drawable.xml").toPath(), (list + "</resources>").getBytes(StandardCharsets.UTF_8));
        // Only the first icon is mapped, so icons must not be empty. For the blue pack the entry
        // reads component="ComponentInfo{com.example.gallery/com.example.gallery.MainActivity}"
        // drawable="blue_gallery".
        Files.write(new File(dir, "res/xml/appfilter.xml").toPath(), ("<resources><item component=\"ComponentInfo{" + appfilterComponent
                + "}\" drawable=\"" + icons[0] + "\"/></resources>").getBytes(StandardCharsets.UTF_8));
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                + "\"><application/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "pack.apk");
        // Runs the aapt binary on the PATH against the framework resources at that fixed path.
        // inheritIO sends its output to the test log, and an exit code other than 0 fails the
        // test.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", new File(dir, "res").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        // Installed as answering the icon pack action, with no extra category, which is how the
        // editor finds packs.
        HostApps.install(app, pkg, label, "org.adw.launcher.THEMES", null);
        android.content.pm.ApplicationInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo;
        // Points the installed package at the built APK, so createPackageContext loads its
        // resources from there.
        installed.sourceDir = apk.getPath();
        installed.publicSourceDir = apk.getPath();
        // ShadowPackageManager.resources is a static map from package to Resources. Putting the
        // pack here makes the package manager hand these resources out for it.
        ShadowPackageManager.resources.put(pkg, app.createPackageContext(pkg, 0).getResources());
    }

    /** Drags the app from the drawer onto the Edit target and starts the editor that the launcher asks for. */
    private static EditInfoActivity openEditor(Launcher launcher, String label) throws Exception {
        // Drags from the drawer, not the desktop, so the drawer has to be open before the
        // long-click.
        launcher.openAppsDrawer(false, true);
        DesktopEditTest.idle();
        // The long-click has to be consumed, which starts the drag.
        assertTrue(DesktopEditTest.find(launcher.appsPagedView, label).performLongClick());
        DesktopEditTest.idle();
        float[] over = DesktopEditTest.centre(launcher, launcher.findViewById(R.id.edit_target_text));
        // The drag moves to the centre of the Edit target's text and is released there.
        DesktopEditTest.touch(launcher, MotionEvent.ACTION_MOVE, over[0], over[1]);
        DesktopEditTest.touch(launcher, MotionEvent.ACTION_UP, over[0], over[1]);
        // A one-element array, because the lambda below can only assign through an effectively
        // final reference.
        Intent[] started = new Intent[1];
        // The launcher may start the editor after a delay, so this polls. Each poll takes the next
        // recorded intent off the list.
        await("the editor is asked for", () -> (started[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        // Builds the editor from the launcher's own intent, so it sees the extras the launcher put
        // in.
        return Robolectric.buildActivity(EditInfoActivity.class, started[0]).setup().get();
    }

    /** Chooses the icon pack in the editor's pack dialog and starts the icon picker it asks for. */
    private static ChangeIconSelectActivity pickPack(EditInfoActivity editor, String pack) throws Exception {
        // Row 1 of the editor's template list opens the icon pack dialog.
        item(editor.templateList, 1).performClick();
        ListView packs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int position = 0;
        // Walks the dialog's entries until appName matches. A pack that is missing runs past the
        // end and throws.
        while (!pack.equals(((IconPackEntry2) packs.getAdapter().getItem(position)).appName)) {
            position++;
        }
        // Clicks with the adapter's own row view, as a real tap on the list would.
        packs.performItemClick(packs.getAdapter().getView(position, null, packs), position, position);
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        // Waits until the loading view is gone and the list has at least one row.
        await("the pack's icons are listed", () -> picker.loadingContainer.getVisibility() == View.GONE && picker.listView.getChildCount() > 0);
        return picker;
    }

    /** The picker's answer goes back to the editor, as Android hands it over when the picker closes. */
    private static void answer(EditInfoActivity editor, ChangeIconSelectActivity picker) {
        // The picker has to have finished itself after the tap, or there would be no result to
        // hand back.
        assertTrue(picker.isFinishing());
        ShadowActivity closed = shadowOf(picker);
        // receiveResult finds the request code from the intent the editor started, which the
        // picker was built with, and passes the picker's result code and data to onActivityResult.
        shadowOf(editor).receiveResult(new Intent(picker.getIntent()), closed.getResultCode(), closed.getResultIntent());
    }

    private static Bitmap drawerIcon(Launcher launcher, String label) {
        // findAnywhere finds the drawer's view by label. Its tag holds the AppInfo2 whose bitmap
        // the drawer draws.
        return ((AppInfo2) DesktopEditTest.findAnywhere(launcher.appsPagedView, label).getTag()).iconBitmap;
    }

    @Test
    public void anIconPackIconPickedInTheEditorIsDrawnInTheDrawerAfterARestartAndCancelChangesNothing() throws Exception {
        // The blue pack maps the gallery to blue_gallery. The red pack below maps only the camera.
        installIconPack("com.example.bluepack", "Blue icons", "com.example.gallery/com.example.gallery.MainActivity", Color.BLUE,
                "blue_gallery", "blue_camera", "blue_star");
        // A pack with no icon for the gallery.
        installIconPack("com.example.redpack", "Red icons", "com.example.camera/com.example.camera.MainActivity", Color.RED,
                "red_camera", "red_clock");
        ActivityController<Launcher> controller = DesktopEditTest.startHome();
        Launcher launcher = controller.get();
        launcher.openAppsDrawer(false, true);
        DesktopEditTest.idle();
        // The gallery's own icon, kept to check the editor's starting preview.
        Bitmap own = drawerIcon(launcher, "Gallery");

        EditInfoActivity editor = openEditor(launcher, "Gallery");
        assertEquals("Gallery", editor.titleEdit.getText().toString());
        // sameAs compares pixels, so the editor has to start with exactly the drawer's icon.
        assertTrue(own.sameAs(((BitmapDrawable) editor.iconPreview.getDrawable()).getBitmap()));
        ChangeIconSelectActivity picker = pickPack(editor, "Blue icons");
        // The pack's icon for the app leads, then the pack's category and its three icons.
        assertEquals(3, picker.listView.getAdapter().getCount());
        // Row 1 is the category title; row 0, tapped next, is the pack's icon for the gallery.
        assertEquals("Blue icons", ((android.widget.TextView) picker.listView.getChildAt(1)).getText().toString());
        picker.listView.getChildAt(0).performClick();
        answer(editor, picker);
        // The preview changes before OK; the drawer changes only after it.
        assertEquals(Color.BLUE, centre(editor.iconPreview));
        editor.okButton.performClick();
        DesktopEditTest.idle();
        assertEquals(Color.BLUE, centre(drawerIcon(launcher, "Gallery")));

        // The red pack has no icon for the app: its list starts with its category. A picked icon, then Cancel.
        editor = openEditor(launcher, "Gallery");
        picker = pickPack(editor, "Red icons");
        // Two rows: no leading icon for the gallery, just the category and its icons.
        assertEquals(2, picker.listView.getAdapter().getCount());
        // The second icon of the red pack's icon row: a FrameLayout inside the row's content
        // layout, holding the ImageView.
        ImageView red = (ImageView) ((FrameLayout) ((IconSingleListItemView) picker.listView.getChildAt(1)).contentLayout.getChildAt(1)).getChildAt(0);
        // Icons are drawn after the list appears, so the colour is polled rather than read at
        // once.
        await("the pack's icons are drawn", () -> centre(red) == Color.RED);
        red.performClick();
        answer(editor, picker);
        assertEquals(Color.RED, centre(editor.iconPreview));
        // Cancel finishes the editor without saving, so the red preview must not reach the drawer.
        editor.findViewById(R.id.edit_cancel).performClick();
        assertTrue(editor.isFinishing());
        DesktopEditTest.idle();
        assertEquals(Color.BLUE, centre(drawerIcon(launcher, "Gallery")));

        // After a restart the blue icon must still be there, so the choice has to come from
        // storage, not memory.
        Launcher again = DesktopEditTest.restart(controller);
        again.openAppsDrawer(false, true);
        DesktopEditTest.idle();
        assertEquals(Color.BLUE, centre(drawerIcon(again, "Gallery")));
    }

    @Test
    public void thePickersPackButtonOfAPackWithoutALauncherEntryKeepsThePickerOpen() throws Exception {
        installIconPack("com.example.bluepack", "Blue icons", "com.example.gallery/com.example.gallery.MainActivity", Color.BLUE,
                "blue_gallery", "blue_star");
        // Many icon packs answer only the icon pack intent and have no launcher entry.
        ComponentName pack = new ComponentName("com.example.bluepack", "com.example.bluepack.MainActivity");
        // Drops the pack's launcher filter, leaving it with no launchable entry.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(pack);
        IntentFilter themes = new IntentFilter("org.adw.launcher.THEMES");
        themes.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the icon pack action with DEFAULT remains, the filter the editor looks packs up by.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pack, themes);
        Launcher launcher = DesktopEditTest.startHome().get();

        ChangeIconSelectActivity picker = pickPack(openEditor(launcher, "Gallery"), "Blue icons");
        QuickMenuTest.tapView(picker.findViewById(R.id.change_icon_jump));
        // With no launcher entry to open, the button must leave the picker open and its three rows
        // as they were.
        assertFalse(picker.isFinishing());
        assertEquals(3, picker.listView.getAdapter().getCount());
    }

    @Test
    public void aPictureThatTheCropAnswersByItsUriAloneBecomesTheEditorsIcon() throws Exception {
        File picture = folder.newFile("picked.png");
        Files.write(picture.toPath(), png(Color.GREEN, 200, 200));
        Launcher launcher = DesktopEditTest.startHome().get();
        EditInfoActivity editor = openEditor(launcher, "Gallery");

        // Row 2 of the template list starts a picture pick for a result.
        QuickMenuTest.tapView(item(editor.templateList, 2));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The pick returns a file uri, and the editor then asks for a crop.
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app answers with the picture's uri and no extras.
        shadowOf(editor).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop answer has no extras, so the preview has to come from the uri alone, decoded as
        // the 200×200 green picture.
        assertEquals(Color.GREEN, centre(editor.iconPreview));
    }

    @Test
    public void theShapeEditorDrawsTheIconInAShapeAndAServerStyleAndTheDesktopIconTakesItsSize() throws Exception {
        // The settings app whose component the editor's appfilter names, so the server offers it styles.
        HostApps.uninstall(app, "com.example.settings");
        ComponentName settingsApp = new ComponentName("com.android.settings", "com.android.settings.Settings");
        HostApps.install(app, settingsApp, "Settings", "android.settings.SETTINGS", null);
        File res = folder.newFolder("res");
        File config = new File(res, "bigicon/index.json");
        config.getParentFile().mkdirs();
        // Each style lists the four picture names, and download_url is taken relative to the
        // server root.
        Files.write(config.toPath(), ("{\"version\":\"2\",\"nodes\":["
                + "{\"name\":\"Blue\",\"download_url\":\"icon_edit/blue.zip\",\"icon\":[\"square\",\"tall\",\"wide\",\"large\"]},"
                + "{\"name\":\"Red\",\"download_url\":\"icon_edit/red.zip\",\"icon\":[\"square\",\"tall\",\"wide\",\"large\"]}]}")
                .getBytes(StandardCharsets.UTF_8));
        styleArchive(new File(res, "icon_edit/blue.zip"), Color.BLUE);
        styleArchive(new File(res, "icon_edit/red.zip"), Color.RED);
        ResServer server = ResServer.start(res);
        // Points the request library at the local server. The finally block below clears the
        // property and stops the server, whatever the test's outcome.
        System.setProperty("com.lib.request.host", server.url());
        try {
            Launcher launcher = DesktopEditTest.startHome().get();
            BubbleTextView shortcut = (BubbleTextView) DesktopEditTest.find(launcher.workspace, "Settings");
            ItemInfo2 info = (ItemInfo2) shortcut.getTag();
            // The desktop shortcut has to launch the replaced settings component, so the editor
            // works on that one.
            assertEquals(settingsApp, info.intent.getComponent());

            // A static field read by the editor, set before the activity is built.
            IconEditActivity.defaultBitmap = info.iconBitmap;
            Intent intent = new Intent(app, IconEditActivity.class).putExtra("origin", info.iconBitmap)
                    .putExtra("id", (int) info.id).putExtra("componentName", settingsApp);
            IconEditActivity editor = Robolectric.buildActivity(IconEditActivity.class, intent).setup().get();
            RecyclerView shapes = editor.binding.iconShapeList;
            RecyclerView styles = editor.binding.shapePreviewList;
            assertEquals(24, shapes.getAdapter().getItemCount());
            // 24 shapes at twelve a page give two indicator dots.
            assertEquals("two pages of twelve shapes", 2, editor.binding.shapeIndicator.getChildCount());
            // The server's styles arrive after the icon's own steps, so this polls until a
            // ThemeStep appears.
            await("the server's styles follow the icon's own", () -> editor.getStepList().stream().anyMatch(step -> step instanceof unnamed.ThemeStep));
            StringBuilder names = new StringBuilder();
            for (EditStep step : editor.getStepList()) {
                names.append(step.getName()).append(',');
            }
            // The icon's own bases (its adaptive foreground, expanded, on a base), then the server's styles.
            assertTrue(names.toString(), names.toString().endsWith("Add base,Blue,Red,"));

            // A wide shape, then the red style: its wide picture is fetched and shown.
            item(shapes, 3).performClick();
            DesktopEditTest.idle();
            // Row 3 of the shape list is expected to set style type 4.
            assertEquals(4, editor.getCurrentStyle().getType());
            // The last step is Red, the final entry in index.json.
            item(styles, editor.getStepList().size() - 1).performClick();
            // Each style's archive is unpacked under the external files directory in a folder
            // named after the style. Only the picture for the chosen shape is waited for.
            await("the style's pictures arrive", () -> new File(app.getExternalFilesDir(null), "res/icon_edit/Red/wide.png").isFile());
            await("the preview shows the style", () -> centre(editor.binding.iconPreview) == Color.RED);

            editor.binding.doneButton.performClick();
            DesktopEditTest.idle();
            assertTrue(editor.isFinishing());
            // Lets the worker finish the database write before the view and the row are read.
            DesktopEditTest.flushWorker();
            BubbleTextView moved = launcher.workspace.getShortcutViewById((int) info.id);
            // The wide picture is 192×96, twice as wide as high, and the shortcut takes two cells
            // by one.
            assertEquals(2, ((CellLayout.LayoutParams) moved.getLayoutParams()).cellHSpan);
            try (Cursor c = app.getContentResolver().query(FAVORITES, null, "_id=?", new String[]{String.valueOf(info.id)}, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(2, c.getInt(c.getColumnIndexOrThrow("spanX")));
                assertEquals(1, c.getInt(c.getColumnIndexOrThrow("spanY")));
                // The edited icon is stored in the row, not only drawn.
                assertNotNull(c.getBlob(c.getColumnIndexOrThrow("icon")));
            }
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    /** The themed-icon list on the resource server: two icon backs (shapes) and a decoration, with their previews. */
    private ResServer iconServer() throws Exception {
        // Separate from the shape test's "res" folder. Each test makes only one of the two.
        File res = folder.newFolder("res");
        File config = new File(res, "launcher/index.json");
        config.getParentFile().mkdirs();
        // Two nodes of type back and one of type decorator. The callers expect two shape options
        // and one stroke option from them.
        Files.write(config.toPath(), ("{\"version\":\"1\",\"nodes\":["
                + "{\"title\":\"Round\",\"type\":\"back\",\"data\":[\"round_1\",\"round_2\"],\"previewUrl\":\"preview/backs.zip\"},"
                + "{\"title\":\"Leaf\",\"type\":\"back\",\"data\":[\"leaf_1\"],\"previewUrl\":\"preview/backs.zip\"},"
                + "{\"title\":\"Crown\",\"type\":\"decorator\",\"data\":[\"crown_1\"],\"previewUrl\":\"preview/backs.zip\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        File previews = new File(res, "preview/backs.zip");
        previews.getParentFile().mkdirs();
        // One preview archive that all three nodes point to, with a green picture for every data
        // name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(previews))) {
            for (String name : new String[]{"round_1", "round_2", "leaf_1", "crown_1"}) {
                zip.putNextEntry(new ZipEntry(name + ".png"));
                zip.write(png(Color.GREEN, 48, 48));
            }
        }
        ResServer server = ResServer.start(res);
        System.setProperty("com.lib.request.host", server.url());
        // Already started, with the property set. The caller must clear the property and stop the
        // server.
        return server;
    }

    /** A finger put down on the slider at the given part of its width and lifted there. */
    private static void slide(SeekBar bar, float part) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x is the bar's left edge plus part of its width. For a 500 px bar at x 20 with part
            // 0.9, that is 470; y is half the bar's height down.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + bar.getWidth() * part, at[1] + bar.getHeight() / 2f, 0);
            // Sent through the root view, so hit testing routes it to whatever is drawn at that
            // point, as a finger's touch would be.
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        DesktopEditTest.idle();
    }

    /** The first view under the given one that takes a tap. */
    private static View firstTappable(View view) {
        // A parent with a click listener is returned before any of its children. Views that are
        // not shown are skipped.
        if (view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstTappable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // None found gives null, and scrollAndTap then throws on it.
        return null;
    }

    /** The view, tapped once the page is scrolled, as a finger would, to bring it into the window. */
    private static void scrollAndTap(View view) {
        // With immediate set to true, scrolling ancestors move the view into the window at once,
        // without animating.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        DesktopEditTest.idle();
        QuickMenuTest.tapView(view);
    }

    /** In the section, its first option is picked, then its Edit button opens the offset sheet, whose first slider is moved right. */
    private static void editFirstOffset(CustomizationPickerActivity picker, View section) throws InterruptedException {
        scrollAndTap(firstTappable(section));
        // The Edit button only acts on a selected option, so the option is tapped first.
        scrollAndTap(section.findViewById(R.id.section_edit));
        Object[] found = new Object[1];
        // The sheet is added through the activity's fragment manager under this tag. Its view has
        // to exist before its slider is touched.
        await("the edit sheet opens", () -> (found[0] = picker.getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet")) != null
                && ((Fragment) found[0]).getView() != null);
        View content = ((Fragment) found[0]).getView();
        // The sheet's second child is the offset slider; 0.9 moves it near the right end.
        slide((SeekBar) ((ViewGroup) content).getChildAt(1), 0.9f);
    }

    @Test
    public void eachIconSectionsEditSheetMovesTheSelectedBackOrDecoration() throws Exception {
        ResServer server = iconServer();
        try {
            // visible() attaches the window, so views get real sizes and touch positions mean
            // something.
            CustomizationPickerActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
            IconCustomizationFragment fragment = (IconCustomizationFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Both sections are filled from the server, so the test waits for iconServer's two
            // backs and one decoration.
            await("the server's shapes and decorations arrive", () -> fragment.shapeSection.options.size() == 2 && fragment.strokeSection.options.size() == 1);
            editFirstOffset(picker, fragment.shapeSection.sectionView);
            // A move towards the right end of the slider has to shift the selected option well to
            // the right.
            assertTrue(fragment.shapeSection.selectedOption.offsetX > 30f);
            editFirstOffset(picker, fragment.strokeSection.sectionView);
            assertTrue(fragment.strokeSection.selectedOption.offsetX > 30f);
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void theCustomizationPickerOffersIconPacksShapesAndColorsAndTheAppliedShapeGoesToTheLaunchersProvider() throws Exception {
        // Two packs with no APK; the picker only needs to find them by the icon pack action.
        HostApps.install(app, "com.example.bluepack", "Blue icons", "org.adw.launcher.THEMES", null);
        HostApps.install(app, "com.example.redpack", "Red icons", "org.adw.launcher.THEMES", null);
        Bitmap wallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.rgb(0x22, 0x44, 0x88));
        // A default Paint draws opaque black, so the left half is black and the right half keeps
        // the blue fill, giving the picker two distinct colours.
        new android.graphics.Canvas(wallpaper).drawRect(0, 0, 20, 40, new android.graphics.Paint());
        // The host's part: Robolectric's WallpaperManager hands out no drawable, so the wallpaper's colours are read as the picker reads them.
        WallpaperColorWrap.sCurrent = WallpaperColorWrap.fromDrawable(new BitmapDrawable(app.getResources(), wallpaper));
        ResServer server = iconServer();
        try {
            CustomizationPickerActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
            IconCustomizationFragment fragment = (IconCustomizationFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            await("the server's shapes and decorations arrive", () -> fragment.shapeSection.options.size() == 2 && fragment.strokeSection.options.size() == 1);
            // Two colour swatches, matching the two colours in the wallpaper.
            assertEquals(2, fragment.colorSection.colorPreview.getChildCount());
            View sections = picker.findViewById(R.id.section_container);
            // The pack is picked by the view showing its package name.
            DesktopEditTest.find(sections, "com.example.redpack").performClick();
            fragment.colorSection.colorPreview.getChildAt(1).performClick();
            RecyclerView shapes = (RecyclerView) fragment.shapeSection.pager.getChildAt(0);
            // The second item on the first shape page, expected to be Leaf.
            shapes.getChildAt(0).findViewById(R.id.second_item).performClick();
            fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
            Uri backs = Uri.parse("content://com.norsalix.launcher.grid_control/icon_back_name");
            await("the chosen shape is in the launcher's provider", () -> {
                try (Cursor c = app.getContentResolver().query(backs, null, null, null, null)) {
                    // The provider's first column holds JSON text. It has to name Leaf as
                    // backTitle and must no longer mention Round.
                    return c.moveToFirst() && c.getString(0).contains("\"backTitle\":\"Leaf\"") && !c.getString(0).contains("Round");
                }
            });
            // Robolectric records every broadcast the app sent; get() throws if none carries the
            // apply_icon_pack action.
            Intent applied = shadowOf(app).getBroadcastIntents().stream().filter(i -> "apply_icon_pack".equals(i.getAction())).findFirst().get();
            assertEquals("com.example.redpack", applied.getStringExtra("extra_icon_pack"));
            // Each swatch's tag is the colour it stands for.
            int chosen = (Integer) fragment.colorSection.colorPreview.getChildAt(1).getTag();
            await("the chosen colour is the theme overlay setting", () -> String.valueOf(android.provider.Settings.Secure.getString(
                    app.getContentResolver(), "theme_customization_overlay_packages")).contains(String.valueOf(chosen)));
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void aLongIconPackScrolledInTheIconPickerShowsIconRowsBelowTheAppsIcon() throws Exception {
        // 150 icons, so the icon rows reach well below the screen.
        String[] icons = new String[150];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = "blue_" + i;
        }
        installIconPack("com.example.bluepack", "Blue icons", "com.example.gallery/com.example.gallery.MainActivity", Color.BLUE, icons);
        Launcher launcher = DesktopEditTest.startHome().get();
        ChangeIconSelectActivity picker = pickPack(openEditor(launcher, "Gallery"), "Blue icons");
        // Row 0 is the app's own icon from the pack, a plain ImageView.
        assertTrue(picker.listView.getChildAt(0) instanceof ImageView);
        int[] at = new int[2];
        picker.listView.getLocationInWindow(at);
        float x = at[0] + picker.listView.getWidth() / 2f;
        // A slow swipe that takes the app's icon off the top, then a rest before the finger lifts.
        float[] ys = {0.9f, 0.88f, 0.79f, 0.79f, 0.79f};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 500 ms apart, so the movement is slow and ends at rest.
            MotionEvent event = MotionEvent.obtain(t, t + i * 500, action, x, at[1] + picker.listView.getHeight() * ys[i], 0);
            // Sent through the decor view, so the list receives it as it would a real touch.
            picker.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        DesktopEditTest.idle();
        assertTrue(picker.listView.getFirstVisiblePosition() > 0);
        for (int i = 0; i < picker.listView.getChildCount(); i++) {
            // Positions 0 and 1 are the app's icon and the category title. Every row after them
            // has to be an icon row.
            if (picker.listView.getFirstVisiblePosition() + i > 1) {
                assertTrue("row " + (picker.listView.getFirstVisiblePosition() + i) + " shows icons", picker.listView.getChildAt(i) instanceof IconSingleListItemView);
            }
        }
    }

    /** The sheet that the page showed under its tag, once it is up. */
    private static <T extends Fragment> T sheet(Fragment page, String tag) throws InterruptedException {
        Object[] found = new Object[1];
        // Polls the page's child fragment manager until a fragment with that tag exists and has a
        // view.
        await(tag + " opens", () -> (found[0] = page.getChildFragmentManager().findFragmentByTag(tag)) != null && ((Fragment) found[0]).getView() != null);
        // Unchecked cast; a wrong type surfaces as ClassCastException where the caller assigns the
        // result.
        @SuppressWarnings("unchecked") T sheet = (T) found[0];
        return sheet;
    }

    @Test
    public void theIconStudioEditsAPacksBackgroundColourDecorationAndTextureAndSavesThem() throws Exception {
        File configs = new File(app.getExternalFilesDir(null), "icon_studio/configs");
        // Each folder under icon_studio/configs is one pack the studio home lists. Both are empty,
        // so nothing is saved yet.
        new File(configs, "Bold").mkdirs();
        new File(configs, "Round").mkdirs();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // The list order is not assumed; Round's position is looked up.
        int round = "Round".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(round, null, list), round, round);
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity studio = controller.get();
        assertEquals("Round", studio.currentIconConfig.getValue().getTitle());
        ViewPager pages = studio.getBinding().viewPager;
        // The pager gets its three pages after start-up, so the test waits for them.
        await("the studio's pages are up", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        java.util.List<IconEditFragment> fragments = studio.fragmentsFlow.getValue();

        // Background: the circle.
        RecyclerView shapes = (RecyclerView) fragments.get(0).getView();
        // Child 1 of the background page is the circle.
        shapes.getChildAt(1).performClick();
        // Colour: a linear fill turned by 90 degrees.
        fragments.get(1).getView().performClick();
        ColorEditSheet colour = sheet(fragments.get(1), "ColorEditBottomSheetFragment");
        // Fill type 1 is linear.
        colour.binding.typeSpinner.setSelection(1);
        // Slider progress 270 is expected to save as an angle of 90.
        colour.binding.angleSeekbar.getBinding().seekBar.setProgress(270);
        DesktopEditTest.idle();
        // Decoration and texture, from the pack-wide page.
        pages.setCurrentItem(2, false);
        DesktopEditTest.idle();
        RecyclerView items = (RecyclerView) fragments.get(2).getView();
        items.getChildAt(1).performClick();
        DecorationConfigFragment decoration = sheet(fragments.get(2), "GlossyBottomSheetFragment");
        // Progress 210 is expected to save as a decoration rotation of 30.
        decoration.binding.angle.getBinding().seekBar.setProgress(210);
        items.getChildAt(2).performClick();
        TextureFragment texture = sheet(fragments.get(2), "TextureBottomSheetFragment");
        texture.binding.enabledSwitch.setChecked(false);
        // A checked-change listener fires only on a change, so the switch is turned off and back
        // on to make sure it reports "enabled".
        texture.binding.enabledSwitch.setChecked(true);
        // Progress 130 is expected to save as a texture scale of 0.8.
        texture.binding.scaleBar.getBinding().seekBar.setProgress(130);

        // The studio saves on pause, so the file is read only afterwards.
        controller.pause();
        IconConfig saved = IconConfigStore.loadConfig(app, "Round", "configs.json");
        assertEquals("Round", saved.getTitle());
        // The background goes through Gson to JSON, so its shape field is read by name.
        assertEquals("circle", new org.json.JSONObject(new com.google.gson.Gson().toJson(saved.getBackground())).getString("shape"));
        assertEquals(1, saved.getFill().getType());
        assertEquals(90f, saved.getFill().getAngle(), 0.01f);
        assertEquals(30f, saved.getGlobal().getDecorations().get(0).getRotation(), 0.01f);
        assertTrue(saved.getGlobal().getTexture().isEnabled());
        assertEquals(0.8f, saved.getGlobal().getTexture().getScale(), 0.01f);
        // Only the pack that was edited gets a configs.json.
        assertNull("the other pack is untouched", IconConfigStore.loadConfig(app, "Bold", "configs.json"));
    }

    @Test
    public void aPictureChosenWithTheDecorationsSelectButtonBecomesTheDecoration() throws Exception {
        File configs = new File(app.getExternalFilesDir(null), "icon_studio/configs");
        // The only pack, so it sits at position 0.
        new File(configs, "Round").mkdirs();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MainActivity studio = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pages = studio.getBinding().viewPager;
        await("the studio's pages are up", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The pack-wide page's decoration sheet, and its select button.
        pages.setCurrentItem(2, false);
        DesktopEditTest.idle();
        IconEditFragment packWide = studio.fragmentsFlow.getValue().get(2);
        ((RecyclerView) packWide.getView()).getChildAt(1).performClick();
        DecorationConfigFragment decoration = sheet(packWide, "GlossyBottomSheetFragment");
        DesktopEditTest.idle();
        QuickMenuTest.tapView(decoration.binding.selectDec);
        DesktopEditTest.idle();
        // The dialog is shown through the sheet's parent fragment manager, not the sheet's own.
        unnamed.ImageSelectDialog dialog = (unnamed.ImageSelectDialog) decoration.getParentFragmentManager().findFragmentByTag("ImageSelectDialog");
        QuickMenuTest.tapView(((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The positive button makes the studio, not the dialog, start the content pick for a
        // result.
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 50×50 red picture in the cache directory that the pick then answers with.
        File picture = new File(app.getCacheDir(), "deco.png");
        Files.write(picture.toPath(), png(Color.RED, 50, 50));
        // The picker answers with the picture; the dialog copies it into the decoration folder.
        shadowOf(studio).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        DesktopEditTest.idle();
        // One copy in the decoration folder under the app's files directory, whose absolute path
        // becomes the decoration's name.
        File[] copied = new File(app.getFilesDir(), "decoration").listFiles();
        assertEquals(1, copied.length);
        assertEquals(copied[0].getAbsolutePath(), decoration.decoration.getName());
    }

    @Test
    public void theStudiosSheetsCloseWhenTheSystemRecreatesTheStudio() throws Exception {
        new File(app.getExternalFilesDir(null), "icon_studio/configs/Round").mkdirs();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Kept as a controller so the studio can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ViewPager pages = controller.get().getBinding().viewPager;
        await("the studio's pages are up", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        java.util.List<IconEditFragment> fragments = controller.get().fragmentsFlow.getValue();
        fragments.get(1).getView().performClick();
        sheet(fragments.get(1), "ColorEditBottomSheetFragment");
        pages.setCurrentItem(2, false);
        DesktopEditTest.idle();
        // The glossy, decoration and texture sheets, and the texture's colour dialog, all open.
        RecyclerView items = (RecyclerView) fragments.get(2).getView();
        // Items 0 to 2 of the pack-wide page open the glossy, decoration and texture sheets.
        for (int i = 0; i < 3; i++) {
            items.getChildAt(i).performClick();
        }
        TextureFragment texture = sheet(fragments.get(2), "TextureBottomSheetFragment");
        texture.binding.colorView.performClick();
        DesktopEditTest.idle();
        // Three sheets plus the texture's colour dialog make four child fragments on the pack-wide
        // page.
        assertEquals(4, fragments.get(2).getChildFragmentManager().getFragments().size());

        // A rotation: the system recreates each sheet without what the studio handed it.
        controller.recreate();
        DesktopEditTest.idle();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            // Every page has to come back with no child sheets or dialogs left.
            assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
        }
    }
}
