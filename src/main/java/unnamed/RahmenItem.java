package unnamed;

/**
 * A photo frame style of the frame picker: the raw resource of its frame image.
 */
public final class RahmenItem {
    public int resId;
}
