/*
 * Each view is looked up once by id from the root in the constructor and kept in a final field.
 * Nothing is bound from data, so executeBindings does nothing and hasPendingBindings always
 * answers false.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.view.DownLoadButton;

/**
 * Views of theme_download_activity.
 */
public class ThemeDownloadBinding extends ViewDataBinding {
    public final View rootLayout;
    public final View contentView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView previewList;
    public final DownLoadButton downloadButton;
    public final View extraButton;
    public final View finishIcon;

    public ThemeDownloadBinding(View root) {
        // ViewDataBinding gets no binding component and zero local field observers.
        super(root, 0, null);
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // can be null if root comes from another layout.
        rootLayout = root.findViewById(R.id.root_layout);
        contentView = root.findViewById(R.id.content_view);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        previewList = root.findViewById(R.id.preview_list);
        downloadButton = root.findViewById(R.id.download_button);
        extraButton = root.findViewById(R.id.extra_button);
        finishIcon = root.findViewById(R.id.finish_icon);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
