/*
 * Robolectric tests, run on a fixed 411x891 dp xxhdpi screen, for the settings screens of the
 * launcher's own widgets. Most tests start the home screen, place a widget by its type number with
 * tapOwnWidget, follow the intent it starts into the named activity with open, act there, and then
 * check the placed widget, saved config or system state. putPhotos fakes the media store with
 * solid-color PNGs behind a provider answering every query alike, while tapItem,
 * pickThenCloseTheFirst, pickStyleAndApps and addToFlip drive lists that need a layout or several
 * screens in order. Before each test, two static fields are cleared, host apps are installed and
 * providers started.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.idle;
import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.OwnWidgetsTest.find;
import static com.norsalix.launcher.OwnWidgetsTest.placed;
import static com.norsalix.launcher.OwnWidgetsTest.tapOwnWidget;
import static com.norsalix.launcher.QuickMenuTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Calendar;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.lib.request.ResServer;
import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norsalix.kkwidget.freestyle.FreeStyleSettingActivity;
import com.norsalix.kkwidget.freestyle.util.FreeStyleConfig;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.norsalix.kkwidget.rahmen.SelectRahmenActivity;
import com.norsalix.kkwidget.GoogleDigitalClockWidgetView;
import com.norsalix.kkwidget.TextClockView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;
import com.norsalix.switchwidget.SettingSwitchActivity;
import com.norsalix.switchwidget.SwitchViewImageView;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import unnamed.AppListItem;
import unnamed.FolderImageAdapter;
import unnamed.FolderItem;
import unnamed.FreeStyleView;
import unnamed.LauncherAppWidgetInfo;
import unnamed.LauncherUtils;
import unnamed.TypedHolder;

/** The settings screens of the launcher's own widgets, started as the widgets start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetSettingsTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        // Clears the static values these fields hold, so each test starts without what an earlier
        // test set in them.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /** Starts the screen the intent names, as Android does, and answers it resumed. */
    static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class is loaded from the intent's component name, so the intent must be
            // explicit; an unknown class fails the test as an AssertionError.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void tapItem(RecyclerView list, int position) {
        // Gives the list an exact 1080x2400 size and lays it out, because a RecyclerView creates
        // view holders only after layout; a position outside the laid-out rows yields no holder
        // and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aDroppedAnalogClockTakesTheThemePickedInItsSettingsShowsTheTimeAndATapOpensTheClockApp() {
        // The clock app is installed and its exported DeskClock activity registered, so tapping
        // the clock can resolve to it.
        HostApps.install(app, "com.android.deskclock", "Clock", null, null);
        ActivityInfo deskClock = new ActivityInfo();
        deskClock.packageName = "com.android.deskclock";
        deskClock.name = "com.android.deskclock.DeskClock";
        deskClock.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(deskClock);
        Launcher launcher = startHome().get();

        // Type 8090 is the analog clock; it is placed only after a theme is picked.
        tapOwnWidget(launcher, 8090);
        assertNull("the clock waits for its theme", placed(launcher).get(8090));
        ClockSettingActivity settings = open(shadowOf(launcher).getNextStartedActivity());
        RecyclerView themes = settings.findViewById(R.id.kk_clock_rv_view);
        assertEquals(9, themes.getAdapter().getItemCount());
        // Picks the third of the nine themes.
        tapItem(themes, 2);
        // Losing window focus is the event after which the picked theme is applied to the widget.
        settings.onWindowFocusChanged(false);
        idle();
        View placedClock = placed(launcher).get(8090);
        ClockView clock = find(placedClock, ClockView.class);
        assertEquals(R.drawable.clock_theme_default_third_dial, shadowOf(clock.clockDial.getDrawable()).getCreatedFromResId());
        Calendar now = Calendar.getInstance();
        // The hour hand turns 30 degrees per hour plus half a degree per minute, so 3:30 gives (3
        // + 0.5) * 30 = 105 degrees; the 0.6 degree tolerance covers the minute ticking between
        // drawing and checking.
        assertEquals((now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30f, clock.clockHour.getRotation(), 0.6f);

        clock.performClick();
        assertEquals(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"),
                shadowOf(launcher).getNextStartedActivity().getComponent());

        // The placed clock's own settings: another theme redraws it.
        LauncherUtils.startClockSetting(launcher, 102, false, (int) ((LauncherAppWidgetInfo) placedClock.getTag()).id);
        settings = open(shadowOf(launcher).getNextStartedActivity());
        // The screen marks the theme picked earlier, index 2.
        assertEquals("its theme is marked", 2, settings.getSelectedIndex());
        tapItem(settings.findViewById(R.id.kk_clock_rv_view), 4);
        settings.onWindowFocusChanged(false);
        idle();
        // Index 4 gives the fifth dial, and the same clock view redraws with it.
        assertEquals(R.drawable.clock_theme_default_fifth_dial, shadowOf(clock.clockDial.getDrawable()).getCreatedFromResId());
    }

    /** The device's media: red, blue and green photos in the media store, which answers its video query with them too. */
    private Uri[] putPhotos(int count) throws Exception {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        Uri[] uris = new Uri[count];
        java.io.File[] files = new java.io.File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new java.io.File(app.getCacheDir(), "photo" + i + ".png");
            Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(new int[]{Color.RED, Color.BLUE, Color.GREEN}[i]);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(files[i])) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The DATA column holds each PNG's real path in the cache directory.
            rows.addRow(new Object[]{i + 1, files[i].getPath()});
            uris[i] = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
            byte[] bytes = java.nio.file.Files.readAllBytes(files[i].toPath());
            // Opening a URI through the content resolver reads the stored bytes; every open gets a
            // new stream over the same array.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uris[i], () -> new java.io.ByteArrayInputStream(bytes));
        }
        // The provider ignores the URI and selection, so image and video queries both get these
        // rows.
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return rows;
            }

            public String getType(Uri uri) {
                return "image/png";
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        media.attachInfo(app, info);
        // MediaStore URIs use the "media" authority, so registering under it routes their queries
        // here.
        ShadowContentResolver.registerProviderInternal("media", media);
        return uris;
    }

    @Test
    public void aPhotoFrameTakesItsFrameThenAPhotoOfTheDevicePlacedUnderTheFrame() throws Exception {
        Uri[] photos = putPhotos(2);
        Launcher launcher = startHome().get();
        // Type 8087 is the photo frame.
        tapOwnWidget(launcher, 8087);
        SelectRahmenActivity frames = open(shadowOf(launcher).getNextStartedActivity());
        GridView grid = frames.findViewById(R.id.rahmen_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid is not laid out, so the item view comes from the adapter to click the first
        // frame.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        View frame = placed(launcher).get(8087);
        assertNotNull("the frame is placed", frame);

        // The launcher goes on to the image selector, which lists the device's photos.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = open(pick);
        RecyclerView grid2 = selector.findViewById(R.id.recycler_view);
        // The selector loads photos off the main thread; this polls up to 50 times 20 ms, about
        // one second.
        for (int i = 0; i < 50 && grid2.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(2, grid2.getAdapter().getItemCount());
        // Position 1 is the blue photo.
        tapItem(grid2, 1);
        selector.findViewById(R.id.confirm).performClick();
        // The selector's result is handed back to the launcher, which then starts the cropper on
        // the picked URI.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        Intent crop = shadowOf(launcher).getNextStartedActivity();
        assertEquals(photos[1], crop.getData());

        CropPhotoActivity cropper = open(crop);
        cropper.findViewById(R.id.action).performClick();
        idle();
        Bitmap shown = ((BitmapDrawable) find(frame, ImageView.class).getDrawable()).getBitmap();
        Bitmap heart = BitmapFactory.decodeResource(app.getResources(), R.drawable.photo_frame_heart_front);
        // The result keeps the frame bitmap's width, the photo being fitted into it.
        assertEquals("the frame's own size", heart.getWidth(), shown.getWidth());
        assertEquals("the frame", heart.getPixel(0, 0), shown.getPixel(0, 0));
        // The frame's centre shows the blue photo, with the frame's own pixels kept at the corner.
        assertEquals("the photo under the frame", Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Picks the grid's rows at these positions in the picker, checks that each shows in the strip as a photo with its
     * close button on it, then taps the first one's close.
     */
    private static void pickThenCloseTheFirst(Activity picker, int... positions) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Waits up to about one second for the grid's first load.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        for (int position : positions) {
            tapView(grid.findViewHolderForAdapterPosition(position).itemView);
        }
        RecyclerView strip = picker.findViewById(R.id.selected_list);
        // Each pick adds one item to the strip.
        assertEquals(positions.length, strip.getChildCount());
        View window = picker.getWindow().getDecorView();
        // Draws the whole window into a bitmap so the check below compares what is really painted.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        for (int i = 0; i < positions.length; i++) {
            Rect photo = new Rect();
            Rect close = new Rect();
            assertTrue("the picked photo shows", strip.getChildAt(i).findViewById(R.id.image).getGlobalVisibleRect(photo));
            assertTrue("its close button shows", strip.getChildAt(i).findViewById(R.id.close).getGlobalVisibleRect(close));
            // The close button's visible bounds must lie inside the photo's.
            assertTrue("on the photo", photo.contains(close));
            // Different colors at the two centres show the close button is painted over the photo,
            // not hidden behind it.
            assertNotEquals("and can be seen there", drawn.getPixel(photo.centerX(), photo.centerY()), drawn.getPixel(close.centerX(), close.centerY()));
        }
        tapView(strip.getChildAt(0).findViewById(R.id.close));
        // One close takes one item out of the strip.
        assertEquals(positions.length - 1, strip.getChildCount());
    }

    @Test
    public void pickedPhotosShowInTheStripAndTheirCloseButtonTakesOneOut() throws Exception {
        Uri[] photos = putPhotos(3);
        ImageSelectorActivity selector = open(new Intent(app, ImageSelectorActivity.class).putExtra("max_select_count", 3));
        // Picks the red photo and the green one, then removes red, leaving green, photos[2].
        pickThenCloseTheFirst(selector, 0, 2);
        assertEquals(1, selector.images.size());
        assertEquals(photos[2], selector.images.get(0).uri);
        // The count text shows the picks against the limit of 3 passed in.
        assertEquals("1 of 3 selected", selector.countText.getText().toString());
    }

    @Test
    public void pickedVideosShowInTheStripAndTheirCloseButtonTakesOneOut() throws Exception {
        // The fake provider answers video queries with the photo rows, so these URIs stand for the
        // videos.
        Uri[] videos = putPhotos(2);
        VideoSelectorActivity selector = open(new Intent(app, VideoSelectorActivity.class).putExtra("max_select_count", 2));
        pickThenCloseTheFirst(selector, 0, 1);
        assertEquals(1, selector.videos.size());
        // Only the id segment is compared, the URI the selector keeps for a video need not share
        // the image URI's prefix.
        assertEquals(videos[1].getLastPathSegment(), selector.videos.get(0).uri.getLastPathSegment());
        assertEquals("1 of 2 videos selected", selector.countText.getText().toString());
    }

    @Test
    public void theFolderListMarksTheFolderShownAndNoOther() throws Exception {
        Uri[] covers = putPhotos(2);
        VideoSelectorActivity selector = open(new Intent(app, VideoSelectorActivity.class));
        for (Uri cover : covers) {
            FolderItem folder = new FolderItem();
            // Each fake folder is named by its cover's id and holds that one image.
            folder.name = cover.getLastPathSegment();
            folder.images.add(new Image(null, cover));
            selector.folders.add(folder);
        }
        // The folder list as the picker's folder task (BackgroundTask kind 22) puts it up, the first folder shown.
        selector.recyclerView.setLayoutManager(new LinearLayoutManager(selector));
        selector.recyclerView.setAdapter(new FolderImageAdapter(selector, selector.folders, true));
        // Lets the adapter bind the rows before their marks are checked.
        idle();
        View mark = selector.recyclerView.getChildAt(0).findViewById(R.id.iv_select);
        assertTrue("the shown folder's mark", mark.getGlobalVisibleRect(new Rect()));
        // The other row's mark is GONE, not just hidden behind something.
        assertEquals(View.GONE, selector.recyclerView.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
    }

    /** Picks the style in FreeStyleSelectStyleActivity and apps in the setting screen it opens, and confirms. */
    static void pickStyleAndApps(FreeStyleSelectStyleActivity select, int style, String... apps) throws InterruptedException {
        // style is a view id; clicking it starts the setting screen for a result.
        select.findViewById(style).performClick();
        Intent settingIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        FreeStyleSettingActivity setting = open(settingIntent);
        // With no apps given, the app chooser is skipped and the widget keeps the apps it already
        // has.
        if (apps.length > 0) {
            setting.findViewById(R.id.shape).performClick();
            Intent chooser = shadowOf(setting).getNextStartedActivityForResult().intent;
            ChoseAppsActivity picker = KidZoneTest.pick(chooser, apps);
            // The chooser's result goes back to the setting screen as the system would deliver it.
            shadowOf(setting).receiveResult(chooser, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        setting.findViewById(R.id.ok).performClick();
        // The setting screen's code is forwarded to the style screen with no data.
        shadowOf(select).receiveResult(settingIntent, shadowOf(setting).getResultCode(), null);
        idle();
    }

    @Test
    public void aFreeStyleWidgetIsCreatedWithThePickedStyleAndAppsAndAPlacedOneChangesItsStyle() throws Exception {
        // The controller is kept so the home screen can be restarted at the end.
        org.robolectric.android.controller.ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();
        tapOwnWidget(launcher, 8091);
        Intent selectIntent = shadowOf(launcher).getNextStartedActivity();
        // The widget id comes with the style screen's intent; -1 marks it missing.
        int id = selectIntent.getIntExtra("appWidgetId", -1);
        pickStyleAndApps(open(selectIntent), R.id.ring_style, "Browser", "Camera");
        View placedWidget = placed(launcher).get(8091);
        assertEquals(id, ((LauncherAppWidgetInfo) placedWidget.getTag()).id);
        FreeStyleView view = find(placedWidget, FreeStyleView.class);
        // The ring style is saved as 101.
        assertEquals(101, view.styleId);
        assertEquals(2, FreeStyleConfig.getAppInfos(app, id, false).size());
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"),
                FreeStyleConfig.getAppInfos(app, id, false).get(1).componentName);

        // Tapping a placed widget opens the style screen again for the same id.
        view.performClick();
        pickStyleAndApps(open(shadowOf(launcher).getNextStartedActivity()), R.id.heart_style);
        assertEquals("the heart style", 102, view.styleId);
        // Changing only the style leaves both apps.
        assertEquals(2, FreeStyleConfig.getAppInfos(app, id, false).size());

        // Saved work is flushed first, so the restarted launcher reads the new style from storage.
        DesktopEditTest.flushWorker();
        Launcher again = DesktopEditTest.restart(controller);
        assertEquals("kept with its settings", 102, find(placed(again).get(8091), FreeStyleView.class).styleId);
    }

    @Test
    public void theFreeStyleSettingsShowTheGridSizeItsPreviewUses() throws Exception {
        Launcher launcher = startHome().get();
        tapOwnWidget(launcher, 8091);
        FreeStyleSelectStyleActivity select = open(shadowOf(launcher).getNextStartedActivity());
        tapView(select.findViewById(R.id.ring_style));
        FreeStyleSettingActivity setting = open(shadowOf(select).getNextStartedActivityForResult().intent);
        // Four columns and four rows, the bars' last steps (2 + progress).
        assertEquals(2, ((SeekBar) setting.findViewById(R.id.column_size)).getProgress());
        assertEquals(2, ((SeekBar) setting.findViewById(R.id.row_size)).getProgress());
    }

    /** Taps the widget of this type in the flip widget sheet's widget panel. */
    private static void addToFlip(FlipWidgetConfigBottomSheet sheet, int type) {
        // The panel is a set of pages, each a CellLayout whose cells carry an AppListItem tag.
        ViewGroup pages = (ViewGroup) sheet.getDialog().findViewById(R.id.edit_mode_pane_content);
        for (int page = 0; page < pages.getChildCount(); page++) {
            ViewGroup cells = ((CellLayout) pages.getChildAt(page)).getShortcutsAndWidgets();
            for (int i = 0; i < cells.getChildCount(); i++) {
                AppListItem item = (AppListItem) cells.getChildAt(i).getTag();
                // Only custom widgets match, and they are found by appWidgetId equal to the type
                // number.
                if (item.widgetInfo.isCustomWidget && item.widgetInfo.customWidget.getInfo().appWidgetId == type) {
                    cells.getChildAt(i).performClick();
                    idle();
                    return;
                }
            }
        }
        // Fails the test when no page holds that type.
        throw new AssertionError("no widget " + type + " to add");
    }

    @Test
    public void theFlipWidgetsSheetAddsAndOrdersItsWidgetsAndTheWidgetFlipsBetweenThem() throws Exception {
        Launcher launcher = startHome().get();
        // Type 8101 is the flip widget.
        tapOwnWidget(launcher, 8101);
        FlipWidgetView flip = find(placed(launcher).get(8101), FlipWidgetView.class);
        // Tapping its current page opens the config sheet, found below by its fragment tag.
        flip.getCurrentSubWidget().performClick();
        idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetFrame");
        // The sheet loads its widget list in the background; this polls for about one second.
        for (int i = 0; i < 50 && FlipWidgetConfigBottomSheet.getWidgetsModel(sheet) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        sheet.getDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        // 8096 is added first and 8093 second.
        addToFlip(sheet, 8096);
        addToFlip(sheet, 8093);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.widget_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Lays out the rows so both view holders exist for the move.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 720);
        // Moves row 0 onto row 1, so 8093 comes first.
        new TypedHolder(sheet, 3).onItemMove(rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        // Dismissing the sheet hands the new list to the flip widget.
        sheet.dismiss();
        idle();

        // Two widgets plus the page that adds more make three pages.
        assertEquals("two widgets and the page that adds more", 3, flip.mSubWidget.size());
        assertNotNull("the digital clock comes first", find(flip.getCurrentSubWidget(), TextClockView.class));
        flip.mRv.scrollToPosition(1);
        flip.mRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out after scrolling so the current page follows.
        flip.mRv.layout(0, 0, 1080, 720);
        assertNotNull("then the Google clock", find(flip.getCurrentSubWidget(), GoogleDigitalClockWidgetView.class));
    }

    @Test
    public void theSwitchWidgetChangesTheRingerModeAndItsSettingsSetTheVolumes() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starts from normal so each tap's next mode is known.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Moving into silent mode needs notification policy access on Android, so the shadow
        // grants it.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        Launcher launcher = startHome().get();
        // Type 8088 is the switch widget.
        tapOwnWidget(launcher, 8088);
        View widget = placed(launcher).get(8088);
        // Normal switches to vibrate.
        find(widget, SwitchViewImageView.class).performClick();
        assertEquals("normal, then vibrate", AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        ViewGroup row = (ViewGroup) find(widget, SwitchViewImageView.class).getParent();
        // The last child of the switch row opens the widget's own settings, carrying its id as
        // "WidgetId".
        row.getChildAt(row.getChildCount() - 1).performClick();
        Intent settingsIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(((LauncherAppWidgetInfo) widget.getTag()).id, settingsIntent.getIntExtra("WidgetId", 0));
        SettingSwitchActivity settings = open(settingsIntent);
        // The first switch of the settings grid cycles the same ringer mode: vibrate to silent.
        settings.switchGrid.getChildAt(0).performClick();
        assertEquals("vibrate, then silent", AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        SeekBar ring = settings.ringtoneSeekBar.volumeBar;
        ring.setProgress(0);
        // From 0, a right key press on the focused bar steps it up, and the ring stream volume
        // follows.
        ring.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(ring.getProgress() > 0);
        assertEquals("the ring volume moves with its bar", ring.getProgress(), audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void aWeatherWidgetOpensTheWeatherScreenWhichLocatesTheDeviceAndBothShowTheServersWeather() throws Exception {
        // This test runs its own server over a temp folder served as "forecastrss" weather data.
        java.io.File folder = java.nio.file.Files.createTempDirectory("weather").toFile();
        java.nio.file.Files.write(new java.io.File(folder, "forecastrss").toPath(), ("{\"location\":{\"woeid\":\"2459115\",\"city\":\"Springfield\",\"country\":\"US\"},"
                + "\"current_observation\":{\"condition\":{\"text\":\"Sunny\",\"code\":\"32\",\"temperature\":\"75\"}},"
                + "\"forecasts\":[{\"day\":\"Wed\",\"date\":1700000000,\"low\":\"60\",\"high\":\"80\",\"text\":\"Sunny\",\"code\":\"32\"}]}").getBytes());
        ResServer server = ResServer.start(folder);
        // Cleared and stopped in finally, so a failing test still leaves no address set.
        System.setProperty("com.lib.request.host", server.url());
        try {
            // Coarse location permission and a fresh GPS fix let the weather screen locate the
            // device without asking.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locations = app.getSystemService(LocationManager.class);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(39.8);
            here.setLongitude(-89.6);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            Launcher launcher = startHome().get();
            // Type 8083 is the weather clock widget.
            tapOwnWidget(launcher, 8083);
            View widget = placed(launcher).get(8083);
            LiuDigtalClock clock = null;
            // The widget fills in its clock view later; this polls up to 100 times 20 ms, about
            // two seconds.
            for (int i = 0; i < 100 && (clock = find(widget, LiuDigtalClock.class)) == null; i++) {
                Thread.sleep(20);
                idle();
            }
            clock.performClick();
            WidgetWeatherActivity weather = open(shadowOf(launcher).getNextStartedActivity());
            TextView temperature = weather.findViewById(R.id.weather_temperature);
            // The forecast arrives from the server asynchronously; this polls up to 250 times 20
            // ms, about five seconds.
            for (int i = 0; i < 250 && !"75\u00b0F".contentEquals(temperature.getText()); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("75\u00b0F", temperature.getText().toString());
            assertEquals("Springfield", ((TextView) weather.findViewById(R.id.weather_location)).getText().toString());

            // A time tick makes the widget refresh; it shows the same temperature with no unit
            // letter.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle();
            assertEquals("the widget shows the same weather", "75\u00b0", clock.temperatureTv.getText().toString());
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }
}
