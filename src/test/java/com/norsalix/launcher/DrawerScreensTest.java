/*
 * Robolectric tests that drive the launcher's drawer menu into its extra screens and check what
 * the drawer shows afterwards. The screens covered are the sorting screen with its drag editor,
 * the hidden-apps screens behind a pattern lock, and the groups screens. Robolectric only records
 * a startActivity call, so each step reads the recorded intent and builds that class with open or
 * next. Results go back by hand through receiveResult, using the intent peeked before the child
 * was built, and the launcher is paused and resumed before the drawer is read. labels, find and
 * waitFor walk the visible TextViews of a view tree depth-first, and the assertions compare what
 * they return.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.UnlockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DropDownItem;

/** The drawer's extra screens, started from the drawer's menu and settings as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DrawerScreensTest {

    static ActivityController<Launcher> startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The apps and providers are put in place before the launcher is built, so its first load
        // can list them.
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // setup() runs create, start, post-create, resume and visible, and the idle that follows
        // runs whatever those callbacks posted.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();
        return controller;
    }

    static void idle() {
        // Runs the tasks already due on the main looper, so posted UI work has taken effect before
        // the next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that from last asked for, as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call on
        // the same activity reads the start after it. If nothing was started it returns null, and
        // the next line fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The cast is unchecked: if T does not match the started class, the ClassCastException
        // surfaces at the caller's assignment, not here.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the recorded intent gives the new activity the action and extras it was
        // started with.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T next(Activity from) throws Exception {
        // Shorthand for callers that need only the activity and never drive its lifecycle.
        return DrawerScreensTest.<T>open(from).get();
    }

    /** The shown labels under view, in tree order. */
    static List<String> labels(View view) {
        List<String> out = new ArrayList<>();
        // isShown also checks every ancestor, so a label inside a hidden container is left out
        // even when its own visibility is VISIBLE.
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        // Children are visited after their parent, in child index order, which gives the on-screen
        // reading order the assertions rely on for a grid laid out row by row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(labels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Holds a finger on the grid's cell from and drops it on cell to (4 columns by 5 rows). */
    private static void drag(View grid, int from, int to) {
        // Cell index from maps to column from % 4 and row from / 4. For example, from = 7 gives
        // column 3, row 1, and a touch at (3.5w, 1.5h), the centre of that cell.
        float w = grid.getWidth() / 4f, h = grid.getHeight() / 5f;
        // All events of one gesture share this down time, as MotionEvent requires.
        long t = SystemClock.uptimeMillis();
        touch(grid, t, MotionEvent.ACTION_DOWN, (from % 4 + .5f) * w, (from / 4 + .5f) * h);
        // Advancing the main looper's clock a second while the finger is down lets any delayed
        // long-press callback run before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single move goes straight to the target cell; the up is sent at the same point so the
        // drop lands there.
        touch(grid, t, MotionEvent.ACTION_MOVE, (to % 4 + .5f) * w, (to / 4 + .5f) * h);
        touch(grid, t, MotionEvent.ACTION_UP, (to % 4 + .5f) * w, (to / 4 + .5f) * h);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // The last argument is metaState 0. The event is recycled after dispatch and must not be
        // touched again.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The drawer menu's sort entry, "Custom order", a drag and Done or Cancel; the launcher resumes. */
    private static void arrange(ActivityController<Launcher> home, int from, int to, int button) throws Exception {
        // Picking this menu item starts the sorting screen, which next() builds from the recorded
        // intent.
        home.get().appsTabHost.onMenuItemSelected(new DropDownItem(307, "", 0));
        Activity sorting = next(home.get());
        ListView list = sorting.findViewById(R.id.sorting_list_view);
        // The row for position 3 is made through the adapter with no convertView and clicked. The
        // first test then expects "3" in the sort preference.
        list.getAdapter().getView(3, null, list).performClick();
        // Peeked, not taken, so next() can still consume it. The same intent is needed to route
        // the editor's result back.
        Intent editorIntent = shadowOf(sorting).peekNextStartedActivity();
        DraggableGridViewPagerTestActivity editor = next(sorting);
        drag(editor.gridView, from, to);
        // button is R.id.done or R.id.cancel, and the editor's result code comes from whichever
        // was clicked.
        editor.findViewById(button).performClick();
        // Delivers the editor's result code to the sorting screen as onActivityResult would, with
        // no data intent.
        shadowOf(sorting).receiveResult(editorIntent, shadowOf(editor).getResultCode(), null);
        // The launcher goes through pause and resume, as on returning from the screens, before the
        // drawer is read.
        home.pause().resume();
        idle();
    }

    @Test
    public void aDraggedAppKeepsItsPlaceInTheCustomOrderAndCancelKeepsTheOldOne() throws Exception {
        ActivityController<Launcher> home = startHome();
        // The drawer must be open so appsTabHost and appsPagedView hold the app pages.
        home.get().openAppsDrawer(false, true);
        List<String> custom = Arrays.asList("Calendar", "Camera", "Browser", "Gallery", "Launcher", "Messages", "Phone", "Settings");
        // Dragging cell 0 to cell 2 and pressing Done gives the custom order listed above.
        arrange(home, 0, 2, R.id.done);
        assertEquals("3", android.preference.PreferenceManager.getDefaultSharedPreferences(home.get()).getString("pref_apps_sort_new_second", null));
        assertEquals(custom, labels(home.get().appsPagedView));

        // Moving the last of the eight apps to the front and pressing Cancel must leave the saved
        // order as it was.
        arrange(home, 7, 0, R.id.cancel);
        assertEquals(custom, labels(home.get().appsPagedView));
    }

    /** The first shown view under view whose label is text. */
    static View find(View view, String text) {
        // contentEquals compares characters only, so styled text matches its plain string. The
        // first match in pre-order wins, and null means no shown view carries the label.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app list fills its rows off the main thread. */
    static View waitFor(Activity activity, String text) throws InterruptedException {
        // Tries up to 200 times, 10 ms apart, about two seconds of wall time. Each round idles the
        // main looper so rows posted back from the background load are laid out.
        for (int i = 0; i < 200 && find(activity.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Searches once more after the loop, so it returns null if the label never appeared.
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Draws the pattern (cells 1 to 9, row by row) on the lock screen's pattern view. */
    private static void draw(UnlockPatternActivity lock, String pattern) {
        View view = lock.patternView;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            // Characters '1' to '9' map to cells 0 to 8. For example, '5' gives cell 4, which is
            // column 1, row 1: the centre of the padded area.
            int cell = pattern.charAt(i) - '1';
            float x = view.getPaddingLeft() + (cell % 3 + .5f) * (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3;
            float y = view.getPaddingTop() + (cell / 3 + .5f) * (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3;
            // The first cell starts the stroke with a down and each later cell extends it with a
            // move.
            touch(view, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The up point is not used to pick a cell, so (0, 0) simply ends the stroke.
        touch(view, t, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void pickedAppsLeaveTheDrawerForTheHiddenAppsBehindTheirPattern() throws Exception {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        launcher.openAppsDrawer(false, true);
        launcher.appsTabHost.onMenuItemSelected(new DropDownItem(303, "", 0));
        // Kept so the hidden-apps screen's result can be handed back to the launcher at the end of
        // the first part.
        Intent hiddenIntent = shadowOf(launcher).peekNextStartedActivity();
        HideAppsShowActivity hidden = next(launcher);
        // Clicking the entry titled with pref_hide_apps_title starts the app chooser.
        find(hidden.getWindow().getDecorView(), hidden.getString(R.string.pref_hide_apps_title)).performClick();
        Intent chooseIntent = shadowOf(hidden).peekNextStartedActivity();
        ChoseAppsActivity chooser = next(hidden);
        ((View) waitFor(chooser, "Camera").getParent()).performClick();
        ((View) find(chooser.getWindow().getDecorView(), "Gallery").getParent()).performClick();
        chooser.getBinding().confirmButton.performClick();
        // Passes the chooser's result code and data intent to the hidden-apps screen, which then
        // lists Camera and Gallery first.
        shadowOf(hidden).receiveResult(chooseIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        assertEquals(Arrays.asList("Camera", "Gallery"), labels(hidden.getWindow().getDecorView()).subList(0, 2));

        shadowOf(launcher).receiveResult(hiddenIntent, shadowOf(hidden).getResultCode(), null);
        home.pause().resume();
        idle();
        List<String> drawer = labels(launcher.appsPagedView);
        // The message shows the whole drawer list if the check fails.
        assertTrue("drawer " + drawer, drawer.contains("Browser") && !drawer.contains("Camera") && !drawer.contains("Gallery"));

        // With the lock on, the hidden apps open only after the right pattern.
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putBoolean("pref_common_lock_hidden_app", true).putString("pref_common_change_unlock_pattern", "1235").commit();
        // With the lock preference on, the same menu item now starts UnlockPatternActivity instead
        // of the hidden-apps screen.
        launcher.appsTabHost.onMenuItemSelected(new DropDownItem(303, "", 0));
        Intent lockIntent = shadowOf(launcher).peekNextStartedActivity();
        UnlockPatternActivity lock = next(launcher);
        // A pattern other than the stored "1235" leaves the lock screen open.
        draw(lock, "1593");
        assertFalse(lock.isFinishing());
        draw(lock, "1235");
        assertTrue(lock.isFinishing());
        shadowOf(launcher).receiveResult(lockIntent, shadowOf(lock).getResultCode(), null);
        // Once the lock reports back, the launcher's next start is the hidden-apps screen.
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void aShownGroupGetsItsTabWithTheAppsPickedForIt() throws Exception {
        ActivityController<Launcher> home = startHome();
        Launcher launcher = home.get();
        launcher.openAppsDrawer(false, true);
        launcher.appsTabHost.onMenuItemSelected(new DropDownItem(306, "", 0));
        ActivityController<AppsDrawerGroupsActivity> groups = open(launcher);
        // The groups screen's list is the first child of its content frame.
        ListView list = (ListView) ((ViewGroup) groups.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Group1", ((TextView) list.getChildAt(0).findViewById(R.id.group_title)).getText().toString());
        // Clicking the group's icon opens a dialog, and its positive button confirms.
        list.getChildAt(0).findViewById(R.id.group_icon).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(list).performItemClick(0);
        // Clicking the group's row starts the screen that picks the group's apps.
        ActivityController<AppsDrawerGroupSelectAppsActivity> select = open(groups.get());
        ListView apps = (ListView) ((ViewGroup) select.get().findViewById(android.R.id.content)).getChildAt(0);
        for (String app : new String[]{"Camera", "Phone"}) {
            View row = (View) find(apps, app).getParent();
            // performItemClick needs the row's adapter position, found from the row view, so each
            // app is toggled by its own row.
            apps.performItemClick(row, apps.getPositionForView(row), 0);
        }
        // No result is delivered: pausing both screens is the only step between the picks and the
        // launcher's tab check.
        select.pause();
        groups.pause();
        idle();

        View tab = find(launcher.appsTabHost.tabWidget, "Group1");
        tab.performClick();
        idle();
        // The tab tag is the group title in upper case, "Group1" becoming "GROUP1".
        assertEquals("GROUP1", launcher.appsTabHost.getCurrentTabTag());
        // Only the current page of the drawer is read, so it must hold exactly the picked apps.
        assertEquals(Arrays.asList("Camera", "Phone"), labels(launcher.appsPagedView.getPageAt(launcher.appsPagedView.getCurrentPage())));
    }
}
