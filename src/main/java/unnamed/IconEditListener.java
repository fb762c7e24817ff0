package unnamed;

/**
 * Receives the values of the icon edit sheet's sliders.
 */
public interface IconEditListener {
    void onOffsetYChanged(float offsetY);

    void onOffsetXChanged(float offsetX);

    void onMaskScaleChanged(float scale);
}
