package com.norsalix.launcher.setting;

import static com.norsalix.launcher.setting.SettingsTest.click;
import static com.norsalix.launcher.setting.SettingsTest.page;
import static com.norsalix.launcher.setting.SettingsTest.startSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.HostApps;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.DesktopPreFragment;
import com.norsalix.sidebar.SwitchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SidebarSettings;
import unnamed.SidebarSwitchOverlay;

/** Issue 28: settings that the launcher reads, set on their pages and followed by the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherFollowsSettingsTest {
    private Application app;

    @Before
    public void installApps() throws Exception {
        unnamed.AppComponent.holder.value = null;
        Launcher.viewState = 1;
        Launcher.currentState = 1;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    private static ActivityController<Launcher> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aGridChosenInTheSettingsShowsInTheRunningLauncherAtItsNextResume() {
        ActivityController<Launcher> home = startHome();
        home.pause().stop();
        DesktopPreFragment desktop = (DesktopPreFragment) page(startSettings("Desktop").get());
        click(desktop, "pref_desktop_grid_size");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker1)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.picker2)).setValue(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout page = (CellLayout) home.get().workspace.getChildAt(0);
        assertEquals(2, page.getCountX());
        assertEquals(2, page.getCountY());
    }

    @Test
    public void withNoStoredPlaceTheSidebarHandleLiesWithinTheScreen() {
        startHome();
        SidebarSettings.instance = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("drag_handle_enable", true).commit();
        SwitchService service = Robolectric.buildService(SwitchService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        SidebarSwitchOverlay handle = (SidebarSwitchOverlay) service.overlayController.extra;
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) handle.mOverlay.getLayoutParams();
        assertTrue(params.y + " + " + params.height, params.y + params.height <= handle.mConfig.getScreenHeight());
    }
}
