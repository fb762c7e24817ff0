/*
 * Tests the compose widget, placed from edit mode's widget list, that reads a downloaded layer
 * config. Setup resets the launcher's static singletons, installs host apps and sets the static
 * flag that offers the widget; teardown clears the flag. The single test feeds a playing media
 * session through Robolectric's session manager and writes a layer config into the widget's file
 * cache. It then places widget 8105 and finds the configured text views by the ViewInfo tags they
 * carry. It also checks that the widget-apply event bus is observed while the widget is attached
 * and no longer observed after the widget is removed.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.DesktopEditTest.startHome;
import static com.norsalix.launcher.QuickMenuTest.longPress;
import static com.norsalix.launcher.QuickMenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collection.widgetbox.widgets.NotificationMonitorService;
import com.lib.request.PrefUtils;
import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import unnamed.ConfigEventBus;
import unnamed.FeatureFlags2;

/** The compose widget (8105), placed from edit mode's widget list with a downloaded music layer config. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeWidgetTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        // A build with the flag that offers the compose widget in edit mode's widget list.
        FeatureFlags2.kkClockEnabled = true;
    }

    @After
    public void resetFlag() {
        // The flag is a static field, so it is reset here to keep the compose widget from being
        // offered in later tests in the same JVM.
        FeatureFlags2.kkClockEnabled = false;
    }

    /** The text view that the layer config's entry of this id built. */
    static TextView configured(View view, String viewId) {
        // A match needs a TextView, a ViewInfo tag and that tag's view id. The search is
        // depth-first in child order and returns the first match, or null.
        if (view instanceof TextView && view.getTag() instanceof ViewInfo && viewId.equals(((ViewInfo) view.getTag()).getView_id())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = configured(((ViewGroup) view).getChildAt(i), viewId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The layer's text views give no text_size, and sizing their text to the cell still ends (with native fonts). */
    @Test
    public void theMusicLayerShowsThePlayingSongsTitleAndSingerInTheirOwnViewsAndARemovedWidgetStopsListening() throws Exception {
        // Enables the launcher's NotificationMonitorService as a notification listener, in the
        // package/class form that secure settings use.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationMonitorService.class.getName());
        MediaController controller = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Singer").build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        // Adding the controller, with its title, artist and playing state, to the shadow session
        // manager makes it one of the active sessions the widget can read.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        // An unset widget loads the default type's layer config from the downloaded widget resources.
        File config = PrefUtils.Companion.getFileCache(app, "cool_happy_calendar_widget_internal");
        config.mkdirs();
        // Declares one music_widget_1 layer on a 4 by 2 span with two text views and one image
        // view. None of its entries gives a text_size.
        Files.write(new File(config, "layer_cfg.json").toPath(), ("{\"name\":\"cool_happy_calendar_widget_internal\",\"span_x\":4,\"span_y\":2,"
                + "\"layer\":[{\"type\":\"music_widget_1\",\"views\":[{\"view_id\":\"song_title\",\"view_type\":\"TextView\"},"
                + "{\"view_id\":\"song_singer\",\"view_type\":\"TextView\"},{\"view_id\":\"music_play\",\"view_type\":\"ImageView\"}]}]}").getBytes());

        ActivityController<Launcher> home = startHome();
        OwnWidgetsTest.tapOwnWidget(home.get(), 8105);
        View widget = QuickMenuTest.shown(home, 8105);
        ComposeWidgetView compose = OwnWidgetsTest.find(widget, ComposeWidgetView.class);
        // Title and artist must land in the separate views whose config ids are song_title and
        // song_singer.
        assertEquals("Blue Song", configured(compose, "song_title").getText().toString());
        assertEquals("The Singer", configured(compose, "song_singer").getText().toString());

        // Each attach observes the widget-apply events; removing the widget from the desktop detaches it.
        assertTrue(ConfigEventBus.widgetApplyEvent.hasObservers());
        // Choosing Remove from the long-press menu takes the widget off the desktop, after which
        // the bus must have no observers left.
        tap(longPress(home.get(), widget), "Remove");
        assertFalse(ConfigEventBus.widgetApplyEvent.hasObservers());
    }
}
