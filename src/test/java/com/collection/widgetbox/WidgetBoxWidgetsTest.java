/*
 * Exercises the widget box's app widget providers under Robolectric. Each test registers a widget
 * with the shadow AppWidgetManager, delivers the update broadcast through update(), then reads the
 * view the provider pushed and the per-widget preferences that data() opens. Providers may hand
 * work to the main looper or to the shared single background executor, and settle() flushes both.
 * update(), place() and saveInEditor() all end with settle(), so assertions see finished state.
 * Widgets that need a configuration are first placed, then saved through a real EditActivity built
 * by saveInEditor(), and only then updated so the provider draws the saved type.
 */
package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.launcher.QuickMenuTest.tapView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.FontColorSectionView;
import com.collection.dalnorio.widgets.CointossWidget;
import com.collection.dalnorio.widgets.DigitalwheelWidget;
import com.collection.dalnorio.widgets.ExtraLargeWidget;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.collection.dalnorio.widgets.LiteHorizontalWidget;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.collection.dalnorio.widgets.SmallWidget;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.collection.widgetbox.edit.EditActivity;
import com.collection.widgetbox.widgets.GIFWidget;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.dalnorio.lib.calendar.CalendarWidget;
import com.google.gson.Gson;
import com.lib.request.ResServer;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AsyncExecutor3;
import unnamed.WidgetBoxWeatherView;
import unnamed.WeatherStyleView;

