/*
 * A mutable bundle of style properties for an element: colors and alphas, paddings, alignment,
 * font, text, shape, gradient stops and more. createDefault fills a fresh instance with starting
 * values and sets mFlags to -1, while the plain constructor leaves every field at its Java
 * default. clone gives a shallow copy except that the mGradientStops array is duplicated, so the
 * copy's array can be changed without touching the original's.
 */
package unnamed;

import java.util.ArrayList;

public final class ElementStyle implements Cloneable {
    public StylePaint mBackground;
    public Float mBorderWidth;
    public String mFontFamily;
    public String mFontName;
    public int mGravity;
    public StylePaint mHighlightColor;
    public LauncherHelper mFilter;
    public StylePaint mBorderColor;
    public Float mHighlightAlpha;
    public Integer mWeight;
    /**
     * Zero for a plain new instance; createDefault sets every bit by assigning -1.
     */
    public long mFlags = 0;
    public String mLabel;
    public int mLineCount;
    public int mMaxLines;
    public int mAlignX;
    public int mAlignY;
    public Float mOpacity;
    public int mPaddingBottom;
    public Float mPrimaryAlpha;
    public ElementRange mPrimaryOffset;
    public StylePaint mPrimaryColor;
    public int mPaddingEnd;
    public ArrayList mLayers;
    public StyleColor mShape;
    public ElementRange mRadius;
    public int mPaddingStart;
    public Float mRotation;
    public Boolean mItalic;
    public int mPaddingTop;
    public ElementRange[] mGradientStops;
    public Float mSize;
    public ElementRange mStartPoint;
    public Boolean mVisible;
    public int mSpanCount;
    public StylePaint mSecondaryColor;
    public Float mSecondaryAlpha;
    public String mHint;
    public Boolean mBold;
    public String mText;

    public static ElementStyle createDefault() {
        ElementStyle obj = new ElementStyle();
        obj.mFlags = -1;
        obj.mPrimaryColor = StyleColor.DEFAULT;
        obj.mGravity = 1;
        obj.mPrimaryAlpha = 1.0F;
        obj.mSecondaryColor = null;
        obj.mSecondaryAlpha = 1.0F;
        // Each default gets its own ElementRange objects, while StyleColor.DEFAULT is one shared
        // instance used for the primary color, shape and background.
        obj.mPrimaryOffset = new ElementRange(1.0F);
        obj.mAlignX = 1;
        obj.mAlignY = 1;
        obj.mSize = 4.0F;
        obj.mGradientStops = null;
        obj.mStartPoint = new ElementRange(0.0f);
        obj.mOpacity = 1.0F;
        obj.mShape = StyleColor.DEFAULT;
        obj.mLayers = null;
        obj.mRadius = new ElementRange(12.0F, 7);
        obj.mWeight = 400;
        obj.mPaddingStart = 1;
        obj.mPaddingEnd = 1;
        obj.mPaddingTop = 1;
        obj.mPaddingBottom = 1;
        obj.mVisible = true;
        obj.mFilter = null;
        obj.mFontFamily = null;
        obj.mFontName = null;
        obj.mText = null;
        obj.mBold = true;
        obj.mItalic = true;
        obj.mBackground = StyleColor.DEFAULT;
        obj.mRotation = 1.0F;
        obj.mLabel = null;
        obj.mMaxLines = 1;
        obj.mHint = null;
        obj.mBorderColor = null;
        obj.mBorderWidth = 1.0F;
        obj.mHighlightColor = null;
        obj.mHighlightAlpha = 1.0F;
        obj.mLineCount = 1;
        obj.mSpanCount = 1;
        return obj;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field by value, so referenced objects such as mLayers, mRadius
        // and the StylePaint fields are shared with the original.
        ElementStyle copy = (ElementStyle) super.clone();
        ElementRange[] range = this.mGradientStops;
        if (range != null) {
            // Only the array is duplicated; its ElementRange elements are still shared between
            // both copies.
            copy.mGradientStops = (ElementRange[]) range.clone();
        }
        return copy;
    }
}
