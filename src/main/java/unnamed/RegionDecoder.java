/*
 * Image source that reports its full size and decodes one chosen rectangle into a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);
    int getHeight();
    int getWidth();
}
