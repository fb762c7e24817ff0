package com.android.photos.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TileRenderer;

/**
 * Shows a large image as tiles; renderer holds the tile state.
 */
public class TiledImageView extends View {
    public final Renderer renderer = new Renderer();

    public TiledImageView(Context context) {
        super(context);
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the tiles of tileRenderer.
     */
    public static final class Renderer {
        public final TileRenderer tileRenderer = new TileRenderer();
    }
}
