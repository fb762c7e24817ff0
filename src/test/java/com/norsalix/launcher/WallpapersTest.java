/*
 * Robolectric tests that drive the wallpaper picker and cropper, the wallpaper screen with its
 * server and saved lists, the live and video wallpaper engines, and the video store. Before every
 * test, host apps and providers are installed and a ResServer is started over a fresh "res"
 * folder, with its address published in the "com.lib.request.host" system property; after every
 * test that property is cleared and the server stopped. Tests write JSON and PNG files into that
 * folder, build activities and services by hand, click through them, wait with await, and then
 * check started intents, files on disk, toasts, or a pixel of the system wallpaper.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.ThemeStoreTest.await;
import static com.norsalix.launcher.ThemeStoreTest.layout;
import static com.norsalix.launcher.ThemeStoreTest.png;
import static com.norsalix.launcher.ThemeStoreTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.lib.parallax.wallpaper.LiveWallpaperService;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.norsalix.wallpaper.KKLiveWallpaper;
import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.welrovan.videowallpaper.WallpaperSetActivity;
import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.lib.request.ResServer;
import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperTabActivity;
import com.welrovan.lib.theme.config.WpaperConfigService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FavoriteDbHelper;
import unnamed.MathUtils3;
import unnamed.ParallaxWallpaperEngine;
import unnamed.VideoPagerAdapter;
import unnamed.VideoWallpaperEngine;
import unnamed.WallpaperConfigs;

/** The wallpaper picker and cropper, the wallpaper store, live and video wallpapers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

    /**
     * Gives each test a fresh directory that is removed afterwards; it holds the served "res" tree
     * and the pictures and videos the tests create.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of the files the server hands out; tests write paths such as "launcher/index.json"
     * under it.
     */
    private File res;
    private ResServer server;

    @Before
    public void serve() throws Exception {
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        res = folder.newFolder("res");
        server = ResServer.start(res);
        // The property can only be set once the server has started, because its URL is known only
        // then.
        System.setProperty("com.lib.request.host", server.url());
    }

    @After
    public void stop() {
        // Cleared before stopping, so the next test in the same JVM does not see this test's
        // server address.
        System.clearProperty("com.lib.request.host");
        server.stop();
    }

    private Bitmap wallpaper() {
        // Reads the bitmap the WallpaperManager shadow holds for the system wallpaper; tests check
        // pixel (0, 0) against the color of the PNG they expect to have been set.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void editModesWallpapersButtonOpensThePickerWhosePickedPictureBecomesTheWallpaperAndASavedTile() throws Exception {
        WallpaperPickerActivity picker = openPicker();
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_tile_list);
        // Three fixed tiles and no saved ones, because nothing has been kept yet.
        assertEquals(3, tiles.getChildCount());
        // The first tile starts a picture pick for a result; the test answers it itself.
        tiles.getChildAt(0).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File picture = folder.newFile("beach.png");
        // Overwrites the empty file newFile created with a solid orange PNG.
        write(picture.getParentFile(), picture.getName(), png(0xFFFF9800));
        // Hands back the file's URI as if a gallery had returned it.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The button turns enabled only once the picked picture is ready, so the test waits for
        // that before setting.
        await(picker.setWallpaperButton::isEnabled);
        picker.setWallpaperButton.performClick();
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(0xFFFF9800, wallpaper().getPixel(0, 0));
        // The picture set is kept: the picker shows it, with its thumbnail, as a saved tile.
        ViewGroup again = Robolectric.buildActivity(WallpaperPickerActivity.class, picker.getIntent()).setup().get().findViewById(R.id.wallpaper_tile_list);
        // A fresh picker built from the same intent now has four tiles, the three fixed ones plus
        // the picture just set.
        assertEquals(4, again.getChildCount());
        assertNotNull(((ImageView) again.getChildAt(3).findViewById(R.id.wallpaper_image)).getDrawable());
    }

    @Test
    public void aSavedWallpaperTileOfThePickerSetsItsPictureAndALongPressDeletesIt() throws Exception {
        // Two pictures that the picker kept earlier, with their thumbnails in the files directory.
        SQLiteDatabase saved = new FavoriteDbHelper(app, app.getDatabasePath("saved_wallpaper_images.db").getPath(), null, 1, 5).getWritableDatabase();
        // Sea is written with blue and moss with green, so the wallpaper pixel shows which row was
        // used.
        for (String name : new String[] {"sea", "moss"}) {
            int color = name.equals("sea") ? 0xFF2196F3 : 0xFF4CAF50;
            write(app.getFilesDir(), name + "_thumb.png", png(color));
            write(app.getFilesDir(), name + ".png", png(color));
            ContentValues row = new ContentValues();
            row.put("image_thumbnail", name + "_thumb.png");
            row.put("image", name + ".png");
            // Rows hold file names relative to the files directory, not full paths.
            saved.insert("saved_wallpaper_images", null, row);
        }
        // Closed before the picker opens the same database file.
        saved.close();
        WallpaperPickerActivity picker = openPicker();
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_tile_list);
        // After the three fixed tiles, the newest first.
        assertEquals(5, tiles.getChildCount());

        // Newest first puts moss at index 3 and sea at index 4, so this long press removes sea's
        // row and both of its files.
        assertTrue(tiles.getChildAt(4).performLongClick());
        assertEquals(4, tiles.getChildCount());
        assertFalse(new File(app.getFilesDir(), "sea.png").exists());
        assertFalse(new File(app.getFilesDir(), "sea_thumb.png").exists());

        // Index 3 is moss, whose green is then checked as the wallpaper.
        tiles.getChildAt(3).performClick();
        await(picker.setWallpaperButton::isEnabled);
        picker.setWallpaperButton.performClick();
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(0xFF4CAF50, wallpaper().getPixel(0, 0));
        WallpaperPickerActivity again = Robolectric.buildActivity(WallpaperPickerActivity.class, picker.getIntent()).setup().get();
        // Four tiles in a new picker show that the deletion lasted.
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.wallpaper_tile_list)).getChildCount());
    }

    /** The picker as edit mode's Wallpapers button starts it. */
    private static WallpaperPickerActivity openPicker() {
        // A long press on the workspace enters edit mode; idle runs the work each step posts.
        Launcher launcher = DesktopEditTest.startHome().get();
        assertTrue(launcher.workspace.performLongClick());
        DesktopEditTest.idle();
        launcher.findViewById(R.id.edit_mode_wallpaper).performClick();
        DesktopEditTest.idle();
        Intent open = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SET_WALLPAPER, open.getAction());
        // The picker is built from the intent the launcher sent, so it sees the same action and
        // extras.
        return Robolectric.buildActivity(WallpaperPickerActivity.class, open).setup().get();
    }

    @Test
    public void theWallpaperScreenListsTheServersWallpapersAndTheSavedOnesWhichTheCropperSets() throws Exception {
        // The index names the wallpaper list by a path relative to the server's "launcher" folder.
        write(res, "launcher/index.json", "{\"wallpaper_cfg_url\":\"wallpapers.json\",\"theme_version\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        String sky = "{\"wallpaper_url\":\"" + server.url() + "/wp/sky.png\",\"wallpaper_preview_url\":\"" + server.url() + "/wp/sky_p.png\"}";
        String sea = "{\"wallpaper_url\":\"" + server.url() + "/wp/sea.png\",\"wallpaper_preview_url\":\"" + server.url() + "/wp/sea_p.png\"}";
        // The third entry is no wallpaper: the list keeps what was read before it.
        write(res, "launcher/wallpapers.json", ("{\"wallpapers\":[" + sky + "," + sea + ",\"broken\"]}").getBytes(StandardCharsets.UTF_8));
        // Only sky's preview file exists, yet both entries are still counted below.
        write(res, "wp/sky_p.png", png(0xFF03A9F4));
        // A picture in WallpaperConfigs.baseDir is what the saved list reads; its bytes are a PNG
        // despite the ".jpg" name.
        write(new File(WallpaperConfigs.baseDir), "dunes.jpg", png(0xFFFFC107));

        WallpaperTabActivity screen = Robolectric.buildActivity(WallpaperTabActivity.class, new Intent(app, WallpaperTabActivity.class)).setup().get();
        // The screen starts WpaperConfigService to fetch the lists; Robolectric does not run
        // started services, so the test creates and runs it from the captured intent.
        Intent fetch = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WpaperConfigService.class, fetch).create().startCommand(0, 1);
        GridView online = screen.onlineView.findViewById(R.id.photo_grid);
        // Two, not three: the "broken" entry is dropped and sky and sea are kept.
        await(() -> online.getAdapter().getCount() == 2);

        RecyclerView local = screen.localView.themeRecycler;
        assertEquals(2, local.getAdapter().getItemCount());
        // Lays out the whole window so the grids create their child views.
        layout(screen.getWindow().getDecorView());
        assertEquals("the pages show their tiles", 2, online.getChildCount());
        // The second saved item is expected to be dunes, since the wallpaper then takes its amber
        // color.
        local.getChildAt(1).performClick();
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperCropperActivity.class.getName(), crop.getComponent().getClassName());
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop).setup().get();
        layout(cropper.getWindow().getDecorView());
        // The set button of the cropper finishes it once the wallpaper is written.
        cropper.findViewById(R.id.wallpaperset).performClick();
        await(cropper::isFinishing);
        assertEquals(0xFFFFC107, wallpaper().getPixel(0, 0));
    }

    @Test
    public void theWallpaperScreenListsAServerWallpaperWhosePreviewAddressHasNoFileExtension() throws Exception {
        write(res, "launcher/index.json", "{\"wallpaper_cfg_url\":\"wallpapers.json\",\"theme_version\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        // The preview URL is "/wp/sky", with no extension and no such file served; the entry still
        // has to be listed.
        String sky = "{\"wallpaper_url\":\"" + server.url() + "/wp/sky.png\",\"wallpaper_preview_url\":\"" + server.url() + "/wp/sky\"}";
        write(res, "launcher/wallpapers.json", ("{\"wallpapers\":[" + sky + "]}").getBytes(StandardCharsets.UTF_8));

        WallpaperTabActivity screen = Robolectric.buildActivity(WallpaperTabActivity.class, new Intent(app, WallpaperTabActivity.class)).setup().get();
        Robolectric.buildService(WpaperConfigService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        GridView online = screen.onlineView.findViewById(R.id.photo_grid);
        await(() -> online.getAdapter().getCount() == 1);
    }

    @Test
    public void theLiveWallpaperListOpensTheChooserForItsServiceAndTheWallpaperEnginesRun() throws Exception {
        GridView kinds = Robolectric.buildActivity(KKLiveWallpaper.class).setup().get().findViewById(R.id.kk_wallpaper_grid);
        layout(kinds);
        // Item 3 of the grid opens the parallax preview.
        kinds.performItemClick(kinds.getChildAt(3), 3, 3);
        Intent parallax = shadowOf(app).getNextStartedActivity();
        assertEquals(ParallaxPreviewActivity.class.getName(), parallax.getComponent().getClassName());
        // The layer paths are only carried along and compared, never read.
        ArrayList<String> layers = new ArrayList<>(Arrays.asList("/sdcard/back.png", "/sdcard/front.png"));
        ParallaxPreviewActivity preview = Robolectric.buildActivity(ParallaxPreviewActivity.class, parallax.putStringArrayListExtra("picURL", layers)).setup().get();
        // Setting sends the system's live wallpaper chooser with LiveWallpaperService as the
        // component to preview.
        preview.findViewById(R.id.set_wallpaper).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The parallax engine takes the chosen layers; its GL thread draws on the device's surface.
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) Robolectric.buildService(LiveWallpaperService.class).create().get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The engine's renderer holds the same list the preview was given, so the chosen layers
        // reached the engine.
        assertEquals(layers, engine.renderer.picUrls);
        // Releases the engine before the video part of the test starts.
        engine.onDestroy();

        // The video engine on its surface plays the stored video.
        File video = folder.newFile("sea.mp4");
        // ShadowMediaPlayer only prepares data sources registered beforehand; this one lasts 1000
        // ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MathUtils3.saveVideoPath(app, video.getPath());
        VideoWallpaperEngine videoEngine = (VideoWallpaperEngine) Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        videoEngine.onSurfaceCreated(videoEngine.getSurfaceHolder());
        // Playback starts only when the engine has a surface and becomes visible.
        videoEngine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(videoEngine.mediaPlayer).getState());
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(videoEngine.mediaPlayer).getDataSource());
        // A playback error reaches the engine, which tells the user.
        shadowOf(videoEngine.mediaPlayer).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(app.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoStoreDownloadsAVideoThatIsSetAsTheVideoWallpaperOrDeleted() throws Exception {
        // The store's config lists Sea and Rain, with their thumbnails and videos under "/v/".
        write(res, "videowp/getcfg.txt", ("{\"videos\":[" + video("Sea") + "," + video("Rain") + "]}").getBytes(StandardCharsets.UTF_8));
        // Only Sea's video is on the server.
        write(res, "v/Sea.mp4", new byte[2048]);
        VideoWallpaperActivity videos = Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get();
        VideoPagerAdapter pages = (VideoPagerAdapter) videos.viewPager.getAdapter();
        // Waits for both config entries to reach the store list.
        await(() -> pages.storeVideos.size() == 2);
        layout(videos.getWindow().getDecorView());
        // The pager's first page is a RecyclerView whose first child is the store grid.
        RecyclerView store = (RecyclerView) ((RecyclerView) videos.viewPager.getChildAt(0)).getChildAt(0);
        layout(store);

        store.getChildAt(1).performClick();
        VideoPreviewActivity rain = Robolectric.buildActivity(VideoPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        rain.downloadButton.performClick();
        // The button turns clickable again once the failed download ends.
        await(() -> rain.downloadButton.isClickable());
        assertEquals(app.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
        // A failed download leaves no file behind.
        assertFalse(new File(rain.videoPath).exists());

        store.getChildAt(0).performClick();
        VideoPreviewActivity sea = Robolectric.buildActivity(VideoPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        sea.downloadButton.performClick();
        // A finished download closes the preview and opens the live wallpaper chooser.
        await(sea::isFinishing);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
        File downloaded = new File(sea.videoPath);
        assertTrue(downloaded.exists());
        // A new activity lists the downloaded file among its local videos.
        VideoPagerAdapter mine = (VideoPagerAdapter) Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get().viewPager.getAdapter();
        await(() -> mine.localVideos.contains(downloaded));

        Intent play = new Intent(app, WallpaperSetActivity.class).putExtra("video_url", downloaded.getPath()).putExtra("video_name", "Sea");
        WallpaperSetActivity player = Robolectric.buildActivity(WallpaperSetActivity.class, play).setup().get();
        player.setButton.performClick();
        // Setting opens the chooser with VideoWallpaperService as the component to preview.
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                shadowOf(app).getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The set video's path is stored under "video_path" in the "video_path_name" preferences.
        assertEquals(downloaded.getPath(), app.getSharedPreferences("video_path_name", 0).getString("video_path", null));
        WallpaperSetActivity again = Robolectric.buildActivity(WallpaperSetActivity.class, play).setup().get();
        // A second screen for the same video deletes the file and closes.
        again.deleteView.performClick();
        assertTrue(again.isFinishing());
        assertFalse(downloaded.exists());
    }

    /**
     * Builds one store entry whose thumbnail and video sit under "/v/" on the test server, named
     * after the video.
     */
    private String video(String name) {
        return "{\"name\":\"" + name + "\",\"thumbnail\":\"" + server.url() + "/v/" + name + ".jpg\",\"url\":\"" + server.url() + "/v/" + name + ".mp4\",\"prime_tag\":0}";
    }
}
