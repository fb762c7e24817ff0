/*
 * Turns a rotation gesture into a workspace action. At begin it sets touchState to 6 and records
 * the starting degrees; at end it resets touchState to 0 and compares the total turn with 15
 * degrees to send gesture 13 or 12.
 */
package unnamed;

import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.gesture.RotateGestureDetector;

public final class WorkspaceRotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {

    public final Workspace workspace;
    public float startDegrees;

    public WorkspaceRotateListener(Workspace targetWorkspace) {
        workspace = targetWorkspace;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        // Intermediate steps are not tracked; only the begin and end degrees count.
        return true;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        workspace.touchState = 6;
        startDegrees = detector.getPreDegrees();
        return super.onRotateBegin(detector);
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
        workspace.touchState = 0;
        // Start 10 and end 30 give 20, which sends 13; an end of -10 gives -20, which sends 12;
        // turns of 15 degrees or less either way send nothing.
        float diff = detector.getCurDegrees() - startDegrees;
        if (diff > 15.0F) {
            workspace.handleGesture(13);
        } else if (diff < -15.0F) {
            workspace.handleGesture(12);
        }

        super.onRotateEnd(detector);
    }
}
