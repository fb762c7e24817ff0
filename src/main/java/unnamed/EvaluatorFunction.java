/*
 * Adapts an ArrayCurve to CurveInterpolator: value forwards to evaluate and derivative to slope,
 * so evaluator must be assigned before either call.
 */
package unnamed;

public final class EvaluatorFunction extends CurveInterpolator {
    public ArrayCurve evaluator;

    @Override
    public final double value(double input) {
        return this.evaluator.evaluate(input);
    }

    @Override
    public final double derivative(double input) {
        return this.evaluator.slope(input);
    }

}
