/*
 * PixelCopy completion listener that discards every result code, success or failure.
 */
package unnamed;

import android.view.PixelCopy;

public final class NoOpPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
        @Override
        public final void onPixelCopyFinished(int copyResult) {
            // Do nothing.
        }
    }
