package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Lets each section of the picker save its state into the bundle.
 */
public final class SaveStateAction implements Consumer<Object> {
    public final Bundle bundle;
    public final int kind;

    public SaveStateAction(Bundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public final void accept(Object section) {
        ((SectionFactory) section).onSaveInstanceState(bundle);
    }
}
