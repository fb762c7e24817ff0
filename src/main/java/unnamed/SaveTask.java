/*
 * Can run on any thread: all UI work goes back through runOnUiThread to finish. It renders every
 * loaded picture under a lock on cachedItems and stores the output paths on the activity. Only
 * type 0 saves the originals and writes the preferences, and finish always runs, including when
 * there is no folder.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Renders the chosen pictures with the chosen edge frame or mask shapes into the effect's folder.
 * Type 2 then refreshes the preview; type 0 (Done) also stores the pictures and every setting of
 * the effect, makes it the launcher's live effect, tells the launcher and closes the screen. The loading dialog is dismissed at the end.
 */
public final class SaveTask implements Runnable {
    public final PictureEffectSettingActivity activity;
    public final AlertDialog dialog;
    public final int type;

    public SaveTask(PictureEffectSettingActivity activity, AlertDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void run() {
        PictureEffectSettingActivity a = activity;
        // With no folder nothing is rendered, but finish still dismisses the dialog, and for type
        // 0 it still broadcasts and closes the screen.
        if (a.picturePath == null) {
            a.runOnUiThread(this::finish);
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> origins = new ArrayList<>();
        // picture_disc gets an edge frame. Every other effect gets shape masks, but only when
        // shape ids and items are present.
        boolean disc = TextUtils.equals(a.effectName, "picture_disc");
        // Other code that locks the same object waits until every picture is written.
        synchronized (a.cachedItems) {
            // selectedPictures is read at the same index, so it must be at least as long as
            // loadedPictures.
            for (int i = 0; i < a.loadedPictures.size(); i++) {
                Bitmap original = (Bitmap) a.loadedPictures.get(i);
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) a.selectedPictures.get(i);
                if (type == 0) {
                    // Originals keep their own format: picture 0 becomes origin_0.jpg for JPEG and
                    // origin_0.png for any other format.
                    String origin = a.picturePath + File.separator + "origin_" + i + (format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png");
                    PictureEffectSettingActivity.saveBitmap(origin, original, format);
                    origins.add(origin);
                }
                // pendingPictures may be shorter than the list. Indexes past its end fall back to
                // the loaded original.
                Bitmap shown = i < a.pendingPictures.size() ? (Bitmap) a.pendingPictures.get(i) : original;
                if (disc) {
                    Bitmap framed = PictureEffectSettingActivity.applyEdgeEffect(a.edgeIndex, a, shown);
                    // A null result keeps the unframed picture.
                    if (framed != null) {
                        shown = framed;
                    }
                } else if (a.shapeIds != null && !a.shapeIds.isEmpty() && a.shapeItems != null) {
                    // Shape ids repeat in a cycle: with 2 ids, pictures 0, 1 and 2 use ids 0, 1
                    // and 0.
                    String key = String.valueOf(a.shapeIds.get(i % a.shapeIds.size()));
                    for (Object o : a.shapeItems) {
                        PictureEffectItem item = (PictureEffectItem) o;
                        // The first item with a matching key wins. With no match, the picture
                        // stays unmasked.
                        if (TextUtils.equals(item.key, key)) {
                            shown = PictureEffectSettingActivity.maskBitmap(shown, BitmapFactory.decodeResource(a.getResources(), item.iconRes));
                            break;
                        }
                    }
                }
                // Rendered output is always PNG under fixed picture_i names, so each run
                // overwrites the previous files.
                String path = a.picturePath + File.separator + "picture_" + i + ".png";
                PictureEffectSettingActivity.saveBitmap(path, shown, Bitmap.CompressFormat.PNG);
                paths.add(path);
            }
        }
        // Set for both types before finish runs on the UI thread.
        a.picturePaths = paths.toArray(new String[0]);
        if (type == 0) {
            String name = a.effectName;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(a).edit();
            editor.putInt("pref_picture_effect_picture_number_" + name, a.pictureNumber);
            editor.putInt("pref_picture_effect_screen_" + name, a.screenIndex);
            editor.putInt("pref_picture_effect_edge_" + name, a.edgeIndex);
            editor.putInt("pref_picture_effect_size_" + name, a.sizeIndex);
            // Shape ids are joined with ';', giving an empty string when there are none. The
            // origin and picture lists below use the same separator.
            editor.putString("pref_picture_effect_shape_" + name, a.shapeIds == null ? "" : TextUtils.join(";", a.shapeIds));
            editor.putString("pref_picture_effect_picture_path_origin_" + name, TextUtils.join(";", origins));
            editor.putString("pref_picture_effect_picture_path_" + name, TextUtils.join(";", paths));
            editor.putString("pref_live_effect_name", name);
            // apply writes to disk in the background, so finish does not wait for the save.
            editor.apply();
        }
        a.runOnUiThread(this::finish);
    }

    private void finish() {
        // Tolerates a null dialog and one already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (type == 0) {
            // setPackage limits the broadcast to receivers in this app.
            Intent intent = new Intent("action_change_live_effect_item");
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            activity.updateLiveEffect();
        }
    }
}
