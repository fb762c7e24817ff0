/*
 * Robolectric tests for the kid zone: its settings screens, a session, its guard service and what
 * is restored on leaving. Each test seeds the Kids_Zone and default preference files before
 * building KidZoneActivity, because the zone reads its chosen apps, time limit, internet and
 * airplane settings from them. Protected steps go through answer, which reads the question on the
 * pad dialog and types its result. choose and pick drive list preferences and the app chooser, and
 * inFront fakes the task the service sees in front. Time moves on the main looper through idle,
 * which lets the service's checks and the time limit run.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.kidzone.KidZoneActivity;
import com.norsalix.kidzone.KidZoneService;
import com.norsalix.kidzone.KidzoneAppSelectActivity;
import com.norsalix.kidzone.KidzoneConfigActivity;
import com.norsalix.kidzone.KidzoneSettingActivity;
import com.norsalix.kidzone.PasswordPadView;
import com.norsalix.launcher.cool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;

/** The kid zone's settings, and a session in the kid zone. */
@RunWith(RobolectricTestRunner.class)
public class KidZoneTest {
    /**
     * Flattened component names as the zone stores them in key_applist_selected, each followed by
     * a semicolon.
     */
    private static final String CAMERA = "com.example.camera/com.example.camera.MainActivity";
    private static final String GALLERY = "com.example.gallery/com.example.gallery.MainActivity";
    private Application app;
    private SharedPreferences zonePrefs;

