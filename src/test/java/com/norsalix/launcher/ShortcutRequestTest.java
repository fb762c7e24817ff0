/*
 * Checks that both ways an app can ask for a desktop shortcut end with that shortcut on the
 * launcher's workspace, and that it is still there after a restart. One way is the
 * install-shortcut broadcast; the other is a pinned-shortcut request confirmed by AddItemActivity.
 * Each test starts home through DesktopEditTest, sends its request, and then calls
 * onDesktopAfterGoingHome. That helper returns the restored item's info, which the test checks
 * against what the request carried.
 */
package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import com.norsalix.launcher.dragndrop.AddItemActivity;

import unnamed.ItemInfo2;

/** An app's pinned-shortcut or install-shortcut request puts the shortcut on the desktop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShortcutRequestTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        // Static fields outlive a single test in the same JVM, so they are cleared before each
        // test; otherwise they would still refer to the previous test's objects.
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /** The user goes home after the request; the shortcut is on the desktop and still there after a restart. */
    private static ItemInfo2 onDesktopAfterGoingHome(ActivityController<Launcher> home, String label) {
        // Pausing and resuming the activity is what pressing home does. The shortcut is looked for
        // only after that round trip.
        home.pause().resume();
        DesktopEditTest.idle();
        assertNotNull(label + " on the desktop", DesktopEditTest.find(home.get().workspace, label));
        // Queued work is flushed before the restart, so the restarted launcher can only show the
        // shortcut if it was saved.
        DesktopEditTest.flushWorker();
        View restored = DesktopEditTest.find(DesktopEditTest.restart(home).workspace, label);
        assertNotNull(label + " after a restart", restored);
        // The restored view's tag holds its item info, which each caller checks against what its
        // request carried.
        return (ItemInfo2) restored.getTag();
    }

    @Test
    public void anInstallShortcutBroadcastPutsTheShortcutOnTheDesktop() {
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        // The restored item's intent must carry this same data URI, which is checked at the end.
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news"));
        // The shortcut's target, name and 48 x 48 icon are sent as the platform's install-shortcut
        // extras.
        app.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // Idling lets the receiver handle the broadcast before home is paused.
        DesktopEditTest.idle();
        ItemInfo2 item = onDesktopAfterGoingHome(home, "News");
        assertEquals(target.getData(), item.intent.getData());
    }

    @Test
    public void aPinnedShortcutRequestIsAcceptedAndPutOnTheDesktop() throws Exception {
        ActivityController<Launcher> home = DesktopEditTest.startHome();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "compose").setShortLabel("Compose")
                .setIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))).setIcon(Icon.createWithBitmap(
                        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))).build();
        // A one-element array lets the lambda below record the accept call, because a lambda
        // cannot assign a captured local variable.
        boolean[] accepted = {false};
        // The system's side of the request, which an app gets from ShortcutManager.requestPinShortcut.
        Class<?> inner = Class.forName("android.content.pm.IPinItemRequest");
        Object system = Proxy.newProxyInstance(inner.getClassLoader(), new Class<?>[]{inner}, (proxy, method, args) -> {
            // Only the shortcut lookup, accept and validity calls are answered; any other method
            // returns null.
            switch (method.getName()) {
                case "getShortcutInfo": return shortcut;
                case "accept": accepted[0] = true; return true;
                case "isValid": return true;
                default: return null;
            }
        });
        // PinItemRequest has no public constructor, so ReflectionHelpers builds one around the
        // proxy with the shortcut request type.
        LauncherApps.PinItemRequest request = ReflectionHelpers.callConstructor(LauncherApps.PinItemRequest.class,
                ReflectionHelpers.ClassParameter.from(inner, system),
                ReflectionHelpers.ClassParameter.from(int.class, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        Intent confirm = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).setPackage(app.getPackageName())
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request);
        // Checks that the manifest sends the confirm action to AddItemActivity before the test
        // builds that activity directly.
        assertEquals(AddItemActivity.class.getName(),
                app.getPackageManager().resolveActivity(confirm, 0).activityInfo.name);
        AddItemActivity activity = Robolectric.buildActivity(AddItemActivity.class, confirm).setup().get();
        // setup only runs create, start and resume, with no tap, so the activity must accept the
        // request and finish on its own.
        assertTrue(accepted[0] && activity.isFinishing());
        ItemInfo2 item = onDesktopAfterGoingHome(home, "Compose");
        // The shortcut's id, "compose", comes back as the shortcut_id extra of the restored item's
        // intent.
        assertEquals("compose", item.intent.getStringExtra("shortcut_id"));
    }
}
