package unnamed;

import android.content.res.Resources;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;

/**
 * Size of a folder icon's preview and the padding around its content, in pixels.
 */
public final class FolderIconMetrics {
    public static final int previewSize;
    public static final int previewPadding;

    static {
        Resources res = LauncherApplication.instance.getResources();
        previewSize = res.getDimensionPixelSize(R.dimen.folder_preview_size);
        previewPadding = res.getDimensionPixelSize(R.dimen.folder_preview_padding);
    }
}
