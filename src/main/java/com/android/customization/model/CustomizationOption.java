/*
 * Contract for a selectable customization choice: it gives a tile layout resource, binds a
 * thumbnail view, supplies a title and answers whether it is active for an OptionsManager.
 */
package com.android.customization.model;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;

import unnamed.OptionsManager;

@Keep
public interface CustomizationOption<T extends CustomizationOption> {
    @LayoutRes
    public int getLayoutResId();
    void bindThumbnailTile(View view);
    boolean isActive(OptionsManager activeState);
    String getTitle();
}
