package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 7, job 3: the widget box's guide, permission, collection and app-notification pages. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pagesOpenAndTheirControlsDoWhatTheySay() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
        guide.findViewById(R.id.iv_back).performClick();
        assertTrue(guide.isFinishing());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, new Intent(app, PermissionActivity.class)).setup().get();
        permission.floatingWindowIcon.performClick();
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        permission.notificationIcon.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        permission.findViewById(R.id.iv_back).performClick();
        assertTrue(permission.isFinishing());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(app, CollectionActivity.class).putExtra("title", "Clock")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clock", collection.titleTv.getText().toString());
        assertNotNull(collection.viewPager.getAdapter());

        ActivityController<AppNotificationActivity> notifications = Robolectric.buildActivity(AppNotificationActivity.class,
                new Intent(app, AppNotificationActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        notifications.pause().stop().destroy();
        assertNotNull(app.getSharedPreferences("app_notification", 0).getString("select_apps", null));
    }
}
