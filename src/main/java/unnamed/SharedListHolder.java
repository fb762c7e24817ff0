/*
 * Process-wide singleton whose one mutable list is shared by every caller that reaches it through
 * INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedListHolder {
    public static final SharedListHolder INSTANCE = new SharedListHolder();
    public final ArrayList listeners = new ArrayList();
}
