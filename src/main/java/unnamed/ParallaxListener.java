/*
 * Callbacks for a visibility hint and for requesting another render.
 */
package unnamed;

public interface ParallaxListener {
    void onVisibilityHint(boolean isVisible);

    void requestRender();
}
