/*
 * Serializable record of one store theme, filled field by field by the code that lists or installs
 * themes.
 */
package com.welrovan.lib.theme.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One theme of the store, online or installed. Passed between screens as the "theme_data" extra.
 */
public class ThemeDataBeans implements Serializable {
    public String mThemeName;
    public String mThemePackageName;
    public int mThemeId;
    public String mImgUrl;
    public String mImgZipUrl;
    public String mImgFilePath;
    public String mPreviewDrawableName;
    public String launcherTag;
    /**
     * Preview lists start empty and are final, so callers fill them in place and never meet null.
     */
    public final ArrayList<String> mThemePreview = new ArrayList<>();
    public final ArrayList<String> mThemePreview9_19 = new ArrayList<>();
    public boolean mIsApply;
    public boolean mIsIconPack;
    public boolean mIsSearchMore;
    public boolean mIsZipTheme;
    public boolean primeFlag;
    public int mNewHotType;
    public int mPosition;
    public int version;
    public long mThemeFileLastModified;
}
