package com.norsalix.launcher.theme.store;

import com.norsalix.launcher.theme.store.model.ThemeItem;

import java.util.Comparator;

/**
 * Newest downloaded theme first.
 */
public final class ModifiedTimeComparator implements Comparator<Object> {
    private final ThemeInstalledView view;

    public ModifiedTimeComparator(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((ThemeItem) b).lastModified, ((ThemeItem) a).lastModified);
    }
}
