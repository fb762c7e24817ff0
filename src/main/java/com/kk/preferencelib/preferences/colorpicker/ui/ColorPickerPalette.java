package com.kk.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.kk.preferencelib.DimenRes;
import com.kk.preferencelib.DrawableRes;
import com.kk.preferencelib.StringRes;

import unnamed.ClickDispatcher;
import unnamed.ColorPickerFragment;

public class ColorPickerPalette extends TableLayout {
	private int columnCount; // Amount of columns in the palette
	private boolean showMoreButton = true;
	public OnColorSelectedListener colorSelectedListener; // Registered listener
	private int swatchSize; // Dimension of the individual swatches
	private int swatchMargin; // Margin for the individual swatches
	private String unselectedDescriptionFormat; // Description for unselected item
	private String selectedDescriptionFormat; // Description for selected item
	public ColorPickerHelper pickerHelper;
	public ColorPickerFragment fragment; // The picker page whose color the palette shows
	public final ColorPickerPalette colorGrid = this; // The palette is its own swatch grid
	private int[] colors; // The colors last laid out
	private int selectedColor;

	public ColorPickerPalette(Context context) {
		super(context);
	}

	public ColorPickerPalette(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Returns a new row with wrap-content layout params
	 */
	private TableRow createRow() {
		TableRow row = new TableRow(getContext());
		row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * Even rows append and odd rows insert at index 0, so odd rows read right to left and the
	 * palette runs in a serpentine order.
	 */
	private static void addViewToRow(TableRow row, View viewToAdd, int rowNumber) {
		if(rowNumber % 2 == 0)
			row.addView(viewToAdd);
		else
			row.addView(viewToAdd, 0);
	}

	/**
	 * Sets up the palette's swatch size, column count and listener.
	 */
	public final void configure(int sizeType, int columnCount, OnColorSelectedListener listener) {
		// Must be positive before setColors runs. With 0, no row ever fills and the filler loop
		// never ends.
		this.columnCount = columnCount;
		Resources res = getResources();
		// Size type 1 selects the large swatches
		if(sizeType == 1) {
			swatchSize = res.getDimensionPixelSize(DimenRes.swatch_size_large);
			swatchMargin = res.getDimensionPixelSize(DimenRes.swatch_margin_large);
		} else {
			swatchSize = res.getDimensionPixelSize(DimenRes.swatch_size_small);
			swatchMargin = res.getDimensionPixelSize(DimenRes.swatch_margin_small);
		}
		this.colorSelectedListener = listener;
		this.unselectedDescriptionFormat = res.getString(StringRes.color_swatch_description);
		this.selectedDescriptionFormat = res.getString(StringRes.color_swatch_description_selected);
	}

	/**
	 * Sets the ColorPickerPalette to show the "more..." button
	 */
	public final void setShowMoreButton(boolean showIt) {
		showMoreButton = showIt;
	}

	/**
	 * Lays the swatches out again with the picker page's current color selected, or the last one
	 * when the palette has no page.
	 */
	public final void refresh() {
		setColors(colors, fragment != null ? fragment.currentColor : selectedColor);
	}

	/**
	 * Adds swatches to table in a serpentine format
	 */
	public final void setColors(int[] colors, int selectedColor) {
		// A null array returns before removeAllViews, so the current swatches stay in place.
		if (colors == null)
			return;
		this.colors = colors;
		this.selectedColor = selectedColor;

		// Clean up the table, and add new TableRow
		removeAllViews();
		TableRow row = createRow();
		int color, itemCount = 0, rowNumber = 0, columnNumber = 0, rowCount;

		// Create the color swatches for each color
		for(int i = 0, clrCount = colors.length; i < clrCount; i++) {
			color = colors[i];
			itemCount++;
			// The listener is captured per swatch here, so configure has to run before setColors
			// for clicks to be reported.
			ColorPickerSwatch colorSwatch = new ColorPickerSwatch(getContext(), color, color == selectedColor, colorSelectedListener);
			TableRow.LayoutParams params = new TableRow.LayoutParams(swatchSize, swatchSize);
			params.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
			colorSwatch.setLayoutParams(params);
			boolean isSelected = (color == selectedColor);

			// Real position order
			rowCount = (rowNumber % 2 == 0) ? itemCount : (rowNumber + 1) * columnCount - columnNumber;
			colorSwatch.setContentDescription((isSelected) ?
					String.format(selectedDescriptionFormat, rowCount) :
					String.format(unselectedDescriptionFormat, rowCount));

			addViewToRow(row, colorSwatch, rowNumber);
			// A full row is committed and a fresh one started, and rowNumber flips the insertion
			// direction for the next row.
			if(++columnNumber == columnCount) {
				addView(row);
				row = createRow();
				rowNumber++;
				columnNumber = 0;
			}
		}

		// Create blank views to fill the row if the last row has not been filled
		if(columnNumber > 0) {
			while(columnNumber != columnCount) {
				// With exactly 19 colors and showMoreButton set, the filler slots get the "more
				// colors" image instead of blank views.
				if(itemCount == 19 && showMoreButton) {
					ImageView imgView = new ImageView(getContext());
					imgView.setImageResource(DrawableRes.ic_more_colors);
					imgView.setOnClickListener(new ClickDispatcher(this, 15));
					TableRow.LayoutParams layoutParams  = new TableRow.LayoutParams(swatchSize, swatchSize);
					layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
					imgView.setLayoutParams(layoutParams);
					addViewToRow(row, imgView, rowNumber);
				} else {
					ImageView icon = new ImageView(getContext());
					TableRow.LayoutParams layoutParams  = new TableRow.LayoutParams(swatchSize, swatchSize);
					layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
					icon.setLayoutParams(layoutParams);
					addViewToRow(row, icon, rowNumber);
				}
				columnNumber++;
			}
			// Add the last, partially filled row
			addView(row);
		}
	}
}
