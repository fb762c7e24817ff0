package com.collection.widgetbox.customview;

import android.content.Context;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class PermissionView {

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
