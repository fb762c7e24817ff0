/*
 * Adapts a selected static method of MaterialDynamicColors into a java.util.function.Function. The
 * constructor fixes a selector and a MaterialDynamicColors instance, and apply passes that
 * instance and the DynamicScheme argument to the method the selector picks. andThen and compose
 * hand off to the desugared default helpers, so chained functions still run through this apply.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    /**
     * Selector read on every apply call. Values 0 to 28 each pick their own method, and any other
     * value, negative or above 28, falls to the default branch.
     */
    public final int type;

    /**
     * Passed as the first argument to whichever method the selector picks; it is not checked for
     * null here.
     */
    public final MaterialDynamicColors colors;

    /**
     * Arguments come as colors then selector, the reverse of the field order; for example new
     * DynamicColorFunction2(colors, 3) makes apply call Q1.
     */
    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors, int i) {
        this.type = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {

        // Each branch casts the argument to DynamicScheme before the call, so a non-null argument
        // of another type fails with ClassCastException and no method runs.
        switch (type) {

            case 0:
                return MaterialDynamicColors.Z1(colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.C(colors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.A1(colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.Q1(colors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.L1(colors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.g1(colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.i0(colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.m(colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.K1(colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.B0(colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.V0(colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.D(colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.B(colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o0(colors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.X1(colors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.m1(colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.H0(colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.y(colors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.z1(colors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.S(colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o(colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.Z0(colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.E1(colors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.Q(colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.u(colors, (DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.S1(colors, (DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.f0(colors, (DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.x(colors, (DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.e1(colors, (DynamicScheme) obj);
            // Reached for selector 29 and for any out-of-range value such as 99 or -1, all of
            // which route to J.
            default:
                return MaterialDynamicColors.J(colors, (DynamicScheme) obj);
        }




    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        int type = this.type;
        // The returned function runs this apply first and then feeds its result to the given
        // function.
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        int type = this.type;
        // The returned function runs the given function first and passes its result into this
        // apply.
        return Function$_CC.$default$compose(this, function);
    }
}
