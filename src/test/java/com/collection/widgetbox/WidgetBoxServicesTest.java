package com.collection.widgetbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ViewFlipper;

import com.collection.dalnorio.widgets.EffectFloatingWindowService;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Issue 7, job 5: the widget box's floating windows over other apps. */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoxServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays(Context service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void floatingWindowAddsItsIslandAndRemovesItWhenStopped() {
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class,
                new Intent(app, FloatingWindowService.class)).create().startCommand(0, 1);
        FloatingWindowService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays(service).contains(service.shapeLayout));

        controller.destroy();
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void islandShowsTheStoredDecoration() {
        app.getSharedPreferences("DecorationView", 0).edit().putInt("decoration", 1).putInt("decorationId", R.array.pref_search_logo).commit();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        assertEquals(View.VISIBLE, service.decorationTop.getVisibility());
        assertEquals(6, service.decorationTop.getChildCount());
        assertEquals(200, service.panelHeight);
    }

    @Test
    public void chargerPluggedWhileTheIslandRunsShowsTheChargingState() {
        app.getSharedPreferences("FunctionView", 0).edit().putBoolean("aSwitch3", true).commit();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2).putExtra("level", 45).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("charging", service.batteryStatus.getText().toString());
        assertEquals("45%", service.batteryText.getText().toString());
        assertTrue(overlays(service).contains(service.notificationLayout));
        assertFalse(overlays(service).contains(service.shapeLayout));
    }

    @Test
    public void effectWindowShowsTheChosenDecorationAndRemovesItWhenStopped() {
        app.getSharedPreferences("DecorationView", 0).edit().putInt("decorationId", R.array.pref_search_logo).commit();
        ServiceController<EffectFloatingWindowService> controller = Robolectric.buildService(EffectFloatingWindowService.class,
                new Intent(app, EffectFloatingWindowService.class)).create().startCommand(0, 1);
        EffectFloatingWindowService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = overlays(service);
        assertEquals(1, views.size());
        ViewFlipper flipper = (ViewFlipper) ((android.view.ViewGroup) views.get(0)).getChildAt(0);
        assertEquals(6, flipper.getChildCount());

        controller.destroy();
        assertTrue(overlays(service).isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "EffectWidgetServiceStopped".equals(i.getAction())));
    }
}
