/*
 * A Drawable base holding an active flag for subclasses to read when drawing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AnimatedStateDrawable extends Drawable {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
