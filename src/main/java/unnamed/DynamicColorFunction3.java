/*
 * Function from a DynamicScheme to the result of one static MaterialDynamicColors method, with the
 * method fixed by the kind passed to the constructor. One class covers 30 method choices: apply
 * casts its argument and dispatches on kind. andThen and compose delegate to the desugared
 * default-method helpers, so an instance chains like any other Function.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    /**
     * Selects the method. It is set once and never changed, so every apply on an instance calls
     * the same one.
     */
    public final int kind;

    public DynamicColorFunction3(int id) {
        this.kind = id;
    }

    @Override
    public final Object apply(Object input) {
        // Any input that is not a DynamicScheme fails here with ClassCastException, before the
        // switch runs.
        DynamicScheme tonalPalette = (DynamicScheme)input;
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.J0(tonalPalette);
            case 1:
                return MaterialDynamicColors.E(tonalPalette);
            case 2:
                return MaterialDynamicColors.x1(tonalPalette);
            case 3:
                return MaterialDynamicColors.f2(tonalPalette);
            case 4:
                return MaterialDynamicColors.O1(tonalPalette);
            case 5:
                return MaterialDynamicColors.k(tonalPalette);
            case 6:
                return MaterialDynamicColors.c1(tonalPalette);
            case 7:
                return MaterialDynamicColors.G0(tonalPalette);
            case 8:
                return MaterialDynamicColors.j(tonalPalette);
            case 9:
                return MaterialDynamicColors.s1(tonalPalette);
            case 10:
                return MaterialDynamicColors.c2(tonalPalette);
            case 11:
                return MaterialDynamicColors.v(tonalPalette);
            case 12:
                return MaterialDynamicColors.Z(tonalPalette);
            case 13:
                return MaterialDynamicColors.m0(tonalPalette);
            case 14:
                return MaterialDynamicColors.G1(tonalPalette);
            case 15:
                return MaterialDynamicColors.r1(tonalPalette);
            case 16:
                return MaterialDynamicColors.Q0(tonalPalette);
            case 17:
                return MaterialDynamicColors.V1(tonalPalette);
            case 18:
                return MaterialDynamicColors.t(tonalPalette);
            case 19:
                return MaterialDynamicColors.B1(tonalPalette);
            case 20:
                return MaterialDynamicColors.a0(tonalPalette);
            case 21:
                return MaterialDynamicColors.d2(tonalPalette);
            case 22:
                return MaterialDynamicColors.d1(tonalPalette);
            case 23:
                return MaterialDynamicColors.w0(tonalPalette);
            case 24:
                return MaterialDynamicColors.F1(tonalPalette);
            case 25:
                return MaterialDynamicColors.g(tonalPalette);
            case 26:
                return MaterialDynamicColors.u1(tonalPalette);
            case 27:
                return MaterialDynamicColors.M(tonalPalette);
            case 28:
                return MaterialDynamicColors.c0(tonalPalette);
            // Kind 29 and every value outside 0 to 28, including negatives, land here, so an
            // out-of-range kind picks K0 instead of failing.
            default:
                return MaterialDynamicColors.K0(tonalPalette);
        }
    }

    @Override
    public Function andThen(Function function) {
        // Returns a Function that applies this one first and then applies the given function to
        // its result.
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        // Returns a Function that applies the given function first and feeds its result into
        // apply.
        return Function$_CC.$default$compose(this, function);
    }

}
