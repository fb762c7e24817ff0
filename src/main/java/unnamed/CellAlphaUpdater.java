package unnamed;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Workspace;

/**
 * Sets one cell layout's background alpha from the two progress weights, reading the from/to alpha
 * arrays held by the workspace.
 */
public final class CellAlphaUpdater extends ProgressAnimatorListener {
    public final CellLayout layout;
    public final Workspace workspace;
    public final int index;

    public CellAlphaUpdater(Workspace workspace, int i, CellLayout cellLayout, int i2) {
        super();
        this.kind = i2;
        this.workspace = workspace;
        this.index = i;
        this.layout = cellLayout;
    }

    @Override
    public final void applyProgress(float f, float f2) {
        switch (kind) {
            default:
                Workspace workspace = this.workspace;
                int i = index;
                // If the index is past the end of either alpha array, the layout is left untouched
                // instead of throwing.
                if (i < workspace.backgroundAlphasFrom.length && i < workspace.backgroundAlphasTo.length) {
                    // The weights are used as given and not normalised. With from=0.2, to=1.0,
                    // f=0.25 and f2=0.75 this gives 0.05+0.75=0.8.
                    layout.setBackgroundAlpha((workspace.backgroundAlphasFrom[i] * f) + (workspace.backgroundAlphasTo[i] * f2));
                    return;
                }
                return;
            case 0:
                Workspace workspace2 = this.workspace;
                int i2 = index;
                if (i2 < workspace2.backgroundAlphasFrom.length && i2 < workspace2.backgroundAlphasTo.length) {
                    layout.setBackgroundAlpha((workspace2.backgroundAlphasFrom[i2] * f) + (workspace2.backgroundAlphasTo[i2] * f2));
                    return;
                }
                return;
        }
    }

    public final int kind;
}
