package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

public final class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, CompatMenu menu) {
        super(context, menu);
    }
}
