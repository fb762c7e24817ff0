package unnamed;

import java.util.ArrayList;

/**
 * The photos last loaded for the photo widgets. entries and photos are the same list.
 */
public final class PhotoCache {
    public static final ArrayList photos = new ArrayList();
    public static final ArrayList entries = photos;
}
