/*
 * Builds an isosceles triangle path in a stdWidth by stdHeight box. It wraps the path in a
 * PathShape that also keeps its own reference, so getOutline can pass it to Outline.setConvexPath.
 * Kind 0 sets the outline only when FeatureFlags2.convexOutlineSupported is true; other kinds
 * always set it. createTriangle always uses kind 0.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

public final class TrianglePathShape extends PathShape {
    public static final int DEFAULT_KIND;

    public final int kind;
    /**
     * Not set by the constructor. createTriangle assigns it right after construction, and it must
     * be set before getOutline runs.
     */
    public Path path;

    public TrianglePathShape(Path path, float stdWidth, float stdHeight, int kind) {
        super(path, stdWidth, stdHeight);
        this.kind = kind;
    }

    @Override
    public final void getOutline(Outline outline) {
        switch(kind) {
            case 0:
                if (FeatureFlags2.convexOutlineSupported) {
                    outline.setConvexPath(path);
                }
                // With the flag off, the outline is left untouched.
                return;
            default:
                outline.setConvexPath(path);
                return;
        }
    }

    public static TrianglePathShape createTriangle(float stdWidth, float stdHeight, boolean reverse) {
        final Path path = new Path();
        int i;
        if (reverse) {
            // apex at the top
            i = 0;
            // Base along the bottom edge, apex at the top middle. Example: width 20 and height 10
            // give (0,10), (20,10), (10,0).
            path.moveTo((float) i, stdHeight);
            path.lineTo(stdWidth, stdHeight);
            path.lineTo((float) i + stdWidth / (float) 2, (float) i);
            path.close();
        } else {
            // apex at the bottom
            i = 0;
            // Base along the top edge, apex at the bottom middle. Example: width 20 and height 10
            // give (0,0), (10,10), (20,0).
            path.moveTo((float) i, (float) i);
            path.lineTo((float) i + stdWidth / (float) 2, stdHeight);
            path.lineTo(stdWidth, (float) i);
            path.close();
        }

        final TrianglePathShape pathShape = new TrianglePathShape(path, stdWidth, stdHeight, DEFAULT_KIND);
        pathShape.path = path;
        return pathShape;
    }

    static {
        DEFAULT_KIND = 0;
    }
}
