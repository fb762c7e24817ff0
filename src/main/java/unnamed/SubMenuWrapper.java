/*
 * Plain MenuBuilder subclass built from a context, adding no behaviour.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;

public class SubMenuWrapper extends MenuBuilder {
    public SubMenuWrapper(Context context) {
        super(context);
    }
}
