package unnamed;

/**
 * Told which live effect was tapped in the effect picker.
 */
public interface OnEffectClickListener {
    void onEffectClick(int position, LiveEffectItem item);
}
