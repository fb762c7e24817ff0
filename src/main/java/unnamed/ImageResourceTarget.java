/*
 * Glide ImageView target whose style picks how the loaded resource is shown: style 0 treats it as
 * a Bitmap, any other style as a Drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class ImageResourceTarget extends ImageViewTarget<Object> {

  public final int style;

  public ImageResourceTarget(ImageView imageView, int style) {
    super(imageView);
    this.style = style;
  }

  @Override
  public final void setResource(Object resource) {
    switch(this.style) {
      case 0:
        // A resource of the other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap)resource;
        this.view.setImageBitmap(bitmap);
        break;
      default:
        Drawable drawable = (Drawable)resource;
        this.view.setImageDrawable(drawable);
    }

  }
}
