package unnamed;

import java.util.ArrayList;

/**
 * Selection state of the icon editor's template list. items are the template drawables;
 * pendingPosition (also selectedPosition) is the chosen row, -1 for none; headerOffset is the
 * number of rows before the first item. activity is the owning editor.
 */
public final class EditListState {
    public Object activity;
    public ArrayList<Integer> items = new ArrayList<>();
    public int headerOffset;
    public int pendingPosition = -1;
    public int selectedPosition = -1;
    public int selectionMode;
}
