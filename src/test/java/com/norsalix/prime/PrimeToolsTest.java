/*
 * Robolectric tests that drive the prime purchase screens, the system toolbox opened through the
 * notification toolbar service, the rounded-corner screens and the battery tools, checking what
 * each click starts, stores or shows. Activities launched by the code under test are taken from
 * the application's queue of started intents by start(), which drops intents for other classes and
 * then builds the wanted activity from its own intent. waitFor pumps the main looper until work
 * that finishes on other threads becomes visible. Tests share state through the default and
 * launcher preference files and through static fields of AppUtils, which several tests reset
 * first.
 */
package com.norsalix.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalix.ad.billing.UpgradePrimeDialogActivity;
import com.norsalix.kkwidget.toolbox.battery.AppManagerActivity;
import com.norsalix.kkwidget.toolbox.battery.BatterySaverActivity;
import com.norsalix.kkwidget.toolbox.battery.CPUMonitorActivity;
import com.norsalix.kkwidget.toolbox.battery.HibernateActivity;
import com.norsalix.kkwidget.toolbox.battery.SwitcherActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.notificationtoolbar.NotificationToolbarService;
import com.norsalix.toolbox.SystemToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import rounded.corners.roundcorner.CornerStyleActivity;
import unnamed.AppUtils;
import unnamed.ListUtils;

/** Prime, the toolbox and the battery tools. */
@RunWith(RobolectricTestRunner.class)
public class PrimeToolsTest {

    /**
     * The test application, whose shadow records started activities and fronts the package manager
     * that install() fills.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Billing and the samplers answer on other threads: runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper each
        // round so callbacks posted from other threads run on it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the loop runs anything posted during the last sleep; if the
        // condition never held in 200 rounds, the assertion fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** An app of the device, as Android reports it: its process is named after it. */
    private void install(String pkg, String label, String sourceDir) {
        // Fills only the fields the tools read: package name, label, process name and source path,
        // which may be null as in the CPU test.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.processName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        // Registering with the shadow package manager makes later package queries return this
        // entry.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Pulls started intents in order until one names cls; intents for other classes before it are
     * thrown away, so a test expecting two launches must take them in the order they happened, and
     * it fails if the queue empties first.
     */
    private <T extends Activity> T start(Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        assertTrue(cls.getName() + " started", intent != null);
        // Building from the captured intent passes its extras on; setup() takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void primeShowsItsOffersAndAPurchaseFailsUnpaid() throws Exception {
        Robolectric.buildActivity(SettingsActivity.class).setup(); // its main page offers prime on the first open
        // PrimeActivity must have been started by the settings page opened above.
        PrimeActivity prime = start(PrimeActivity.class);
        // The test first waits for the network error toast; after it the one-time label still
        // reads "One time paid" and the yearly subscription row is shown.
        String unreachable = app.getString(R.string.prime_network_error_msg);
        waitFor(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("One time paid", prime.oneTimeBuyPrice.getText().toString());
        assertTrue(prime.yearSubContainer.isShown());

        // Tapping the one-time price starts a purchase; the test expects the prime_fail toast and
        // the user still not prime.
        prime.oneTimeBuyPrice.performClick();
        waitFor(() -> app.getString(R.string.prime_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ListUtils.isPrimeUser(app));
    }

    @Test
    public void closeAdOfferFailsUnpaidAndTheUpgradeDialogOpensPrime() throws Exception {
        // The remove-ad button is expected to end in a showing dialog whose message is
        // prime_fail_msg, with prime still not granted.
        PrimeCloseAdActivity closeAd = Robolectric.buildActivity(PrimeCloseAdActivity.class).setup().get();
        closeAd.binding.removeAdButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.prime_fail_msg), message.getText().toString());
        assertFalse(ListUtils.isPrimeUser(app));

        // start(app) only queues an intent on the application; start() then builds the dialog
        // activity from it, which shows an AlertDialog.
        UpgradePrimeDialogActivity.start(app);
        start(UpgradePrimeDialogActivity.class);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button, once the looper idles, must launch PrimeActivity.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        start(PrimeActivity.class);
    }

    @Test
    public void toolboxRowsOpenWhatTheirCodeOpens() throws Exception {
        // Operation 1 sent to the toolbar service is the step that launches SystemToolsActivity;
        // start() fails if it did not.
        Robolectric.buildService(NotificationToolbarService.class, new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR")
                .putExtra("extra_tools_notify_operation", 1)).create().startCommand(0, 1);
        SystemToolsActivity tools = start(SystemToolsActivity.class);
        // the rate prompt that takes the first taps on the round-corner row was answered before
        app.getSharedPreferences("com.norsalix.launcher.prefs", 0).edit().putBoolean("show_prime_rate_flag", false).commit();

        // Each tap is paired with the next queued intent, so the taps must stay in the order their
        // launches are checked.
        tools.manageAppsItem.performClick();
        assertEquals(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        tools.dateUsageItem.performClick();
        // Data usage is checked by the explicit component class name, not by an action.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tools.videoWallpaperItem.performClick(); // premium stays locked: the prime screen comes instead
        start(PrimeActivity.class);
        // Hide apps is locked the same way as video wallpaper and also opens the prime screen.
        tools.hideAppsItem.performClick();
        start(PrimeActivity.class);

        // With the rate flag stored false, this tap opens the corner settings screen directly
        // instead of the prompt.
        tools.roundCornerItem.performClick();
        rounded.corners.roundcorner.MainActivity corners = start(rounded.corners.roundcorner.MainActivity.class);
        // Overlay permission is granted first so turning the switch on both stores
        // pref_enable_corner in the default preference file and adds the overlay view to the
        // window manager.
        ShadowSettings.setCanDrawOverlays(true);
        corners.enableCornerSwitch.performClick();
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("pref_enable_corner", false));
        // The shadow window manager lists the views added to it, which is how the overlay is
        // found.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(corners.cornerManager.overlayView));

        corners.findViewById(R.id.corner_style).performClick();
        CornerStyleActivity style = start(CornerStyleActivity.class);
        ListView styles = style.findViewById(R.id.style_list);
        // Clicks the third style (position and id 2); OK is then expected to save 2 as
        // pref_style_selected and finish the activity.
        styles.performItemClick(styles.getAdapter().getView(2, null, styles), 2, 2);
        style.findViewById(R.id.style_ok).performClick();
        assertEquals(2, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt("pref_style_selected", 0));
        assertTrue(style.isFinishing());
    }

    /** Rounded corners turned off after their overlay permission was taken back stay off. */
    @Test
    public void roundedCornersTurnedOffWithoutTheOverlayPermissionAreStoredOff() throws Exception {
        // The first tap, with permission, turns corners on; the permission is withdrawn before the
        // second tap.
        ShadowSettings.setCanDrawOverlays(true);
        rounded.corners.roundcorner.MainActivity corners = Robolectric.buildActivity(rounded.corners.roundcorner.MainActivity.class).setup().get();
        com.norsalix.launcher.QuickMenuTest.tapView(corners.enableCornerSwitch);
        ShadowSettings.setCanDrawOverlays(false);
        com.norsalix.launcher.QuickMenuTest.tapView(corners.enableCornerSwitch);
        assertFalse(corners.enableCornerSwitch.isChecked());
        // With a default of true, a missing key would fail this check, so it proves false was
        // written.
        assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("pref_enable_corner", true));
    }

