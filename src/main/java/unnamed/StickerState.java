package unnamed;

/**
 * The sticker picker of the smile-quote widget; items are the stickers it lists.
 */
public final class StickerState {
    public int[] items;
}
