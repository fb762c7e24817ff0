/*
 * Turns each child ImageView into a stroke-width button: at inflation each gets a preview dot
 * drawn at its width, and a click passes that width to a StrokeWidthListener. Child i stands for
 * width i × 3 + 2, so widths run 2, 5, 8 and onward.
 */
package com.norsalix.kkscreenshot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StrokeWidthLinearLayout extends LinearLayout {
	ImageView []widthViews;
	StrokeWidthListener widthListener;
	
	public StrokeWidthLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setWidthListener(StrokeWidthListener l) {
		widthListener = l;
	}
	
	protected void onFinishInflate() {
		// Each child must be an ImageView whose layout params give exact positive sizes, since
		// Bitmap.createBitmap rejects a width or height of zero or less, as MATCH_PARENT would
		// give.
		widthViews = new ImageView[getChildCount()];
		for (int i=0; i<widthViews.length; i++) {
			widthViews[i] = (ImageView)getChildAt(i);
			LayoutParams params = (LayoutParams)widthViews[i].getLayoutParams();
			int w = params.width;
			int h = params.height;
			Bitmap cb = Bitmap.createBitmap(w, h,
					Bitmap.Config.ARGB_8888);		
			Canvas c = new Canvas(cb);
			Paint p = new Paint();
			p.setColor(0xFF000000);
			p.setStrokeWidth(i * 3 + 2);
			c.drawPoint(w / 2f, h / 2f, p);
			c.save();
			c.restore();
			widthViews[i].setImageBitmap(cb);
			widthViews[i].setOnClickListener(widthClickHandler);
			// The id becomes the child's index, which the click handler turns back into the same
			// width formula.
			widthViews[i].setId(i);
		}
		
		super.onFinishInflate();
	}
	
	View.OnClickListener widthClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int wi = v.getId();
			if (widthListener != null) {
				widthListener.chooseWidth(wi * 3 + 2);
			}
		}
	};
}
