/*
 * Per-component record of a title, count, rank and times. Equality and hashing use only the
 * component, so two entries for the same component match in sets and maps whatever their other
 * fields hold.
 */
package unnamed;

import android.content.ComponentName;

/**
 * A key for identifying a component.
 */
public final class FavoriteEntry {
    public ComponentName component;
    public String title;
    public int count, rank;
    public long updateTime;
    public long installTime;

    public FavoriteEntry(ComponentName component) {
        this.component = component;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FavoriteEntry) {
            FavoriteEntry com = (FavoriteEntry) o;
            return this.component.equals(com.component);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null component hashes to 0.
        return component == null ? 0 : component.hashCode();
    }
}
