/*
 * Holds a music card's song, singer, cover and play button views, with its style and playing flag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class MusicViewHolder {
    public int style;
    public boolean playing;
    public TextView songView;
    public TextView singerView;
    public ImageView coverView;
    public ImageView playButton;
}
