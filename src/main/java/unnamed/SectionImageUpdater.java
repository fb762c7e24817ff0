package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted to the UI thread to show a decoded bitmap in an image view.
 */
public final class SectionImageUpdater implements Runnable {
    public final ImageView imageView;
    public final Bitmap bitmap;
    public final int kind;

    public SectionImageUpdater(ImageView imageView, Bitmap bitmap, int kind) {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
