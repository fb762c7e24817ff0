package unnamed;

/**
 * A listener for taps in the live effect picker; LiveEffectContainerView.setOnItemClickListener
 * takes one and keeps none, so it has no member.
 */
public interface OnEffectClickListener {
}
