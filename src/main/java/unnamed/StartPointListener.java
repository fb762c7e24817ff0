package unnamed;

/**
 * Receives the start point of a gesture or animation.
 */
public interface StartPointListener {
    void setStartX(float startX);

    void setStartY(float startY);
}
