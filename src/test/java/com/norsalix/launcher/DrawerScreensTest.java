package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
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

/** Issue 21: the drawer's extra screens, started from the drawer's menu and settings as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DrawerScreensTest {

    private static ActivityController<Launcher> startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that from last asked for, as Android does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The shown labels under view, in tree order. */
    static List<String> labels(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(labels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Holds a finger on the grid's cell from and drops it on cell to (4 columns by 5 rows). */
    private static void drag(View grid, int from, int to) {
        float w = grid.getWidth() / 4f, h = grid.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        touch(grid, t, MotionEvent.ACTION_DOWN, (from % 4 + .5f) * w, (from / 4 + .5f) * h);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, t, MotionEvent.ACTION_MOVE, (to % 4 + .5f) * w, (to / 4 + .5f) * h);
        touch(grid, t, MotionEvent.ACTION_UP, (to % 4 + .5f) * w, (to / 4 + .5f) * h);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The drawer menu's sort entry, "Custom order", a drag and Done or Cancel; the launcher resumes. */
    private static void arrange(ActivityController<Launcher> home, int from, int to, int button) throws Exception {
        home.get().appsTabHost.onMenuItemSelected(new DropDownItem(307, "", 0));
        Activity sorting = next(home.get());
        ListView list = sorting.findViewById(R.id.sorting_list_view);
        list.getAdapter().getView(3, null, list).performClick();
        Intent editorIntent = shadowOf(sorting).peekNextStartedActivity();
        DraggableGridViewPagerTestActivity editor = next(sorting);
        drag(editor.gridView, from, to);
        editor.findViewById(button).performClick();
        shadowOf(sorting).receiveResult(editorIntent, shadowOf(editor).getResultCode(), null);
        home.pause().resume();
        idle();
    }

    @Test
    public void aDraggedAppKeepsItsPlaceInTheCustomOrderAndCancelKeepsTheOldOne() throws Exception {
        ActivityController<Launcher> home = startHome();
        home.get().openAppsDrawer(false, true);
        List<String> custom = Arrays.asList("Calendar", "Camera", "Browser", "Gallery", "Launcher", "Messages", "Phone", "Settings");
        arrange(home, 0, 2, R.id.done);
        assertEquals("3", android.preference.PreferenceManager.getDefaultSharedPreferences(home.get()).getString("pref_apps_sort_new_second", null));
        assertEquals(custom, labels(home.get().appsPagedView));

        arrange(home, 7, 0, R.id.cancel);
        assertEquals(custom, labels(home.get().appsPagedView));
    }
}
