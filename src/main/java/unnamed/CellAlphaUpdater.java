/*
 * Blends one workspace page's background alpha between two per-page values as an animation reports
 * its weights. The Workspace supplies the from and to alpha arrays, index picks this page's entry
 * in both, and the weighted sum is pushed to the CellLayout on each progress step.
 */
package unnamed;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Workspace;

public final class CellAlphaUpdater extends ProgressAnimatorListener {
    public final CellLayout layout;
    public final Workspace workspace;
    public final int index;

    /**
     * kind only chooses the switch branch in applyProgress; layout is the page that receives the
     * blended alpha.
     */
    public CellAlphaUpdater(Workspace workspace, int index, CellLayout cellLayout, int kind) {
        super();
        this.kind = kind;
        this.workspace = workspace;
        this.index = index;
        this.layout = cellLayout;
    }

    @Override
    public final void applyProgress(float fromWeight, float toWeight) {
        // The kind 0 branch and the branch for every other kind compute the same blend, so kind
        // does not change the result here.
        switch (kind) {
            default:
                Workspace workspace = this.workspace;
                int i = index;
                // An index past the end of either array skips the update and leaves the layout's
                // alpha unchanged, instead of throwing.
                if (i < workspace.backgroundAlphasFrom.length && i < workspace.backgroundAlphasTo.length) {
                    // The weights are used as given and not normalised. With from=0.2, to=1.0,
                    // fromWeight=0.25 and toWeight=0.75 this gives 0.05+0.75=0.8.
                    layout.setBackgroundAlpha((workspace.backgroundAlphasFrom[i] * fromWeight) + (workspace.backgroundAlphasTo[i] * toWeight));
                    return;
                }
                return;
            case 0:
                Workspace workspace2 = this.workspace;
                int i2 = index;
                if (i2 < workspace2.backgroundAlphasFrom.length && i2 < workspace2.backgroundAlphasTo.length) {
                    layout.setBackgroundAlpha((workspace2.backgroundAlphasFrom[i2] * fromWeight) + (workspace2.backgroundAlphasTo[i2] * toWeight));
                    return;
                }
                return;
        }
    }

    public final int kind;
}
