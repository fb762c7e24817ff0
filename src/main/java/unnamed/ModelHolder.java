package unnamed;

import com.norsalix.launcher.LauncherModel;

import java.util.List;

/**
 * What a deferred task works on: the launcher model (model and mModel name the same one), or,
 * for a list diff, the old and new items with the holder of the item comparator.
 */
public class ModelHolder {
    public final LauncherModel model;
    public final LauncherModel mModel;
    public final List oldItems;
    public final List newItems;
    public final Object comparatorHolder;

    public ModelHolder(LauncherModel model) {
        this.model = model;
        this.mModel = model;
        this.oldItems = null;
        this.newItems = null;
        this.comparatorHolder = null;
    }

    public ModelHolder(List oldItems, List newItems, Object comparatorHolder) {
        this.model = null;
        this.mModel = null;
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.comparatorHolder = comparatorHolder;
    }
}
