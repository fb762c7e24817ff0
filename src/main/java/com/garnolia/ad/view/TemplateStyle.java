/*
 * Holds the look of a native ad template for four text roles (call to action, primary, secondary
 * and tertiary), each with a typeface, text size, text colour and background, plus one main
 * background. The fields are package-private, so only code in this package sets them, and the
 * public getters only read them; TemplateStyleBuilder's build gives one with everything unset.
 */
package com.garnolia.ad.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Look of a native ad template: typefaces, sizes, text colours and backgrounds of its texts and
 * button. A value left unset (null, or 0 for numbers) keeps the template's own.
 */
public class TemplateStyle {
    Typeface callToActionTypeface;
    /**
     * A size of 0 counts as unset, as for the other three text sizes.
     */
    float callToActionTextSize;
    /**
     * A colour of 0, fully transparent as an ARGB int, counts as unset; the same holds for the
     * other three text colours.
     */
    int callToActionTypefaceColor;
    ColorDrawable callToActionBackgroundColor;
    Typeface primaryTextTypeface;
    float primaryTextSize;
    int primaryTextTypefaceColor;
    ColorDrawable primaryTextBackgroundColor;
    Typeface secondaryTextTypeface;
    float secondaryTextSize;
    int secondaryTextTypefaceColor;
    ColorDrawable secondaryTextBackgroundColor;
    Typeface tertiaryTextTypeface;
    float tertiaryTextSize;
    int tertiaryTextTypefaceColor;
    ColorDrawable tertiaryTextBackgroundColor;
    /**
     * Background behind the whole template, apart from the four text backgrounds.
     */
    ColorDrawable mainBackgroundColor;

    public Typeface getCallToActionTypeface() {
        return callToActionTypeface;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public Typeface getTertiaryTextTypeface() {
        return tertiaryTextTypeface;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public int getTertiaryTextTypefaceColor() {
        return tertiaryTextTypefaceColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return tertiaryTextBackgroundColor;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }
}
