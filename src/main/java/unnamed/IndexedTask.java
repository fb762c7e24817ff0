/*
 * A Runnable with two jobs chosen by kind. Kind 7 invalidates the View held as a ListenerAdapter's
 * target. Any other kind decodes three bundled Newton's cradle drawables, writes them as PNG files
 * into dir under NewtonCradleRenderer.CACHE_FILE_NAMES, and then sets the renderer's imagesReady
 * flag. The two-argument constructor leaves dir null, so a task built with it for any kind but 7
 * does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Kind 14 writes the bundled Newton's cradle pictures into the cache folder and hands them to the
 * renderer; kind 7 redraws the view of a ListenerAdapter after an update.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final File dir;

    public IndexedTask(int kind, NewtonCradleRenderer renderer, File dir) {
        this.kind = kind;
        this.owner = renderer;
        this.dir = dir;
    }

    public IndexedTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dir = null;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            ((View) ((ListenerAdapter) owner).target).invalidate();
            return;
        }
        NewtonCradleRenderer renderer = (NewtonCradleRenderer) owner;
        if (dir == null) {
            return;
        }
        int[] resIds = {R.drawable.newton_cradle_1, R.drawable.newton_cradle_2, R.drawable.newton_cradle_3};
        for (int i = 0; i < resIds.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), resIds[i]);
            if (bitmap == null) {
                continue;
            }
            // Index i picks the file name, so CACHE_FILE_NAMES needs at least three entries.
            try (FileOutputStream out = new FileOutputStream(new File(dir, NewtonCradleRenderer.CACHE_FILE_NAMES[i]))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure returns before imagesReady is set. A drawable that fails to
                // decode is skipped, and the flag is still set.
                return;
            }
        }
        renderer.imagesReady = true;
    }
}
