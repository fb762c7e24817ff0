package com.android.customization.model.iconback;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;

/**
 * An icon back: its title, its icons, the chosen icon (index), and the scale of the icon mask and
 * the offset of the icon on the back. Two options are equal when they name the same back and icon.
 */
public class IconBackOption {
    public String backTitle;
    public IconMarkBean iconMarkBean;
    public int index = -1;
    public float maskScale = 1f;
    public float offsetX;
    public float offsetY;
    private boolean primeTag = true;

    public IconBackOption(String backTitle, IconMarkBean iconMarkBean) {
        this.backTitle = backTitle;
        this.iconMarkBean = iconMarkBean;
    }

    public IconBackOption(IconBackOption other) {
        this.backTitle = other.backTitle;
        this.iconMarkBean = other.iconMarkBean;
        this.index = other.index;
        this.maskScale = other.maskScale;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.primeTag = other.primeTag;
    }

    public void setPrimeTag(boolean primeTag) {
        this.primeTag = primeTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IconBackOption)) {
            return false;
        }
        IconBackOption other = (IconBackOption) o;
        return index == other.index && TextUtils.equals(backTitle, other.backTitle);
    }

    @Override
    public int hashCode() {
        return (backTitle == null ? 0 : backTitle.hashCode()) * 31 + index;
    }
}
