/*
 * Holds a cell position and span, two maps, a list of views and a solution flag, all public and
 * mutable; the constructor ignores its layout argument.
 */
package unnamed;

import com.norsalix.launcher.CellLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class CellLayoutState {

    public int cellX;

    public int cellY;

    public int spanX;

    public int spanY;

    public final HashMap map = new HashMap();

    public final HashMap savedMap = new HashMap();

    public final ArrayList sortedViews = new ArrayList();

    public boolean isSolution = false;

    public CellLayoutState(CellLayout cellLayout) {
    }
}
