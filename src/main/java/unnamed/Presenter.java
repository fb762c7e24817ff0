package unnamed;

import java.util.List;

/**
 * The display features, such as folds, of a window's current layout.
 */
public final class Presenter {
    public final List features;

    public Presenter(List features) {
        this.features = features;
    }
}
