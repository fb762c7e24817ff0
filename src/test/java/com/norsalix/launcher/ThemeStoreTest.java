/*
 * Tests the theme store against a local ResServer that serves files written into a temporary
 * folder. The settings' theme page opens the store, whose online tab lists themes from JSON. A
 * theme's zip downloads and is applied, a missing zip leaves an error state, and a list missing
 * once loads when the store opens again. The installed and icon-pack tabs list what is on the
 * device. A system property points the request library at the server for each test and is cleared
 * afterwards, and the applied theme name is reset. Shared helpers lay views out at 480 x 800, tap
 * cards by theme name, pick dialog items and poll with await.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.ResServer;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeDownloadActivity;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.DeviceUtils;
import unnamed.StorePagerAdapter;

/** The theme store, its theme lists, theme download and apply, icon packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File res;
    private ResServer server;

    @Before
    public void serve() throws Exception {
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        res = folder.newFolder("res");
        server = ResServer.start(res);
        // The property is set only once the server is running, because its URL is known only then.
        System.setProperty("com.lib.request.host", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("com.lib.request.host");
        server.stop();
        DeviceUtils.themePackageName = "";
    }

    static void write(File root, String path, byte[] data) throws Exception {
        // mkdirs creates nested folders such as launcher or previews before the file is written.
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    public static byte[] png(int color) {
        // A small 8 x 16 image filled with one colour is enough to stand as a preview or a
        // wallpaper.
        Bitmap bitmap = Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about five seconds in all. Each round idles the
        // main looper so that results posted from background work get handled. The final assert
        // fails if the condition never came true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The store's page for key (0 themes, 1 wallpapers), laid out on a 480 x 800 window. */
    static StorePagerAdapter.StorePage page(KKStoreTabHostActivity store, int key) {
        layout(store.getWindow().getDecorView());
        // The pager's fragments are tagged "f" plus their key, so the themes page is "f0".
        return (StorePagerAdapter.StorePage) store.getSupportFragmentManager().findFragmentByTag("f" + key);
    }

    static void layout(View view) {
        // EXACTLY forces the view to 480 x 800 whatever it asks for, and layout places it at the
        // origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the list's card of the theme named name. */
    static void tap(RecyclerView list, ArrayList themes, String name) {
        // Laying the list out creates its child views. Child i is taken as the card of theme i,
        // which holds while the list shows from its first item.
        layout(list);
        for (int i = 0; i < themes.size(); i++) {
            // A card matches by display name or package name, so installed themes can be tapped by
            // package name; every match is clicked.
            if (name.equals(((ThemeDataBeans) themes.get(i)).mThemeName) || name.equals(((ThemeDataBeans) themes.get(i)).mThemePackageName)) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(int item) {
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking the row at the given position picks that menu item; the 300 ms idle lets the
        // dialog close and its action run.
        menu.performItemClick(menu.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private String theme(String name, boolean download) {
        // For a name such as Ocean, this gives a package name ending in .Ocean, a preview at
        // previews/Ocean.png and, when download is true, a download at themes/Ocean.zip on the
        // server.
        return "{\"package_name\":\"com.welrovan.theme." + name + "\",\"theme_name_en\":\"" + name + "\",\"theme_version\":1,"
                + "\"theme_preview_list\":[\"" + server.url() + "/previews/" + name + ".png\"],"
                + "\"apk_url\":\"" + (download ? server.url() + "/themes/" + name + ".zip" : "") + "\"}";
    }

    private static void click(PreferenceFragment fragment, String key) {
        // The preference is found by its position in the root adapter and clicked through
        // onItemClick, as a tap on that row would be.
        android.widget.ListAdapter adapter = fragment.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                fragment.getPreferenceScreen().onItemClick(null, null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingsThemePageOpensTheStoreWhoseThemeDownloadsAndTheLauncherApplies() throws Exception {
        write(res, "launcher/index.json", "{\"theme_cfg_url\":\"themes.json\",\"wallpaper_cfg_url\":\"wallpapers.json\",\"theme_version\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        // Nautilus has no download, so the store leaves it out.
        write(res, "launcher/themes.json", ("{\"data\":[" + theme("Ocean", true) + "," + theme("Forest", true) + ","
                + theme("Nautilus", false) + "]}").getBytes(StandardCharsets.UTF_8));
        // Only Ocean gets a preview and a zip on the server; no files are written for Forest.
        write(res, "previews/Ocean.png", png(0xFF2196F3));
        // The zip holds a single wallpaper.png, which after the download must appear under the
        // theme's image path in an Ocean folder.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wallpaper.png"));
            out.write(png(0xFF0D47A1));
        }
        write(res, "themes/Ocean.zip", zip.toByteArray());
        // Home is started first, so the launcher exists when the theme is applied.
        DesktopEditTest.startHome();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click((PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"), "theme");
        // The settings fragment is looked up again after the first click rather than reused.
        click((PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"), "pref_icon_theme");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), started.getComponent().getClassName());

        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, started).setup().get();
        assertEquals(2, store.tabGroup.getChildCount());
        ThemeOnlineView online = (ThemeOnlineView) page(store, 0).pages.get(0);
        await(() -> online.themes.size() == 2);

        tap(online.recyclerView, online.themes, "Ocean");
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), download.getComponent().getClassName());
        ThemeDownloadActivity screen = Robolectric.buildActivity(ThemeDownloadActivity.class, download).setup().get();
        screen.binding.downloadButton.performClick();
        // Waits for the download button to reach state 2, after which the unpacked wallpaper must
        // already exist.
        await(() -> screen.binding.downloadButton.getState() == 2);
        assertTrue(new File(screen.dataBean.mImgFilePath, "Ocean/wallpaper.png").exists());
        // A second click on the button applies the theme and closes the screen, as the next two
        // checks confirm.
        screen.binding.downloadButton.performClick();
        await(screen::isFinishing);
        assertEquals("com.welrovan.theme.Ocean", DeviceUtils.getThemePackageNameOrDefault(app));

        tap(online.recyclerView, online.themes, "Forest");
        ThemeDownloadActivity next = Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Applying one theme must not make the next theme's download screen close as soon as it
        // opens.
        assertFalse("the next theme's screen stays open", next.isFinishing());
    }

    /** The online tab of a store opened as the settings' theme page opens it. */
    private static ThemeOnlineView online() {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class)).setup().get();
        return (ThemeOnlineView) page(store, 0).pages.get(0);
    }

    @Test
    public void aThemeWhoseZipIsMissingLeavesTheDownloadScreenInItsErrorState() throws Exception {
        // This index names no wallpaper list, only the theme list.
        write(res, "launcher/index.json", "{\"theme_cfg_url\":\"themes.json\"}".getBytes(StandardCharsets.UTF_8));
        write(res, "launcher/themes.json", ("{\"data\":[" + theme("Ocean", true) + "]}").getBytes(StandardCharsets.UTF_8));
        ThemeOnlineView online = online();
        await(() -> online.themes.size() == 1);
        tap(online.recyclerView, online.themes, "Ocean");
        ThemeDownloadActivity screen = Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The server has no Ocean.zip, so the download fails; the test expects the
        // network-unavailable toast and the button back at state 0.
        screen.binding.downloadButton.performClick();
        await(() -> app.getString(com.norsalix.launcher.cool.R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.binding.downloadButton.getState());
    }

    @Test
    public void aThemeListMissingOnceShowsWhenTheStoreOpensAgain() throws Exception {
        write(res, "launcher/index.json", "{\"theme_cfg_url\":\"themes.json\"}".getBytes(StandardCharsets.UTF_8));
        // themes.json does not exist yet, so this first store ends its loading without any themes.
        ThemeOnlineView first = online();
        await(() -> first.loadingView.getVisibility() == View.GONE);
        // The list written after the first store closes must show up when a new store opens.
        write(res, "launcher/themes.json", ("{\"data\":[" + theme("Ocean", true) + "]}").getBytes(StandardCharsets.UTF_8));
        ThemeOnlineView again = online();
        await(() -> again.themes.size() == 1);
    }

    @Test
    public void theInstalledAndIconPackTabsListWhatTheDeviceHasAndAnAppliedThemeRedrawsTheIcons() throws Exception {
        // A package that answers the org.adw.launcher.THEMES action makes the icon-pack tab list
        // it.
        HostApps.install(app, "com.example.iconpack", "Round icons", "org.adw.launcher.THEMES", null);
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        // The dock icon's corner colour is recorded before any theme is applied.
        int before = corner(home.get());
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, new Intent(app, KKStoreTabHostActivity.class)).setup().get();
        StorePagerAdapter.StorePage themes = page(store, 0);
        ThemeInstalledView installed = (ThemeInstalledView) themes.pages.get(1);
        IconPackView iconPacks = (IconPackView) themes.pages.get(2);
        ((android.view.ViewGroup) themes.getView().findViewById(com.norsalix.launcher.cool.R.id.indicator_layout)).getChildAt(2).performClick();
        layout(store.getWindow().getDecorView());
        await(() -> installed.themes.size() >= 5 && iconPacks.themes != null);
        assertEquals("com.example.iconpack", ((ThemeDataBeans) iconPacks.themes.get(0)).mThemePackageName);
        // After the one installed pack, the list ends with a search-more entry.
        assertTrue(((ThemeDataBeans) iconPacks.themes.get(1)).mIsSearchMore);

        tap(iconPacks.recyclerView, iconPacks.themes, "Round icons");
        // The second menu item uninstalls the pack through an ACTION_DELETE intent for its package
        // URI.
        choose(1);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.iconpack", uninstall.getDataString());

        tap(installed.recyclerView, installed.themes, "com.norsalix.launcher.squre");
        // The first menu item applies the tapped theme.
        choose(0);
        assertEquals("com.norsalix.launcher.squre", DeviceUtils.getThemePackageNameOrDefault(app));
        // Work is flushed and home paused and resumed, so the launcher redraws its icons with the
        // new theme.
        DesktopEditTest.flushWorker();
        home.pause().resume();
        DesktopEditTest.idle();
        // The square theme's back shows around the smaller app icon.
        assertNotEquals(0xFF546E7A, before);
        assertEquals(0xFF546E7A, corner(home.get()));
    }

    /** The top left corner of the first dock icon as the launcher draws it. */
    private static int corner(Launcher launcher) {
        Drawable drawn = ((BubbleTextView) launcher.hotseat.getLayout().getShortcutsAndWidgets().getChildAt(0)).getIcon();
        Bitmap bitmap = Bitmap.createBitmap(drawn.getBounds().width(), drawn.getBounds().height(), Bitmap.Config.ARGB_8888);
        drawn.draw(new Canvas(bitmap));
        // Pixel (2, 2) lies in the corner of the icon's bounds, outside the smaller app icon,
        // where the theme's back is drawn.
        return bitmap.getPixel(2, 2);
    }
}