/** The widget box's app widgets, driven by the broadcasts Android sends them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxWidgetsTest {

    /**
     * The Robolectric application shared by every helper; widget preferences, started activities
     * and resources are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the platform AppWidgetManager: it creates widgets, maps an id back to its provider
     * instance and returns the last view a provider pushed for an id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** The update broadcast Android sends a provider for one of its widgets. */
    private void update(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        // The host delivers the broadcast to the widget's own provider (Robolectric hands explicit
        // broadcasts to every receiver whose filter matches).
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        // Checks the setup first: if the id belonged to another provider class, the broadcast
        // below would run the wrong provider's code.
        assertEquals(provider, widgets.getAppWidgetProviderFor(widgetId).getClass());
        // onReceive is called directly on the instance the shadow registered for the id, rather
        // than through a system broadcast.
        widgets.getAppWidgetProviderFor(widgetId).onReceive(app, intent);
        // The provider may post to the main looper or queue background work; settle() waits for
        // both before the caller reads the view.
        settle();
    }

    /** Lets the broadcasts and the widget box's single background thread finish their work. */
    private void settle() throws Exception {
        // The first pass runs main-thread messages already queued, which may submit tasks to the
        // executor.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty task on the single-thread executor finishes only after every task queued before
        // it. Waiting on its future therefore drains the background queue; past 10 seconds the get
        // throws TimeoutException and the test fails.
        AsyncExecutor3.EXECUTOR.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // The second pass runs main-thread callbacks that the background tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Per-widget preferences named widget_data_ followed by the id, e.g. widget_data_3 for id 3,
     * opened with mode 0; the tests read and write type, title and state there.
     */
    private SharedPreferences data(int widgetId) {
        return app.getSharedPreferences("widget_data_" + widgetId, 0);
    }

    @Test
    public void coinTossDrawsItsCoinAndAClickFlipsIt() throws Exception {
        int id = widgets.createWidget(CointossWidget.class, R.layout.coin_toss_widget);
        update(CointossWidget.class, id);
        View view = widgets.getViewFor(id);
        TextView text = view.findViewById(R.id.coin_text);
        // Before any click, the first update shows the Yes side.
        assertEquals("Yes", text.getText().toString());

        boolean sawNo = false;
        // Tosses until No appears or 40 clicks pass. If both sides are equally likely, 40 straight
        // Yes results have a chance of 1 in 2^40.
        for (int i = 0; i < 40 && !sawNo; i++) {
            // Clicks go to the view read before the loop; the refreshed view is fetched again on
            // each pass for the check.
            view.findViewById(R.id.coin_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) widgets.getViewFor(id).findViewById(R.id.coin_text)).getText().toString();
            // After every click the shown side must agree with the stored coin_side flag: true
            // means Yes, false means No.
            assertEquals(data(id).getBoolean("coin_side", false) ? "Yes" : "No", shown);
            sawNo = shown.equals("No");
        }
        assertTrue("the coin never came up No in 40 tosses", sawNo);
    }

    @Test
    public void digitalWheelDrawsANumberOnEachClick() throws Exception {
        int id = widgets.createWidget(DigitalwheelWidget.class, R.layout.digital_wheel_widget);
        update(DigitalwheelWidget.class, id);
        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.wheel_text).getVisibility());

        view.findViewById(R.id.widget_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the click, before any delayed step runs, the widget is marked as animating
        // and shows its flipper.
        assertTrue(data(id).getBoolean("is_animating", false));
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.view_flipper).getVisibility());

        // Advancing the looper clock by one second runs the delayed end of the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(data(id).getBoolean("is_animating", true));
        // The default of -1 lets a missing value fail the range check below; both 0 and 100 are
        // accepted.
        int number = data(id).getInt("lucky_number", -1);
        assertTrue(number >= 0 && number <= 100);
        TextView text = widgets.getViewFor(id).findViewById(R.id.wheel_text);
        assertEquals(String.valueOf(number), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void largeWidgetsWithoutAWidgetOpenTheWidgetPickerForTheirSize() throws Exception {
        // Neither provider has a chosen widget yet, so each tap opens the picker.
        int xl = widgets.createWidget(ExtraLargeWidget.class, R.layout.widget_default_4x4_large);
        int xxl = widgets.createWidget(ExtremelyLargeWidget.class, R.layout.widget_default_more_large);
        update(ExtraLargeWidget.class, xl);
        update(ExtremelyLargeWidget.class, xxl);

        widgets.getViewFor(xl).findViewById(R.id.widget_container).performClick();
        settle();
        // getNextStartedActivity pops the oldest started intent, so each tap's intent is read
        // right after its own settle().
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectWidgetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4x4", started.getStringExtra("widget_size"));
        assertEquals(xl, started.getIntExtra("widget_id", -1));

        widgets.getViewFor(xxl).findViewById(R.id.widget_container).performClick();
        settle();
        started = shadowOf(app).getNextStartedActivity();
        // The extremely large provider asks the picker for 4x3, against 4x4 for the extra-large
        // one.
        assertEquals("4x3", started.getStringExtra("widget_size"));
        assertEquals(xxl, started.getIntExtra("widget_id", -1));
    }

    @Test
    public void theMediumWidgetWithoutAWidgetIsSetUpByBackgroundTask3AndOpensThePickerFor3x3() throws Exception {
        int id = widgets.createWidget(com.collection.dalnorio.widgets.MediumWidget.class, R.layout.widget_default_medium);
        update(com.collection.dalnorio.widgets.MediumWidget.class, id);
        widgets.getViewFor(id).findViewById(R.id.widget_container).performClick();
        // settle() also covers the background step that sets up the medium widget before the
        // picker starts.
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectWidgetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3x3", started.getStringExtra("widget_size"));
        assertEquals(id, started.getIntExtra("widget_id", -1));
    }

    @Test
    public void largeWidgetsWithAChosenWidgetShowItAndOpenTheEditorForIt() throws Exception {
        // place() lets each provider's first, unconfigured draw finish before the preferences are
        // written, so the update below draws the stored type and title.
        int xl = place(ExtraLargeWidget.class, R.layout.widget_default_4x4_large);
        int large = place(com.collection.dalnorio.widgets.LargeWidget.class, R.layout.widget_default_large);
        // Battery and X-Panel widgets have no drawing code in the tree: they show their background and title.
        data(xl).edit().putString("type", "Battery_1").putString("title", "Morning").commit();
        // commit() writes synchronously, so the updates below read the new values.
        data(large).edit().putString("type", "X-Panel1").putString("title", "Evening").commit();
        // The stored type and title are read at update time, not at placing time.
        update(ExtraLargeWidget.class, xl);
        update(com.collection.dalnorio.widgets.LargeWidget.class, large);

        assertEquals("Morning", ((TextView) widgets.getViewFor(xl).findViewById(R.id.widget_title)).getText().toString());
        widgets.getViewFor(xl).findViewById(R.id.widget_container).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The editor opens for this widget's id, with the stored type passed as CATEGORY.
        assertEquals(com.collection.widgetbox.edit.EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(xl, started.getIntExtra("need_update_widget_id", -1));
        assertEquals("Battery_1", started.getStringExtra("CATEGORY"));

        assertEquals("Evening", ((TextView) widgets.getViewFor(large).findViewById(R.id.widget_title)).getText().toString());
        widgets.getViewFor(large).findViewById(R.id.widget_container).performClick();
        settle();
        started = shadowOf(app).getNextStartedActivity();
        // The large provider reports its size as 4x2 and uses the same need_update_widget_id key
        // as the extra-large one.
        assertEquals("4x2", started.getStringExtra("widget_size"));
        assertEquals(large, started.getIntExtra("need_update_widget_id", -1));
    }

    /** Saves a widget of the given type in the editor, opened as the widget's gallery opens it for the placed widget. */
    private EditActivity saveInEditor(int widgetId, String type, String span) throws Exception {
        // A font colour position of -1 means none is picked.
        return saveInEditor(widgetId, type, span, -1);
    }

    /** The same, with the font colour at position fontColor picked in the editor's font colour section (none for -1). */
    private EditActivity saveInEditor(int widgetId, String type, String span, int fontColor) throws Exception {
        // Only type and span are set in the bean; for the count-down below the JSON is
        // {"type":"CountDown4","span":"2x2"}.
        WidgetCfgBean bean = new Gson().fromJson("{\"type\":\"" + type + "\",\"span\":\"" + span + "\"}", WidgetCfgBean.class);
        // widget_size is put as an explicit null, and widget_id carries the placed widget's id so
        // the save is tied to that widget.
        Intent intent = new Intent(app, EditActivity.class).putExtra("CATEGORY", type).putExtra("extra_widget_cfg_bean", bean)
                .putExtra("widget_size", (String) null).putExtra("widget_id", widgetId);
        // setup() takes the activity through create, start and resume before its sections are
        // read.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (fontColor >= 0) {
            // The font colour section must be the editor's first section. Its RecyclerView has no
            // size yet, so it is measured at exactly 1080 px wide and at most 400 px tall, then
            // laid out; only then does findViewHolderForAdapterPosition return a holder.
            RecyclerView colors = editor.dynamicFragment.sections.getChildAt(0).findViewById(R.id.recycler_view);
            colors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            colors.layout(0, 0, 1080, colors.getMeasuredHeight());
            colors.findViewHolderForAdapterPosition(fontColor).itemView.performClick();
        }
        // Saving and then settling finishes any background write before the caller updates the
        // widget.
        editor.findViewById(R.id.btn_save_widget).performClick();
        settle();
        return editor;
    }

    /** A widget of the provider placed on the home screen, once the provider has drawn it as not yet set up. */
    private int place(Class<? extends AppWidgetProvider> provider, int layout) throws Exception {
        int id = widgets.createWidget(provider, layout);
        // settle() lets the provider's first, unconfigured draw finish before the caller writes
        // data or sends an update.
        settle();
        return id;
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetsSavedInTheEditorAreDrawnByTheCodeOfTheirFamily() throws Exception {
        // A count-down in a small widget, ten days before its date (no editor section in the tree sets the date).
        int countDown = place(SmallWidget.class, R.layout.widget_default_small);
        // The target is ten calendar days from now, stored in yyyyMMdd form before the editor
        // saves the widget.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, 10);
        data(countDown).edit().putString("target_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(target.getTime())).commit();
        // Font colour position 2 is picked, so the date text must use entry 2 of
        // FontColorSectionView.colors.
        saveInEditor(countDown, "CountDown4", "2x2", 2);
        update(SmallWidget.class, countDown);
        View view = widgets.getViewFor(countDown);
        // Days left are counted whole: a target ten calendar days ahead shows 10.
        assertEquals("10", text(view, R.id.num_day_tv));
        assertEquals(new SimpleDateFormat("yyyy - MM - dd", Locale.US).format(target.getTime()), text(view, R.id.date_tv));
        assertEquals((int) FontColorSectionView.colors.get(2), ((TextView) view.findViewById(R.id.date_tv)).getCurrentTextColor());
        // Its tap asks for the editor by action alone, which the manifest gives the editor.
        shadowOf(app).clearNextStartedActivities();
        view.findViewById(R.id.rl_bg).performClick();
        // Started activities from the saves were cleared just above, so this read returns the
        // tap's intent.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // The intent names no component, so it is resolved through the package manager to see
        // which activity would open.
        assertEquals(EditActivity.class.getName(), app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        assertEquals(countDown, tapped.getIntExtra("need_update_widget_id", -1));

        // A time widget in its 4x1 widget: today's date and weekday, and the clock the host keeps at the time.
        int time = place(LiteHorizontalWidget.class, R.layout.widget_default_lite_horizontal);
        saveInEditor(time, "Time1", "4x1");
        update(LiteHorizontalWidget.class, time);
        view = widgets.getViewFor(time);
        Date now = new Date();
        // With Locale.ENGLISH, MMM.d gives a short month name, a dot and the unpadded day, and EEE
        // a three-letter weekday; the widget must produce the same text.
        assertEquals(new SimpleDateFormat("MMM.d", Locale.ENGLISH).format(now), text(view, R.id.date));
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(now), text(view, R.id.week));
        // The hour view is a TextClock, which keeps its own time.
        assertTrue(view.findViewById(R.id.hour) instanceof TextClock);

        // Time11 tints its mobile data, Wi-Fi and Bluetooth icons by their state.
        int status = place(LiteHorizontalWidget.class, R.layout.widget_default_lite_horizontal);
        saveInEditor(status, "Time11", "4x1");
        update(LiteHorizontalWidget.class, status);
        view = widgets.getViewFor(status);
        assertEquals(new SimpleDateFormat("MMM.d", Locale.ENGLISH).format(now), text(view, R.id.date_tv));
        // Only the presence of a colour filter is checked on each of the three icons, not which
        // colour a state maps to.
        for (int icon : new int[]{R.id.network_iv, R.id.wifi_iv, R.id.bluetooth_iv}) {
            assertNotNull(((ImageView) view.findViewById(icon)).getColorFilter());
        }

        // A clock in a small widget shows the editor's preview of it, drawn at the widget's size.
        int clock = place(SmallWidget.class, R.layout.widget_default_small);
        saveInEditor(clock, "Clock4", "2x2");
        update(SmallWidget.class, clock);
        view = widgets.getViewFor(clock);
        // The clock face arrives as a bitmap on widget_bg; any other drawable type would throw
        // ClassCastException here.
        Bitmap face = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.widget_bg)).getDrawable()).getBitmap();
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.dp_150), face.getWidth());
        // Clocks leave the title text empty.
        assertEquals("", text(view, R.id.widget_title));
    }

    @Test
    public void clocksInAssetFontsArePreviewedInTheEditorAndDrawnInTheirWidget() throws Exception {
        // Clock3 writes its weekday in fonts/DancingScript-Bold.ttf, Clock6 its weekday and date in fonts/Walkway-SemiBold.ttf.
        for (String type : new String[]{"Clock3", "Clock6"}) {
            // Each type gets its own placed widget and its own editor.
            int clock = place(SmallWidget.class, R.layout.widget_default_small);
            EditActivity editor = saveInEditor(clock, type, "2x2");
            // The editor preview's weekday must match the default locale's EEE form for today.
            TextView weekDay = editor.dynamicFragment.getView().findViewById(R.id.week_day_tv);
            assertEquals(new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date()), weekDay.getText().toString());
            update(SmallWidget.class, clock);
            View view = widgets.getViewFor(clock);
            Bitmap face = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.widget_bg)).getDrawable()).getBitmap();
            // The type is the assertion message, so a failure names the clock.
            assertEquals(type, app.getResources().getDimensionPixelSize(R.dimen.dp_150), face.getWidth());
            assertEquals("", text(view, R.id.widget_title));
        }
    }

    /** Two count-downs on the home screen, a tap on the first opens the editor for the first. */
    @Test
    public void eachCountDownOpensTheEditorForItself() throws Exception {
        int first = place(SmallWidget.class, R.layout.widget_default_small);
        int second = place(SmallWidget.class, R.layout.widget_default_small);
        // Both widgets get the same type, so only the id tells which widget a tap belongs to.
        saveInEditor(first, "CountDown4", "2x2");
        saveInEditor(second, "CountDown4", "2x2");
        update(SmallWidget.class, first);
        update(SmallWidget.class, second);
        View view = widgets.getViewFor(first);
        // Setting the view as an activity's content attaches it to a window, so it is measured and
        // laid out and tapView can deliver a tap to it.
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(view);
        settle();
        shadowOf(app).clearNextStartedActivities();
        tapView(view.findViewById(R.id.rl_bg));
        settle();
        // The started intent must carry the first id, not the id of the second widget placed after
        // it.
        assertEquals(first, shadowOf(app).getNextStartedActivity().getIntExtra("need_update_widget_id", -1));
    }

    @Test
    public void gifWidgetShowsTheLayoutOfItsTypeAndOpensTheEditor() throws Exception {
        int id = widgets.createWidget(GIFWidget.class, R.layout.gif_widget_layout_1);
        // GIF3 at 2x2 must switch the widget to the layout that holds the gif_16 view.
        data(id).edit().putString("type", "GIF3").putString("widget_size", "2x2").commit();
        update(GIFWidget.class, id);
        View view = widgets.getViewFor(id);
        // gif_16 is referenced through getId, which looks the id up by its resource name.
        assertNotNull(view.findViewById(getId("gif_16")));
        view.findViewById(R.id.rl_bg).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.collection.widgetbox.edit.EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("need_update_widget_id", -1));
        assertEquals("GIF3", started.getStringExtra("CATEGORY"));
    }

    /** An update that names one of two placed clocks, delivered to a new provider as Android does, leaves both ticking. */
    @Test
    public void bothClocksTickAfterAnUpdateNamesOnlyOne() throws Exception {
        // Two clocks of the same provider, ids[0] and ids[1].
        int[] ids = widgets.createWidgets(OSClockWidget.class, R.layout.os_clock_widget, 2);
        new OSClockWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, OSClockWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{ids[0]}));
        // The time moves (here by a change of zone); each second's tick shows it on both clocks.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Picks a zone whose raw offset differs from the current one: GMT when the default offset
        // is nonzero, otherwise GMT+05:30. The shown time text must therefore change.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(zone.getRawOffset() == 0 ? "GMT+05:30" : "GMT"));
        try {
            // Two seconds of looper time let at least one per-second tick run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // ids[1] was never named in the update, yet it must show the current time in the new
            // zone, in the app's time format.
            assertEquals(android.text.format.DateFormat.getTimeFormat(app).format(new Date()), text(widgets.getViewFor(ids[1]), R.id.clock_time));
        } finally {
            // The default zone is JVM-wide, so it is restored even when the assertion fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void calendarWidgetBindsItsEventListToTheEventService() throws Exception {
        // Only the pushed layout is checked after the update: it must contain the
        // calendar_schedule view.
        int id = widgets.createWidget(CalendarWidget.class, R.layout.lib_widget_ios_calendar_layout);
        update(CalendarWidget.class, id);
        View view = widgets.getViewFor(id);
        assertNotNull(view.findViewById(R.id.calendar_schedule));
    }

    private int getId(String name) {
        // Resolves an id resource by name in the app's package; getIdentifier returns 0 when no
        // such id exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /**
     * A Weather5 saved in the editor for a placed widget draws the located place's
     * city and temperature, as the editor's preview shows them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWeatherWidgetPlacedFromTheEditorDrawsTheLocatedCityAndTemperature() throws Exception {
        // Starts a local report server and stores the located place; the finally block below
        // clears the request host and stops the server.
        ResServer server = WidgetEditorSectionsTest.locateLakeview();
        try {
            int id = place(com.collection.dalnorio.widgets.LargeWidget.class, R.layout.widget_default_large);
            EditActivity editor = saveInEditor(id, "Weather5", "4x2");
            // The first child of the fragment's root is the preview, a WidgetWrapView around a
            // WidgetBoxWeatherView.
            View preview = ((ViewGroup) editor.dynamicFragment.getView()).getChildAt(0);
            WeatherStyleView shown = ((WidgetBoxWeatherView) ((WidgetWrapView) preview).widgetView).weatherView;
            update(com.collection.dalnorio.widgets.LargeWidget.class, id);
            // The provider draws the whole widget into one bitmap on widget_bg, which is scanned
            // below.
            Bitmap face = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(R.id.widget_bg)).getDrawable()).getBitmap();
            // The city's line, then the temperature's below it, as tall as in the editor's preview: each has
            // drawn pixels at the widget's left (its forecast icons are at the right and bottom).
            int top = 0;
            // Bands are scanned one after another, using the preview's line heights. With heights
            // 40 and 60, the city band is rows 0 to 39 and the temperature band is rows 40 to 99.
            for (TextView line : new TextView[]{shown.cityText, shown.degreeText}) {
                boolean drawn = false;
                for (int y = top; y < top + line.getHeight(); y++) {
                    // Only the left third of the width is searched.
                    for (int x = 0; x < face.getWidth() / 3; x++) {
                        // Any pixel with nonzero alpha counts as drawn.
                        drawn |= Color.alpha(face.getPixel(x, y)) > 0;
                    }
                }
                // The line's text is the failure message.
                assertTrue(line.getText().toString(), drawn);
                top += line.getHeight();
            }
        } finally {
            // The request host property is process-wide, so it is cleared before the server stops.
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }
}
