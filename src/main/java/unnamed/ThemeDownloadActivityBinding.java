/*
 * The constructor accepts every view of the layout but keeps only root and mboundview0. The
 * superclass finds the other views again from root by id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.view.DownLoadButton;

/**
 * theme_download_activity's binding as the theme module's mapper builds it; the views are the
 * ones ThemeDownloadBinding looks up.
 */
public class ThemeDownloadActivityBinding extends ThemeDownloadBinding {
    public static final SparseIntArray sIncludes = new SparseIntArray();
    public long mDirtyFlags;
    public final View mboundview0;

    public ThemeDownloadActivityBinding(Object component, View root, ConstraintLayout mboundview0, TextView appName,
                                        LinearLayout layoutThemeName, LinearLayout layoutLoading, TextView textLoading,
                                        DownLoadButton btnDownload, TextView sizeValue, RecyclerView ivHeader, TextView size) {
        super(root);
        // Without mboundview0 the root itself is used, so this field is non-null whenever root is.
        this.mboundview0 = mboundview0 != null ? mboundview0 : root;
    }

    @Override
    public void executeBindings() {
        // No values are bound here; the dirty flags are only cleared, under the binding's own
        // lock.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
