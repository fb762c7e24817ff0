package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the sidebar's recent apps card: the more button, the content row and its two lists.
 */
public abstract class RecentAppsBinding extends ViewDataBinding {
    public final AppCompatImageView moreIcon;
    public final LinearLayout content;
    public final RecyclerView recentApps;
    public final RecyclerView recentApps2;

    public RecentAppsBinding(Object bindingComponent, View root, AppCompatImageView moreIcon, LinearLayout content,
                             RecyclerView recentApps, RecyclerView recentApps2) {
        super(root, 0, bindingComponent);
        this.moreIcon = moreIcon;
        this.content = content;
        this.recentApps = recentApps;
        this.recentApps2 = recentApps2;
    }
}
