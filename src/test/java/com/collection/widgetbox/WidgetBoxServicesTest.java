/*
 * Runs the widget box's floating-window services under Robolectric and checks the overlay views
 * they add. overlays() reads those views from the shadow of the service's WINDOW_SERVICE. Settings
 * reach the services through the "DecorationView" and "FunctionView" preference files. Events
 * arrive as broadcasts such as "SwitchValues", "PLAYBACK_STATE_CHANGED" and battery changes. The
 * song comes through the secondary LiveData of the ActionHandler2 singleton, which the music tests
 * reset to null at their end. Stopped services are expected to leave no overlay views behind.
 */
package com.collection.widgetbox;

import static com.norsalix.launcher.QuickMenuTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ViewFlipper;

import androidx.lifecycle.MutableLiveData;

import com.collection.dalnorio.widgets.EffectFloatingWindowService;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.collection.widgetbox.widgets.NotificationMonitorService;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ActionHandler2;

/** The widget box's floating windows over other apps. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the views currently added through the service's window manager; removing an overlay
     * drops it from this list.
     */
    private List<View> overlays(Context service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void floatingWindowAddsItsIslandAndRemovesItWhenStopped() {
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1. After that, the island's shapeLayout must be one of the overlays.
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class,
                new Intent(app, FloatingWindowService.class)).create().startCommand(0, 1);
        FloatingWindowService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service).contains(service.shapeLayout));

        // destroy() runs onDestroy, which must remove the overlays the service added.
        controller.destroy();
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void islandShowsTheStoredDecoration() {
        // With decoration 1 and decorationId pref_search_logo stored, decorationTop must become
        // visible with six children, and panelHeight must become 200.
        app.getSharedPreferences("DecorationView", 0).edit().putInt("decoration", 1).putInt("decorationId", R.array.pref_search_logo).commit();
        // Only create() runs here, so the expected views and sizes come from onCreate alone.
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        assertEquals(View.VISIBLE, service.decorationTop.getVisibility());
        assertEquals(6, service.decorationTop.getChildCount());
        assertEquals(200, service.panelHeight);
    }

    @Test
    public void chargerPluggedWhileTheIslandRunsShowsTheChargingState() {
        // aSwitch3 is stored before create, so the service can read it when it starts.
        app.getSharedPreferences("FunctionView", 0).edit().putBoolean("aSwitch3", true).commit();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        // level 45 over scale 100 is expected to show as the "45%" label.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2).putExtra("level", 45).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("charging", service.batteryStatus.getText().toString());
        assertEquals("45%", service.batteryText.getText().toString());
        // While charging, the notification layout takes the shapeLayout's place among the
        // overlays.
        assertTrue(overlays(service).contains(service.notificationLayout));
        assertTrue(service.notificationLayout.getLayoutParams().height > 0); // no decoration chosen
        assertFalse(overlays(service).contains(service.shapeLayout));
    }

    /** A playing song shows the island's music panel, whose controls pause and skip through the player. */
    @Test
    public void aPlayingSongShowsTheMusicPanelWhoseControlsPauseAndSkip() throws Exception {
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        // The island's app loader sets its music switch at the start; the switch page then turns it on.
        for (int i = 0; i < 200 && service.switch1Enabled == null; i++) {
            Thread.sleep(10);
        }
        app.sendBroadcast(new Intent("SwitchValues").putExtra("aSwitch1", true));
        shadowOf(Looper.getMainLooper()).idle();
        // The song reaches the service through the ActionHandler2 singleton's LiveData; the cast
        // expects a MutableLiveData there.
        MutableLiveData<Object> player = (MutableLiveData<Object>) ActionHandler2.getInstance().secondary;
        player.setValue(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        app.sendBroadcast(new Intent("PLAYBACK_STATE_CHANGED").putExtra("isPlaying", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service).contains(service.musicLayout));
        // While playing, previous, pause and next are shown with a real size, and play is hidden.
        for (View control : new View[]{service.previousButton, service.pauseButton, service.nextButton}) {
            assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        }
        assertFalse(service.playButton.isShown());

        tapView(service.pauseButton);
        assertTrue(service.playButton.isShown() && service.playButton.getWidth() > 0);
        assertFalse(service.pauseButton.isShown());
        tapView(service.nextButton);
        // Each tap dispatches its key code twice, so tapping pause and then next yields
        // PLAY_PAUSE, PLAY_PAUSE, NEXT, NEXT.
        List<Integer> keys = shadowOf((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents()
                .stream().map(KeyEvent::getKeyCode).collect(Collectors.toList());
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
        // Clears the shared song, since the singleton outlives this service and would otherwise
        // carry the title into later tests.
        player.setValue(null);
    }

    /** The notification listener sends the island the first media session's song and play state. */
    @Test
    public void theListenerShowsAnotherAppsPlayingSongInTheIslandAndItsPause() throws Exception {
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        for (int i = 0; i < 200 && service.switch1Enabled == null; i++) {
            Thread.sleep(10);
        }
        app.sendBroadcast(new Intent("SwitchValues").putExtra("aSwitch1", true));
        // A token from a real MediaSession gives the shadowed controller a session to carry a
        // package name, metadata and a playing state.
        MediaController controller = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(controller).setPackageName("com.example.player");
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Singer").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        // Adding the controller to the MediaSessionManager shadow makes it an active session for
        // the listener to find when it connects.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        // onListenerConnected is called directly because building the service does not connect the
        // listener.
        Robolectric.buildService(NotificationMonitorService.class).create().get().onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service).contains(service.musicLayout));
        assertEquals("Blue Song", service.songTitle.getText().toString());
        assertEquals("The Singer", service.singerName.getText().toString());
        assertTrue(service.pauseButton.isShown() && service.pauseButton.getWidth() > 0);
        assertFalse(service.playButton.isShown());

        // A paused state on the same controller must flip the island back to play, so the listener
        // is expected to keep watching that controller after connecting.
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0f).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.playButton.isShown() && service.playButton.getWidth() > 0);
        assertFalse(service.pauseButton.isShown());
        ((MutableLiveData<Object>) ActionHandler2.getInstance().secondary).setValue(null);
    }

    @Test
    public void effectWindowShowsTheChosenDecorationAndRemovesItWhenStopped() {
        // Only decorationId is stored here, without the decoration flag the island test also sets.
        app.getSharedPreferences("DecorationView", 0).edit().putInt("decorationId", R.array.pref_search_logo).commit();
        ServiceController<EffectFloatingWindowService> controller = Robolectric.buildService(EffectFloatingWindowService.class,
                new Intent(app, EffectFloatingWindowService.class)).create().startCommand(0, 1);
        EffectFloatingWindowService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = overlays(service);
        // The effect service adds exactly one overlay, whose first child is a ViewFlipper with six
        // children.
        assertEquals(1, views.size());
        ViewFlipper flipper = (ViewFlipper) ((android.view.ViewGroup) views.get(0)).getChildAt(0);
        assertEquals(6, flipper.getChildCount());

        controller.destroy();
        assertTrue(overlays(service).isEmpty());
        // Stopping must also send an "EffectWidgetServiceStopped" broadcast, which the application
        // shadow records.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "EffectWidgetServiceStopped".equals(i.getAction())));
    }
}
