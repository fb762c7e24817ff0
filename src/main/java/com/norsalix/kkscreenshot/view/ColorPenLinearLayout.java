/*
 * A row of eight color swatches for the pen: picking one marks it with a focus frame and passes
 * its ARGB value to a ColorPickListener. The constructor fills the color table, onFinishInflate
 * looks up the eight swatch views and ties them to the shared click handler, and the handler maps
 * a clicked view back to its table entry.
 */
package com.norsalix.kkscreenshot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

public class ColorPenLinearLayout extends LinearLayout {
	/**
	 * Entry i pairs with colorViews[i]; reordering one array without the other makes a swatch
	 * report another swatch's color.
	 */
	int []colors; 
	ImageView []colorViews;
	ColorPickListener colorListener;
	
	public ColorPenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		colors = new int[8];
		colors[0] = Color.parseColor("#ffd63410");
		colors[1] = Color.parseColor("#fffcf121");
		colors[2] = Color.parseColor("#ff00ffff");
		colors[3] = Color.parseColor("#ff6ad919");
		colors[4] = Color.parseColor("#fff64d7d");
		colors[5] = Color.parseColor("#ffffa800");
		colors[6] = Color.parseColor("#ff000000");
		colors[7] = Color.parseColor("#ffffffff");
	}
	
	// Shows the focus frame on the chosen color and clears it on the others
	private void showFocus(int index) {
		for (int i=0; i<colorViews.length; i++) {
			if (i == index) {
				colorViews[i].setImageResource(R.drawable.screenshot_pen_color_focus_corner);
			} else {
				colorViews[i].setImageDrawable(null);
			}
		}
	}
	
	public final void setColorListener(ColorPickListener l) {
		colorListener = l;
	}
	
	protected void onFinishInflate() {
		// The inflated layout must contain all eight ids, otherwise the loop below throws on a
		// null view.
		colorViews = new ImageView[8];
        colorViews[0] = (ImageView)findViewById(R.id.pen_color_red);
        colorViews[1] = (ImageView)findViewById(R.id.pen_color_yellow);
        colorViews[2] = (ImageView)findViewById(R.id.pen_color_blue);
        colorViews[3] = (ImageView)findViewById(R.id.pen_color_green);
        colorViews[4] = (ImageView)findViewById(R.id.pen_color_rose);
        colorViews[5] = (ImageView)findViewById(R.id.pen_color_orange);
        colorViews[6] = (ImageView)findViewById(R.id.pen_color_black);
        colorViews[7] = (ImageView)findViewById(R.id.pen_color_white);
        for (int i=0; i<colorViews.length; i++) {
        	colorViews[i].setOnClickListener(colorClickHandler);
        	// Replacing each view's id with its index 0 to 7 lets the click handler use getId()
        	// directly as the index into colors.
        	colorViews[i].setId(i);
        }
		
		super.onFinishInflate();
	}
	
	View.OnClickListener colorClickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Ignores views whose id was not set by onFinishInflate.
			if (id < 0 || id >= colors.length) return;
			
			showFocus(id);
			if(colorListener != null) {
				colorListener.chooseColor(colors[id]);
			}
		}
		
	};
}
