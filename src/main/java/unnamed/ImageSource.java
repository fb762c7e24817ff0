package unnamed;

import android.net.Uri;

/**
 * Represents a source of image assets. The source can be a flat list of images
 * or a image sources recursively.
 */
public abstract class ImageSource
{
    /**
     * Gets the name of this group of assets.
     */
    public abstract String getTitle();

    /**
     * Gets the wallpaper represented by this source.
     */
    public abstract Uri getUri();

    /**
     * Gets the child image sources.
     */
    public abstract ImageSource[] getChildren();

    /**
     * Returns whether this wallpaper asset is available for use.
     */
    public abstract boolean isValid();

    /**
     * Returns whether the wallpaper represented by the source is the current one.
     */
    public abstract boolean isCurrent();
}
