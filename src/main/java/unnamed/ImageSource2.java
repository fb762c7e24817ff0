package unnamed;

/**
 * An image addressed by URL.
 */
public final class ImageSource2 {
    public final String url;

    public ImageSource2(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageSource2 && url.equals(((ImageSource2) obj).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
