package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapeBuilder extends ArrayHelper {
    public ShapeGroup shapeGroup;

    /**
     * The new RectF is added to the group's bounds list and also set on the particle. Both hold
     * the same object, so later changes to it are visible to both.
     */
    @Override
    public final Particle createShape(int[] xData, int[] yData, int[] color, int scale, int[] strokeWidth) {
        ShapeGroup group = this.shapeGroup;
        OneTimePathParticle particle = new OneTimePathParticle(xData, yData, color, scale, strokeWidth, true);
        particle.group = group;
        RectF bounds = new RectF();
        ((ArrayList) group.bounds).add(bounds);
        particle.bounds = bounds;
        particle.drawBounds = new RectF();
        return particle;
    }
}
