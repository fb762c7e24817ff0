/*
 * Creates ShapeAnimator particles tied to shapeGroup. Each particle gets the group as its state, a
 * new bounds RectF that is also appended to the group's primary list, and its own cache rect.
 * shapeGroup must be set before createShape runs.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapeBuilder extends ArrayHelper {
    public ActionHandler2 shapeGroup;

    @Override
    public final Particle createShape(int[] xData, int[] yData, int[] color, int scale, int[] strokeWidth) {
        ActionHandler2 group = this.shapeGroup;
        ShapeAnimator particle = new ShapeAnimator(xData, yData, color, scale, strokeWidth, true);
        particle.state = group;
        RectF bounds = new RectF();
        ((ArrayList) group.primary).add(bounds);
        particle.geometry = bounds;
        particle.cache = new RectF();
        return particle;
    }
}
