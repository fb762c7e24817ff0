package unnamed;

import com.norsalix.launcher.DragView;

import java.util.ArrayList;

/**
 * What is being dragged: the dragged item, its drag view and where the touch is. In the image
 * picker the same record describes a folder of pictures: its name and images.
 */
public final class FolderItem {
    public int x;
    public int y;
    public int xOffset;
    public int yOffset;
    public boolean dragComplete;
    public boolean deferCleanup;
    public Object dragInfo;
    public Object item;
    public DragView dragView;
    public String name;
    public ArrayList images = new ArrayList();

    /** The centre of the drag view on the screen. */
    public float[] getVisualCenter(float[] result) {
        float[] center = result == null ? new float[2] : result;
        center[0] = x - xOffset + dragView.getMeasuredWidth() / 2f;
        center[1] = y - yOffset + dragView.getMeasuredHeight() / 2f;
        return center;
    }
}
