package unnamed;

import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

/**
 * A page of the customization picker with its own toolbar and title.
 */
public abstract class BaseCustomizationFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;
    public TextView titleView;

    /**
     * Applies arguments handed over from the settings screen; true when the page consumed them.
     */
    public abstract boolean handleSettingsArguments();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
