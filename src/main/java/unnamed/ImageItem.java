package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

/**
 * A picture placed in a photo widget: where it is loaded from (imageSource, with requestOptions)
 * and, once loaded, its bitmap.
 */
public class ImageItem extends PositionedItem {
    public Context context;
    public Object imageSource;
    public RequestOptions requestOptions = new RequestOptions();
    public Bitmap bitmap;
}