    @Before
    public void installApps() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        HostApps.systemContext(app);
        // The Kids_Zone file holds the chosen apps, the first-run flag and a copy of the airplane
        // setting; the default preferences hold what the config tab writes.
        zonePrefs = app.getSharedPreferences("Kids_Zone", Context.MODE_PRIVATE);
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by duration and runs what falls due; Duration.ZERO runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Types the answer to the grown-up's sum on the showing pad, off by the given amount. */
    private static void answer(int off) {
        // The pad is the only child of the dialog's custom panel: its first child shows the
        // question and its third holds the keys.
        Dialog dialog = ShadowDialog.getLatestDialog();
        PasswordPadView pad = (PasswordPadView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        String[] sum = ((TextView) pad.getChildAt(0)).getText().toString().split(" ");
        GridLayout keys = (GridLayout) pad.getChildAt(2);
        // The question text splits on spaces into operand, sign and operand, and the answer is
        // their product. For a question of 7 x 8 with off 1 this types C57, with the key labelled
        // C pressed first.
        String typed = "C" + (Integer.parseInt(sum[0]) * Integer.parseInt(sum[2]) + off);
        for (char digit : typed.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                // Every key whose label equals the digit is clicked, so a digit that appears twice
                // in typed is pressed twice.
                if (((Button) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
    }

    /** Taps the list preference and the entry at the index; the dialog's posted dismissal closes it. */
    private static void choose(ListPreference preference, int index) {
        // onClick is not public, so reflection calls it to show the preference's list dialog.
        ReflectionHelpers.callInstanceMethod(preference, "onClick");
        ((android.app.AlertDialog) preference.getDialog()).getListView().performItemClick(null, index, index);
        // Running due tasks right after the dismiss lets the dialog's closing work finish before
        // the caller reads the stored value.
        preference.getDialog().dismiss();
        idle(Duration.ZERO);
    }

    /** Runs the app chooser as it was started, ticks the apps with these names and confirms. */
    static ChoseAppsActivity pick(Intent intent, String... names) throws InterruptedException {
        // The chooser is built from the intent the caller captured, so it sees the same extras the
        // settings tab sent.
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        // The list's adapter appears only after loading. This loop waits up to 50 rounds of a 20
        // ms sleep plus 10 ms of looper time, and goes on even if the adapter never comes.
        for (int i = 0; i < 50 && chooser.getBinding().appList.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(10));
        }
        RecyclerView list = chooser.getBinding().appList;
        // Without a measure and layout the RecyclerView has no child rows; a 480 by 2000 pixel
        // frame lays out the rows to match names against.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's title is its second child; each row whose title is among names is clicked
            // once.
            CharSequence title = ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText();
            if (java.util.Arrays.asList(names).contains(title.toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // The chooser is returned so its result code and intent can be handed on by the caller.
        chooser.getBinding().confirmButton.performClick();
        return chooser;
    }

    private static ActivityManager.RunningTaskInfo inFront(String pkg) {
        // For example inFront("com.example.browser") gives a task whose top activity is
        // com.example.browser/com.example.browser.MainActivity, which setTasks then reports as in
        // front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
        return task;
    }

    @Test
    public void theSettingsOpenFromTheMenuAfterTheSumAndStoreTheAppsTheTimeLimitAndTheNetworks() throws Exception {
        // With key_first_running false no first-run tip shows, and Camera is the only chosen app.
        zonePrefs.edit().putBoolean("key_first_running", false).putString("key_applist_selected", CAMERA + ";").commit();
        DesktopEditTest.startHome(); // the home screen runs; the app chooser lists its apps
        KidZoneActivity zone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();
        // The settings menu item asks the question first; only the correct answer starts the
        // settings activity.
        shadowOf(zone).clickMenuItem(R.id.setting);
        answer(0);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(KidzoneSettingActivity.class.getName(), settings.getComponent().getClassName());

        // The controller is kept so the group can be paused and resumed around the chooser.
        ActivityController<KidzoneSettingActivity> group = Robolectric.buildActivity(KidzoneSettingActivity.class, settings).setup();
        KidzoneSettingActivity tabs = group.get();
        ViewPager pager = tabs.findViewById(R.id.viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        TextView configTab = tabs.findViewById(R.id.config_tab_text);
        // Tapping the config tab label moves the pager to page 1 and marks the label selected.
        configTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(configTab.isSelected());

        // The app list: the cell after the chosen apps opens the chooser, whose answer the tab stores and shows.
        KidzoneAppSelectActivity select = (KidzoneAppSelectActivity) tabs.getLocalActivityManager().getActivity("applist");
        GridView grid = select.findViewById(R.id.grid_view);
        // Two cells: the one chosen app, Camera, plus the cell that opens the chooser.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent chooserIntent = shadowOf(tabs).getNextStartedActivityForResult().intent;
        // The group is paused while the chooser is in front, as happens when another activity
        // covers it.
        group.pause();
        ChoseAppsActivity chooser = pick(chooserIntent, "Gallery", "Browser");
        // Android hands the answer to the group, naming the tab that asked.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, tabs, "dispatchActivityResult",
                ClassParameter.from(String.class, "applist"), ClassParameter.from(int.class, 70),
                ClassParameter.from(int.class, shadowOf(chooser).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(chooser).getResultIntent()), ClassParameter.from(ComponentCaller.class, null),
                ClassParameter.from(String.class, "ACTIVITY_RESULT"));
        group.resume();
        // Camera, Gallery and Browser plus the chooser cell make four, and the new list is written
        // back to Kids_Zone.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(zonePrefs.getString("key_applist_selected", "").contains(GALLERY));

        // The config tab keeps the time limit, the internet choice and airplane mode where the kid zone reads them.
        KidzoneConfigActivity config = (KidzoneConfigActivity) tabs.getLocalActivityManager().getActivity("config");
        ListPreference time = (ListPreference) config.findPreference("config_time");
        // Index 2 of the time list is stored as 30 and summarised as 30 minutes; index 2 of the
        // internet list is stored as 2.
        choose(time, 2);
        ListPreference internet = (ListPreference) config.findPreference("config_internet");
        choose(internet, 2);
        ((CheckBoxPreference) config.findPreference("air_plane_mode")).performClick(config.getPreferenceScreen());
        // Ticking airplane mode stores it in the default preferences and in the Kids_Zone copy,
        // and both are checked below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("30", prefs.getString("config_time", null));
        assertEquals("2", prefs.getString("config_internet", null));
        assertTrue(prefs.getBoolean("air_plane_mode", false));
        assertTrue(zonePrefs.getBoolean("air_plane_mode", false));
        assertEquals("30 minutes", time.getSummary());
    }

    @Test
    public void aSessionShowsTheChosenAppsKeepsOthersOutEndsWithTheTimeLimitAndRestoresTheNetworks() throws Exception {
        // Leading and doubled semicolons leave empty entries, yet the grid shows just the two
        // apps. Internet choice 0 together with airplane mode on are the settings this session
        // applies.
        zonePrefs.edit().putString("key_applist_selected", ";" + CAMERA + ";" + GALLERY + ";").putBoolean("air_plane_mode", true).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_internet", "0")
                .putString("config_time", "15").putBoolean("air_plane_mode", true).commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on and connected, so the test can see the zone turn it off and later back
        // on.
        wifi.setWifiEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        KidZoneActivity zone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();
        // On a first run a tip dialog shows, and its positive button clears key_first_running.
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_positive).performClick();
        assertFalse(zonePrefs.getBoolean("key_first_running", true));
        GridView grid = zone.findViewById(R.id.grid_view);
        // This grid has no extra cell, just Camera and Gallery.
        assertEquals(2, grid.getAdapter().getCount());
        // Entering the zone under these settings turned Wi-Fi off and airplane mode on.
        assertFalse(wifi.isWifiEnabled());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));

        // The zone started its guard service, which is built from that intent with start id 1 so
        // its checks can run on the looper below.
        Intent guard = shadowOf(app).getNextStartedService();
        assertEquals(KidZoneService.class.getName(), guard.getComponent().getClassName());
        ServiceController<KidZoneService> service = Robolectric.buildService(KidZoneService.class, guard).create().startCommand(0, 1);

        // Tapping the first cell launches Camera.
        grid.performItemClick(null, 0, 0);
        assertEquals("com.example.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // While the kid zone runs, Wi-Fi stays as it set it.
        wifi.setWifiEnabled(true);
        // Turning Wi-Fi back on and announcing it by broadcast gets it switched off again within
        // 10 ms of looper time.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
        idle(Duration.ofMillis(10));
        assertFalse(wifi.isWifiEnabled());

        // Another app in front brings the kid zone back; a chosen one does not.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(inFront("com.example.browser")));
        // Two seconds of looper time let the guard see the browser in front and bring the zone
        // back. With Camera in front the queue is just cleared.
        idle(Duration.ofSeconds(2));
        assertEquals(KidZoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(am).setTasks(Collections.singletonList(inFront("com.example.camera")));
        idle(Duration.ofSeconds(2));
        shadowOf(app).clearNextStartedActivities();

        // After 15 minutes the time is up: the cover and the dialog, which leaves only after the sum.
        idle(Duration.ofMinutes(15));
        // Fifteen minutes match config_time 15. At the limit nothing new is started, the cover
        // view shows, and the end dialog leads to the question.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, zone.findViewById(R.id.view).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_negative).performClick();
        // A wrong answer, one more than the product, leaves the pad dialog up and the process
        // alive.
        answer(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        answer(0);
        // The correct answer stops the guard service. Once it is destroyed, Wi-Fi is on, airplane
        // mode is off and the process is killed.
        assertEquals(KidZoneService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void comingBackToTheKidZoneKeepsOneWakeLockWhichEndsWithTheZone() throws Exception {
        ActivityController<KidZoneActivity> zone = Robolectric.buildActivity(KidZoneActivity.class).setup();
        // The service is built from the start request the zone made during setup.
        ServiceController<KidZoneService> service = Robolectric.buildService(KidZoneService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Once started, the guard holds a wake lock.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());
        // The kid opens a chosen app and comes back: the zone starts its guard again.
        zone.pause().stop().restart().start().resume();
        // Each start request queued by the return is delivered as another start command with start
        // id 2, until none is left.
        for (Intent again; (again = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(again).startCommand(0, 2);
        }
        service.destroy();
        // Destroying the service releases the first lock, so the repeated starts did not leave it
        // held.
        assertFalse(first.isHeld());
    }

    /** Wi-Fi that is on but joined to no network is on again when the kid zone is left. */
    @Test
    public void leavingTurnsBackOnWifiThatWasOnWithoutANetwork() throws Exception {
        // Wi-Fi is turned on here with no network info set, unlike the session test.
        zonePrefs.edit().putBoolean("key_first_running", false).putString("key_applist_selected", CAMERA + ";").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_internet", "0").commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        KidZoneActivity zone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();
        assertFalse(wifi.isWifiEnabled());
        // The unlock menu item, followed by the correct answer, leaves the zone, which turns Wi-Fi
        // back on.
        shadowOf(zone).clickMenuItem(R.id.unlock);
        answer(0);
        assertTrue(wifi.isWifiEnabled());
    }

    /** Airplane mode is off again when the kid zone is left after it went to the background and back. */
    @Test
    public void leavingAfterTheBackgroundTurnsAirplaneModeBackOff() throws Exception {
        // Airplane mode is on in both preference files, so entering the zone switches it on.
        zonePrefs.edit().putBoolean("key_first_running", false).putString("key_applist_selected", CAMERA + ";").putBoolean("air_plane_mode", true).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("air_plane_mode", true).commit();
        ActivityController<KidZoneActivity> zone = Robolectric.buildActivity(KidZoneActivity.class).setup();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        // A trip to the background and back comes before leaving, and airplane mode must still be
        // turned off afterwards.
        zone.pause().stop().restart().start().resume();
        shadowOf(zone.get()).clickMenuItem(R.id.unlock);
        answer(0);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
    }
}
