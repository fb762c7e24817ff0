package com.norsalix.launcher;

import static com.norsalix.launcher.DrawerScreensTest.find;
import static com.norsalix.launcher.DrawerScreensTest.idle;
import static com.norsalix.launcher.DrawerScreensTest.next;
import static com.norsalix.launcher.DrawerScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.example.feedback_client.GetFeedBackService;
import com.example.search.SearchActivity;
import com.lib.request.ResServer;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.desktopguide.GuideSetDefaultActivity;
import com.norsalix.launcher.desktopguide.GuideSetDefaultSelectorActivity;
import com.norsalix.launcher.guide.LauncherGuideActivity;
import com.norsalix.launcher.setting.MoreAppsCountActivity;
import com.norsalix.launcher.setting.SearchStyleActivity;
import com.norsalix.launcher.setting.TestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Issue 21: the other screens the launcher opens: search, the default-launcher guides, feedback, the new-install note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theDrawersSearchBarOpensHotWordsAndTopSitesFromTheServerAndSearchesTypedText() throws Exception {
        File hot = folder.newFolder("hot");
        Files.write(new File(hot, "gethotword.php").toPath(), "[\"weather\",\"football\"]".getBytes());
        Files.write(new File(hot, "gethotsite.php").toPath(), "[{\"title\":\"maps\",\"icon\":\"\"},{\"title\":\"mail\",\"icon\":\"\"}]".getBytes());
        ResServer server = ResServer.start(folder.getRoot());
        // The host's shared storage, where the search screen keeps what it fetched.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        System.setProperty("com.lib.request.host", server.url());
        try {
            Launcher launcher = DrawerScreensTest.startHome().get();
            launcher.openAppsDrawer(false, true);
            launcher.appsTabHost.findViewById(R.id.search_button_apps_custom).performClick();
            SearchActivity search = next(launcher);
            assertNotNull(waitFor(search, "weather"));
            assertNotNull(waitFor(search, "Maps"));
            assertNotNull(find(search.getWindow().getDecorView(), "football"));

            EditText box = search.searchBox;
            box.setText("robolectric");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent web = shadowOf(search).getNextStartedActivity();
            assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
            assertEquals("robolectric", web.getStringExtra(SearchManager.QUERY));
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }

    @Test
    public void theTestScreensButtonsPlayTheSetDefaultGuidesUntilGotIt() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.first_button).performClick();
        GuideSetDefaultActivity guide = next(test);
        assertEquals(0f, guide.centerLayout.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, guide.centerLayout.getAlpha(), 0f);
        // The panel has grown in and the guide's steps have run (the finger is hidden while the screen shrinks).
        assertEquals(1f, guide.centerLayout.getScaleX(), 0f);
        assertEquals(android.view.View.INVISIBLE, guide.findViewById(R.id.iv_finger).getVisibility());
        guide.findViewById(R.id.tv_got_it).performClick();
        assertTrue(guide.isFinishing());

        test.findViewById(R.id.second_button).performClick();
        GuideSetDefaultSelectorActivity selector = next(test);
        selector.findViewById(R.id.fl_root).performClick();
        assertTrue(selector.isFinishing());

        LauncherGuideActivity shapes = Robolectric.buildActivity(LauncherGuideActivity.class).setup().get();
        shapes.binding.iconShapeHeart.performClick();
        assertTrue(shapes.binding.iconShapeHeart.isSelected() && !shapes.binding.iconShapeCircle.isSelected());
        assertEquals("heart", unnamed.DeviceUtils.getIconShapeName(shapes));
    }

    @Test
    public void theSearchBarStyleAndTheAppsWhoseNotificationsCountAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        SearchStyleActivity style = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        ListView styles = (ListView) ((ViewGroup) style.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(styles).performItemClick(2);
        assertEquals(2, unnamed.DeviceUtils.getSearchBarBackground(app));
        assertTrue(style.isFinishing());

        MoreAppsCountActivity count = Robolectric.buildActivity(MoreAppsCountActivity.class).setup().get();
        ListView apps = count.findViewById(R.id.apps_list);
        View messages = find(apps, "Messages");
        apps.performItemClick(messages, apps.getPositionForView(messages), 0);
        assertEquals("com.example.messages;", unnamed.DeviceUtils.getShowBadgeApp(app));
    }

    @Test
    public void aFeedbackMessageIsListedAndSent() throws Exception {
        com.example.feedback_client.MainActivity feedback = Robolectric.buildActivity(com.example.feedback_client.MainActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("The drawer is great");
        feedback.findViewById(R.id.feedback_send).performClick();
        idle();
        assertNotNull(find(feedback.getWindow().getDecorView(), "The drawer is great"));
        Intent sent = shadowOf(feedback).getNextStartedService();
        while (sent != null && !sent.hasExtra("content")) {
            sent = shadowOf(feedback).getNextStartedService();
        }
        Robolectric.buildService(GetFeedBackService.class, sent).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !app.getSharedPreferences("feedback_store", 0).getString("outbox", "").contains("great"); i++) {
            Thread.sleep(10);
        }
        assertTrue(app.getSharedPreferences("feedback_store", 0).getString("outbox", "").contains("The drawer is great"));
    }

    @Test
    public void aNewlyInstalledAppsRecommendationShowsUntilItsCloseAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.install(app, "com.example.notes", "Notes", null, null);
        ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        NewInstallNotifyService service = Robolectric.buildService(NewInstallNotifyService.class,
                new Intent().putExtra("extra_pkg", "com.example.notes")).create().startCommand(0, 1).get();
        assertEquals(1, windows.getViews().size());
        assertNotNull(find(windows.getViews().get(0), "Notes"));
        NewInstallNotifyService.sendCloseBroadcast(app);
        idle();
        assertEquals(0, windows.getViews().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
