package com.norsalix.launcher.theme.store.model;

import java.io.Serializable;

/**
 * A wallpaper of the store: the full image, its preview, where the preview is saved and its
 * description.
 */
public class WallpaperItem implements Serializable {
    public String url;
    public String previewUrl;
    public String localPath;
    public String description;
}
