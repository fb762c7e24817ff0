package unnamed;

import java.io.Serializable;

/**
 * An app recommended in AppRecommendActivity: key is its package name, path the address of its
 * media.
 */
public final class RecommendApp implements Serializable {
    public String key;
    public String title;
    public String summary;
    public String logoUrl;
    public String path;
}
