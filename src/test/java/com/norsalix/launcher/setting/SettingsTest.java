/*
 * Robolectric tests that drive the launcher's settings activity through its pages and then check
 * what the chosen values do. Each test opens the settings with startSettings, reaches a page
 * through page and click, and answers the dialog that a row opens. It then reads the default
 * shared preferences and the preference summaries. Some tests go on to build a fresh Launcher with
 * nextLauncher, which clears the cached app component so the device profile and workspace are
 * rebuilt from the stored values. The main looper is idled after every step that posts work, so
 * the assertions see settled state.
 */
package com.norsalix.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.norsalix.launcher.DesktopEditTest;
import com.norsalix.launcher.HostApps;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.QuickMenuTest;
import com.norsalix.launcher.setting.fragment.DesktopPreFragment;
import com.norsalix.launcher.setting.fragment.DrawerPreFragment;
import com.norsalix.launcher.setting.fragment.GesturePreFragment;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.launcher.setting.fragment.SidebarInLauncherPreFragment;
import com.norsalix.launcher.setting.fragment.ThemePreFragment;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.prime.PrimeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppComponent;
import unnamed.DeviceProfile;

/** The settings screens, their pages, and where the launcher reads what they store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsTest {

    /**
     * Builds SettingsActivity and runs it through setup (create, start, resume, visible). A
     * non-null title goes in the fragment_title extra, which opens that named page directly; null
     * leaves the main page. The main looper is idled afterwards so fragment transactions posted
     * during setup are committed before page is called.
     */
    public static ActivityController<SettingsActivity> startSettings(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        if (title != null) {
            intent.putExtra("fragment_title", title);
        }
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static Fragment page(SettingsActivity activity) {
        // Finds the shown page by the tag SETTINGS_FRAGMENT. It returns null when no fragment has
        // that tag, so a caller that casts or calls on the result fails there.
        return activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    /**
     * Taps a preference row as the list itself would. The preference must exist, or assertNotNull
     * fails with the key as its message. Its adapter position comes from position, and the
     * screen's item-click handler is called with it. Idling afterwards lets a posted page switch
     * or dialog appear.
     */
    public static void click(PreferenceFragment fragment, String key) {
        Preference pref = fragment.findPreference(key);
        assertNotNull(key, pref);
        fragment.getPreferenceScreen().onItemClick(null, null, position(fragment, pref), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the root adapter linearly by identity (==), not equals, so the exact object from
     * findPreference must be listed. A row that is not listed ends in an AssertionError naming the
     * key.
     */
    private static int position(PreferenceFragment fragment, Preference pref) {
        android.widget.ListAdapter adapter = fragment.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == pref) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + pref.getKey());
    }

    @Test
    public void settingsOpensOnItsMainPageAndOnEachNamedPage() {
        SettingsActivity main = startSettings(null).get();
        assertEquals("unnamed.LauncherSettingsFragment", page(main).getClass().getName());
        // This launcher is the HOME app here, so its row is ticked.
        assertTrue(((unnamed.LauncherSettingsFragment) page(main)).defaultLauncherPref.isChecked());

        // The titles and page classes are paired by index, so both arrays must keep the same
        // length and order.
        String[] titles = {"Draw", "Desktop", "Sidebar", "gueture", "counter"};
        Class<?>[] pages = {DrawerPreFragment.class, DesktopPreFragment.class, SidebarInLauncherPreFragment.class,
                GesturePreFragment.class, NotificationPreFragment.class};
        for (int i = 0; i < titles.length; i++) {
            SettingsActivity activity = startSettings(titles[i]).get();
            assertEquals(titles[i], pages[i], page(activity).getClass());
            // Up on a page opened by title must finish the activity rather than go back to a main
            // page.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(titles[i] + " up leaves", activity.isFinishing());
        }

        // The theme page opens from its row on the main page; up comes back to the main page.
        click((PreferenceFragment) page(main), "theme");
        assertEquals(ThemePreFragment.class, page(main).getClass());
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The idle lets the page change caused by up take effect before page is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unnamed.LauncherSettingsFragment", page(main).getClass().getName());
    }

    /** The row of the page's list whose title is given, scrolled into view as a finger would. */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.contentEquals(((Preference) list.getItemAtPosition(i)).getTitle())) {
                // setSelection scrolls the row into view. The 100 ms of looper time lets the list
                // lay out, so the row's view exists and can be found by its title text.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View found = DesktopEditTest.find(list, title);
                assertNotNull(title, found);
                return found;
            }
        }
        throw new AssertionError("not listed: " + title);
    }

    @Test
    public void withoutPrimeTheFirstPageShowsItsPrimeRowsAndTheirTapsOpenTheirPages() {
        SettingsActivity main = startSettings(null).get();
        ListView list = page(main).getView().findViewById(android.R.id.list);
        for (String title : new String[]{"Color mode", "Notification counter", "Gestures", "Security and privacy"}) {
            // A height above zero means the row is laid out and shown, not collapsed.
            assertTrue(title, row(list, title).getHeight() > 0);
        }
        // Tapping the notification row must switch the page inside the same activity.
        QuickMenuTest.tapView(row(list, "Notification counter"));
        assertEquals(NotificationPreFragment.class, page(main).getClass());

        // A fresh activity is used because the previous one now shows the notification page. Its
        // security row starts PrimeActivity instead of changing the page.
        main = startSettings(null).get();
        QuickMenuTest.tapView(row(page(main).getView().findViewById(android.R.id.list), "Security and privacy"));
        assertEquals(PrimeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDesktopGridChosenInSettingsIsTheLaunchersNextGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = startSettings("Desktop").get();
        DesktopPreFragment desktop = (DesktopPreFragment) page(activity);
        // Picker 1 sets the rows and picker 2 the columns. Choosing 6 and 5 gives the summary 6 x
        // 5 and stores row 6 and column 5. The next launcher's first workspace page then has 5
        // cells across (countX) and 6 down (countY).
        click(desktop, "pref_desktop_grid_size");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(com.norsalix.launcher.cool.R.id.picker1)).setValue(6);
        ((NumberPicker) dialog.findViewById(com.norsalix.launcher.cool.R.id.picker2)).setValue(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6 x 5", String.valueOf(desktop.desktopGridSizePref.getSummary()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(6, prefs.getInt("pref_desktop_grid_row_size", 0));
        assertEquals(5, prefs.getInt("pref_desktop_grid_cloumn_size", 0));

        Launcher launcher = nextLauncher(app);
        com.norsalix.launcher.CellLayout page = (com.norsalix.launcher.CellLayout) launcher.workspace.getChildAt(0);
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
    }

    /** The launcher as a new process starts it: its profile and model read again from the stored settings. */
    static Launcher nextLauncher(Application app) throws Exception {
        // Installs the phone apps and starts the providers the launcher expects before it loads.
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // Clearing the held component makes the next getInstance build a new one, with a profile
        // read from the stored preferences instead of the cached one.
        AppComponent.holder.value = null;
        // A HOME intent limited to this package starts Launcher as the home screen would.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void theSizeChosenOnTheThemePageSetsTheDrawerGridTheLauncherLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity main = startSettings(null).get();
        click((PreferenceFragment) page(main), "theme");
        ThemePreFragment theme = (ThemePreFragment) page(main);
        // The profile is captured before the change so the test compares against this device's
        // defaults rather than fixed numbers.
        DeviceProfile before = (DeviceProfile) AppComponent.getInstance(app).profileHolder.profile;
        int rows = before.drawerRows;
        int columns = before.drawerColumns;
        click(theme, "pref_theme_ui_size_mode");
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the size list stores mode "0", which the page turns into an icon scale of 0.8
        // with the summary 80%. In the next launcher the drawer keeps its rows and gains one
        // column.
        shadowOf(dialog.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("0", prefs.getString("pref_theme_ui_size_mode", null));
        assertEquals(0.8f, prefs.getFloat("pref_icon_scale", 0), 0.001f);
        assertEquals("80%", String.valueOf(theme.iconScalePreference.getSummary()));

        nextLauncher(app);
        DeviceProfile next = (DeviceProfile) AppComponent.getInstance(app).profileHolder.profile;
        assertEquals(rows, next.drawerRows);
        assertEquals(columns + 1, next.drawerColumns);
    }

    @Test
    public void aDrawerGridBiggerThanTheDefaultShrinksTheDrawerIconsAndASmallerOneResetsThem() {
        SettingsActivity activity = startSettings("Draw").get();
        DrawerPreFragment drawer = (DrawerPreFragment) page(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The icon size this device's system gives (the class may have been loaded under another test's display).
        int loadedIconSize = unnamed.FeatureFlags2.iconSize;
        // iconSize is a static that was set when its class loaded, possibly under another display.
        // It is swapped for this display's system icon size during the pick and restored in
        // finally, so other tests keep the value they loaded.
        unnamed.FeatureFlags2.iconSize = android.content.res.Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
        try {
            pickDrawerGrid(drawer, 10, 10);
        } finally {
            unnamed.FeatureFlags2.iconSize = loadedIconSize;
        }
        // The default 1f makes a missing key fail the check. A 10 x 10 grid must bring the scale
        // below 1 but not below 0.5.
        float shrunk = prefs.getFloat("pref_drawer_icon_scale", 1f);
        assertTrue("scale " + shrunk, shrunk < 1f && shrunk >= 0.5f);
        assertEquals("10 x 10", String.valueOf(drawer.portraitGridSizePref.getSummary()));

        // A 2 x 2 grid, smaller than the default, must reset the scale to exactly 1. The default
        // 0f makes a missing key fail.
        pickDrawerGrid(drawer, 2, 2);
        assertEquals(1f, prefs.getFloat("pref_drawer_icon_scale", 0f), 0f);
        assertEquals(2, prefs.getInt("pref_drawer_grid_cloumn_size", 0));
    }

    /**
     * Opens the grid dialog, sets picker1 to the rows and picker2 to the columns, then presses OK.
     * The dialog is taken as the latest one shown, so the click must have opened it.
     */
    private static void pickDrawerGrid(DrawerPreFragment drawer, int rows, int columns) {
        click(drawer, "pref_drawer_grid_size");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(com.norsalix.launcher.cool.R.id.picker1)).setValue(rows);
        ((NumberPicker) dialog.findViewById(com.norsalix.launcher.cool.R.id.picker2)).setValue(columns);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLargestSizePresetDropsARowAndAColumnFromTheDefaultDrawerGrid() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity main = startSettings(null).get();
        click((PreferenceFragment) page(main), "theme");
        ThemePreFragment theme = (ThemePreFragment) page(main);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The default drawer grid is stored under the row and column keys with pref_default_size
        // appended. Both values must exceed 1 so that taking one away still leaves a grid.
        int rows = prefs.getInt("pref_drawer_grid_row_sizepref_default_size", 0);
        int columns = prefs.getInt("pref_drawer_grid_cloumn_sizepref_default_size", 0);
        assertTrue(rows > 1 && columns > 1);
        // Item 3 is picked twice to show that reapplying the preset gives the same grid, one row
        // and one column under the default, rather than one less again. The text size summary
        // reads 140% on both passes.
        for (int pass = 0; pass < 2; pass++) {
            click(theme, "pref_theme_ui_size_mode");
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(dialog.getListView()).performItemClick(3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(rows - 1, prefs.getInt("pref_drawer_grid_row_size", 0));
            assertEquals(columns - 1, prefs.getInt("pref_drawer_grid_cloumn_size", 0));
            assertEquals("140%", String.valueOf(theme.textSizePreference.getSummary()));
        }
    }
}
