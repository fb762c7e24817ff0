/*
 * Preference that stores an ARGB color as a persisted int. A click goes through onPreferenceClick
 * to showPickerDialog, which opens ColorPickerLayout seeded with value and the two flags. The
 * chosen color comes back through e, which asks the change listener, persists the color and
 * triggers a rebind. onBindView then draws value as an oval swatch in the widget frame. The XML
 * default is read by onGetDefaultValue and becomes the fallback in onSetInitialValue.
 */
package com.android.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midelor.colorpicker.ColorPickerLayout;

/**
 * A preference holding a color. A click opens the color picker, a swatch beside the title shows
 * the stored color, and the change listener may veto a new color.
 */
public class ColorPickerPreference extends Preference implements Preference.OnPreferenceClickListener {
    /**
     * Read on each showPickerDialog call, so a change affects only the next dialog opened.
     */
    public boolean alphaSliderEnabled = false;
    public boolean hexValueEnabled = false;
    private int defaultColor = Color.BLACK;
    private int value = Color.BLACK;

    public ColorPickerPreference(Context context) {
        super(context);
        setOnPreferenceClickListener(this);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(this);
    }

    /**
     * Accepts "#RRGGBB", "#AARRGGBB" and the same without '#'. Anything else throws
     * IllegalArgumentException.
     */
    public static int parseColorString(String colorString) throws IllegalArgumentException {
        // Trimming and prefixing turns "  ff0000 " into "#ff0000" before Color.parseColor; a null
        // string throws NullPointerException from trim rather than IllegalArgumentException.
        String text = colorString.trim();
        if (!text.startsWith("#")) {
            text = "#" + text;
        }
        return Color.parseColor(text);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Only a string beginning with '#' is parsed directly; color references and unparsable hex
        // are read through getColor with black as the default.
        String text = a.getString(index);
        if (text != null && text.startsWith("#")) {
            try {
                defaultColor = parseColorString(text);
            } catch (IllegalArgumentException e) {
                defaultColor = a.getColor(index, Color.BLACK);
            }
        } else {
            defaultColor = a.getColor(index, Color.BLACK);
        }
        return defaultColor;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // A null or non-Integer default falls back to defaultColor, which is black unless
        // setDefaultColor or onGetDefaultValue changed it.
        int fallback = defaultValue instanceof Integer ? (Integer) defaultValue : defaultColor;
        value = restorePersistedValue ? getPersistedInt(fallback) : fallback;
        // When there is nothing to restore, the fallback is written at once so later
        // getPersistedInt calls return it.
        if (!restorePersistedValue) {
            persistInt(value);
        }
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        // An already persisted color wins over the new default; value becomes color only when
        // nothing is persisted.
        value = getPersistedInt(color);
        setDefaultValue(color);
    }

    /**
     * Stores color as the new value when the change listener accepts it.
     */
    public void e(int color) {
        // If the listener vetoes, nothing is stored and the swatch keeps its old color;
        // notifyChanged causes a rebind, so onBindView redraws with the new value.
        if (callChangeListener(color)) {
            value = color;
            persistInt(color);
            notifyChanged();
        }
    }

    public void showPickerDialog() {
        // The picker reports its result through e, so the veto and persistence apply to picked
        // colors too.
        ColorPickerLayout.show(getContext(), value, alphaSliderEnabled, hexValueEnabled, this::e);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        showPickerDialog();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        // Layouts without a widget frame get no swatch at all.
        if (widgetFrame == null) {
            return;
        }
        widgetFrame.setVisibility(View.VISIBLE);
        // Views from an earlier bind are removed so repeated binds do not stack swatches.
        widgetFrame.removeAllViews();
        // 28dp in pixels, e.g. 84px at density 3, giving a border of 84 / 14 = 6px; Math.max keeps
        // the border at least 1px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getContext().getResources().getDisplayMetrics());
        View swatch = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(value);
        drawable.setStroke(Math.max(1, size / 14), Color.GRAY);
        swatch.setBackground(drawable);
        // A disabled preference shows its swatch at 40% opacity.
        swatch.setAlpha(isEnabled() ? 1f : 0.4f);
        widgetFrame.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }
}
