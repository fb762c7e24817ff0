package unnamed;

/**
 * What is being dragged (dragInfo), where the drag came from (dragSource), and whether the
 * drop target cleans up the dragged view later (deferCleanup).
 */
public final class DragObject {
    public Object dragInfo;
    public DragSource dragSource;
    public boolean deferCleanup;
}
