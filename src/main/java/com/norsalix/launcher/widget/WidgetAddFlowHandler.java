package com.norsalix.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

/**
 * Carries the provider of a widget being added through binding and configuration.
 */
public class WidgetAddFlowHandler {
    public final AppWidgetProviderInfo providerInfo;

    public WidgetAddFlowHandler(Parcel parcel) {
        this.providerInfo = AppWidgetProviderInfo.CREATOR.createFromParcel(parcel);
    }
}
