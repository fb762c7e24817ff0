/*
 * Paint and style state for drawing one SVG element. A fresh state has separate fill and stroke
 * paints with the default typeface, plus a default style. The copy constructor builds a child
 * state with new Paint objects, new clip and mask FloatRects, and a clone of the style.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class SvgPaintState
{
	public final Paint	fillPaint;
	public final Paint	strokePaint;
	public boolean		antiAlias;
	public boolean		hasOpacity;
	public FloatRect	clipPath;
	public FloatRect maskPath;
	public boolean		inheritedDisplay;
	public final ElementStyle	style;

	public SvgPaintState() {
		this.fillPaint = new Paint();
		// Both paints get the same flags and hinting 0, which is Paint.HINTING_OFF, and differ
		// only in fill versus stroke style.
		this.fillPaint.setFlags(193);
		this.fillPaint.setHinting(0);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setTypeface(Typeface.DEFAULT);
		this.strokePaint = new Paint();
		this.strokePaint.setFlags(193);
		this.strokePaint.setHinting(0);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setTypeface(Typeface.DEFAULT);
		this.style = ElementStyle.createDefault();
	}

	public SvgPaintState(SvgPaintState copy) {
		this.antiAlias          = copy.antiAlias;
		this.hasOpacity         = copy.hasOpacity;
		this.fillPaint          = new Paint(copy.fillPaint);
		this.strokePaint        = new Paint(copy.strokePaint);
		// A null clip or mask stays null in the copy.
		if (copy.clipPath != null) this.clipPath  = new FloatRect(copy.clipPath);
		if (copy.maskPath != null) this.maskPath  = new FloatRect(copy.maskPath);
		this.inheritedDisplay   = copy.inheritedDisplay;

		//Inherited _and_ cloned style.
		ElementStyle copiedStyle;
		// If cloning fails, the error is logged under the renderer tag and the child falls back to
		// a default style, so it never shares the parent's style object.
		try { copiedStyle = (ElementStyle) copy.style.clone(); } catch(CloneNotSupportedException ex) {
			Log.e("SVGAndroidRenderer", "Unexpected clone error", ex);
			copiedStyle = ElementStyle.createDefault();
		}
		this.style = copiedStyle;
	}

}
