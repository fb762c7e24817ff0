package com.collection.widgetbox.customview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.android.wallpaper.picker.SectionView;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norsalix.launcher.cool.R;

import unnamed.PermissionBinding;

/**
 * The island's switch section in its editor. The switch shows and stores PermissionSwitch's aSwitch4,
 * which the widget box's start reads; turned on with both accesses granted it starts the island, as
 * that start does, and turned off it stops it.
 */
public final class PermissionView extends SectionView {
    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.edititem_permission, this, false);
        addView(root);
        // Binds the layout's views; the binding keeps itself as the root's tag.
        new PermissionBinding(root);
        SharedPreferences preferences = context.getSharedPreferences("PermissionSwitch", Context.MODE_PRIVATE);
        SwitchMaterial switch4 = root.findViewById(R.id.switch_4);
        switch4.setChecked(preferences.getBoolean("aSwitch4", false));
        switch4.setOnCheckedChangeListener((button, checked) -> {
            preferences.edit().putBoolean("aSwitch4", checked).apply();
            Intent island = new Intent(context, FloatingWindowService.class);
            if (!checked) {
                context.stopService(island);
            } else if (hasOverlayPermission(context) && hasNotificationPermission(context)) {
                context.getSharedPreferences("Island", Context.MODE_PRIVATE).edit().putString("lastApp", null).commit();
                context.startService(island);
            }
        });
    }

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
