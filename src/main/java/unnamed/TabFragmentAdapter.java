/*
 * Passes the host and name unchanged to NamedFragmentAdapter, adding no behavior.
 */
package unnamed;

import androidx.fragment.app.n;

public final class TabFragmentAdapter extends NamedFragmentAdapter {
   public TabFragmentAdapter(n host, String name) {
      super(host, name);
   }
}
