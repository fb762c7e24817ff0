/*
 * Builds each of the twelve listed screens with Robolectric after installing the host's sample
 * apps and providers. It then walks every view under the window's decor view and records any shown
 * text that contains the platform's localized untitled string. All hits are gathered first and
 * compared with an empty list at the end, so one failing run names every offending screen and view
 * at once.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The screens the program opens show no "<Untitled>" label. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {

    @Test
    public void screensShowNoUntitledLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // Read from the app's resources, so the check matches the untitled text of whatever locale
        // the test runs in.
        String untitled = app.getString(android.R.string.untitled);
        List<String> found = new ArrayList<>();
        for (Class<? extends Activity> screen : List.of(
                com.norsalix.launcher.locker.UnlockPatternActivity.class,
                com.norsalix.switchwidget.SettingSwitchActivity.class,
                com.norsalix.kkscreenshot.KKScreenShotActivity.class,
                com.norsalix.kkwidget.toolbox.battery.CPUMonitorActivity.class,
                com.lib.liveeffect.rgbLight.RGBLightSettingActivity.class,
                com.norsalix.launcher.desktopguide.GuideSetDefaultActivity.class,
                com.norsalix.sidebar.SidebarEverywhereHandleOnclickDialog.class,
                com.norsalix.kidzone.KidzoneConfigActivity.class,
                com.weather.widget.WidgetWeatherActivity.class,
                com.collection.widgetbox.MainActivity.class,
                com.collection.widgetbox.SelectWidgetActivity.class,
                com.collection.widgetbox.CollectionActivity.class)) {
            // setup() drives the activity from creation to resumed and visible, so its layout is
            // inflated before the tree is walked.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            collect(activity.getWindow().getDecorView(), untitled, screen.getSimpleName(), found);
        }
        // Comparing whole lists makes the failure message show every hit, each in the form
        // "ScreenName: entryName".
        assertEquals(List.of(), found);
    }

    private static void collect(View view, String untitled, String screen, List<String> found) {
        // Only shown views count, so a hidden TextView holding the text passes. contains rather
        // than equals also catches labels that merely embed the untitled string.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(untitled)) {
            // A view with a positive id is reported by its resource entry name; a view without one
            // falls back to its toString.
            found.add(screen + ": " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view));
        }
        // Depth-first over every child, so nested layouts are covered; a plain TextView is no
        // ViewGroup, so the recursion ends at leaves.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), untitled, screen, found);
            }
        }
    }
}
