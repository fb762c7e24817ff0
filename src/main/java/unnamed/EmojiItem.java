package unnamed;

import java.io.Serializable;

/**
 * One entry of an emoji grid: the emoji, its name and its key.
 */
public class EmojiItem implements Serializable {
    public String title;
    public String subtitle;
    public String key;
}
