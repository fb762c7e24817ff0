package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A page whose host activity, and with it the app's process, can be ended from a background task.
 */
public class KillableFragment extends Fragment {
}
