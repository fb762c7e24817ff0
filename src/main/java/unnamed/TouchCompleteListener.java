package unnamed;

/**
 * Told by the drag layer when a touch gesture it watched has ended, so that the view drops any
 * pending long press.
 */
public interface TouchCompleteListener {

    void resetTouchState();
}
