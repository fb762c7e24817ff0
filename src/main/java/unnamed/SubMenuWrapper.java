package unnamed;

import android.content.Context;

public class SubMenuWrapper extends OverflowMenu {
    public SubMenuWrapper(Context context) {
        super(context);
    }
}
