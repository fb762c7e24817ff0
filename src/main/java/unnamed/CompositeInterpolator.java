/*
 * Chains two interpolators into one timing curve: the input fraction goes through a shape stage
 * first, and that result goes through a DecelerateInterpolator. Mode 1 pairs
 * ShapeInterpolator(0.13) with a gentle deceleration factor of 0.75. Every other mode wraps
 * ShapeInterpolator(0.35) in a BlendInterpolator and uses the stronger factor of 3.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class CompositeInterpolator implements TimeInterpolator {
	public final int mode;
	public final TimeInterpolator secondInterpolator;
	public final DecelerateInterpolator decelerateInterpolator;

	public CompositeInterpolator(int mode) {
		this.mode = mode;
		switch (mode) {
			case 1:
				decelerateInterpolator = new DecelerateInterpolator(0.75f);
				secondInterpolator = new ShapeInterpolator(0.13f);
				return;
			default:
				BlendInterpolator blendInterpolator = new BlendInterpolator();
				blendInterpolator.base = new ShapeInterpolator(0.35f);
				this.secondInterpolator = blendInterpolator;
				decelerateInterpolator = new DecelerateInterpolator(3f);
				return;
		}
	}
	@Override
	public final float getInterpolation(float f) {
		int mode = this.mode;
		TimeInterpolator second = this.secondInterpolator;
		DecelerateInterpolator decelerate = this.decelerateInterpolator;
		// Mode 0 holds a BlendInterpolator and mode 1 a ShapeInterpolator, so each cast matches
		// what the constructor stored for those two modes.
		switch (mode) {
			case 0:
				return decelerate.getInterpolation(((BlendInterpolator) second).getInterpolation(f));
			default:
				return decelerate.getInterpolation(((ShapeInterpolator) second).getInterpolation(f));
		}
	}
}
