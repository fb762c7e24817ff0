package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the sidebar's recent apps card binding (the more button, the content row and its two
 * lists); nothing reads its views.
 */
public abstract class RecentAppsBinding extends ViewDataBinding {
    public RecentAppsBinding(Object bindingComponent, View root, AppCompatImageView moreIcon, LinearLayout content,
                             RecyclerView recentApps, RecyclerView recentApps2) {
        super(root, 0, bindingComponent);
    }
}
