/*
 * Adds nothing to FragmentBase; the constructor forwards both arguments unchanged.
 */
package unnamed;

public final class FragmentHost extends FragmentBase {
   public FragmentHost(androidx.fragment.app.n fragmentManager, String tag) {
      super(fragmentManager, tag);
   }
}
