/*
 * Drives EditActivity under Robolectric. openEditor() builds the intent the widget list sends, and
 * pick() lays out a section's RecyclerView and clicks one item. The tests then read the edited
 * widget's fields, the preview, shared preferences or the floating window service. The weather
 * tests share locateLakeview(), which serves a prepared JSON report from a local server, sets a
 * device location and walks the weather screen so a place is stored. It returns the running
 * server, which each caller stops in a finally block after clearing the request host property, and
 * galleryWeather() finds one weather style among the editor's gallery items.
 */
package com.collection.widgetbox;

import static com.norsalix.launcher.QuickMenuTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.BorderSectionView;
import com.collection.dalnorio.customview.FontColorSectionView;
import com.collection.dalnorio.customview.FontScanSectionView;
import com.collection.dalnorio.customview.IslandColorView;
import com.collection.dalnorio.customview.LaminationSectionView;
import com.collection.dalnorio.customview.ShapeView;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.collection.widgetbox.edit.EditActivity;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.collection.widgetbox.widgets.NotificationMonitorService;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.google.gson.Gson;
import com.lib.request.ResServer;
import com.norsalix.launcher.DesktopEditTest;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import unnamed.RoundedBitmapDrawable;
import unnamed.WidgetBoxWeatherView;
import unnamed.WeatherStyleView;
import unnamed.WeatherPlace;
import unnamed.WeatherUrlBuilder;

