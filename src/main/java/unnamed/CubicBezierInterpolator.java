/*
 * Easing curve given as a text spec with four numbers inside parentheses, which the constructor
 * parses into the two control points of a cubic Bezier running from (0,0) to (1,1).
 * getInterpolation and getDerivative both search for the curve parameter t whose x is near the
 * input by halving a step around t = 0.5. They then use the curve's x and y at t minus and plus
 * the final step, which bezierX and bezierY compute.
 */
package unnamed;

public final class CubicBezierInterpolator extends CurveInterpolator {
    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;

    public CubicBezierInterpolator(String str) {
        this.spec = str;
        // indexOf with 40, 44 and 41 finds '(', ',' and ')'; each number is the trimmed text
        // between one delimiter and the next, so "(0.4, 0, 0.2, 1)" gives x1 0.4, y1 0, x2 0.2 and
        // y2 1.
        String trim = str.substring(str.indexOf(40) + 1, str.indexOf(44, str.indexOf(40))).trim();
        int indexOf = str.indexOf(44, str.indexOf(40)) + 1;
        this.x1 = Double.parseDouble(trim);
        String trim2 = str.substring(indexOf, str.indexOf(44, indexOf)).trim();
        int indexOf2 = str.indexOf(44, indexOf) + 1;
        this.y1 = Double.parseDouble(trim2);
        String trim3 = str.substring(indexOf2, str.indexOf(44, indexOf2)).trim();
        int indexOf3 = str.indexOf(44, indexOf2) + 1;
        this.x2 = Double.parseDouble(trim3);
        this.y2 = Double.parseDouble(str.substring(indexOf3, str.indexOf(41, indexOf3)).trim());
    }

    @Override
    public final double getInterpolation(double input) {
        if (input <= 0.0d) {
            return 0.0d;
        }
        if (input >= 1.0d) {
            return 1.0d;
        }
        // Six halvings leave step at 0.0078125; t moves up while the curve's x is below the input,
        // so it ends within about that distance of the matching parameter.
        double t = 0.5d;
        double step = 0.5d;
        while (step > 0.01d) {
            step *= 0.5d;
            if (bezierX(t) < input) {
                t += step;
            } else {
                t -= step;
            }
        }
        double t0 = t - step;
        double t1 = t + step;
        double x0 = bezierX(t0);
        double x1Val = bezierX(t1);
        double y0 = bezierY(t0);
        // Linear interpolation of y between the bracketing parameters, weighted by where input
        // falls between their x values.
        return ((bezierY(t1) - y0) * (input - x0)) / (x1Val - x0) + y0;
    }

    @Override
    public final double getDerivative(double input) {
        double t = 0.5d;
        double step = 0.5d;
        // Finer search than getInterpolation, with no clamping of input: the step halves thirteen
        // times to about 0.000061, and the slope is the secant dy/dx across t minus and plus that
        // step.
        while (step > 1.0E-4d) {
            step *= 0.5d;
            if (bezierX(t) < input) {
                t += step;
            } else {
                t -= step;
            }
        }
        double t0 = t - step;
        double t1 = t + step;
        double x0 = bezierX(t0);
        return (bezierY(t1) - bezierY(t0)) / (bezierX(t1) - x0);
    }

    // x of the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2).
    public final double bezierX(double value) {
        double oneMinusT = 1.0d - value;
        double threeOneMinusT = 3.0d * oneMinusT;
        double firstTerm = this.x1 * (oneMinusT * threeOneMinusT * value);
        // Bernstein form 3(1-t)²t·x1 + 3(1-t)t²·x2 + t³; for example x1 0.42 and x2 0.58 at t 0.5
        // give 0.1575 + 0.2175 + 0.125 = 0.5.
        return this.x2 * (threeOneMinusT * value * value) + firstTerm + value * value * value;
    }

    // y of the same curve.
    public final double bezierY(double value) {
        double oneMinusT = 1.0d - value;
        double threeOneMinusT = 3.0d * oneMinusT;
        double firstTerm = this.y1 * (oneMinusT * threeOneMinusT * value);
        return this.y2 * (threeOneMinusT * value * value) + firstTerm + value * value * value;
    }
}