    @Test
    public void theFirstRoundedCornersTapShowsTheRatePrompt() throws Exception {
        AppUtils.primeRateClickCount = 0; // a fresh start: no tap counted yet
        Robolectric.buildService(NotificationToolbarService.class, new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR")
                .putExtra("extra_tools_notify_operation", 1)).create().startCommand(0, 1);
        // With no tap counted, the first tap on the corner row shows the rate dialog with the
        // prime-features title.
        start(SystemToolsActivity.class).roundCornerItem.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(app.getString(R.string.free_some_prime_features_title), ((TextView) rate.findViewById(R.id.rate_title)).getText().toString());
        rate.findViewById(R.id.latter).performClick(); // later offers prime instead
        assertFalse(rate.isShowing());
        start(PrimeActivity.class);
    }

    @Test
    public void rateOnTheToolboxPromptOpensTheStorePageAndRecordsTheAnswer() throws Exception {
        AppUtils.primeRateClickCount = 0; // a fresh start: the first tap shows the prompt
        Robolectric.buildService(NotificationToolbarService.class, new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR")
                .putExtra("extra_tools_notify_operation", 1)).create().startCommand(0, 1);
        start(SystemToolsActivity.class).roundCornerItem.performClick();
        // The rate button is expected to open this package's store page through a market URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(AppUtils.lastPrimeShowTime > 0); // the settings' next check turns the prompts off
        AppUtils.lastPrimeShowTime = -1; // unanswered again for the tests that follow in this JVM
    }

