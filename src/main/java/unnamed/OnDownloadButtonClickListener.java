package unnamed;

import android.view.View;

/**
 * Told when a theme's download button is tapped, with the button's state: 0 not downloaded, 1
 * downloading, 2 ready to apply.
 */
public interface OnDownloadButtonClickListener {
    void onDownloadAction(int state, View view);
}
