/*
 * Callback that receives either the loaded Bitmap or the Throwable describing the failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
  void onBitmapLoaded(Bitmap bitmap);

  void onError(Throwable throwable);
}
