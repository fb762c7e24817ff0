/*
 * Mutable holder of one song's cover, titles, validity and action.
 */
package unnamed;

import android.graphics.Bitmap;

public final class MusicState {
    public boolean valid;
    public Bitmap cover;
    public String song;
    public String singer;
    public int action;
}
