package unnamed;

import java.util.ArrayList;

/**
 * Pairs a widget section with its list of items.
 */
public final class LabelledList {
    public final WidgetSectionInfo app;

    public final ArrayList items;

    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public String label;

    public LabelledList(WidgetSectionInfo item, ArrayList items) {
        this.app = item;
        this.items = items;
    }

    @Override
    public final String toString() {
        // Section name and item count, for example "Clock:3".
        return app.name + ":" + items.size();
    }
}
