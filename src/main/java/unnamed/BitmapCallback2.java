/*
 * Callback interface that receives one loaded Bitmap through onBitmapLoaded.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2
{
	void onBitmapLoaded(Bitmap bitmap);
}
