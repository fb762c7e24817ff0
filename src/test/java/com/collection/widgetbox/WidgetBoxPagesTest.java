/*
 * Drives the widget box's secondary pages under Robolectric. Each test builds an activity through
 * its lifecycle and idles the main looper so posted work runs. It then clicks or taps views and
 * reads the started intents back from the application shadow. State passes between pages only
 * through those intents and the "app_notification" preferences, which AppNotificationActivity is
 * expected to have written by the time it is destroyed.
 */
package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.HostApps;
import com.norsalix.launcher.QuickMenuTest;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** The widget box's guide, permission, collection and app-notification pages. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pagesOpenAndTheirControlsDoWhatTheySay() {
        // setup() runs create, start, postCreate, resume and visible, so the layout is inflated
        // and clickable before the back arrow is pressed.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
        guide.findViewById(R.id.iv_back).performClick();
        assertTrue(guide.isFinishing());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, new Intent(app, PermissionActivity.class)).setup().get();
        permission.floatingWindowIcon.performClick();
        // Each getNextStartedActivity call removes one recorded start, so the overlay intent and
        // the listener intent are each read once.
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The data is a package: URI that names this app, so the overlay permission screen opens
        // on this app's entry.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        permission.notificationIcon.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        permission.findViewById(R.id.iv_back).performClick();
        assertTrue(permission.isFinishing());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(app, CollectionActivity.class).putExtra("title", "Clock")).setup().get();
        // Runs anything CollectionActivity posted to the main looper during setup before its title
        // and pager are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clock", collection.titleTv.getText().toString());
        assertNotNull(collection.viewPager.getAdapter());

        ActivityController<AppNotificationActivity> notifications = Robolectric.buildActivity(AppNotificationActivity.class,
                new Intent(app, AppNotificationActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The selection is expected to be saved during this teardown; even with nothing picked,
        // "select_apps" must exist rather than read null.
        notifications.pause().stop().destroy();
        assertNotNull(app.getSharedPreferences("app_notification", 0).getString("select_apps", null));
    }

    @Test
    public void theMineTabsRowsShowTheirWordsAndTheCollectionStepsBackADay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start of MainActivity launches the guide; discarding that intent leaves only
        // what later taps start.
        shadowOf(app).getNextStartedActivity();
        QuickMenuTest.tapView(main.mineTab);
        // rows and words are parallel: row i must show string i, e.g. collection_rl shows
        // mine_collection.
        int[] rows = {R.id.my_widget_rl, R.id.collection_rl, R.id.permission_rl, R.id.prime_rl};
        int[] words = {R.string.mine_my_widgets, R.string.mine_collection, R.string.mine_permission, R.string.mine_prime};
        for (int i = 0; i < rows.length; i++) {
            TextView row = main.findViewById(rows[i]);
            assertEquals(app.getString(words[i]), row.getText().toString());
            assertTrue(row.getHeight() > 0);
        }

        QuickMenuTest.tapView(main.findViewById(R.id.collection_rl));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), started.getComponent().getClassName());
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        // The label uses the default locale's long date format. ivLast steps back one calendar day
        // and Calendar.add rolls the month, so on a month's first day the expected text is the
        // previous month's last day.
        DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
        assertEquals(format.format(day.getTime()), collection.dateTv.getText().toString());
        QuickMenuTest.tapView(collection.ivLast);
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(format.format(day.getTime()), collection.dateTv.getText().toString());
    }

    @Test
    public void notificationPageListsTheInstalledAppsByNameAndStoresThePickedOne() throws Exception {
        // Two packages labelled Chat and Mail; the page must list installed apps by their labels.
        HostApps.install(app, "com.example.chat", "Chat", null, null);
        HostApps.install(app, "com.example.mail", "Mail", null, null);
        ActivityController<AppNotificationActivity> page = Robolectric.buildActivity(AppNotificationActivity.class,
                new Intent(app, AppNotificationActivity.class)).setup();
        RecyclerView list = page.get().findViewById(R.id.apps_view);
        View mail = null;
        ArrayList<String> names = new ArrayList<>();
        // Makes up to 100 passes 50 ms apart, about five seconds, and stops once the Mail row is
        // found. Each pass idles the looper and lays the list out at 1080 by 1920 so its rows are
        // bound and can be read.
        for (int i = 0; i < 100 && mail == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            names.clear();
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView name = list.getChildAt(row).findViewById(R.id.tv_app);
                names.add(name.getText().toString());
                if (name.getText().toString().equals("Mail")) {
                    mail = list.getChildAt(row);
                }
            }
        }
        assertTrue(names.toString(), names.contains("Chat") && names.contains("Mail"));
        // mail is non-null here: names holds the last pass's labels, and a Mail label there set
        // mail in that same pass.
        mail.findViewById(R.id.checkbox).performClick();
        page.pause().stop().destroy();
        // The pick is saved as the package name with a trailing semicolon, so one picked app gives
        // "com.example.mail;".
        assertEquals("com.example.mail;", app.getSharedPreferences("app_notification", 0).getString("select_apps", null));
    }
}
