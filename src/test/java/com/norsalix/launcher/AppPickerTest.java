/*
 * Checks that the free-style widget's app picker caps selection at the number of apps the widget
 * was opened with. A home screen is started and an adapter over two apps is bound. Clicking its
 * first icon starts an activity, whose intent is replayed into a built ChoseAppsActivity. The test
 * waits for the picker's list to fill, lays it out at a fixed size, and taps rows by title through
 * tap and row.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AppListHolder;
import unnamed.FreeStyleAdapter;
import unnamed.UserKey;

/** The free-style widget's app picker takes at most as many apps as the widget shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppPickerTest {

    @Test
    public void thePickerRefusesMoreAppsThanTheWidgetShows() throws Exception {
        // Clears the static app component and helper so the launcher starts as a fresh process.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        Launcher launcher = DesktopEditTest.startHome().get();
        ComponentName phone = new ComponentName("com.example.dialer", "com.example.dialer.MainActivity");
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.MainActivity");
        ArrayList<FreeStyleAppInfo> shown = new ArrayList<>();
        // These two entries at positions 0 and 1 are the apps already chosen, so the asserts below
        // expect a limit of 2 and two selected apps.
        shown.add(new FreeStyleAppInfo(0, new ComponentKey(phone, UserKey.ofCurrentUser())));
        shown.add(new FreeStyleAppInfo(1, new ComponentKey(messages, UserKey.ofCurrentUser())));

        // A tap on an app of the widget (ClickDispatcher 6) opens the picker.
        FreeStyleAdapter icons = new FreeStyleAdapter(launcher, null, shown, 0);
        RecyclerView.ViewHolder icon = icons.createViewHolder(new FrameLayout(launcher), 0);
        icons.bindViewHolder(icon, 0);
        icon.itemView.performClick();
        // The click starts an activity rather than showing the picker in place, so its intent is
        // taken from the shadow.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, started).setup().visible().get();
        RecyclerView list = picker.binding.appList;
        // The adapter fills asynchronously, so this waits up to 100 rounds of a 20 ms sleep plus a
        // 500 ms looper idle for a non-empty list.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            DesktopEditTest.idle();
        }
        list.measure(0, 0);
        // The tall 1080 by 6000 box lets every row bind a holder, which row needs to find it.
        list.layout(0, 0, 1080, 6000);

        // With two apps chosen, a third is refused with the limit toast, its box stays unchecked
        // and the count stays 2.
        tap(list, "Browser");
        assertEquals(app.getString(R.string.lib_select_app_limit, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(row(list, "Browser").binding.checkBox.isChecked());
        assertEquals(2, picker.selectedApps.size());

        // Unchecking Phone frees a slot, so Browser is then accepted and the count is back at 2.
        tap(list, "Phone");
        tap(list, "Browser");
        assertTrue(row(list, "Browser").binding.checkBox.isChecked());
        assertFalse(row(list, "Phone").binding.checkBox.isChecked());
        assertEquals(2, picker.selectedApps.size());
    }

    /**
     * Lays the list out again after the looper runs so the rebound holders show the new check
     * state.
     */
    private static void tap(RecyclerView list, String title) {
        row(list, title).itemView.performClick();
        DesktopEditTest.idle();
        list.layout(0, 0, 1080, 6000);
    }

    /**
     * Returns the first bound holder, in adapter order, whose title equals the text; unbound
     * positions are skipped.
     */
    private static AppListHolder row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            AppListHolder holder = (AppListHolder) list.findViewHolderForAdapterPosition(i);
            if (holder != null && title.contentEquals(holder.binding.titleView.getText())) {
                return holder;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
