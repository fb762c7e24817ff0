/*
 * Kotlin no-argument callback that paints one colour preview from the fragment's hex codes, then
 * calls BitmapStore.refreshTheme with the fragment's context.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColorApplyAction implements Function0 {
	
	public final ColorEditSheet fragment;
	public final int mode;

	public ColorApplyAction(ColorEditSheet fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		// Mode 0 paints the end view with hex code 1, and any other mode paints the start view
		// with hex code 0.
		switch (this.mode) {
			case 0: {
				final View previewView = this.fragment.getBinding().endColorView;
				final Object hexCode = this.fragment.getColorInfo().getHexCode().get(1);
				String colorString = (String) hexCode;
				// parseColor throws IllegalArgumentException for an unrecognized string, so the
				// view is left unchanged and refreshTheme is not called.
				int color = Color.parseColor(colorString);
				previewView.setBackgroundColor(color);
				BitmapStore.refreshTheme(this.fragment.requireContext());
				return Unit.INSTANCE;
			}
			default: {
				final View previewView = this.fragment.getBinding().startColorView;
				final Object hexCode = this.fragment.getColorInfo().getHexCode().get(0);
				String colorString = (String) hexCode;
				int color = Color.parseColor(colorString);
				previewView.setBackgroundColor(color);
				BitmapStore.refreshTheme(this.fragment.requireContext());
				return Unit.INSTANCE;
			}
		}
	}

}
