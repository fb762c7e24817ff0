package unnamed;

import java.util.ArrayList;

/**
 * The photos placed in a frame and which one is being moved, scaled or turned. Offsets are
 * fractions of the frame, size a fraction of the photo, rotation in degrees.
 */
public class PhotoTransformPanel {
    public static final class Offset {
        public float dx;
        public float dy;
    }

    public static final class Item {
        public final Offset offset = new Offset();
        public float size = 1f;
        public float rotation;

        @Override
        public String toString() {
            return "Item(dx=" + offset.dx + ", dy=" + offset.dy + ", size=" + size + ", rotation=" + rotation + ")";
        }
    }

    public final ArrayList<Item> items = new ArrayList<>();
    public int selectedIndex;

    public Item selectedItem() {
        while (items.size() <= selectedIndex) {
            items.add(new Item());
        }
        return items.get(selectedIndex);
    }
}
