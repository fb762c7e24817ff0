/*
 * Robolectric tests for the icon studio on a fixed 411 by 891 dp xxhdpi screen. The setup fixes
 * the app and the configs directory. Each test writes pack folders with pack, then opens the
 * studio through studio. That helper builds the home activity, clicks the row whose title matches
 * and starts MainActivity with the intent that click produced. Tests then press buttons with click
 * or drive the new-pack dialog with nameDialog. They read results from the studio's binding, its
 * current shortcut and config, the latest dialog or toast, the pack folders on disk and the app's
 * sent broadcasts.
 */
package com.norsalix.launcher;

import static com.norsalix.launcher.IconEditingTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.MainActivity;
import com.norsalix.launcher.cool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.MainActionListener;
import unnamed.ShortcutInfo2;

/** The icon studio's buttons and name dialog, through their first-commit handlers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IconStudioTest {
    /**
     * ComponentName.toString() gives the ComponentInfo{package/class} form; pack writes this same
     * form into configs.json, and the shortcut checks compare against it.
     */
    private static final String CAMERA = new ComponentName("com.example.camera", "com.example.camera.MainActivity").toString();
    private static final String PHONE = new ComponentName("com.example.dialer", "com.example.dialer.MainActivity").toString();

    private Application app;
    private File configs;

    @Before
    public void installApps() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        // Each test's pack folders go here, under the app's external files directory; the
        // empty-name test counts its entries.
        configs = new File(app.getExternalFilesDir(null), "icon_studio/configs");
    }

    /** A pack folder whose configs.json ticks the camera and the phone. */
    private void pack(String title) throws Exception {
        // mkdirs also creates configs itself on the first call. pack("Round") leaves
        // configs/Round/configs.json holding {"title":"Round","apps":[CAMERA,PHONE]}.
        new File(configs, title).mkdirs();
        String json = "{\"title\":\"" + title + "\",\"apps\":[\"" + CAMERA + "\",\"" + PHONE + "\"]}";
        Files.write(new File(configs, title + "/configs.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The pack list of the studio's home screen. */
    private static ListView packList() {
        // A fresh home activity is built on each call, so the list shows the pack folders on disk
        // at that moment; the list is taken as the first child of the content view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return (ListView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The studio, opened from its home screen on the pack named title (with none, as it starts without one). */
    private MainActivity studio(String title) throws Exception {
        ListView list = packList();
        HomeActivity home = (HomeActivity) list.getContext();
        // This plain intent is kept when no row equals title; studio(null) never matches, since
        // equals(null) is false, so the studio then opens without a pack.
        Intent started = new Intent(home, MainActivity.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(title)) {
                // Clicking the matching row makes the home screen start the studio, and that
                // recorded intent is the one the studio is built with.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                started = shadowOf(home).getNextStartedActivity();
            }
        }
        MainActivity studio = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        DesktopEditTest.idle();
        return studio;
    }

    private static void click(MainActivity studio, int id, int times) {
        // Idling after each click lets one click's work finish before the next, so each press
        // counts as one step.
        for (int i = 0; i < times; i++) {
            studio.findViewById(id).performClick();
            DesktopEditTest.idle();
        }
    }

    @Test
    public void theZoomButtonsStopAtHalfAndTwiceTheSize() throws Exception {
        pack("Round");
        MainActivity studio = studio("Round");
        TextView label = studio.getBinding().scaleText;
        // The zoom-out button's listener is the shared MainActionListener, so the clicks below go
        // through its handlers.
        assertTrue(shadowOf((android.view.View) studio.findViewById(R.id.zoom_out)).getOnClickListener() instanceof MainActionListener);
        // The labels fit 10% steps from 100%: four zoom-outs reach 60%, the fifth reaches 50%, and
        // the sixth is held at 50%.
        click(studio, R.id.zoom_out, 4);
        assertEquals("60%", label.getText().toString());
        click(studio, R.id.zoom_out, 2);
        assertEquals("50%", label.getText().toString());
        assertEquals(0.5f, studio.getBinding().previewView.getScaleX(), 0.001f);
        // From 50%, fifteen zoom-ins reach 200%, so the sixteenth checks the upper stop.
        click(studio, R.id.zoom_in, 16);
        assertEquals("200%", label.getText().toString());
        assertEquals(2f, studio.getBinding().previewView.getScaleY(), 0.001f);
    }

    @Test
    public void theNextAppButtonStepsThroughTheAppsWithAMappedIconAndWraps() throws Exception {
        // The pack maps only Camera and Phone, so next_app must pass over the six other apps in
        // the sorted list.
        pack("Round");
        MainActivity studio = studio("Round");
        // The apps come sorted by name: Browser, Calendar, Camera, Gallery, Launcher, Messages, Phone, Settings.
        await("the first mapped app is in view", () -> studio.currentShortcut.getValue() != null);
        // Camera comes first as the earliest mapped app in that order; one press reaches Phone and
        // the next wraps past the end back to Camera.
        assertEquals(CAMERA, ((ShortcutInfo2) studio.currentShortcut.getValue()).componentName.toString());
        click(studio, R.id.next_app, 1);
        assertEquals(PHONE, ((ShortcutInfo2) studio.currentShortcut.getValue()).componentName.toString());
        click(studio, R.id.next_app, 1);
        assertEquals(CAMERA, ((ShortcutInfo2) studio.currentShortcut.getValue()).componentName.toString());
    }

    /** Types name into the new-pack dialog and presses OK. */
    private static Dialog nameDialog(MainActivity studio, String name) {
        // The name field is the first child of the dialog's appcompat custom panel; the name
        // dialog is returned so a caller can tell it from a question shown after OK.
        click(studio, R.id.new_pack, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DesktopEditTest.idle();
        return dialog;
    }

    @Test
    public void anEmptyNewPackNameIsRefusedAndAnExistingOneAsksToOverwriteAgainAfterACancel() throws Exception {
        pack("Bold");
        pack("Round");
        MainActivity studio = studio("Round");
        // Two spaces count as an empty name: a toast refuses it, and configs still holds only Bold
        // and Round.
        nameDialog(studio, "  ");
        assertEquals("请输入有效的名称", ShadowToast.getTextOfLatestToast());
        assertEquals(2, configs.list().length);

        // Bold already exists, so OK asks whether to overwrite instead of creating the pack.
        nameDialog(studio, "Bold");
        // A cancelled overwrite leaves the copy of the open pack, which the next OK replaces.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A fresh home list shows the folders now on disk, and the working copy named temp must
        // not be among them.
        ListView packs = packList();
        for (int i = 0; i < packs.getAdapter().getCount(); i++) {
            assertNotEquals("the working copy is no pack", "temp", packs.getAdapter().getItem(i));
        }
        // The second attempt must raise its own overwrite question, distinct from the name dialog
        // and still showing.
        Dialog first = nameDialog(studio, "Bold");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != first && ask.isShowing());
        assertTrue(DesktopEditTest.find(ask.getWindow().getDecorView(), "该名称已存在，是否覆盖？") != null);
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming makes Bold the open pack's config, and the temp working copy is removed.
        await("the overwritten pack opens", () -> "Bold".equals(studio.currentIconConfig.getValue().getTitle()));
        assertFalse("the copy of the open pack is gone", new File(configs, "temp").exists());
    }

    @Test
    public void applyWithoutAPackShowsTheToast() throws Exception {
        // With null no pack row is clicked, so the studio has no pack open.
        MainActivity studio = studio(null);
        click(studio, R.id.apply_button, 1);
        assertEquals("需要先新建IconPack", ShadowToast.getTextOfLatestToast());
        // No broadcast with the apply_icon_pack action may have gone out.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("apply_icon_pack".equals(sent.getAction()));
        }
    }
}
