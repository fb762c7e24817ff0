package com.gallery.imageselector.entry;

import android.net.Uri;

/**
 * A picture or video of the device's media store: its file path and its content uri.
 */
public class Image {
    public final String path;
    public final Uri uri;

    public Image(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
