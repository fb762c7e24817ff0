package unnamed;

import com.android.customization.model.decorator.IconMarkBean;

import java.util.function.Predicate;

/**
 * Keeps the decorations (the entries that are no icon back) of a themed-icon list.
 */
public final class OptionFilter implements Predicate<Object> {
    public final int kind;

    public OptionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object option) {
        return option instanceof IconMarkBean && !"back".equals(((IconMarkBean) option).type);
    }
}
