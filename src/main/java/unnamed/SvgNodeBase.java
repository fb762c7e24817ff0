/*
 * Abstract SVG node holding an optional key, visibility, two styles and a child list; the final
 * toString always returns describe().
 */
package unnamed;

import java.util.ArrayList;

public abstract class SvgNodeBase extends SvgNode {
    public String key = null;
    public Boolean visible = null;
    public ElementStyle first = null;
    public ElementStyle second = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return describe();
    }
}
