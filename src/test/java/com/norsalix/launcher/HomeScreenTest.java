/*
 * Starts the launcher the way the system does, by resolving a HOME intent limited to the app's own
 * package, and checks what it shows for the seven apps HostApps installs. Every test first
 * installs those apps and creates the manifest's content providers, and only then starts the
 * activity, so both are in place before the launcher's start-up runs. After each step that queues
 * work, the main looper is idled. labels and find walk the view tree to read or reach what is
 * drawn. One test also waits on the launcher's worker thread, and one clears a static holder to
 * act as a new process.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The HOME screen, started as Android starts it, with the host's apps installed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeScreenTest {

    /**
     * Resolves the HOME intent first and asserts that it lands on Launcher, so a manifest that
     * stops offering the activity for HOME fails here rather than in a later view check. setup()
     * then drives create, start, post-create and resume, and makes the activity visible.
     */
    private static ActivityController<Launcher> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when no activity in the package answers HOME. Reading
        // activityInfo then throws NullPointerException instead of failing the assertion below.
        String cls = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0).activityInfo.name;
        assertEquals(Launcher.class.getName(), cls);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        // Runs everything queued on the main thread during start-up, so callers read the views
        // after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Every label shown under the view, in tree order. */
    private static List<String> labels(View view) {
        // Pre-order walk: a node's own text comes before anything below it, and children follow in
        // index order.
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is tested. A visible label under a GONE or INVISIBLE
        // parent is still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(labels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void homeShowsTheDefaultDesktopFilledWithTheInstalledApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        Launcher launcher = startHome().get();

        // Reads the launcher's favorites table through the provider that startProviders
        // registered; try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://com.norsalix.launcher.settings/favorites"),
                null, null, null, null)) {
            assertNotNull(c);
            // At least seven rows, one for each app the default desktop asks for: three on the
            // desktop and four in the dock, as checked below. Extra rows do not fail the test.
            assertTrue("favorites rows: " + c.getCount(), c.getCount() >= 7);
        }
        // Only the workspace and hotseat subtrees are read, so an app counts only where it is
        // actually drawn, not merely stored.
        List<String> desktop = labels(launcher.workspace);
        List<String> dock = labels(launcher.hotseat);
        assertTrue("desktop " + desktop, desktop.contains("Calendar") && desktop.contains("Gallery") && desktop.contains("Settings"));
        assertTrue("dock " + dock, dock.contains("Phone") && dock.contains("Messages") && dock.contains("Browser") && dock.contains("Camera"));
    }

    /** The first view under root whose label is the given text. */
    private static View find(View view, String label) {
        // Unlike labels, this does not check visibility, so a hidden TextView with the text can be
        // returned. The search is depth-first and the first match in child order wins.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match gives null, and a caller's performClick on it then throws NullPointerException.
        return null;
    }

    @Test
    public void tappingADockIconStartsThatApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        Launcher launcher = startHome().get();

        find(launcher.hotseat, "Phone").performClick();
        // getNextStartedActivity takes the next intent recorded by startActivity off the list, so
        // a second call does not see it again.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // install names the activity pkg + ".MainActivity", so the dialer's component is
        // com.example.dialer/com.example.dialer.MainActivity.
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.MainActivity"), started.getComponent());
    }

    @Test
    public void theDrawerListsTheAppsInOrderAndFollowsInstallsAndRemovals() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        Launcher launcher = startHome().get();

        launcher.openAppsDrawer(false, true);
        // Lets the drawer finish filling on the main thread before its labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> drawer = labels(launcher.appsPagedView);
        List<String> sorted = new ArrayList<>(drawer);
        // Collator uses the default locale. Comparing the drawer list with its sorted copy checks
        // the order, not just which labels are present.
        java.util.Collections.sort(sorted, java.text.Collator.getInstance());
        assertTrue("drawer " + drawer, drawer.containsAll(java.util.Arrays.asList("Browser", "Calendar", "Camera", "Gallery", "Messages", "Phone", "Settings")));
        assertEquals(sorted, drawer);

        // A dock label and a drawer label must have the same text size, within half a pixel.
        assertEquals("labels at the desktop's size", ((TextView) find(launcher.hotseat, "Phone")).getTextSize(), ((TextView) find(launcher.appsPagedView, "Gallery")).getTextSize(), 0.5f);
        find(launcher.appsPagedView, "Gallery").performClick();
        assertEquals("com.example.gallery", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // The open drawer follows at once.
        HostApps.install(app, "com.example.notes", "Notes", null, null);
        // uninstall touches only the package manager, so the two broadcasts below are what tell
        // the launcher about both changes.
        HostApps.uninstall(app, "com.example.browser");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.browser")));
        // Robolectric delivers these broadcasts on the main looper, so idling hands both to the
        // launcher's receivers.
        shadowOf(Looper.getMainLooper()).idle();
        // The latch task is queued on the launcher's worker thread after whatever the broadcasts
        // queued there. await returns once the worker has reached it, and it has no timeout.
        java.util.concurrent.CountDownLatch worker = new java.util.concurrent.CountDownLatch(1);
        LauncherModel.runOnWorkerThread(worker::countDown);
        worker.await();
        // Runs what the worker posted back to the main thread before the drawer is read again.
        shadowOf(Looper.getMainLooper()).idle();
        drawer = labels(launcher.appsPagedView);
        assertTrue("drawer " + drawer, drawer.contains("Notes") && !drawer.contains("Browser"));
    }

    /** A finger put on the desktop and moved up fast. */
    private static void swipeUp(Launcher launcher) {
        // The touch starts at the horizontal centre, 70% of the way down the workspace.
        float x = launcher.workspace.getWidth() / 2f;
        float y = launcher.workspace.getHeight() * 0.7f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            // Six events: DOWN at i = 0, UP at i = 5, MOVE in between. Each is 10 ms later and 80
            // px higher, so the finger rises 400 px in 50 ms. For example, on a 1600 px tall
            // workspace it runs from y = 1120 to y = 720.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, x, y - i * 80, 0);
            // Events go to the drag layer, the parent that sees touches before the workspace does.
            launcher.dragLayer.dispatchTouchEvent(event);
            // Returns the event to MotionEvent's pool once dispatched.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeUpOpensTheDrawerAlsoInALauncherRecreatedWithTheDrawerOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        ActivityController<Launcher> controller = startHome();

        swipeUp(controller.get());
        assertTrue(controller.get().appsTabHost.isShown());
        // recreate saves instance state while the drawer is open, destroys the activity and builds
        // a new one from that state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance comes back on the desktop, not in the drawer.
        assertFalse(controller.get().appsTabHost.isShown());
        swipeUp(controller.get());
        assertTrue("a new launcher starts on the desktop it shows", controller.get().appsTabHost.isShown());
    }

    @Test
    public void aRestartShowsTheSameDesktopFromTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        ActivityController<Launcher> first = startHome();
        List<String> before = labels(first.get().workspace);
        // Full teardown of the first activity, so the second start begins from scratch.
        first.pause().stop().destroy();
        // A new process: the model is read again from the launcher database.
        unnamed.AppComponent.holder.value = null;
        List<String> after = labels(startHome().get().workspace);
        // Same labels in the same tree order, so positions as well as contents must match.
        assertEquals(before, after);
    }
}
