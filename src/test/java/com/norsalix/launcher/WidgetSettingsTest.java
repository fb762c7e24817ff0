package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.idle;
import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.OwnWidgetsTest.find;
import static com.norsalix.launcher.OwnWidgetsTest.placed;
import static com.norsalix.launcher.OwnWidgetsTest.tapOwnWidget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.launcher.cool.R;

import unnamed.LauncherAppWidgetInfo;
import unnamed.LauncherUtils;

/** Issue 18, jobs 2 to 6: the settings screens of the launcher's own widgets, started as the widgets start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WidgetSettingsTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /** Starts the screen the intent names, as Android does, and answers it resumed. */
    static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aDroppedAnalogClockTakesTheThemePickedInItsSettingsShowsTheTimeAndATapOpensTheClockApp() {
        HostApps.install(app, "com.android.deskclock", "Clock", null, null);
        ActivityInfo deskClock = new ActivityInfo();
        deskClock.packageName = "com.android.deskclock";
        deskClock.name = "com.android.deskclock.DeskClock";
        deskClock.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(deskClock);
        Launcher launcher = startHome().get();

        tapOwnWidget(launcher, 8090);
        assertNull("the clock waits for its theme", placed(launcher).get(8090));
        ClockSettingActivity settings = open(shadowOf(launcher).getNextStartedActivity());
        RecyclerView themes = settings.findViewById(R.id.kk_clock_rv_view);
        assertEquals(9, themes.getAdapter().getItemCount());
        tapItem(themes, 2);
        settings.onWindowFocusChanged(false);
        idle();
        View placedClock = placed(launcher).get(8090);
        ClockView clock = find(placedClock, ClockView.class);
        assertEquals(R.drawable.clock_theme_default_third_dial, shadowOf(clock.clockDial.getDrawable()).getCreatedFromResId());
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30f, clock.clockHour.getRotation(), 0.6f);

        clock.performClick();
        assertEquals(new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"),
                shadowOf(launcher).getNextStartedActivity().getComponent());

        // The placed clock's own settings: another theme redraws it.
        LauncherUtils.startClockSetting(launcher, 102, false, (int) ((LauncherAppWidgetInfo) placedClock.getTag()).id);
        settings = open(shadowOf(launcher).getNextStartedActivity());
        assertEquals("its theme is marked", 2, settings.getSelectedIndex());
        tapItem(settings.findViewById(R.id.kk_clock_rv_view), 4);
        settings.onWindowFocusChanged(false);
        idle();
        assertEquals(R.drawable.clock_theme_default_fifth_dial, shadowOf(clock.clockDial.getDrawable()).getCreatedFromResId());
    }
}
