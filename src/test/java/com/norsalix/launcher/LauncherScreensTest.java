/*
 * Drives launcher screens end to end under Robolectric. These are the drawer's search screen fed
 * by a local ResServer, the set-default guides reached from TestActivity, and the search-bar style
 * and badge-app lists. Also covered are feedback sending, the new-install overlay window, and the
 * desktop's set-default prompt and swipe guide. Lookup and waiting helpers come from
 * DrawerScreensTest, taps from QuickMenuTest, and sample apps from HostApps. desktop() clears two
 * static singletons before starting home, so each desktop test gets a launcher built as in a new
 * process. screenOff() advances the main looper past the delay that follows the screen-off
 * broadcast.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DrawerScreensTest.find;
import static com.norsalix.launcher.DrawerScreensTest.idle;
import static com.norsalix.launcher.DrawerScreensTest.next;
import static com.norsalix.launcher.DrawerScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.example.feedback_client.GetFeedBackService;
import com.example.search.SearchActivity;
import com.lib.request.ResServer;
import com.norsalix.blurfilter.TeachingView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.desktopguide.GuideSetDefaultActivity;
import com.norsalix.launcher.desktopguide.GuideSetDefaultSelectorActivity;
import com.norsalix.launcher.guide.LauncherGuideActivity;
import com.norsalix.launcher.setting.MoreAppsCountActivity;
import com.norsalix.launcher.setting.SearchStyleActivity;
import com.norsalix.launcher.setting.TestActivity;
import com.norsalix.toolbox.SystemToolsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The other screens the launcher opens: search, the default-launcher guides, feedback, the new-install note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherScreensTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards; the search test serves
     * its files from it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theDrawersSearchBarOpensHotWordsAndTopSitesFromTheServerAndSearchesTypedText() throws Exception {
        // The files carry the server paths the search screen requests, and their JSON bodies hold
        // the words and site titles the assertions look for.
        File hot = folder.newFolder("hot");
        Files.write(new File(hot, "gethotword.php").toPath(), "[\"weather\",\"football\"]".getBytes());
        Files.write(new File(hot, "gethotsite.php").toPath(), "[{\"title\":\"maps\",\"icon\":\"\"},{\"title\":\"mail\",\"icon\":\"\"}]".getBytes());
        ResServer server = ResServer.start(folder.getRoot());
        // The host's shared storage, where the search screen keeps what it fetched.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Points requests at the local server. It is cleared in finally, together with stopping
        // the server, so no later test in the same JVM is sent to a host that no longer answers.
        System.setProperty("com.lib.request.host", server.url());
        try {
            Launcher launcher = DrawerScreensTest.startHome().get();
            launcher.openAppsDrawer(false, true);
            launcher.appsTabHost.findViewById(R.id.search_button_apps_custom).performClick();
            SearchActivity search = next(launcher);
            // waitFor covers each response's first visible entry; "football" arrives in the same
            // response as "weather", so a plain find suffices once "weather" is shown.
            assertNotNull(waitFor(search, "weather"));
            assertNotNull(waitFor(search, "Maps"));
            assertNotNull(find(search.getWindow().getDecorView(), "football"));

            EditText box = search.searchBox;
            box.setText("robolectric");
            // Simulates the keyboard's search key; the screen must start a web search whose query
            // extra is exactly the typed text.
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
        // The first button starts the set-default guide and the second the selector; next(test)
        // returns the activity each click started.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.first_button).performClick();
        GuideSetDefaultActivity guide = next(test);
        // The panel starts fully transparent. 900 ms of main-looper time lets its fade and grow
        // finish, so alpha and scale both read 1 afterwards.
        assertEquals(0f, guide.centerLayout.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, guide.centerLayout.getAlpha(), 0f);
        // The panel has grown in and the guide's steps have run (the finger is hidden while the screen shrinks).
        assertEquals(1f, guide.centerLayout.getScaleX(), 0f);
        assertEquals(android.view.View.INVISIBLE, guide.findViewById(R.id.iv_finger).getVisibility());
        // Got it closes the guide, and a tap anywhere on the selector's root closes the selector.
        guide.findViewById(R.id.tv_got_it).performClick();
        assertTrue(guide.isFinishing());

        test.findViewById(R.id.second_button).performClick();
        GuideSetDefaultSelectorActivity selector = next(test);
        selector.findViewById(R.id.fl_root).performClick();
        assertTrue(selector.isFinishing());

        LauncherGuideActivity shapes = Robolectric.buildActivity(LauncherGuideActivity.class).setup().get();
        // Choosing the heart must select it alone and store "heart" as the icon shape name.
        shapes.binding.iconShapeHeart.performClick();
        assertTrue(shapes.binding.iconShapeHeart.isSelected() && !shapes.binding.iconShapeCircle.isSelected());
        assertEquals("heart", unnamed.DeviceUtils.getIconShapeName(shapes));
    }

    @Test
    public void theSearchBarStyleAndTheAppsWhoseNotificationsCountAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        SearchStyleActivity style = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        // The style list is the first child of android.R.id.content. Clicking row 2 must store 2
        // as the search bar background and close the screen.
        ListView styles = (ListView) ((ViewGroup) style.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(styles).performItemClick(2);
        assertEquals(2, unnamed.DeviceUtils.getSearchBarBackground(app));
        assertTrue(style.isFinishing());

        MoreAppsCountActivity count = Robolectric.buildActivity(MoreAppsCountActivity.class).setup().get();
        ListView apps = count.findViewById(R.id.apps_list);
        // The stored badge list is a string of package names, each followed by a semicolon; one
        // tap on Messages yields exactly that one entry.
        View messages = find(apps, "Messages");
        apps.performItemClick(messages, apps.getPositionForView(messages), 0);
        assertEquals("com.example.messages;", unnamed.DeviceUtils.getShowBadgeApp(app));
    }

    @Test
    public void aFeedbackMessageIsListedAndSent() throws Exception {
        com.example.feedback_client.MainActivity feedback = Robolectric.buildActivity(com.example.feedback_client.MainActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("The drawer is great");
        // After sending and idling, the message must appear in the screen's own list.
        feedback.findViewById(R.id.feedback_send).performClick();
        idle();
        assertNotNull(find(feedback.getWindow().getDecorView(), "The drawer is great"));
        Intent sent = shadowOf(feedback).getNextStartedService();
        // Other services may have been started first, so started intents are skipped until one
        // carries the "content" extra.
        while (sent != null && !sent.hasExtra("content")) {
            sent = shadowOf(feedback).getNextStartedService();
        }
        // Robolectric only records started services, so the feedback service is created and run
        // here by hand with that intent.
        Robolectric.buildService(GetFeedBackService.class, sent).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        // Polls up to 100 times at 10 ms, about one second, because the outbox entry may be
        // written after startCommand returns.
        for (int i = 0; i < 100 && !app.getSharedPreferences("feedback_store", 0).getString("outbox", "").contains("great"); i++) {
            Thread.sleep(10);
        }
        assertTrue(app.getSharedPreferences("feedback_store", 0).getString("outbox", "").contains("The drawer is great"));
    }

    @Test
    public void aNewlyInstalledAppsRecommendationShowsUntilItsCloseAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.install(app, "com.example.notes", "Notes", null, null);
        // Overlay permission is granted so the service may add its window; the window manager's
        // shadow then exposes every view added to it.
        ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        NewInstallNotifyService service = Robolectric.buildService(NewInstallNotifyService.class,
                new Intent().putExtra("extra_pkg", "com.example.notes")).create().startCommand(0, 1).get();
        assertEquals(1, windows.getViews().size());
        assertNotNull(find(windows.getViews().get(0), "Notes"));
        // The close broadcast must remove the only window, and the service must stop itself.
        NewInstallNotifyService.sendCloseBroadcast(app);
        idle();
        assertEquals(0, windows.getViews().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The desktop as a new process of the launcher shows it, ready for a finger. */
    private static Launcher desktop() throws Exception {
        // Clearing the cached component and the helper singleton makes the next Launcher build
        // them again, as a new process would.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        HostApps.installPhone(RuntimeEnvironment.getApplication());
        HostApps.startProviders(RuntimeEnvironment.getApplication());
        return DesktopEditTest.startHome().get();
    }

    /** The screen goes off, and the half second the launcher waits after it passes. */
    private static void screenOff(Launcher launcher) {
        launcher.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // 800 ms of looper time passes the launcher's half-second wait after the screen-off
        // broadcast, with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void withAnotherDefaultHomeTheScreenGoingOffShowsTheSetDefaultPromptUntilATapOnItOrAround() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Another app is installed as a home activity and made the preferred home for
        // MAIN/HOME/DEFAULT, so the launcher is not the default when the screen goes off.
        ComponentName other = HostApps.install(app, "com.example.home", "Other home", Intent.ACTION_MAIN, Intent.CATEGORY_HOME);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        app.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null, other);
        Launcher launcher = desktop();

        screenOff(launcher);
        // clingView holds the prompt, which must show both the detail and the title strings.
        View prompt = launcher.clingView;
        assertNotNull(find(prompt, app.getString(R.string.set_launcher_home_detail)));
        assertNotNull(find(prompt, app.getString(R.string.pref_set_default_launcher_title)));
        // A tap on the blank area removes the prompt without starting anything. The following tap
        // must then reach the desktop beneath it and launch the Calendar item's app.
        QuickMenuTest.tapView(prompt.findViewById(R.id.blank_view));
        assertNull(prompt.getParent());
        assertNull("the blank area asks nothing", shadowOf(launcher).getNextStartedActivity());
        QuickMenuTest.tapView(QuickMenuTest.item(launcher, -100L, "Calendar"));
        assertEquals("com.example.calendar", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // A second screen-off shows the prompt again. Its set-launcher button removes the prompt
        // and starts a home chooser for result with request code 2101.
        screenOff(launcher);
        prompt = launcher.clingView;
        QuickMenuTest.tapView(prompt.findViewById(R.id.btn_setLauncher));
        assertNull(prompt.getParent());
        ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(2101, chooser.requestCode);
        assertTrue(chooser.intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void helpInTheToolboxPutsTheSwipeGuideOnTheDesktopUntilATapAfterTheLesson() throws Exception {
        Launcher launcher = desktop();
        // visible() attaches and lays out the toolbox window before its help item is tapped.
        SystemToolsActivity tools = Robolectric.buildActivity(SystemToolsActivity.class).setup().visible().get();
        QuickMenuTest.tapView(tools.note9HelpItem);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The guide is taken as the overlay frame's last child, the one added most recently.
        TeachingView guide = (TeachingView) launcher.overlayFrame.getChildAt(launcher.overlayFrame.getChildCount() - 1);
        assertNotNull(find(guide, launcher.getString(R.string.desktop_user_guide)));
        // The hand must be both shown and measured, not merely present in the tree.
        assertTrue(guide.handView.isShown() && guide.handView.getWidth() > 0 && guide.handView.getHeight() > 0);

        int[] at = new int[2];
        guide.getLocationInWindow(at);
        // The swipe starts at the guide's horizontal centre, 70% down its height. It uses window
        // coordinates, because the events go to the root view and are routed from there.
        float x = at[0] + guide.getWidth() / 2f;
        float y = at[1] + guide.getHeight() * 0.7f;
        long t = SystemClock.uptimeMillis();
        // Six events 10 ms apart: DOWN at i=0, MOVE for i=1..4, UP at i=5. Each is 100 px higher
        // than the last, so the finger travels 500 px upward, for example from y=1000 to y=500.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, x, y - i * 100, 0);
            guide.getRootView().dispatchTouchEvent(event);
            // Each obtained event is returned to the pool once dispatched.
            event.recycle();
        }
        idle();
        // After the swipe the guide must show its done text; only then does a tap on it remove it.
        assertNotNull(find(guide, launcher.getString(R.string.desktop_user_guide_done)));
        QuickMenuTest.tapView(guide);
        assertNull(guide.getParent());
    }
}
