/*
 * Robolectric tests of single settings screens: common settings, security and privacy, desktop and
 * drawer settings, drawer sorting, icon shape, the pattern lock chooser and unlocker, and sidebar
 * settings. Shared helpers start an activity and drain the main looper, build explicit intents,
 * tap a preference row through its screen's root adapter, and read the default shared preferences
 * that all tests write. Each test acts on a screen and then checks the stored preference value,
 * the activity or service it started, or its own state. draw turns (row, column) pairs into
 * one-finger touches on the 3 by 3 pattern view, so the chooser and unlocker can be fed patterns.
 */
package com.norsalix.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.DrawerPrefActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.ChooseLockPattern;
import com.norsalix.launcher.locker.LockPatternView;
import com.norsalix.launcher.locker.UnlockPatternActivity;
import com.norsalix.launcher.setting.fragment.SettingsFragment;
import com.norsalix.launcher.setting.pref.CommonPrefActivity;
import com.norsalix.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.norsalix.launcher.setting.pref.DesktopScreenManagementPrefActivity;
import com.norsalix.launcher.setting.pref.DrawerSortingActivity;
import com.norsalix.launcher.setting.pref.DrawerSortingPrefActivity;
import com.norsalix.launcher.setting.pref.DrawerStyleActivity;
import com.norsalix.launcher.setting.sub.HomeReset;
import com.norsalix.notificationtoolbar.NotificationToolbarService;
import com.norsalix.prime.PrimeActivity;
import com.norsalix.sidebar.SidebarSettingsActivity;
import com.norsalix.sidebar.ui.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SidebarSettings;

