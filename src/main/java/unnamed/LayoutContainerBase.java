/*
 * Base for containers that track padding, measured and minimum size and a needsLayout flag,
 * leaving onLayout to subclasses. markChildren sets dirty on each non-null entry of children below
 * childCount. measureChild fills one shared MeasureRequest, passes it to a measurer borrowed from
 * an ancestor, and copies width, height, wrap flag and baseline back onto the child.
 */
package unnamed;

public abstract class LayoutContainerBase extends WidgetContainer {
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public boolean needsLayout = false;

    public int minWidth = 0;
    public int minHeight = 0;
    public final MeasureRequest measurer = new MeasureRequest();

    public abstract void onLayout(int left, int top, int right, int bottom);

    @Override
    public final void markChildren() {
        for (int i = 0; i < this.childCount; ++i) {
            LayoutWidget widget = this.children[i];
            if (widget != null) {
                widget.dirty = true;
            }
        }
    }

    /**
     * Taken from the nearest ancestor that has a defaultMeasurer and then kept; while it is still
     * null, the walk repeats on each call.
     */
    public Measurer measurerCache = null;
    public final void measureChild(LayoutWidget child, WidgetAnchor hType, int hValue, WidgetAnchor vType, int vValue) {
        // Take the measurer from the nearest parent that provides one
        LayoutWidgetGroup ancestor = (LayoutWidgetGroup) parent;
        while (measurerCache == null && ancestor != null) {
            measurerCache = ancestor.defaultMeasurer;
            ancestor = (LayoutWidgetGroup) ancestor.parent;
        }
        // Every call reuses one MeasureRequest, so the results are copied onto the child before
        // the method returns.
        MeasureRequest measure = this.measurer;
        measure.horizontal = hType;
        measure.vertical = vType;
        measure.horizontalSize = hValue;
        measure.verticalSize = vValue;
        ((androidx.constraintlayout.widget.b) measurerCache).b(child, measure);
        child.setWidth(measure.width);
        child.setHeight(measure.height);
        child.wrapped = measure.wrapFlag;
        child.setBaseline(measure.baseline);
    }

}
