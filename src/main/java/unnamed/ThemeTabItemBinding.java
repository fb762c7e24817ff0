package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of theme_tab_item: the tab's name and the underline drawn under a selected tab.
 */
public class ThemeTabItemBinding extends ViewDataBinding {
    public final TextView tabNameView;
    public final ImageView tabBackground;

    public ThemeTabItemBinding(View root) {
        super(root, 0, null);
        tabNameView = root.findViewById(R.id.textview);
        tabBackground = root.findViewById(R.id.imageview);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
