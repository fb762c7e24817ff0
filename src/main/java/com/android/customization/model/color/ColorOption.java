/*
 * Abstract base of one theme color choice. It holds the title, the overlay package per category,
 * the default flag, the palette style and an index; subclasses supply the thumbnail binding,
 * layout, source and active check. getJsonPackages combines the package map with the source and
 * style into one JSON object.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.view.View;

import com.norsalix.launcher.cool.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.ActionCallback;
import unnamed.OptionsManager;
import unnamed.PaletteStyle;

public abstract class ColorOption {
    public final String mTitle;
    public final Map<String, String> mPackagesByCategory;
    public final boolean mIsDefault;
    public final PaletteStyle style;
    public final int mIndex;
    /**
     * Ids of the four color preview views in a thumbnail layout.
     */
    public final int[] mPreviewColorIds = {R.id.color_preview_0, R.id.color_preview_1, R.id.color_preview_2, R.id.color_preview_3};

    public ColorOption(String title, Map<String, String> packagesByCategory, boolean isDefault, PaletteStyle style, int index) {
        this.mTitle = title;
        this.mPackagesByCategory = packagesByCategory;
        this.mIsDefault = isDefault;
        this.style = style;
        this.mIndex = index;
    }

    public abstract void bindThumbnailTile(View view);

    public abstract int getLayoutResId();

    public abstract String getSource();

    public abstract boolean isActive(OptionsManager manager);

    public abstract ActionCallback getPreviewInfo();

    public CharSequence getContentDescription(Context context) {
        return this.mTitle;
    }

    public JSONObject getJsonPackages(boolean insertTimestamp) {
        JSONObject json = new JSONObject();
        try {
            // Package entries are written first, so a map key equal to one of the fixed keys below
            // is overwritten by it.
            for (Map.Entry<String, String> entry : this.mPackagesByCategory.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            if (insertTimestamp) {
                // Epoch milliseconds at the moment the JSON is built.
                json.put("_applied_timestamp", System.currentTimeMillis());
            }
            json.put("android.theme.customization.color_source", getSource());
            json.put("android.theme.customization.theme_style", this.style.toString());
        } catch (JSONException e) {
            // On JSONException the object is returned as filled so far.
            e.printStackTrace();
        }
        return json;
    }
}
