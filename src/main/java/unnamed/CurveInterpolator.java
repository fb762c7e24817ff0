package unnamed;

/**
 * A curve over 0..1; this base is the straight line, subclasses give other curves. The same type
 * also carries a named value: a fold state (FLAT, HALF_OPENED), a purchase token (value) or an
 * emoji text with its kind.
 */
public class CurveInterpolator {
    public static final CurveInterpolator FLAT = new CurveInterpolator("FLAT", 0);
    public static final CurveInterpolator HALF_OPENED = new CurveInterpolator("HALF_OPENED", 0);

    public final int kind;
    public final String text;
    public Object value;

    public CurveInterpolator() {
        this.kind = 0;
        this.text = null;
    }

    public CurveInterpolator(int kind) {
        this.kind = kind;
        this.text = null;
    }

    public CurveInterpolator(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    public double value(double input) {
        return input;
    }

    public double derivative(double input) {
        return 1.0;
    }

    public double getInterpolation(double input) {
        return value(input);
    }

    public double getDerivative(double input) {
        return derivative(input);
    }

    @Override
    public String toString() {
        return text != null ? text : String.valueOf(value);
    }
}
