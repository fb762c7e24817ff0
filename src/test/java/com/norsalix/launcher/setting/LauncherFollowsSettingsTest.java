/*
 * Robolectric tests that change a setting on its settings page and then check that a started
 * launcher, service or overlay acts on it. The settings changes cover the swipe-down gesture, the
 * missed-call and unread-SMS counters, the desktop grid and the sidebar handle, and the last test
 * sends badge broadcasts directly. installApps resets static launcher state and installs the
 * phone's apps and providers before each test. The tests drive pages through startSettings, page
 * and click from SettingsTest, and reach the launcher through startHome. Local helpers pick an app
 * on the chooser screen, fake a downward swipe, find an icon and count red badge pixels in a
 * rendered view, while SmsInbox stands in for the SMS store.
 */
package com.norsalix.launcher.setting;

import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.setting.SettingsTest.click;
import static com.norsalix.launcher.setting.SettingsTest.page;
import static com.norsalix.launcher.setting.SettingsTest.startSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.HostApps;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.hide.ChoseNotificationAppActivity;
import com.norsalix.launcher.setting.fragment.DesktopPreFragment;
import com.norsalix.launcher.setting.fragment.GesturePreFragment;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.sidebar.SwitchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ItemInfo2;
import unnamed.SidebarSettings;
import unnamed.SidebarSwitchOverlay;

