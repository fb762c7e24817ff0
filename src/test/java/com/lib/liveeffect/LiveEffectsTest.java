/*
 * Robolectric tests that drive the edge-light settings screen, the picture-effect settings screen
 * and a stored finger-effect choice, then start the launcher and check what its effect layer and
 * finger-trail view hold or draw. The settings reach the launcher through the default shared
 * preferences. Each test therefore writes through a settings activity or the preferences first,
 * and only then calls startLauncher, which builds a fresh launcher that reads them. Drawing is
 * checked on ARGB bitmaps rendered off-screen under native graphics mode, by counting or sampling
 * pixels rather than comparing whole images.
 */
package com.lib.liveeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EffectHolder;
import unnamed.MarqueeRenderer;
import unnamed.NewtonCradleRenderer;

/** The edge light, the picture effect and the finger trail on the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LiveEffectsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The settings activities write this store and the launcher reads it, so assertions read the
     * stored keys from here directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static Launcher startLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Draining the main looper lets work posted during setup run before the test inspects the
        // launcher.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** What the effect draws, at the size of the launcher's effect layer. */
    private static Bitmap drawn(Launcher launcher, int index) {
        View layer = launcher.liveEffectSurfaceView;
        // Visibility is checked first, so a hidden layer fails here instead of yielding an empty
        // picture. The bitmap takes the layer's laid-out size, and createBitmap throws if the
        // width or height is zero.
        assertEquals(View.VISIBLE, layer.getVisibility());
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        ((EffectHolder) launcher.liveEffectSurfaceView.effects.get(index)).effect.draw(new Canvas(bitmap));
        // Only the effect at the given index is drawn into the canvas, not the whole layer, so
        // other effects or children cannot add pixels.
        return bitmap;
    }

    private static void click(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out and bind its holders.
        // findViewHolderForAdapterPosition returns null for an unbound position, and the click
        // would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void waitFor(Activity activity) throws InterruptedException {
        // This polls up to 200 times at 20 ms each, about 4 s, idling the looper every round. It
        // returns silently on timeout and leaves the following assertions to fail.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aColourPickedForAnEdgeLightSwatchIsStoredAndDrawn() throws Exception {
        RGBLightSettingActivity settings = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        settings.colorGrid.getChildAt(1).findViewById(R.id.image).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) shadowOf(picker).getView();
        // The hex field is taken to be the last child of the dialog's view.
        EditText hex = (EditText) layout.getChildAt(layout.getChildCount() - 1);
        hex.setText("#FF00C853");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 0xFF00C853 is the typed #FF00C853 as an int: alpha FF, red 00, green C8, blue 53.
        assertEquals(0xFF00C853, settings.effectView.getRGBLight().colors[1]);
        settings.findViewById(R.id.done).performClick();
        // startLauncher builds a new launcher, so the colour can only come from what Done stored.
        assertEquals(0xFF00C853, startLauncher().liveEffectSurfaceView.getRGBLight().colors[1]);
    }

    @Test
    public void edgeLightSettingsAreStoredAndTheLauncherShowsTheLight() throws Exception {
        RGBLightSettingActivity settings = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        // Positions are adapter indexes: preset 3 is stored as Marquee4 and border type 1 as 1, as
        // the assertions below check.
        click(settings.findViewById(R.id.preset_recyclerview), 3);
        click(settings.findViewById(R.id.border_type_recyclerview), 1);
        settings.borderWidthSeekBar.setProgress(30);
        settings.speedSeekBar.setProgress(80);
        settings.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Marquee", prefs.getString("pref_edge_effect_name", ""));
        assertEquals("Marquee4", prefs.getString("pref_marquee_preset_style_name", ""));
        assertEquals(1, prefs.getInt("pref_marquee_border_type", 0));
        // Only the sending of a broadcast with this action is checked, not who receives it.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "action_change_live_effect_item".equals(i.getAction())));

        Launcher launcher = startLauncher();
        MarqueeRenderer light = launcher.liveEffectSurfaceView.getRGBLight();
        // These six colours are the ones expected from the chosen preset once the launcher loads
        // it.
        assertArrayEquals(new int[] {-477886, -7515646, -2258937, -2258937, -157, -477886}, light.colors);
        assertEquals(30, light.borderWidth);
        assertEquals(2000, light.cycleTime);
        Bitmap picture = drawn(launcher, 0);
        // Counts non-transparent pixels in the column 5 px in from the right edge. The light runs
        // along the border, so at least one lit pixel is expected there, while the centre stays
        // fully transparent.
        int lit = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            lit += Color.alpha(picture.getPixel(picture.getWidth() - 5, y)) > 0 ? 1 : 0;
        }
        assertTrue(lit > 0);
        assertEquals(0, Color.alpha(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void chosenPicturesOfThePendulumsAreSavedAndSwingOnTheLauncher() throws Exception {
        // A 60×60 red PNG in the cache directory serves as the picked picture. PNG is lossless, so
        // its pixels can later be matched against Color.RED exactly.
        File png = new File(app.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent(app, PictureEffectSettingActivity.class).putExtra("extra_picture_effect_name", "pendulums");
        ActivityController<PictureEffectSettingActivity> controller = Robolectric.buildActivity(PictureEffectSettingActivity.class, start).setup();
        PictureEffectSettingActivity settings = controller.get();
        // The style click starts a content picker for a result. The test answers it with a file
        // Uri to the PNG, as if the user had chosen it.
        click(settings.styleList, 0);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(settings.screenList, 0);
        settings.findViewById(R.id.done).performClick();
        // Done does not finish the activity at once, so the test polls until it is finishing
        // before it reads the preferences.
        waitFor(settings);
        assertEquals("pendulums", prefs.getString("pref_live_effect_name", ""));
        assertEquals(-2, prefs.getInt("pref_picture_effect_screen_pendulums", 0));

        Launcher launcher = startLauncher();
        NewtonCradleRenderer pendulums = (NewtonCradleRenderer) ((EffectHolder) launcher.liveEffectSurfaceView.effects.get(0)).effect;
        // A bitmapCount of 1 shows that the one chosen picture was loaded into the renderer.
        assertEquals(1, pendulums.bitmapCount);
        Bitmap picture = drawn(launcher, 0);
        // Samples every fourth pixel in both directions, a sixteenth of the picture, and counts
        // exact red matches. Any hit shows that the picture is drawn.
        int hung = 0;
        for (int y = 0; y < picture.getHeight(); y += 4) {
            for (int x = 0; x < picture.getWidth(); x += 4) {
                hung += picture.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue(hung > 0);
    }

    @Test
    public void chosenFingerEffectDrawsItsTrailUnderATouchOnTheDesktop() throws Exception {
        // The finger effect is chosen by writing its preference before the launcher starts, so the
        // launcher can read it when it is created.
        prefs.edit().putString("pref_magic_finger_position_name", "emoji_default").commit();
        Launcher launcher = startLauncher();
        // Events go to the decor view so they pass through the window's normal touch dispatch.
        View window = launcher.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 600, 0));
        // The down is at (200, 600) and the move 300 ms later at (400, 600). The sleep lets real
        // time pass between them, matching the event times.
        Thread.sleep(300);
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, 400, 600, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 310, MotionEvent.ACTION_UP, 400, 600, 0));
        assertEquals(2, launcher.fingerSlideView.particles.size());

        Bitmap trail = Bitmap.createBitmap(launcher.fingerSlideView.getWidth(), launcher.fingerSlideView.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn into a bitmap of its own size, and the trail must show at both the
        // down and the move points.
        launcher.fingerSlideView.draw(new Canvas(trail));
        assertTrue(Color.alpha(trail.getPixel(200, 600)) > 0);
        assertTrue(Color.alpha(trail.getPixel(400, 600)) > 0);
    }
}
