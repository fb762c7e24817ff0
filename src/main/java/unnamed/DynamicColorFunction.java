/*
 * Function that maps a DynamicScheme to one of four MaterialDynamicColors entries, chosen by the
 * selector set at construction. compose and andThen delegate to the j$ default-method helpers.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int selector;

    public DynamicColorFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object o) {
        int selector = this.selector;
        DynamicScheme dynamicScheme = (DynamicScheme) o;
        // Selectors 0, 1 and 2 each pick their own entry; any other value, negatives included,
        // falls back to h1.
        return switch (selector) {
            case 0 -> MaterialDynamicColors.h0(dynamicScheme);
            case 1 -> MaterialDynamicColors.W1(dynamicScheme);
            case 2 -> MaterialDynamicColors.P1(dynamicScheme);
            default -> MaterialDynamicColors.h1(dynamicScheme);
        };
    }

    @Override
    public Function compose(Function function) {
        int selector = this.selector;
        // The selector local is unused; composition goes through the helper with this as the first
        // function.
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public Function andThen(Function function) {
        int selector = this.selector;
        return Function$_CC.$default$andThen(this, function);
    }
}
