package unnamed;

import com.android.customization.model.decorator.IconDecOption;

import java.util.function.Predicate;

/**
 * Keeps the decorations in a list of themed-icon options.
 */
public final class OptionFilter implements Predicate<Object> {
    public final int kind;

    public OptionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object option) {
        return option instanceof IconDecOption;
    }
}
