package unnamed;

import java.util.function.Predicate;

/**
 * Keeps the entries of the picker's section list that are sections.
 */
public final class SectionFilter implements Predicate<Object> {
    public final IconCustomizationFragment fragment;
    public final int kind;

    public SectionFilter(IconCustomizationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object section) {
        return section instanceof SectionFactory;
    }
}
