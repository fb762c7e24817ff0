/*
 * Robolectric tests for the boost popup, the daily check-in screen, the update check, the
 * config-fetching services, the recommend screen and the remote ad config. Tests that fetch data
 * first call serve or serveHttps, which write the given files under a new temp directory, start a
 * ResServer on it and store its host in the charging_version_config preferences. serveHttps also
 * replaces the process-wide default HTTPS socket factory with one that trusts the test key.
 * stopServer runs after each test, stops the server and restores the earlier factory. Background
 * work is awaited with PrimeToolsTest.waitFor on a condition rather than a fixed delay.
 */
package com.norsalix.launcher.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import brivavik.welrovan.com.BrivaVikActivity;

import com.da.config.activity.AppRecommendActivity;
import com.garnolia.ad.service.MixAdIntentService;
import com.lib.request.ResServer;
import com.norsalix.kkwidget.ClearAdDialogActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.prime.PrimeToolsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import unnamed.AppUtils;
import unnamed.BackgroundTask4;
import unnamed.RecommendApp;
import unnamed.RecommendCache;
import unnamed.RecommendItem;

/** The boost result, the daily check-in and the configs the servers give. */
@RunWith(RobolectricTestRunner.class)
public class AdAndUpdateScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The temp directory being served. Tests use it to change files after the server has started.
     */
    private File root;
    /**
     * Stays null until serve runs, which stopServer checks.
     */
    private ResServer server;
    /**
     * Stays null unless serveHttps ran, so ResServer.start receives null when only serve was
     * called.
     */
    private SSLContext ssl;
    /**
     * The default HTTPS factory from before serveHttps replaced it, restored after the test.
     */
    private SSLSocketFactory plainFactory;

    /** As serve, over HTTPS with the self-signed 127.0.0.1 key of localhost.p12, which this test's connections trust. */
    private void serveHttps(String... files) throws Exception {
        char[] password = "changeit".toCharArray();
        // The same PKCS12 store feeds both the key managers (the server's identity) and the trust
        // managers, so connections through ssl accept that self-signed certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/localhost.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // The default factory is saved first because it is process-wide and would otherwise carry
        // over into later tests.
        plainFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        serve(files);
    }

    /** The local resource server with the given files (path, content) of this test. */
    private void serve(String... files) throws Exception {
        // Files come as path and content pairs, so the argument count must be even. Parent
        // directories are created so nested paths work.
        root = Files.createTempDirectory("res").toFile();
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(root, files[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = ResServer.start(root, ssl);
        // the server address the update checks read
        app.getSharedPreferences("charging_version_config", 0).edit().putString("service_ip", server.url().substring(server.url().indexOf("//") + 2)).commit();
    }

    @After
    public void stopServer() {
        // Both fields are checked because not every test starts a server or swaps the factory.
        if (server != null) {
            server.stop();
        }
        if (plainFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(plainFactory);
        }
    }

    @Test
    public void boostShowsTheFreedMemoryAndWithoutAnAdThePopupCloses() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1 GiB available out of 4 GiB total, so the popup must report 3 GiB used over 4 GiB, each
        // formatted as a short file size.
        memory.availMem = 1L << 30;
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // runBackgroundTask starts the popup activity from background work. The test waits for
        // that start, then builds the activity from the exact intent that was started.
        ClearAdDialogActivity.runBackgroundTask(app);
        PrimeToolsTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ClearAdDialogActivity boost = Robolectric.buildActivity(ClearAdDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_nothing_to_release_new),
                ((TextView) boost.findViewById(R.id.rocket_clear_view_dialog_textview)).getText().toString());
        assertEquals(Formatter.formatShortFileSize(app, 3L << 30) + " / " + Formatter.formatShortFileSize(app, 4L << 30),
                ((TextView) boost.findViewById(R.id.clean_circle_message)).getText().toString());
        // With no ad shown, the close button stays hidden and the popup stays open.
        assertEquals(View.GONE, boost.findViewById(R.id.close).getVisibility());
        assertFalse(boost.isFinishing());

        // Started with the place "setting", the popup must finish at once.
        ClearAdDialogActivity.startWithPlace(app, "setting");
        assertTrue(Robolectric.buildActivity(ClearAdDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
    }

    @Test
    public void checkInAddsTheDaysPointsOnceADayAndNoRewardedVideoIsFilled() {
        // The app's default preferences file, named after the package with _preferences appended.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        BrivaVikActivity first = Robolectric.buildActivity(BrivaVikActivity.class).setup().get();
        View checkIn = first.findViewById(R.id.checkInButton);
        assertTrue(checkIn.isEnabled());
        // One check-in adds 10 points and disables the button.
        checkIn.performClick();
        assertEquals(10, prefs.getInt("pref_prime_point", 0));
        assertFalse(checkIn.isEnabled());

        first.findViewById(R.id.pointsTitle).performClick(); // asks for a rewarded video
        // With no rewarded video filled, a toast says so and the points stay at 10.
        assertEquals(app.getString(R.string.reward_ad_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs.getInt("pref_prime_point", 0));

        // A second activity on the same day reads the stored check-in: the button stays disabled
        // and the message counts one day.
        BrivaVikActivity again = Robolectric.buildActivity(BrivaVikActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.checkInButton).isEnabled());
        assertEquals("You've checked in for 1 day", ((TextView) again.findViewById(R.id.checkInMessage)).getText().toString());
    }

    @Test
    public void updateCheckShowsTheServersInfoAndClosesWhenItCannotLoad() throws Exception {
        // The change log is HTML, so the message shown must be its text without the tags, New
        // widgets.
        serveHttps("kklauncher/update/update_config.txt", "{\"version_code\": 2, \"change_log\": \"<b>New</b> widgets\", \"market_url\": \"market://details?id=x\"}");
        CheckUpdateActivity check = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        TextView message = check.findViewById(R.id.message);
        PrimeToolsTest.waitFor(() -> "New widgets".equals(message.getText().toString()));
        assertEquals(View.VISIBLE, check.findViewById(R.id.btn_ok).getVisibility());

        // Deleting the config makes the same request fail, after which the activity must show the
        // failure toast and finish.
        new File(root, "kklauncher/update/update_config.txt").delete();
        CheckUpdateActivity failed = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        PrimeToolsTest.waitFor(failed::isFinishing);
        assertEquals(app.getString(R.string.check_update_failed_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoCenterAndMixAdServicesStoreTheConfigsTheyFetch() throws Exception {
        String message = "{\"message_version\":3,\"content_image\":\"\"}";
        serveHttps("kklauncher/message_notify/message_config.txt", message,
                "mix_ad_config", "{\"ad_mix\":{\"ad_g_appid\":\"ca-app-pub-1~2\",\"ad_native_click_area_only_button_f\":0}}");
        // startInfoRequest only records the service intent; Robolectric does not run started
        // services itself, so the test builds and starts that service by hand.
        InfoCenterConfigService.startInfoRequest(app, 2);
        Robolectric.buildService(InfoCenterConfigService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        File saved = new File(InfoCenterConfigService.getConfigPath());
        // The file is written by background work. Waiting for a nonzero length and then comparing
        // the bytes shows the body was stored unchanged.
        PrimeToolsTest.waitFor(() -> saved.length() > 0);
        assertEquals(message, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // requestUrl is a static, pointed here at this test's server.
        MixAdIntentService.requestUrl = server.url() + "/mix_ad_config";
        MixAdIntentService.requestAdsIfDue(app);
        Robolectric.buildService(MixAdIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        SharedPreferences mix = app.getSharedPreferences("mix_ad_pref", 0);
        // The fields of the ad_mix object must land in mix_ad_pref as top-level keys. The int is
        // read back with default 1, so a missing key fails.
        PrimeToolsTest.waitFor(() -> mix.contains("ad_mix"));
        assertEquals("ca-app-pub-1~2", mix.getString("ad_g_appid", ""));
        assertEquals(0, mix.getInt("ad_native_click_area_only_button_f", 1));
    }

    @Test
    public void recommendScreenShowsTheAppOfTheFetchedRecommendConfig() throws Exception {
        // A media file and an empty config are served first because the config must name the
        // server's own URL, known only once the server has started. The config is then rewritten
        // in place.
        serve("media.png", "picture", "personal/config.php", "");
        Files.write(new File(root, "personal/config.php").toPath(), ("[{\"appname\":\"Notes\",\"pkgname\":\"com.example.notes\",\"app_description\":\"Write it down\","
                + "\"icon\":\"\",\"big_resource\":\"" + server.url() + "/media.png\"}]").getBytes(StandardCharsets.UTF_8));
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START"); // no Play services here
        // The com.lib.request.host property points requests at the local server. It is cleared in
        // finally so later tests do not inherit it.
        System.setProperty("com.lib.request.host", server.url());
        try {
            new BackgroundTask4(app, 3).run();
        } finally {
            System.clearProperty("com.lib.request.host");
        }
        // kind 3 queues kind 4, which fills the recommend list from the fetched config
        List<RecommendItem> list = RecommendCache.recommendList;
        // recommendList is filled by background work, so every access locks on it.
        PrimeToolsTest.waitFor(() -> { synchronized (list) { return !list.isEmpty(); } });
        RecommendItem item;
        synchronized (list) { item = list.get(0); }
        // The fetched item is copied into a RecommendApp, the form passed as extra_data. The
        // screen must then show the title and description from the config and load the media from
        // big_resource.
        RecommendApp given = new RecommendApp();
        given.key = item.packageName;
        given.title = item.appName;
        given.summary = item.description;
        given.path = item.bigResource;
        AppRecommendActivity shown = Robolectric.buildActivity(AppRecommendActivity.class,
                new Intent(app, AppRecommendActivity.class).putExtra("extra_data", given)).setup().get();
        assertEquals("Notes", shown.titleView.getText().toString());
        assertEquals("Write it down", shown.summaryView.getText().toString());
        PrimeToolsTest.waitFor(() -> shown.mediaView.imageView.getVisibility() == View.VISIBLE);
    }

    /** The remote ad config caches its mix part, stores the push, and resets the push time once a version. */
    @Test
    public void remoteConfigCachesTheMixAndStoresThePushOncePerVersion() throws Exception {
        // The config carries the mix as a string, version 3 and a push title.
        String config = "{\"da_mix\":\"{}\",\"conf_version\":3,\"push_title\":\"Hello\"}";
        AppUtils.applyRemoteConfig(app, config);
        SharedPreferences push = app.getSharedPreferences("push_launcher_pref", 0);
        assertEquals("Hello", push.getString("push_title", ""));
        assertTrue(new File(new File(app.getExternalCacheDir(), "da_cache"), "da_mix.json").isFile());
        // Setting the show time to 5 and applying the same version again must leave it at 5,
        // because the reset happens once per conf_version.
        push.edit().putLong("push_last_show_time", 5L).commit();
        AppUtils.applyRemoteConfig(app, config);
        assertEquals(5L, push.getLong("push_last_show_time", 0L));
    }
}
