package com.android.customization.model.mask;

/**
 * An icon mask choice; scale is the size of the icon inside the mask.
 */
public class IconMaskOption {
    public float scale = 1f;
}
