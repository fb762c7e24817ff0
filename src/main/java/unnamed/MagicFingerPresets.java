package unnamed;

import com.lib.liveeffect.fingerslideanim.MagicFingerItem;

import java.util.ArrayList;

/**
 * The finger-trail styles to choose from. The first entry is the built-in style the application
 * adds at start; styles from the server are set after it.
 */
public final class MagicFingerPresets {
    public static final ArrayList<MagicFingerItem> items = new ArrayList<>();

    public static void setItems(ArrayList<MagicFingerItem> downloaded) {
        MagicFingerItem builtIn = items.isEmpty() ? null : items.get(0);
        items.clear();
        if (builtIn != null) {
            items.add(builtIn);
        }
        items.addAll(downloaded);
    }
}