    @Test
    public void batterySaverShowsTheSystemsLevelAndMemoryAndTheAppManagerUninstalls() throws Exception {
        // Takes total memory from the first line of the host's /proc/meminfo by dropping all
        // non-digits, so "MemTotal: 8000000 kB" gives 8000000; the test thus needs a host that has
        // that file.
        long totalKb = Long.parseLong(Files.readAllLines(new File("/proc/meminfo").toPath()).get(0).replaceAll("\\D", ""));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is set to a quarter of the total, in bytes.
        memory.availMem = totalKb * 1024 / 4;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A sticky broadcast reaches a receiver as soon as it registers, so the screen sees level
        // 42 of scale 100 on creation.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));

        BatterySaverActivity saver = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress value is read from the view's field by reflection and must equal the level.
        assertEquals(42, (int) ReflectionHelpers.getField(saver.findViewById(R.id.battery_power), "progress"));
        // Expected label is used over total in MB with integer division: for 8000000 kB total,
        // (8000000 - 2000000) / 1024 = 5859 and 8000000 / 1024 = 7812, giving "5859MB/7812MB".
        assertEquals((totalKb - totalKb / 4) / 1024 + "MB/" + totalKb / 1024 + "MB",
                ((TextView) saver.findViewById(R.id.memory_size)).getText().toString());

        // A 2048-byte file serves as the app's source path, which the manager is expected to show
        // as "2.0 kB".
        File apk = File.createTempFile("browser", ".apk");
        Files.write(apk.toPath(), new byte[2048]);
        install("com.example.browser", "Browser", apk.getPath());
        saver.findViewById(R.id.battery_appmanager).performClick();
        AppManagerActivity manager = start(AppManagerActivity.class);
        // The manager's list has no id to find it by, so it is taken as the first child of the
        // content frame.
        ListView apps = (ListView) ((ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0);
        View row = apps.getAdapter().getView(0, null, apps);
        assertEquals("Browser", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("2.0 kB", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // Tapping the row must ask for uninstall of that package through ACTION_DELETE with a
        // package URI.
        apps.performItemClick(row, 0, 0);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.browser", uninstall.getDataString());
    }

    @Test
    public void cpuMonitorAndHibernateListTheRunningAppsAndTheSwitcherChangesTheSystem() throws Exception {
        install("com.example.browser", "Browser", null);
        // One running process, pid 4242, named after the installed package so the tools can match
        // it to the label "Browser".
        ActivityManager.RunningAppProcessInfo browser = new ActivityManager.RunningAppProcessInfo("com.example.browser", 4242, new String[]{"com.example.browser"});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(browser));

        CPUMonitorActivity cpu = Robolectric.buildActivity(CPUMonitorActivity.class).setup().get();
        TextView info = cpu.findViewById(R.id.info);
        // Waits until the info label reads "1", the one process set above; its row must then show
        // the label and "0%" CPU.
        waitFor(() -> "1".equals(info.getText().toString()));
        ListView cpuList = cpu.findViewById(R.id.cpu_list);
        ViewGroup cpuRow = (ViewGroup) cpuList.getAdapter().getView(0, null, cpuList);
        assertEquals("Browser", ((TextView) cpuRow.getChildAt(1)).getText().toString());
        assertEquals("0%", ((TextView) cpuRow.getChildAt(2)).getText().toString());

        HibernateActivity hibernate = Robolectric.buildActivity(HibernateActivity.class).setup().get();
        ListView running = (ListView) ((ViewGroup) hibernate.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, running.getAdapter().getCount());
        // Tapping the running app must start an intent whose data is its package URI.
        running.performItemClick(running.getChildAt(0), 0, 0);
        assertEquals("package:com.example.browser", shadowOf(app).getNextStartedActivity().getDataString());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off and the ringer normal, so tapping rows 0 and 2 is expected to turn
        // Wi-Fi on, check row 0's third child and set the ringer to silent.
        wifi.setWifiEnabled(false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SwitcherActivity switcher = Robolectric.buildActivity(SwitcherActivity.class).setup().get();
        ListView switches = switcher.findViewById(R.id.switcher_list);
        switches.performItemClick(switches.getAdapter().getView(0, null, switches), 0, 0);
        switches.performItemClick(switches.getAdapter().getView(2, null, switches), 2, 2);
        // Idles the main looper before the checks so any work queued by the taps has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wifi.isWifiEnabled());
        assertTrue(((CheckBox) ((ViewGroup) switches.getAdapter().getView(0, null, switches)).getChildAt(2)).isChecked());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }
}
