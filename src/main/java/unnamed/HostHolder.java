/*
 * Holds a reference to a FragmentActivity and has no behaviour of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class HostHolder {
    public FragmentActivity activity;
}
