package unnamed;

import android.view.View;

/**
 * Views that accept dropped items. prepareForDrop readies the target for a drop.
 */
public interface DropTarget {

    /**
     * Used during drag and drop, this method should prepare the DropTarget
     * for a drop.
     */
    void prepareForDrop(View dragView, View subDragView, int itemId, int screen);

}
