package com.android.customization.model.decorator;

import android.text.TextUtils;

/**
 * A decoration laid over app icons: its name, its icons, the chosen icon (index), and its scale
 * and offset on the icon. Two options are equal when they name the same decoration and icon.
 */
public class IconDecOption {
    public final String decName;
    public final IconMarkBean iconMarkBean;
    public float decScale = 1f;
    public float offsetX;
    public float offsetY;
    public int index = -1;
    private boolean primeTag = true;

    public IconDecOption(String decName, IconMarkBean iconMarkBean) {
        this.decName = decName;
        this.iconMarkBean = iconMarkBean;
    }

    public IconDecOption(IconDecOption other) {
        this.decName = other.decName;
        this.iconMarkBean = other.iconMarkBean;
        this.decScale = other.decScale;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.index = other.index;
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
        if (!(o instanceof IconDecOption)) {
            return false;
        }
        IconDecOption other = (IconDecOption) o;
        return index == other.index && TextUtils.equals(decName, other.decName);
    }

    @Override
    public int hashCode() {
        return (decName == null ? 0 : decName.hashCode()) * 31 + index;
    }
}
