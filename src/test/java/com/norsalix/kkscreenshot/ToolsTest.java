/*
 * Robolectric tests that drive three features end to end: the shake-triggered screenshot through
 * its service, loading screen, editor, save and share; the notification toolbar switched on from
 * the common preferences list; and the accessibility service turning events into broadcasts.
 * Robolectric controllers take the system's role. Started services are read from the shadow
 * application and built by hand, and their start commands are delivered explicitly with rising
 * start ids. Where results appear asynchronously, the tests poll with short sleeps and looper
 * idles. Private service fields are read by reflection through field.
 */
package com.norsalix.kkscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.FileObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.setting.pref.CommonPrefActivity;
import com.norsalix.notificationtoolbar.CleanToastView;
import com.norsalix.notificationtoolbar.NotificationToolbarService;

import com.norsalix.accessibility.NotificationAccessibilityService;
import com.norsalix.kkscreenshot.service.ScreenShotService;
import com.norsalix.kkscreenshot.util.ScreenShotConfig;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The screenshot tool, the notification toolbar and the accessibility service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x, float y) {
        // Builds a one-pointer event at view coordinates with no meta state and dispatches it
        // straight to the view, with the current uptime as both down and event time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
        // A wrong name throws NoSuchFieldException and fails the test.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void shakeShotOpensTheEditorWhoseDrawingIsSavedAndShared() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no sensors by default, so an accelerometer is added before the service
        // can register its listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        KKScreenShotActivity screen = Robolectric.buildActivity(KKScreenShotActivity.class).setup().get();
        screen.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stop).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tips).getVisibility());
        // The start click only records the service intent. The test builds and creates the service
        // from it itself.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<ScreenShotService> service = Robolectric.buildService(ScreenShotService.class, started).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 10 is posted while the service runs, and the test checks again after
        // destroy that it is gone.
        assertNotNull(shadowOf(notifications).getNotification(10));

        // A shake takes the shot: the root shell (or, without one, the broadcast) is the device's part.
        for (int i = 0; i < 100 && !ScreenShotService.useBroadcast && field(service.get(), "shellProcess") == null; i++) {
            Thread.sleep(20);
        }
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two readings are sent, one at rest and one with a large x and y jump, so the change
        // between them can register as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {20, 20, 9.8f}).build());
        assertTrue(ScreenShotService.shotPending);
        // The loading activity is expected to show a dialog while the shot is pending, and to be
        // finishing once the editor starts.
        ActivityController<HidenActivity> loading = Robolectric.buildActivity(HidenActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The device writes the picture into the watched folder.
        Bitmap picture = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The file goes into ScreenShotConfig.dir, the folder the service's observer watches, and
        // its name is what the test reports below.
        File shot = new File(ScreenShotConfig.dir, "kkscreenshot_1.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric's FileObserver reports creates, changes and deletes only: the kernel's
        // close-after-write event on the watched folder is handed to the service's observer here.
        ((FileObserver) field(service.get(), "fileObserver")).onEvent(FileObserver.CLOSE_WRITE, shot.getName());
        // Idling lets the service's reaction post the editor start and finish the loading
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(shot.getPath(), editor.getStringExtra("filePath"));
        assertTrue(loading.get().isFinishing());

        // The editor is built from the intent the service produced, so it opens the written file.
        ScreenShotShow show = Robolectric.buildActivity(ScreenShotShow.class, editor).setup().get();
        show.findViewById(R.id.color).performClick();
        ViewGroup pens = show.findViewById(R.id.color_pick);
        // Selects the second pen colour and then the fifth stroke width. 0xfffcf121 below is the
        // colour expected for that pen.
        pens.getChildAt(1).performClick();
        show.findViewById(R.id.StrokeWidth).performClick();
        ((ViewGroup) show.findViewById(R.id.stroke_pick)).getChildAt(4).performClick();
        View canvas = show.findViewById(R.id.canvas);
        // A horizontal stroke at canvas y 100, from x 10 to 300.
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 150, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 300, 100);
        touch(canvas, MotionEvent.ACTION_UP, 300, 100);
        show.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(show.savePath);
        assertEquals(100, saved.getWidth());
        // The test maps canvas y 100 to picture row 100 × 150 / canvas height. For example, a
        // canvas 300 pixels high gives row 50.
        int y = 100 * 150 / canvas.getHeight();
        assertEquals(0xfffcf121, saved.getPixel(40, y));
        // Row 140, away from the stroke, must keep the original blue, showing that the drawing is
        // merged onto the picture.
        assertEquals(Color.BLUE, saved.getPixel(40, 140));

        show.findViewById(R.id.share).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream Uri must point at a file that exists on disk.
        assertTrue(new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        // Robolectric only records the stop request, so destroy is called by hand and the
        // notification must then be gone.
        screen.findViewById(R.id.stop).performClick();
        assertEquals(ScreenShotService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(10));
    }

    @Test
    public void toolbarSwitchedOnPostsItsButtonsWhoseIntentsDoTheirActions() throws Exception {
        // The stored string lists the buttons in slot order, each followed by a semicolon: Wi-Fi
        // in the first slot and all apps in the fourth, as the labels below confirm.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_notification_toolbar_more", "TAB_WIFI;TAB_DATA;TAB_BOOST;TAB_ALL_APPS;").commit();
        CommonPrefActivity settings = Robolectric.buildActivity(CommonPrefActivity.class).setup().get();
        ListView list = settings.getListView();
        // Item 1 toggles the toolbar. This click switches it on and starts the service, and the
        // second click near the end switches it off.
        shadowOf(list).performItemClick(1);
        // Start ids 1, 2 and 3 are successive deliveries to the same service instance.
        ServiceController<NotificationToolbarService> toolbar = Robolectric.buildService(NotificationToolbarService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's RemoteViews are inflated into a real view tree, so the buttons can be
        // read and clicked.
        ViewGroup buttons = (ViewGroup) shadowOf(notifications).getNotification(110).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.switcher_wifi), ((TextView) buttons.findViewById(R.id.tools_notify_text1)).getText().toString());
        assertEquals(app.getString(R.string.kk_switch_all_apps), ((TextView) buttons.findViewById(R.id.tools_notify_text4)).getText().toString());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned off first, so a button that switches it shows up as it becoming enabled.
        wifi.setWifiEnabled(false);
        int[] slots = {R.id.tools_notify_parent1, R.id.tools_notify_parent2, R.id.tools_notify_parent3, R.id.tools_notify_parent4};
        for (int slot : slots) {
            // Each click fires the slot's intent, which the shadow records as a started service.
            // Feeding it back as a new start command makes the service act on it.
            buttons.findViewById(slot).performClick();
            toolbar.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        }
        assertTrue(wifi.isWifiEnabled());
        // The two activity starts are checked in the order they were recorded, and the all-apps
        // action shows up as a broadcast.
        assertEquals(Launcher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.norsalix.launcher.ACTION_ALL_APPS".equals(i.getAction())));
        CleanToastView clean = toolbar.get().cleanToastView;
        // The clean toast appears asynchronously, so the test polls up to 100 times, 20 ms apart,
        // idling the looper until the service holds one.
        for (int i = 0; i < 100 && clean == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            clean = toolbar.get().cleanToastView;
        }
        assertEquals(View.VISIBLE, clean.rootLayout.getVisibility());
        // The message must start with the boost label followed by a colon and a space.
        assertTrue(clean.messageView.getText().toString().startsWith(app.getString(R.string.kk_switch_boost) + ": "));

        shadowOf(list).performItemClick(1);
        // Switching off delivers one more command, after which the service must have stopped
        // itself. destroy must then cancel notification 110.
        toolbar.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertTrue(shadowOf(toolbar.get()).isStoppedBySelf());
        toolbar.destroy();
        assertNull(shadowOf(notifications).getNotification(110));
    }

    @Test
    public void accessibilityEventsBecomeNotificationBroadcasts() {
        NotificationAccessibilityService service = Robolectric.buildService(NotificationAccessibilityService.class).create().get();
        AccessibilityEvent posted = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        posted.setPackageName("com.example.messages");
        // The event carries a Notification as parcelable data, and its small icon resource id is
        // what the broadcast reports.
        posted.setParcelableData(new Notification.Builder(app, "m").setSmallIcon(R.drawable.emoji_10).build());
        // The event's text is a list, so the broadcast carries its toString form; hence the
        // brackets in the expected value.
        posted.getText().add("2 new messages");
        service.onAccessibilityEvent(posted);
        AccessibilityEvent opened = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        opened.setPackageName("com.example.messages");
        // A window change for the same package is expected to send a second broadcast whose
        // icon-clean flag is true.
        service.onAccessibilityEvent(opened);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly two broadcasts, one per event and in event order.
        assertEquals(2, sent.size());
        assertEquals("com.norsalix.launcher.accessibility.CHANGE_NOTIFICATION", sent.get(0).getAction());
        assertEquals("com.example.messages", sent.get(0).getStringExtra("extra_notification_package"));
        assertEquals("[2 new messages]", sent.get(0).getStringExtra("extra_notification_text"));
        assertEquals(R.drawable.emoji_10, sent.get(0).getIntExtra("extra_notification_icon_id", 0));
        assertTrue(sent.get(1).getBooleanExtra("extra_notification_icon_clean", false));
    }
}
