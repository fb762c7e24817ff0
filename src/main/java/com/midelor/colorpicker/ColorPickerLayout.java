/*
 * Builds a vertical colour picker in code: a rounded swatch, four labelled 0–255 sliders for A, R,
 * G and B, and a hex field limited to nine characters. setColor is where a colour is pushed into
 * the sliders, hex text and swatch. It raises updating so the slider callbacks it triggers do not
 * feed back. Moving a slider reads all four channels back through currentColor and runs setColor
 * again. With alpha hidden, its row is gone and both setColor and currentColor force full opacity.
 * The static show methods put a new picker in an AlertDialog and give the colour to the listener
 * only from the positive button.
 */
package com.midelor.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import java.util.Locale;

import unnamed.ColorChangeListener;
import unnamed.HexColorEditorListener;

/**
 * Color picker: a swatch of the current color, one slider per channel (alpha only when asked)
 * and a hex field. The dialogs report the chosen color when confirmed.
 */
public class ColorPickerLayout extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final View swatch;
    private final SeekBar[] channels = new SeekBar[4];
    private final EditText hexInput;
    private final ColorStateList hexColors;
    private boolean showAlpha;
    /**
     * True only while setColor moves the sliders; onProgressChanged ignores calls then, which
     * stops each setProgress from re-running setColor.
     */
    private boolean updating;

    /** The advanced picker of advanced_colorpicker_layout (ClickDispatcher 15). */
    public ColorPickerLayout(Context context, AttributeSet attrs) {
        // The inflated picker starts white, with both the alpha slider and the hex field shown.
        this(context, attrs, Color.WHITE, true, true);
    }

    private ColorPickerLayout(Context context, int color, boolean showAlpha, boolean showHex) {
        this(context, null, color, showAlpha, showHex);
    }

    private ColorPickerLayout(Context context, AttributeSet attrs, int color, boolean showAlpha, boolean showHex) {
        super(context, attrs);
        this.showAlpha = showAlpha;
        setOrientation(VERTICAL);
        int padding = dp(20);
        setPadding(padding, padding, padding, 0);

        swatch = new View(context);
        addView(swatch, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        String[] labels = {"A", "R", "G", "B"};
        // Rows are added in channel order, so index 0 is alpha and 1 to 3 are red, green and blue;
        // setAlphaSliderVisible hides channels[0]'s parent as the alpha row.
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label, new LayoutParams(dp(24), LayoutParams.WRAP_CONTENT));
            SeekBar bar = new SeekBar(context);
            // A maximum of 255 makes each progress value one 8-bit channel value.
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(this);
            row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            channels[i] = bar;
            if (i == 0 && !showAlpha) {
                row.setVisibility(GONE);
            }
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = dp(8);
            addView(row, rowParams);
        }

        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        // Nine characters is exactly the length of the "#AARRGGBB" text setColor writes.
        hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        hexInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        hexInput.setOnEditorActionListener(new HexColorEditorListener(this, this));
        // Saved before the first setColor, which resets the field to these colours every time it
        // writes hex text.
        hexColors = hexInput.getTextColors();
        if (!showHex) {
            hexInput.setVisibility(GONE);
        }
        addView(hexInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Comes last because setColor touches channels, hexInput and swatch, which are all
        // assigned above.
        setColor(color, true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows color; updateHex also writes it into the hex field, in the field's own text colour. */
    public void setColor(int color, boolean updateHex) {
        if (!showAlpha) {
            // With alpha hidden, 0x00336699 becomes 0xFF336699 before any slider moves.
            color |= 0xFF000000;
        }
        updating = true;
        channels[0].setProgress(Color.alpha(color));
        channels[1].setProgress(Color.red(color));
        channels[2].setProgress(Color.green(color));
        channels[3].setProgress(Color.blue(color));
        if (updateHex) {
            // With alpha, 0x80FF0000 is written as "#80FF0000"; without it, the mask keeps the six
            // RGB digits, giving "#FF0000".
            hexInput.setText(showAlpha ? String.format(Locale.US, "#%08X", color) : String.format(Locale.US, "#%06X", color & 0xFFFFFF));
            hexInput.setTextColor(hexColors);
        }
        updating = false;
        // A new drawable on each call: an 8 dp rounded fill in the colour with a 1 dp light-grey
        // border.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(8));
        drawable.setColor(color);
        drawable.setStroke(dp(1), Color.LTGRAY);
        swatch.setBackground(drawable);
    }

    /** Shows or hides the alpha slider; without it the color is opaque. */
    public void setAlphaSliderVisible(boolean visible) {
        showAlpha = visible;
        ((View) channels[0].getParent()).setVisibility(visible ? VISIBLE : GONE);
        // Reapplying the colour makes the swatch and hex text opaque as soon as alpha is hidden.
        setColor(currentColor(), true);
    }

    public void setColor(int color) {
        setColor(color, true);
    }

    public EditText getHexInput() {
        return hexInput;
    }

    public int getColor() {
        return currentColor();
    }

    private int currentColor() {
        // A hidden alpha slider reads as 255 whatever its progress.
        int alpha = showAlpha ? channels[0].getProgress() : 255;
        return Color.argb(alpha, channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user drags and for setProgress alike; only the updating flag tells them
        // apart.
        if (!updating) {
            setColor(currentColor(), true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public static void show(Context context, int color, boolean showAlpha, ColorChangeListener listener) {
        show(context, color, showAlpha, true, listener);
    }

    public static void showColorPickerDialog(Context context, int color, boolean showAlpha, ColorChangeListener listener) {
        show(context, color, showAlpha, true, listener);
    }

    public static void show(Context context, int color, boolean showAlpha, boolean showHex, ColorChangeListener listener) {
        ColorPickerLayout layout = new ColorPickerLayout(context, color, showAlpha, showHex);
        // The layout exists before the dialog so the positive button can read its colour at that
        // moment; cancel tells the listener nothing.
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(R.string.done, (dialog, which) -> listener.onColorChanged(layout.currentColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