/** The editor's sections show below the preview and put the user's choice into the edited widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetEditorSectionsTest {

    /**
     * The shared application; preferences, resources and started intents are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the editor with the extras SelectWidgetActivity's list sends for a 2x2 widget. */
    private EditActivity openEditor(String type, String category) {
        // Defaults to a 2x2 span, which sends no widget_size.
        return openEditor(type, category, "2x2");
    }

    /** The same for a widget of the given span (the list sends only a 4x2 span as widget_size). */
    private EditActivity openEditor(String type, String category, String span) {
        // Gson builds the bean from JSON holding only type, span and category, e.g. Frame15, 2x2
        // and Frame.
        WidgetCfgBean bean = new Gson().fromJson("{\"type\":\"" + type + "\",\"span\":\"" + span + "\",\"category\":\"" + category + "\"}", WidgetCfgBean.class);
        // widget_size is sent only for a 4x2 span: span 2x2 gives null, 4x2 gives 4x2.
        Intent intent = new Intent(app, EditActivity.class).putExtra("CATEGORY", bean.getType())
                .putExtra("extra_widget_cfg_bean", bean).putExtra("widget_size", "4x2".equals(span) ? span : null);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Runs the main-thread work queued during setup before the caller reads the editor.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 400 px tall, then lays it out so view
     * holders exist. A clickId of 0 clicks the whole item; any other id clicks that child inside
     * it. A position that is not laid out gives a null holder and a NullPointerException.
     */
    private static void pick(View section, int listId, int position, int clickId) {
        RecyclerView list = section.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (clickId == 0 ? item : item.findViewById(clickId)).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sectionsShowAndReportTheChoiceToTheEditedWidget() {
        EditActivity editor = openEditor("Frame15", "Frame");
        // currentWidget is the widget being edited; its typeName must match the type that was
        // opened.
        assertEquals("Frame15", editor.currentWidget.typeName);
        // A Frame widget's first section is the border section and its second the lamination
        // section.
        View border = editor.dynamicFragment.sections.getChildAt(0);
        View lamination = editor.dynamicFragment.sections.getChildAt(1);
        assertTrue(border instanceof BorderSectionView);
        assertTrue(lamination instanceof LaminationSectionView);

        // Border item 2 and lamination item 1 are clicked on their icons.
        pick(border, R.id.rv_editable_items, 2, R.id.iv_icon);
        pick(lamination, R.id.rv_editable_items, 1, R.id.iv_icon);
        // The picks land in the widget's key fields.
        assertEquals("img_border7_", editor.currentWidget.BORDER_NONE_KEY);
        assertEquals("img_cover1", editor.currentWidget.LAMINATION_NONE_KEY);
        // The state holder still holds the same widget object that the sections changed.
        assertSame(editor.currentWidget, editor.stateHolder.getState().getValue());
        // The preview shows the picked border.
        ImageView shown = editor.dynamicFragment.getView().findViewById(R.id.border_photo);
        // Only the top-left pixel is compared: the preview's rounded drawable must carry the
        // img_border7_medium image.
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.drawable.img_border7_medium).getPixel(0, 0),
                ((RoundedBitmapDrawable) shown.getDrawable()).bitmap.getPixel(0, 0));

        EditActivity gif = openEditor("GIF3", "GIF");
        View fontColor = gif.dynamicFragment.sections.getChildAt(0);
        assertTrue(fontColor instanceof FontColorSectionView);
        // Font colour position 3 is stored as textColor 3, the position rather than a colour
        // value.
        pick(fontColor, R.id.recycler_view, 3, 0);
        assertEquals(3, gif.currentWidget.textColor);

        FontScanSectionView fontScan = (FontScanSectionView) gif.dynamicFragment.sections.getChildAt(1);
        fontScan.findViewById(R.id.font_scan_dropdown).performClick();
        // The dropdown opens a dialog, and getLatestDialog returns the most recently shown one.
        Dialog fonts = ShadowDialog.getLatestDialog();
        // pick() looks the list up by id inside the view it is given, so the dialog's root view is
        // passed.
        pick(fonts.findViewById(R.id.font_style_recycler_view).getRootView(), R.id.font_style_recycler_view, 4, 0);
        // Apply confirms font 4, which the dropdown then labels Script.
        fonts.findViewById(R.id.btn_apply).performClick();
        assertEquals(4, gif.currentWidget.fontIndex);
        assertEquals("Script", ((TextView) fontScan.findViewById(R.id.font_scan_dropdown)).getText().toString());

        // The island's colour and shape go to the preferences its floating window reads.
        EditActivity island = openEditor("Island_1", "Island");
        View islandColor = island.dynamicFragment.sections.getChildAt(0);
        View shape = island.dynamicFragment.sections.getChildAt(1);
        assertTrue(islandColor instanceof IslandColorView);
        assertTrue(shape instanceof ShapeView);
        pick(islandColor, R.id.color_view, 2, 0);
        pick(shape, R.id.shape_view, 3, 0);
        // Colour item 2 is stored as an int under the key color in the IslandColorView
        // preferences.
        assertEquals(0xfffe6b6b, app.getSharedPreferences("IslandColorView", 0).getInt("color", 0));
        // Shape item 3 is stored as its position under selected_position.
        assertEquals(3, app.getSharedPreferences("ShapeView", 0).getInt("selected_position", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShapePickedInTheEditorShowsOnTheRunningIslandAndOnItsNextStart() {
        // The service is created before any pick, so its plain shape is visible.
        FloatingWindowService running = Robolectric.buildService(FloatingWindowService.class).create().get();
        assertEquals(View.VISIBLE, running.normalShape.getVisibility());
        EditActivity island = openEditor("Island_1", "Island");
        // Shape item 2 is picked while the service runs, and idling delivers the change to it.
        pick(island.dynamicFragment.sections.getChildAt(1), R.id.shape_view, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, running.normalShape.getVisibility());
        assertTrue(running.shapeLayout.getBackground() instanceof BitmapDrawable);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) running.shapeLayout.getLayoutParams();
        assertEquals("the shaped island's window is square", window.width, window.height);
        // So does a picked colour.
        pick(island.dynamicFragment.sections.getChildAt(0), R.id.color_view, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picked next reaches the running service's islandColor field.
        assertEquals(0xfffe6b6b, running.islandColor);
        // The island shows its colour in the picked shape, at its centre.
        assertEquals(0xfffe6b6b, ((BitmapDrawable) running.shapeLayout.getBackground()).getBitmap().getPixel(100, 100));

        // A second service, created after the picks, starts in the stored shape without any pick.
        FloatingWindowService next = Robolectric.buildService(FloatingWindowService.class).create().get();
        assertEquals(View.INVISIBLE, next.normalShape.getVisibility());
        assertTrue(next.shapeLayout.getBackground() instanceof BitmapDrawable);
    }

    /** The island is switched on and off from its editor; the widget box's start honours the choice. */
    @Test
    public void theIslandsSwitchStartsAndStopsTheIslandOnlyWithBothAccesses() {
        // Grants overlay access through the settings shadow.
        ShadowSettings.setCanDrawOverlays(true);
        // Grants notification access by listing the listener service's flattened component name in
        // the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        SharedPreferences choice = app.getSharedPreferences("PermissionSwitch", 0);
        EditActivity island = openEditor("Island_1", "Island");
        // The editor's third section holds the island's switch_4.
        View toggle = island.dynamicFragment.sections.getChildAt(2).findViewById(R.id.switch_4);
        // Asks the switch's parents to bring it on screen, immediately, so the tap lands on it.
        toggle.requestRectangleOnScreen(new Rect(0, 0, toggle.getWidth(), toggle.getHeight()), true);
        tapView(toggle);
        // The first tap stores true and starts the floating window service.
        assertTrue(choice.getBoolean("aSwitch4", false));
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Starting MainActivity while the stored choice is on starts the service again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The second tap stores false and stops the service.
        tapView(toggle);
        assertFalse(choice.getBoolean("aSwitch4", true));
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Without overlay access the choice is only stored.
        ShadowSettings.setCanDrawOverlays(false);
        // The third tap, with overlay access revoked, stores true but starts nothing.
        tapView(toggle);
        assertTrue(choice.getBoolean("aSwitch4", false));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clockWeatherAndFramePreviewsDrawInTheEditor() {
        // The weather widgets show the place that the weather screen stored.
        WeatherPlace place = new WeatherPlace();
        place.locality = "Paris";
        place.temperature = "21C";
        // A place with only locality and temperature set is stored where the weather screen stores
        // places.
        WidgetWeatherActivity.savePlace(place, WidgetWeatherActivity.getWeatherPreferences(app).edit());
        // Each row is type, category and span; the 4x2 rows send a widget_size to the editor.
        String[][] widgets = {{"Clock20", "Clock", "2x2"}, {"Clock22", "Clock", "2x2"}, {"Weather5", "Weather", "4x2"},
                {"Weather6", "Weather", "4x2"}, {"Weather7", "Weather", "2x2"}, {"Frame1", "Frame", "2x2"}, {"Frame21", "Frame", "2x2"}};
        for (String[] widget : widgets) {
            EditActivity editor = openEditor(widget[0], widget[1], widget[2]);
            assertEquals(widget[0], editor.currentWidget.typeName);
            View preview = ((ViewGroup) editor.dynamicFragment.getView()).getChildAt(0);
            // Width is exactly 1080 px and height unspecified, so the preview takes its own
            // height.
            preview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            preview.layout(0, 0, 1080, preview.getMeasuredHeight());
            // Bitmap.createBitmap rejects a zero height, so at least one row is allocated; an
            // empty preview then fails the pixel check.
            Bitmap drawn = Bitmap.createBitmap(1080, Math.max(1, preview.getHeight()), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(drawn));
            int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
            drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
            // A pixel counts as drawn when its ARGB value is anything but 0.
            assertTrue(widget[0] + " draws nothing", Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
        }
    }

    /**
     * With a weather report stored for a place, the editor's gallery shows Weather4's place,
     * Weather5's preview its forecast rows, at a real height, and Weather6's its hourly curve.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weatherPreviewsInTheEditorShowTheStoredPlaceAndForecast() throws Exception {
        // The JSON report gives city Paris, current temperature 21 with code 30, five days each
        // with high 25 and low 12, and the hourly list built below.
        StringBuilder report = new StringBuilder("{\"location\":{\"city\":\"Paris\"},"
                + "\"current_observation\":{\"condition\":{\"temperature\":\"21\",\"code\":\"30\"}},\"forecasts\":[");
        String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri"};
        for (int i = 0; i < days.length; i++) {
            report.append(i == 0 ? "" : ",").append("{\"day\":\"").append(days[i]).append("\",\"high\":\"25\",\"low\":\"12\",\"code\":\"30\",\"text\":\"Sunny\"}");
        }
        report.append("],\"hourly\":[");
        for (int i = 0; i < 8; i++) {
            // Eight hourly entries, 3,600,000 ms (one hour) apart from a fixed base, with
            // temperatures 14 to 21.
            report.append(i == 0 ? "" : ",").append("{\"time\":\"").append(new java.util.Date(1_800_000_000_000L + i * 3_600_000L))
                    .append("\",\"temperature\":\"").append(14 + i).append("\"}");
        }
        WeatherPlace place = new WeatherPlace();
        // parseWeather fills the place from the report, which is then stored as the weather screen
        // stores it.
        WeatherUrlBuilder.parseWeather(report.append("]}").toString(), place);
        WidgetWeatherActivity.savePlace(place, WidgetWeatherActivity.getWeatherPreferences(app).edit());
        WeatherStyleView weather4 = galleryWeather(openEditor("Weather4", "Weather"), 4);
        assertEquals("Paris", weather4.cityText.getText().toString());
        // The temperature shows a degree sign and no unit letter.
        assertEquals("21\u00b0", weather4.degreeText.getText().toString());
        assertTrue(weather4.cityText.getHeight() > 0 && weather4.degreeText.getHeight() > 0);

        EditActivity editor = openEditor("Weather5", "Weather", "4x2");
        View preview = ((ViewGroup) editor.dynamicFragment.getView()).getChildAt(0);
        ListView forecast = ((WidgetBoxWeatherView) ((WidgetWrapView) preview).widgetView).weatherView.forecastList;
        // Four rows are laid out for the five reported days; Tue and Fri must be among them.
        assertEquals(4, forecast.getChildCount());
        for (int row = 0; row < 4; row++) {
            // Each row must be at least as tall as its icon, so the rows have a real height.
            assertTrue(forecast.getChildAt(row).getHeight() >= forecast.getChildAt(row).findViewById(R.id.forecast_icon_iv).getHeight());
        }
        assertTrue(DesktopEditTest.find(forecast, "Tue") != null && DesktopEditTest.find(forecast, "Fri") != null);

        editor = openEditor("Weather6", "Weather", "4x2");
        preview = ((ViewGroup) editor.dynamicFragment.getView()).getChildAt(0);
        ImageView curve = ((WidgetBoxWeatherView) ((WidgetWrapView) preview).widgetView).weatherView.curveImage;
        // isShown is true only when the curve and every ancestor are visible and attached.
        assertTrue(curve.isShown() && ((BitmapDrawable) curve.getDrawable()).getBitmap() != null);
    }

    /** The weather widget of the style in the editor's gallery. */
    private static WeatherStyleView galleryWeather(EditActivity editor, int style) {
        // rv_gallery is read as a plain ViewGroup, and every child is cast to a WidgetWrapView
        // holding a WidgetBoxWeatherView.
        ViewGroup gallery = editor.findViewById(R.id.rv_gallery);
        WeatherStyleView weather = null;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            WeatherStyleView shown = ((WidgetBoxWeatherView) ((WidgetWrapView) gallery.getChildAt(i)).widgetView).weatherView;
            // The last item with the style wins; null is returned when none matches.
            weather = shown.layoutStyle == style ? shown : weather;
        }
        return weather;
    }

    /**
     * The local server's report for Lakeview (57 \u00b0F; five days, the first 60 and 40; eight hours),
     * stored as a new user does: the editor's Weather4 shows Set location, a tap opens the weather
     * screen, which locates the device and stores the place. The screen is then left with its back.
     */
    public static ResServer locateLakeview() throws Exception {
        // A fresh temporary folder holds the report file the server serves.
        java.io.File folder = java.nio.file.Files.createTempDirectory("weather").toFile();
        // Current condition 57 with code 26; days Mon to Fri have highs 60 to 64 and lows 40 to
        // 44, rising by one per day.
        StringBuilder report = new StringBuilder("{\"location\":{\"woeid\":\"2436704\",\"city\":\"Lakeview\",\"country\":\"US\"},"
                + "\"current_observation\":{\"condition\":{\"text\":\"Cloudy\",\"code\":\"26\",\"temperature\":\"57\"}},\"forecasts\":[");
        String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri"};
        for (int i = 0; i < days.length; i++) {
            report.append(i == 0 ? "" : ",").append("{\"day\":\"").append(days[i]).append("\",\"high\":\"").append(60 + i)
                    .append("\",\"low\":\"").append(40 + i).append("\",\"code\":\"26\",\"text\":\"Cloudy\"}");
        }
        report.append("],\"hourly\":[");
        // Eight hourly temperatures, 50 to 57, one hour apart.
        for (int i = 0; i < 8; i++) {
            report.append(i == 0 ? "" : ",").append("{\"time\":\"").append(new java.util.Date(1_800_000_000_000L + i * 3_600_000L))
                    .append("\",\"temperature\":\"").append(50 + i).append("\"}");
        }
        java.nio.file.Files.write(new java.io.File(folder, "forecastrss").toPath(), report.append("]}").toString().getBytes());
        ResServer server = ResServer.start(folder);
        // Sets the com.lib.request.host property to the server's url; callers clear it when they
        // are done.
        System.setProperty("com.lib.request.host", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Coarse location permission, an enabled GPS provider and a last-known fix stamped now
        // give the weather screen a location.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.2);
        here.setLongitude(-120.3);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // openEditor is an instance method, so this static method uses a throwaway test instance.
        EditActivity editor = new WidgetEditorSectionsTest().openEditor("Weather4", "Weather");
        // Tapping Set location starts the weather screen; the screen is built from the intent
        // taken off the editor's shadow.
        tapView(galleryWeather(editor, 4).findViewById(R.id.set_location_tv));
        ActivityController<WidgetWeatherActivity> screen = Robolectric.buildActivity(WidgetWeatherActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup();
        TextView temperature = screen.get().findViewById(R.id.weather_temperature);
        // Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each time
        // so the report can reach the screen.
        for (int i = 0; i < 250 && !"57\u00b0F".contentEquals(temperature.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 57°F shows that the report was fetched and displayed in Fahrenheit.
        assertEquals("57\u00b0F", temperature.getText().toString());
        tapView(screen.get().findViewById(R.id.iv_back));
        screen.pause().stop().destroy();
        // The server is still running; the caller stops it.
        return server;
    }

    /**
     * Weather4 shows the located temperature and the first day's high and low whole, in
     * Fahrenheit, then in Celsius once the unit is switched on the weather screen.
     */
    @Test
    public void weather4ShowsTheLocatedTemperatureAndItsHighAndLowInTheUnitChosenOnTheWeatherScreen() throws Exception {
        ResServer server = locateLakeview();
        try {
            WeatherStyleView weather4 = galleryWeather(openEditor("Weather4", "Weather"), 4);
            // In Fahrenheit the editor shows the current 57 whole.
            assertEquals("57\u00b0", weather4.degreeText.getText().toString());
            // The first day's 60 high and 40 low are shown whole.
            assertEquals("H: 60\u00b0 L: 40\u00b0", weather4.highLowText.getText().toString());

            ActivityController<WidgetWeatherActivity> screen = Robolectric.buildActivity(WidgetWeatherActivity.class).setup();
            // Tapping the unit switches to Celsius: (57 − 32) × 5 / 9 ≈ 13.9, shown as 14.
            tapView(screen.get().findViewById(R.id.weather_unit));
            assertEquals("14\u00b0C", ((TextView) screen.get().findViewById(R.id.weather_temperature)).getText().toString());
            tapView(screen.get().findViewById(R.id.iv_back));
            screen.pause().stop().destroy();
            // A new editor picks up the unit chosen on the weather screen.
            weather4 = galleryWeather(openEditor("Weather4", "Weather"), 4);
            assertEquals("14\u00b0", weather4.degreeText.getText().toString());
            // 60 converts to about 15.6 and 40 to about 4.4, shown as 16 and 4, so each value is
            // rounded to the nearest whole degree.
            assertEquals("H: 16\u00b0 L: 4\u00b0", weather4.highLowText.getText().toString());
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    /** Once a place is stored, Weather2's and Weather9's previews show its city and temperature. */
    @Test
    public void weather2And9ShowTheLocatedCityAndTemperatureAtARealHeight() throws Exception {
        ResServer server = locateLakeview();
        try {
            for (String type : new String[]{"Weather2", "Weather9"}) {
                // The style number is the text after Weather: substring(7) of Weather9 is 9.
                WeatherStyleView weather = galleryWeather(openEditor(type, "Weather"), Integer.parseInt(type.substring(7)));
                assertEquals(type, "Lakeview", weather.cityText.getText().toString());
                assertEquals(type, "57\u00b0", weather.degreeText.getText().toString());
                assertTrue(type, weather.cityText.getHeight() > 0 && weather.degreeText.getHeight() > 0);
            }
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }
}
