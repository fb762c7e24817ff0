package unnamed;

import android.app.Fragment;
import android.content.Context;

/**
 * A fragment that a launcher preview can inflate without a fragment manager: the preview hands it
 * its own context (hostContext), which then stands in for the activity's. refresh redraws the
 * fragment's view after the settings it shows were applied.
 */
public abstract class PreviewFragment extends Fragment {
    public Context hostContext;

    @Override
    public Context getContext() {
        return hostContext != null ? hostContext : super.getContext();
    }

    public abstract void refresh();
}