/** The settings activities, the pattern locker and the sidebar settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsScreensTest {

    /**
     * setup runs the activity through create, start and resume, and idling the main looper then
     * finishes work those steps posted.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Explicit intent for the class in the application's context.
     */
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Taps the preference's row, as the list does. */
    static void click(PreferenceScreen screen, String key) {
        // A missing key fails with the key as the message.
        Preference pref = screen.findPreference(key);
        assertNotNull(key, pref);
        android.widget.ListAdapter adapter = screen.getRootAdapter();
        // The root adapter lists every row the screen shows, categories included, so the pref is
        // found by identity and its adapter position, not its index among preferences, is clicked.
        // A preference that is not among these rows ends in the AssertionError below.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == pref) {
                // Parent and view are null and the id is 0; only the position is passed.
                screen.onItemClick(null, null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("not listed: " + key);
    }

    /**
     * Every test reads and writes this one default store of the application.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Setting the default launcher starts a home-category intent and leaves the HomeReset
     * component disabled. Turning the toolbar on stores true and starts the toolbar service with
     * operation 8. A change made outside the screen, followed by the enable-change broadcast,
     * unticks the switch.
     */
    @Test
    public void commonSettingsAskForTheHomeAppAndSwitchTheNotificationToolbar() {
        Application app = RuntimeEnvironment.getApplication();
        CommonPrefActivity activity = start(CommonPrefActivity.class, intent(CommonPrefActivity.class));
        PreferenceScreen screen = activity.getPreferenceScreen();

        click(screen, "pref_set_default_launcher");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, HomeReset.class)));

        click(screen, "pref_enable_notification_toolbar");
        assertTrue(prefs().getBoolean("pref_enable_notification_toolbar", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationToolbarService.class.getName(), service.getComponent().getClassName());
        // The default of -1 makes a missing extra fail.
        assertEquals(8, service.getIntExtra("extra_tools_notify_operation", -1));

        // Turned off elsewhere: the broadcast brings the switch in step.
        prefs().edit().putBoolean("pref_enable_notification_toolbar", false).commit();
        app.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR_ENABLE_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((TwoStatePreference) screen.findPreference("pref_enable_notification_toolbar")).isChecked());
    }

    /**
     * Picking guest-mode apps starts a picker with bound request code 71. The apps string in the
     * returned result is stored as is, in the form package/class followed by a semicolon. The
     * unlock-pattern row opens ChooseLockPattern.
     */
    @Test
    public void securityAndPrivacyStoresTheAppsPickedForGuestMode() {
        CommonSecurityAndPrivacyPrefActivity activity = start(CommonSecurityAndPrivacyPrefActivity.class,
                intent(CommonSecurityAndPrivacyPrefActivity.class));
        PreferenceFragment page = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        click(page.getPreferenceScreen(), "pref_common_set_hidden_apps_for_guest_mode");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(71, pick.getIntExtra("bound_request_code", 0));
        // Delivers the result to the activity as if the picker had returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", "com.example.camera/com.example.camera.MainActivity;"));
        assertEquals("com.example.camera/com.example.camera.MainActivity;",
                prefs().getString("pref_common_set_hidden_apps_for_guest_mode", null));

        click(page.getPreferenceScreen(), "pref_common_change_unlock_pattern");
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After recreate, which rebuilds the activity as a rotation would, the fragment container must
     * hold exactly one child; two would mean the settings fragment was added again on restore.
     */
    @Test
    public void securityAndPrivacyShowsOnePageAfterARotation() {
        ActivityController<CommonSecurityAndPrivacyPrefActivity> controller =
                Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class,
                        intent(CommonSecurityAndPrivacyPrefActivity.class)).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup container = controller.get().findViewById(R.id.fragment_container);
        assertEquals(1, container.getChildCount());
    }

    /**
     * The screen-management page lists its how-to row, with the key spelled as stored. In the
     * drawer settings, picker1 set to 7 is stored as the row size and picker2 set to 4 as the
     * column size. Drawer folders start PrimeActivity, and the style screen holds a
     * SettingsFragment under the shared tag.
     */
    @Test
    public void drawerSettingsStoreTheGridAndKeepPremiumEntriesPremium() {
        DesktopScreenManagementPrefActivity screens = start(DesktopScreenManagementPrefActivity.class,
                intent(DesktopScreenManagementPrefActivity.class));
        assertNotNull(screens.getPreferenceScreen().findPreference("pref_destop_how_to_add_desktop"));

        DrawerPrefActivity drawer = start(DrawerPrefActivity.class, intent(DrawerPrefActivity.class));
        click(drawer.getPreferenceScreen(), "pref_drawer_grid_size");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker1)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.picker2)).setValue(4);
        positive(dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, prefs().getInt("pref_drawer_grid_row_size", 0));
        assertEquals(4, prefs().getInt("pref_drawer_grid_cloumn_size", 0));

        // Unpaid: the drawer folders open the prime screen instead.
        click(drawer.getPreferenceScreen(), "pref_drawer_folders");
        assertEquals(PrimeActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());

        DrawerStyleActivity style = start(DrawerStyleActivity.class, intent(DrawerStyleActivity.class));
        assertTrue(style.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT") instanceof SettingsFragment);
    }

    /**
     * The grid dialog may be the androidx or the platform AlertDialog, and each has its own
     * getButton; any other dialog type ends in a ClassCastException.
     */
    static android.view.View positive(android.app.Dialog dialog) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            return ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The sorting list has five entries. Tapping entry 2 stores "2" as a string and finishes the
     * screen, and the comparator then puts the earlier install first. Tapping entry 1 reverses
     * that. On the preference page, picking item 0 of the dialog stores "0" and leaves the quick A
     * to Z bar enabled.
     */
    @Test
    public void theSortOrderPickedIsTheOneTheDrawerSortsBy() {
        Application app = RuntimeEnvironment.getApplication();
        DrawerSortingActivity sorting = start(DrawerSortingActivity.class, intent(DrawerSortingActivity.class));
        ListView list = (ListView) sorting.findViewById(R.id.sorting_list_view);
        assertEquals(5, list.getAdapter().getCount());
        // getView builds a new row for position 2, and clicking it runs the same handler a tap on
        // the shown row would.
        list.getAdapter().getView(2, null, list).performClick();
        assertTrue(sorting.isFinishing());
        assertEquals("2", prefs().getString("pref_apps_sort_new_second", null));
        // Only newer gets an install time set (1), so the two apps differ in install time alone.
        unnamed.AppInfo2 older = new unnamed.AppInfo2();
        unnamed.AppInfo2 newer = new unnamed.AppInfo2();
        newer.installTime = 1L;
        assertTrue("earliest installed first", AppsCustomizePagedView.getAppComparator(app).compare(older, newer) < 0);
        // The screen is finishing but its adapter still handles the click; a new comparator is
        // fetched after each click so it reflects the stored order.
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue("latest installed first", AppsCustomizePagedView.getAppComparator(app).compare(older, newer) > 0);

        DrawerSortingPrefActivity pref = start(DrawerSortingPrefActivity.class, intent(DrawerSortingPrefActivity.class));
        PreferenceFragment page = (PreferenceFragment) pref.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        click(page.getPreferenceScreen(), "pref_apps_sort_new_second");
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", prefs().getString("pref_apps_sort_new_second", null));
        assertTrue(page.findPreference("pref_drawer_enable_quick_A_Z_bar").isEnabled());
    }

    /**
     * Clicking circle stores "circle" and checks it; clicking heart stores "heart" and unchecks
     * circle, so the shapes act as a single choice.
     */
    @Test
    public void iconShapeSettingStoresThePickedShape() {
        IconShapeSettingActivity activity = start(IconShapeSettingActivity.class, intent(IconShapeSettingActivity.class));
        activity.binding.circle.performClick();
        assertEquals("circle", com.norsalix.launcher.setting.prefs.IconShapePrefs.getIconShape(activity));
        assertTrue(activity.binding.circle.isChecked());
        activity.binding.heart.performClick();
        assertFalse(activity.binding.circle.isChecked());
        assertEquals("heart", com.norsalix.launcher.setting.prefs.IconShapePrefs.getIconShape(activity));
    }

    /** Draws the cells (row, column pairs) on the pattern view with one finger. */
    static void draw(LockPatternView view, int... cells) {
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i += 2) {
            float x = view.getPaddingLeft() + cells[i + 1] * w + w / 2;
            float y = view.getPaddingTop() + cells[i] * h + h / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // i equals length - 2 only on the last pair.
            if (i == cells.length - 2) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The chooser, started with request tag 1102, asks for confirmation after a four-cell pattern
     * and confirms when the same pattern is drawn again. Its right button then stores the pattern,
     * which the test expects as "1235", and finishes with RESULT_OK. The unlocker stays open for
     * another pattern and finishes with RESULT_OK for the stored one.
     */
    @Test
    public void aDrawnPatternIsStoredAndUnlocksOnlyWhenDrawnAgain() {
        Intent choose = intent(ChooseLockPattern.class).putExtra("extra_requestcode_tag", 1102);
        ChooseLockPattern chooser = start(ChooseLockPattern.class, choose);
        // Without a laid-out view, draw would compute zero-size cells and every touch would land
        // at the padding corner.
        assertTrue(chooser.lockPatternView.getWidth() > 0);
        draw(chooser.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 1);
        assertEquals(unnamed.LockStage.NeedToConfirm, chooser.uiStage);
        draw(chooser.lockPatternView, 0, 0, 0, 1, 0, 2, 1, 1);
        assertEquals(unnamed.LockStage.ChoiceConfirmed, chooser.uiStage);
        chooser.rightButton.performClick();
        assertEquals("1235", prefs().getString("pref_common_change_unlock_pattern", null));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());

        // The hidden apps ask for it with request 1101.
        Intent unlock = intent(UnlockPatternActivity.class).putExtra("extra_requestcode_tag", 1101);
        UnlockPatternActivity locker = start(UnlockPatternActivity.class, unlock);
        // Bottom row plus (1,2): a different pattern, so the locker must stay open.
        draw(locker.patternView, 2, 0, 2, 1, 2, 2, 1, 2);
        assertFalse(locker.isFinishing());
        draw(locker.patternView, 0, 0, 0, 1, 0, 2, 1, 1);
        assertTrue(locker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(locker).getResultCode());
    }

    /**
     * Three cells give ChoiceTooShort. A four-cell pattern then moves to NeedToConfirm, and a
     * confirm draw that differs in its last cell gives ConfirmWrong. The right button then neither
     * finishes the chooser nor stores a pattern.
     */
    @Test
    public void aPatternTooShortOrNotRepeatedIsNotStored() {
        ChooseLockPattern chooser = start(ChooseLockPattern.class,
                intent(ChooseLockPattern.class).putExtra("extra_requestcode_tag", 1102));
        draw(chooser.lockPatternView, 0, 0, 0, 1, 0, 2);
        assertEquals(unnamed.LockStage.ChoiceTooShort, chooser.uiStage);
        draw(chooser.lockPatternView, 0, 0, 1, 0, 2, 0, 2, 1);
        assertEquals(unnamed.LockStage.NeedToConfirm, chooser.uiStage);
        draw(chooser.lockPatternView, 0, 0, 1, 0, 2, 0, 2, 2);
        assertEquals(unnamed.LockStage.ConfirmWrong, chooser.uiStage);
        chooser.rightButton.performClick();
        assertFalse(chooser.isFinishing());
        assertFalse(prefs().contains("pref_common_change_unlock_pattern"));
    }

    /**
     * Moving the opacity bar to 62 stores 60, which loads back as an opacity of 0.6. The stored
     * handle start is above 0 at first. Dragging the adjust handle far above the top and pausing
     * the activity stores 0 for the portrait start, which then loads as a handle start of 0.
     */
    @Test
    public void sidebarSettingsStoreTheHandleOpacityAndPositionTheSidebarReads() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SidebarSettingsActivity> controller = Robolectric.buildActivity(SidebarSettingsActivity.class,
                intent(SidebarSettingsActivity.class)).setup();
        SidebarSettingsActivity activity = controller.get();
        SeekBarPreference opacity = (SeekBarPreference) activity.getPreferenceScreen().findPreference("drag_handle_opacity");
        // The seek bar exists only after onCreateView, so the view is built with a plain parent
        // first.
        opacity.onCreateView(new android.widget.FrameLayout(activity));
        opacity.seekBar.setProgress(62);
        opacity.onStopTrackingTouch(opacity.seekBar);
        assertEquals(60, prefs().getInt("drag_handle_opacity", 0));

        // The shared settings object is loaded again from preferences, so it reflects what the
        // screen stored.
        SidebarSettings settings = SidebarSettings.getInstance(app);
        settings.loadPreferences(app, prefs());
        assertTrue(settings.handleStart > 0);
        // The handle shown over the screen is dragged to the top; leaving the screen keeps it there.
        click(activity.getPreferenceScreen(), "adjust_handle");
        long t = SystemClock.uptimeMillis();
        // DOWN at y 1000, then MOVE to y -100000, drags far past the top edge.
        activity.adjuster.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        activity.adjuster.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, -100000, 0));
        controller.pause();
        // The default of -1 makes a missing key fail; pausing the activity is what writes the
        // position.
        assertEquals(0, prefs().getInt("handle_pos_start_relative_port", -1));

        settings.loadPreferences(app, prefs());
        assertEquals(0.6f, settings.handleOpacity, 0.001f);
        assertEquals(0, settings.handleStart);
    }
}
