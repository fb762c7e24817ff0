/*
 * Immutable description of one desktop widget, filled by Gson from the snake_case JSON keys or by
 * the constructor, and passable through a Parcel. writeToParcel writes the four strings, then the
 * four ints, in field order, and whatever reads the parcel must read them back in that same order.
 * Only type, name and download address have getters.
 */
package com.android.customization.picker.data.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.ParcelableCreators;

/**
 * A widget of a theme's desktop layout (launcher_layout_cfg.json): type, name, download address,
 * preview, cell position and span.
 */
public class WidgetConfig implements Parcelable {
    /**
     * The creator used to rebuild instances when unparcelling.
     */
    public static final Parcelable.Creator<WidgetConfig> CREATOR = new ParcelableCreators(14);

    @SerializedName("widget_type")
    private final String widgetType;
    @SerializedName("widget_name")
    private final String widgetName;
    @SerializedName("download_url")
    private final String downloadUrl;
    @SerializedName("preview_url")
    private final String previewUrl;
    @SerializedName("cell_x")
    private final int cellX;
    @SerializedName("cell_y")
    private final int cellY;
    @SerializedName("span_x")
    private final int spanX;
    @SerializedName("span_y")
    private final int spanY;

    /**
     * Gson fills the final fields by reflection and does not call this constructor.
     */
    public WidgetConfig(String widgetType, String widgetName, String downloadUrl, String previewUrl, int cellX, int cellY, int spanX, int spanY) {
        this.widgetType = widgetType;
        this.widgetName = widgetName;
        this.downloadUrl = downloadUrl;
        this.previewUrl = previewUrl;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null; Parcel.writeString records null as well.
        dest.writeString(widgetType);
        dest.writeString(widgetName);
        dest.writeString(downloadUrl);
        dest.writeString(previewUrl);
        // The cell position, then the span in cells.
        dest.writeInt(cellX);
        dest.writeInt(cellY);
        dest.writeInt(spanX);
        dest.writeInt(spanY);
    }
}
