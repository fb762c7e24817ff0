package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a photo widget: up to maxCount pictures, first from the primary source, then from
 * the secondary one. Each source is a list of picture file paths or content URIs. handler hears
 * message 0 once photos are loaded.
 */
public final class PhotoLoader {
    public Context context;
    public Handler handler;
    public int height;
    public int maxCount;
    public ArrayList photos = new ArrayList();
    public List<String> primarySource;
    public List<String> secondarySource;
    public boolean usePrimary;
    public boolean useSecondary;

    /**
     * The pictures of source that can be decoded, each cut to the widget's photo shape (width
     * 0.589 of the height, a third of the widget height tall) and rounded by dp_15.
     */
    public static ArrayList loadBitmaps(PhotoLoader loader, List<String> source) {
        ArrayList bitmaps = new ArrayList();
        if (source == null) {
            return bitmaps;
        }
        for (String entry : source) {
            Bitmap bitmap = decode(loader.context, entry);
            if (bitmap != null) {
                Bitmap shaped = BitmapTransforms.applyOverlay(bitmap, 0.5891089F, Math.max(1, loader.height / 3.0F));
                bitmaps.add(BitmapTransforms.roundCorners(R.dimen.dp_15, loader.context, shaped));
            }
        }
        return bitmaps;
    }

    private static Bitmap decode(Context context, String entry) {
        if (entry == null) {
            return null;
        }
        if (entry.startsWith("content:") || entry.startsWith("file:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(entry))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(entry);
    }

    /**
     * A picture kept by BitmapStore under this name, or else the picture at this path or URI.
     */
    public static Bitmap load(Context context, String path) {
        Bitmap bitmap = BitmapStore.loadBitmap(context, path);
        return bitmap != null ? bitmap : decode(context, path);
    }
}