/** Settings that the launcher reads, set on their pages and followed by the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherFollowsSettingsTest {
    /**
     * The test application, set anew in installApps and used to read default preferences and send
     * broadcasts.
     */
    private Application app;

    /**
     * Clears the static holder value and sets both static launcher states to 1 before installing
     * apps, so no test inherits these values from the test run before it.
     */
    @Before
    public void installApps() throws Exception {
        unnamed.AppComponent.holder.value = null;
        Launcher.viewState = 1;
        Launcher.currentState = 1;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /**
     * Clicks the swipe-down preference and returns the list of the platform AlertDialog it opens;
     * its checked position is the current choice and clicking a row picks a new one.
     */
    private static ListView actions(GesturePreFragment gestures) {
        click(gestures, "pref_guesture_swipe_down");
        return ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /**
     * Sends six events through the drag layer from the workspace's horizontal centre at 30% of its
     * height: DOWN at step 0, MOVE at steps 1 to 4 and UP at step 5. Each step is 10 ms and 80 px
     * lower, so on a 1000 px high workspace the finger goes from y 300 to y 700 in 50 ms.
     */
    private static void swipeDown(Launcher launcher) {
        float x = launcher.workspace.getWidth() / 2f;
        float y = launcher.workspace.getHeight() * 0.3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y + i * 80, 0));
        }
        // Runs the work the gesture posted, so its action has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the chooser from the intent the settings page started and clicks every row whose item
     * equals the label, not just the first one. It then presses confirm even if no row matched,
     * and returns the screen so callers can check it finished.
     */
    private static ChoseNotificationAppActivity chooseApp(Intent chooser, String label) {
        ChoseNotificationAppActivity screen = Robolectric.buildActivity(ChoseNotificationAppActivity.class, chooser).setup().get();
        ListView list = screen.findViewById(R.id.apps_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        screen.findViewById(R.id.confirm_button).performClick();
        return screen;
    }

    /**
     * The default swipe-down action is the notification bar. Row 4 starts the app chooser, where
     * Camera is picked, and a swipe on home then starts Camera's main activity. Row 2 then
     * switches to the drawer, which the same launcher opens on its next swipe without being
     * restarted.
     */
    @Test
    public void theGesturePageSetsSwipeDownToAnAppOrTheDrawerAndASwipeDownOpensIt() {
        SettingsActivity settings = startSettings("gueture").get();
        GesturePreFragment gestures = (GesturePreFragment) page(settings);
        ListView actions = actions(gestures);
        assertEquals("Open the notification bar", actions.getItemAtPosition(actions.getCheckedItemPosition()));
        shadowOf(actions).performItemClick(4);
        // Lets the row click start the chooser before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        chooseApp(shadowOf(settings).getNextStartedActivity(), "Camera");
        Launcher launcher = startHome().get();
        swipeDown(launcher);
        assertEquals("com.example.camera.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The dialog is reopened on the same page; the launcher started above stays running, so it
        // must see the change without a restart.
        shadowOf(actions(gestures)).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Open the app drawer", String.valueOf(gestures.findPreference("pref_guesture_swipe_down").getSummary()));
        swipeDown(launcher);
        assertTrue(launcher.appsTabHost.isShown());
    }

    /**
     * Clicking a counter opens the app chooser instead of ticking the box. A chosen app is stored
     * as a string, and the box and its boolean become true. Picking "none" shows a toast and
     * stores neither.
     */
    @Test
    public void theAppChosenForTheMissedCallCounterIsStoredAndTicksItAndNoChoiceSavesNothing() {
        SettingsActivity settings = startSettings("counter").get();
        NotificationPreFragment counters = (NotificationPreFragment) page(settings);
        click(counters, "pref_more_missed_call_count");
        assertFalse("the counter is ticked by the chosen app", NotificationPreFragment.missedCallPref.isChecked());
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChoseNotificationAppActivity.class.getName(), chooser.getComponent().getClassName());

        ChoseNotificationAppActivity screen = chooseApp(chooser, "Camera");
        assertTrue(screen.isFinishing());
        assertEquals("App saved", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Stored as package, class and label, each followed by a semicolon.
        assertEquals("com.example.camera;com.example.camera.MainActivity;Camera;", prefs.getString("pref_more_missed_call_count_string", null));
        assertTrue(NotificationPreFragment.missedCallPref.isChecked());
        assertTrue(prefs.getBoolean("pref_more_missed_call_count", false));

        click(counters, "pref_more_unread_sms_count");
        // This choice must leave the SMS box unticked and its string key absent.
        chooseApp(shadowOf(settings).getNextStartedActivity(), "none");
        assertEquals("No app chosen", ShadowToast.getTextOfLatestToast());
        assertFalse(NotificationPreFragment.unreadSmsPref.isChecked());
        assertNull(prefs.getString("pref_more_unread_sms_count_string", null));
    }

    /**
     * The launcher is paused and stopped before the grid changes, so the new 2 by 2 grid must be
     * applied when the launcher resumes rather than while it runs. Both pickers get the same
     * value, so the assertions do not depend on which picker sets columns and which sets rows.
     */
    @Test
    public void aGridChosenInTheSettingsShowsInTheRunningLauncherAtItsNextResume() {
        ActivityController<Launcher> home = startHome();
        home.pause().stop();
        DesktopPreFragment desktop = (DesktopPreFragment) page(startSettings("Desktop").get());
        click(desktop, "pref_desktop_grid_size");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker1)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.picker2)).setValue(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // restart then resume walks the stopped activity back to the foreground, where the first
        // workspace page is read.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = (CellLayout) home.get().workspace.getChildAt(0);
        assertEquals(2, page.getCountX());
        assertEquals(2, page.getCountY());
    }

    @Test
    public void withNoStoredPlaceTheSidebarHandleLiesWithinTheScreen() {
        startHome();
        // Drops the cached sidebar settings so the service builds them from preferences that hold
        // no handle position.
        SidebarSettings.instance = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("drag_handle_enable", true).commit();
        // startCommand passes flags 0 and start id 1, as a first start would.
        SwitchService service = Robolectric.buildService(SwitchService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        SidebarSwitchOverlay handle = (SidebarSwitchOverlay) service.overlayController.extra;
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) handle.mOverlay.getLayoutParams();
        // The message shows y and height when the handle's bottom edge passes the screen height.
        assertTrue(params.y + " + " + params.height, params.y + params.height <= handle.mConfig.getScreenHeight());
    }

    /** The device's SMS store: the inbox holds messages of which unread ones are not yet read. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Number of unread messages the inbox reports; query reads it on each call, so a test sets
         * it before the launcher asks.
         */
        static int unread;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Builds unread + 2 rows: the first unread rows have read 0 and the last two have read
            // 1. With selection args, only rows whose read value equals args[0] are added. For
            // example, unread 3 with {"0"} gives rows 0 to 2, {"1"} gives rows 3 and 4, and null
            // gives all five. The uri, projection, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "read"});
            for (int i = 0; i < unread + 2; i++) {
                int read = i < unread ? 0 : 1;
                if (args == null || args[0].equals(String.valueOf(read))) {
                    cursor.addRow(new Object[]{i, read});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: getType and insert return null, and delete and
            // update change nothing and return 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The red pixels of the view as the window shows it. */
    private static int redPixels(View view) {
        // Draws the whole root view rather than the view alone, so anything its parents paint over
        // it is counted too; the window must already be laid out, as a zero width or height makes
        // createBitmap throw.
        View window = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // Window coordinates of the view's top-left corner, so only pixels inside its bounds are
        // scanned.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int red = 0;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int pixel = screen.getPixel(x, y);
                // A pixel counts as red when red is above 200 and green and blue are below 60:
                // 255,0,0 counts, but 255,128,0 does not.
                red += Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60 ? 1 : 0;
            }
        }
        return red;
    }

    /**
     * Native graphics mode makes Robolectric render real pixels, which redPixels needs. The SMS
     * counter is set to Messages, and the inbox reports 3 unread under the authority "sms". The
     * icon shows no red until the unread-update broadcast, and after it more than 50 red pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUnreadSmsCounterDrawsTheCountOnTheChosenAppsIcon() {
        SettingsActivity settings = startSettings("counter").get();
        click((NotificationPreFragment) page(settings), "pref_more_unread_sms_count");
        chooseApp(shadowOf(settings).getNextStartedActivity(), "Messages");
        SmsInbox.unread = 3;
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        Launcher launcher = startHome().get();
        BubbleTextView messages = null;
        // Searches both the workspace pages and the hotseat, keeping the last match; if none
        // matches, messages stays null and redPixels fails on it.
        for (CellLayout layout : launcher.workspace.getWorkspaceAndHotseatCellLayouts()) {
            for (int i = 0; i < layout.getShortcutsAndWidgets().getChildCount(); i++) {
                View child = layout.getShortcutsAndWidgets().getChildAt(i);
                if (child.getTag() instanceof ItemInfo2 && String.valueOf(((ItemInfo2) child.getTag()).getTargetComponent()).contains("com.example.messages/")) {
                    messages = (BubbleTextView) child;
                }
            }
        }
        assertEquals("no badge before a count", 0, redPixels(messages));

        // setPackage keeps the broadcast to the app's own receivers.
        app.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_UPDATE_UNREAD").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the count's badge is drawn on the icon", redPixels(messages) > 50);
    }

    /**
     * Both badge broadcasts are sent before the looper runs, so the launcher handles them
     * together, and each icon must still get its badge.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void badgesOfTwoAppsThatArriveTogetherAreBothDrawn() {
        Launcher launcher = startHome().get();
        BubbleTextView messages = icon(launcher, "com.example.messages/");
        BubbleTextView camera = icon(launcher, "com.example.camera/");
        // Each broadcast names the package, its ".MainActivity" class and asks for a badge to be
        // added.
        for (String pkg : new String[]{"com.example.messages", "com.example.camera"}) {
            app.sendBroadcast(new Intent(app.getPackageName() + ".update_app_badge_action").setPackage(app.getPackageName())
                    .putExtra("extra_package_name", pkg).putExtra("extra_class_name", pkg + ".MainActivity").putExtra("extra_add_badge", true));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the first app's badge is drawn", redPixels(messages) > 50);
        assertTrue("the second app's badge is drawn", redPixels(camera) > 50);
    }

    /** The app's icon on the shown page or the dock. */
    private static BubbleTextView icon(Launcher launcher, String component) {
        // Unlike the loop in the SMS test, this skips children that are not shown, so icons on
        // pages out of view are ignored. The last match wins, and it returns null if nothing
        // matches.
        BubbleTextView icon = null;
        for (CellLayout layout : launcher.workspace.getWorkspaceAndHotseatCellLayouts()) {
            for (int i = 0; i < layout.getShortcutsAndWidgets().getChildCount(); i++) {
                View child = layout.getShortcutsAndWidgets().getChildAt(i);
                if (child.isShown() && child.getTag() instanceof ItemInfo2 && String.valueOf(((ItemInfo2) child.getTag()).getTargetComponent()).contains(component)) {
                    icon = (BubbleTextView) child;
                }
            }
        }
        return icon;
    }
}
