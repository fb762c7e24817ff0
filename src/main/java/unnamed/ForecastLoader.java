/*
 * Runs one of several unrelated jobs picked by type, with its inputs in three untyped slots that
 * run casts to whatever each case expects. Cases 0 and 5 work on the calling thread and post their
 * result to the main looper. Case 9 defers its work to the view's own queue. Case 13 shows a
 * dialog directly. Every other type, 21 included, writes into a caller-supplied array and reports
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dalnorio.lib.framewidget.AddImageView;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Background and UI jobs chosen by type. 0 stores the picked color options as the system theme
 * overlay setting and reports to the callback; 5 crops a bitmap to a rect for a BitmapCallback;
 * 9 renders a photo frame's composed picture and hands it to the frame's edit config; 13 offers
 * the launcher's transfer message with its link; 21 parses a weather response into results[0].
 */
public final class ForecastLoader implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ForecastLoader(Object first, int type, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Only the argument order differs from the other constructor, so both fill the same fields.
     */
    public ForecastLoader(Object first, Object second, Object third, int type) {
        this(first, type, second, third);
    }

    @Override
    public void run() {
        // A slot holding the wrong kind of object makes that case's cast throw ClassCastException
        // out of run.
        switch (type) {
            case 0: {
                IconPackManager manager = (IconPackManager) first;
                ObfuscatedTargetHolder callback = (ObfuscatedTargetHolder) third;
                JSONArray overlays = new JSONArray();
                // String.valueOf turns a null option into the text "null", and the list order is
                // kept in the JSON array.
                for (Object option : (ArrayList) second) {
                    overlays.put(String.valueOf(option));
                }
                boolean stored;
                try {
                    stored = Settings.Secure.putString(manager.context.getContentResolver(),
                            "theme_customization_overlay_packages", overlays.toString());
                } catch (SecurityException e) {
                    // Lacking permission to write secure settings is reported to the callback as
                    // an error instead of escaping run.
                    stored = false;
                }
                // stored is assigned twice, so it cannot be captured by the lambda; this
                // effectively final copy can.
                boolean success = stored;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onError(null);
                    }
                });
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) first;
                Rect rect = (Rect) second;
                BitmapCallback callback = (BitmapCallback) third;
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    // intersect changes its Rect in place, so working on a copy leaves the
                    // caller's rect untouched.
                    Rect bounds = new Rect(rect);
                    // For example, on a 100x100 bitmap, (-10,-10,50,50) clips to (0,0,50,50). A
                    // rect lying wholly outside has no overlap and falls back to the whole bitmap.
                    if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    }
                    Bitmap cropped = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
                    main.post(() -> callback.onBitmapLoaded(cropped));
                } catch (Exception e) {
                    main.post(() -> callback.onError(e));
                }
                return;
            }
            case 9: {
                PhotoFrameWidget3 widget = (PhotoFrameWidget3) first;
                View background = (View) second;
                ArrayList addImageViews = (ArrayList) third;
                // Posting runs the render on the view's UI thread. A view with no size yet skips
                // the snapshot but still re-enables the add markers.
                background.post(() -> {
                    if (background.getWidth() > 0 && background.getHeight() > 0) {
                        Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
                        background.draw(new Canvas(bitmap));
                        Uri uri = PhotoFrameWidget3.saveBitmapToUri(widget.context, bitmap);
                        if (widget.editConfigListener != null) {
                            widget.editConfigListener.photoPath = uri.toString();
                        }
                    }
                    // Each list element must be an AddImageView.
                    for (Object view : addImageViews) {
                        ((AddImageView) view).setDrawAdd(true);
                    }
                });
                return;
            }
            case 13: {
                Activity launcher = (Activity) first;
                String message = (String) second;
                String link = (String) third;
                // Nothing is posted here, so this type must be run on the UI thread for the dialog
                // to show.
                new AlertDialog.Builder(launcher)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            try {
                                // A link no activity can open is ignored, and the dialog simply
                                // closes.
                                launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            } catch (Exception e) {
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            // first is unused here. The caller reads results[0] after run returns. A parse failure
            // leaves that slot as it was.
            default: {
                ForecastData[] results = (ForecastData[]) second;
                try {
                    results[0] = WeatherUrlBuilder.parseForecast((String) third);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
