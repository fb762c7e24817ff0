/*
 * Places every launcher-owned widget that edit mode's widget list offers. It checks that each
 * shows its expected view class with battery, memory, time and date data fed through Robolectric's
 * shadows, and that each is still there after a restart. VIEWS maps a widget type to the view
 * class expected inside its desktop view; SETTINGS maps the types whose row starts an activity
 * instead. tapOwnWidget adds a page and taps one row per call. placed collects the resulting
 * desktop views by type, and find searches a view tree depth first for a class.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.idle;
import static com.norsalix.launcher.DesktopEditTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.example.search.SearchActivity;
import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norsalix.kkwidget.rahmen.SelectRahmenActivity;
import com.norsalix.kkwidget.GoogleDigitalClockWidgetView;
import com.norsalix.kkwidget.NiceClockWidgetView;
import com.norsalix.kkwidget.NiceWeatherWidgetView;
import com.norsalix.kkwidget.SamsungWeatherClockView;
import com.norsalix.kkwidget.TextClockView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.BlurBatteryRamStorageWeatherView;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.SmileCalendarWeatherView;

import unnamed.AppListItem;
import unnamed.LauncherAppWidgetInfo;
import unnamed.SwitchWidgetHolder;
import unnamed.WeatherHost;
import unnamed.WidgetList;

/** The launcher's own widgets, placed from edit mode's widget list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OwnWidgetsTest {
    /** The view each widget type of the list shows; the others open their settings screen first. */
    static final Map<Integer, Class<?>> VIEWS = new HashMap<>();
    /**
     * Values are compared with the classes of started intents, so each activity class must appear
     * here once per type that opens it.
     */
    static final Map<Integer, Class<?>> SETTINGS = new HashMap<>();

    static {
        VIEWS.put(8081, TextView.class);
        VIEWS.put(8083, WeatherHost.class);
        VIEWS.put(8088, SwitchWidgetHolder.class);
        VIEWS.put(8093, TextClockView.class);
        VIEWS.put(8095, SamsungWeatherClockView.class);
        VIEWS.put(8096, GoogleDigitalClockWidgetView.class);
        VIEWS.put(8098, SmileCalendarWeatherView.class);
        VIEWS.put(8099, FlipWidgetView.class);
        // Types 8099, 8100 and 8101 all expect a FlipWidgetView, so three keys share one value.
        VIEWS.put(8100, FlipWidgetView.class);
        VIEWS.put(8101, FlipWidgetView.class);
        VIEWS.put(8102, NiceClockWidgetView.class);
        VIEWS.put(8103, NiceWeatherWidgetView.class);
        VIEWS.put(8107, BlurBatteryRamStorageWeatherView.class);
        SETTINGS.put(8087, SelectRahmenActivity.class);
        SETTINGS.put(8090, ClockSettingActivity.class);
        SETTINGS.put(8091, FreeStyleSelectStyleActivity.class);
    }

    private Application app;

    @Before
    public void installApps() throws Exception {
        // Before each test the same static singletons are cleared as in desktop(), then the apps
        // and providers are installed.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /**
     * Adds a page in edit mode, opens its widget list and taps the row of the launcher's own
     * widget of this type; answers the types the list offers, in the order of its rows.
     */
    static List<Integer> tapOwnWidget(Launcher launcher, int type) {
        // The long click enters edit mode, and each call adds one more page before opening the
        // widget list.
        launcher.workspace.performLongClick();
        idle();
        launcher.findViewById(R.id.edit_mode_add_page).performClick();
        launcher.findViewById(R.id.edit_mode_widgets).performClick();
        idle();
        List<Integer> types = new ArrayList<>();
        WidgetList list = launcher.widgetsContainer.widgets;
        // Only the first package's group is read; each row's type is its custom widget's
        // appWidgetId, and the list's order is the order of the rows.
        for (Object item : (List) list.groupsByPackage.get(list.packages.get(0))) {
            types.add(((AppListItem) item).widgetInfo.customWidget.getInfo().appWidgetId);
        }
        // The first row is the section's title.
        ((ViewGroup) launcher.widgetsContainer.getContentView()).getChildAt(types.indexOf(type) + 1).performClick();
        idle();
        return types;
    }

    /** The views of the launcher's own widgets on the desktop, by widget type. */
    static Map<Integer, View> placed(Launcher launcher) {
        Map<Integer, View> views = new HashMap<>();
        // Walks every page's container. Keys are widgetType, so with two widgets of one type only
        // the last one seen is kept.
        for (ShortcutAndWidgetContainer container : launcher.workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                // Only tags that are LauncherAppWidgetInfo with itemType 5 are collected; every
                // other child is skipped.
                if (child.getTag() instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) child.getTag()).itemType == 5) {
                    views.put(((LauncherAppWidgetInfo) child.getTag()).widgetType, child);
                }
            }
        }
        return views;
    }

    /**
     * Returns the first view of the class depth first, the view itself included. A null view
     * yields null, since isInstance(null) is false and null is no ViewGroup.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachOwnWidgetOfTheListShowsItsViewWithTheSystemsDataAndStaysAfterARestart() throws Exception {
        // Battery (42 of 100) and free memory (3,500,000,000 bytes) are set before the launcher
        // starts. The battery manager's static instance is cleared by reflection so a fresh one is
        // created for this launcher.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 3_500_000_000L;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        java.lang.reflect.Field battery = unnamed.BatteryStatusManager.class.getDeclaredField("sInstance");
        battery.setAccessible(true);
        battery.set(null, null);
        ActivityController<Launcher> controller = startHome();
        Launcher launcher = controller.get();

        // The first call places the search widget and returns the list's types; every other type
        // is then tapped once.
        List<Integer> types = tapOwnWidget(launcher, 8081);
        for (int type : types) {
            if (type != 8081) {
                tapOwnWidget(launcher, type);
            }
        }
        int count = types.size();
        Map<Integer, View> views = placed(launcher);
        for (Map.Entry<Integer, Class<?>> expected : VIEWS.entrySet()) {
            assertNotNull("widget " + expected.getKey() + " shows its view", find(views.get(expected.getKey()), expected.getValue()));
        }
        // The three with a settings screen wait for it.
        Intent next;
        int opened = 0;
        // Drains every started activity and counts only those whose class is a SETTINGS value.
        while ((next = shadowOf(launcher).getNextStartedActivity()) != null) {
            opened += SETTINGS.containsValue(classOf(next)) ? 1 : 0;
        }
        assertEquals(SETTINGS.size(), opened);
        // Each type is either placed or opened its settings; for example, a list of 16 types gives
        // 13 placed plus 3 opened.
        assertEquals("every widget of the list is placed or opened its settings", count, views.size() + opened);

        // The clocks show the current time, and again after the time zone changes; the calendar
        // shows today, the panel the battery and memory.
        GoogleDigitalClockWidgetView google = find(views.get(8096), GoogleDigitalClockWidgetView.class);
        assertShowsNow(google.timeView);
        TextClockView digital = find(views.get(8093), TextClockView.class);
        // In 12-hour mode HOUR is 0 at noon and midnight, shown as 12, so digit 2 is expected; at
        // 15:00 in 24-hour mode the digit is 5.
        int hour = Calendar.getInstance().get(DateFormat.is24HourFormat(app) ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        assertEquals(TextClockView.digitResIds[(hour == 0 && !DateFormat.is24HourFormat(app) ? 12 : hour) % 10],
                shadowOf(digital.hourDigit.getDrawable()).getCreatedFromResId());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so slot 0 is padding and tv1 to tv7 follow that
        // order. Today's label must underline its first three characters.
        TextView today = (TextView) views.get(8098).findViewById(new int[]{0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
                R.id.tv6, R.id.tv7}[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]);
        assertTrue(((Spanned) today.getText()).getSpans(0, 3, UnderlineSpan.class).length > 0);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            // Picks a zone with a different raw offset: GMT+05:30 when the current one is at
            // offset 0, GMT otherwise. The clock must re-render after the broadcast, and the old
            // zone is restored in finally.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(zone.getRawOffset() == 0 ? "GMT+05:30" : "GMT"));
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            idle();
            assertShowsNow(google.timeView);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        View panel = views.get(8107);
        // Battery is shown as level over scale, so 42 of 100 reads "42%". Free memory is shown in
        // decimal gigabytes, so 3,500,000,000 bytes reads "3.5 GB Free".
        assertEquals("42%", ((TextView) panel.findViewById(R.id.city_text)).getText().toString());
        assertEquals("3.5 GB Free", ((TextView) panel.findViewById(R.id.low_text)).getText().toString());
        // A new sticky broadcast at 17 of 100 must update the shown level once the looper idles.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 17)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals("17%", ((TextView) panel.findViewById(R.id.city_text)).getText().toString());

        // The search widget opens the search screen.
        find(views.get(8081), TextView.class).performClick();
        assertEquals(SearchActivity.class, classOf(shadowOf(launcher).getNextStartedActivity()));

        // Pending background work is flushed before the restart, so the new launcher reads back
        // every placed widget.
        DesktopEditTest.flushWorker();
        Launcher again = DesktopEditTest.restart(controller);
        Map<Integer, View> restored = placed(again);
        for (Map.Entry<Integer, Class<?>> expected : VIEWS.entrySet()) {
            assertNotNull("widget " + expected.getKey() + " is kept", find(restored.get(expected.getKey()), expected.getValue()));
        }
    }

    static Class<?> classOf(Intent intent) {
        try {
            // An unknown class fails the test as an AssertionError instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The minute may turn between the clock's update and this check. */
    private void assertShowsNow(TextView time) {
        String shown = time.getText().toString();
        long now = System.currentTimeMillis();
        // Accepts the current minute or the previous one, since a clock updated at 10:59:59.9 and
        // checked at 11:00:00.1 still shows 10:59.
        assertTrue(shown, shown.equals(DateFormat.getTimeFormat(app).format(new Date(now)))
                || shown.equals(DateFormat.getTimeFormat(app).format(new Date(now - 60_000))));
    }
}
