package unnamed;

import android.view.Menu;

import androidx.collection.SimpleArrayMap;

public final class MenuWrapperCache extends SimpleArrayMap<Menu, Menu> {
    public MenuWrapperCache(int capacity) {
        super(capacity);
    }
}
