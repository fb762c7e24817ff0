package unnamed;

import java.util.function.Consumer;

/**
 * Runs one step on each section of the picker: kind 3 releases it, kind 4 shows it.
 */
public final class SectionAction implements Consumer<Object> {
    public final int kind;

    public SectionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object section) {
        if (kind == 3) {
            ((SectionFactory) section).release();
        } else {
            ((SectionFactory) section).onShow();
        }
    }
}
