/*
 * Mutable record for one chain of constraint widgets. The head widget, the chain style and the
 * axis are fixed at construction, while the index range, the anchor widgets, the weight and the
 * flags are left for other code to fill in.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class ChainInfo {
    public ArrayList widgets;

    public int firstIndex;
    public int lastIndex;
    public ConstraintWidget leftAnchor;
    public ConstraintWidget topAnchor;
    public ConstraintWidget rightAnchor;
    public ConstraintWidget bottomAnchor;
    public final ConstraintWidget widget;
    public ConstraintWidget baselineAnchor;
    public ConstraintWidget centerAnchor;
    public final int style;
    public final boolean isVertical;
    public float weight;
    public boolean singleChain;
    public boolean fillVertical;
    public boolean fillHorizontal;
    public boolean visible;

    /**
     * Only weight is set explicitly, to 0; the list and the anchors stay null and the flags stay
     * false until assigned.
     */
    public ChainInfo(ConstraintWidget widget, int style, boolean isVertical) {
        weight = 0.0f;
        this.widget = widget;
        this.style = style;
        this.isVertical = isVertical;
    }

}
