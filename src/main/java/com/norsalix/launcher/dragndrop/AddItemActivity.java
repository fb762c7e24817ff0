/*
 * Handles a pin request that the system delivers in the intent. It accepts shortcut requests and
 * builds a launch intent carrying the deep-shortcut category, the package and the shortcut id. It
 * wraps that intent with the label and an icon bitmap and queues it with InstallShortcutReceiver,
 * using the launcher's private preferences. The activity then finishes without showing any UI.
 */
package com.norsalix.launcher.dragndrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.norsalix.launcher.InstallShortcutReceiver;
import com.norsalix.launcher.compat.PinItemRequestCompat;

import unnamed.BitmapUtils;
import unnamed.PendingInstallShortcutInfo;
import unnamed.ShortcutItemInfo;

/** Takes an app's request to pin a shortcut and queues the shortcut for the desktop. */
public class AddItemActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherApps.PinItemRequest request = getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        // A missing extra, a widget request or a refused accept skips queueing. Short-circuit
        // evaluation means accept is called only for shortcut requests.
        if (request != null && request.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT && request.accept()) {
            ShortcutItemInfo item = new ShortcutItemInfo(new PinItemRequestCompat(request), this);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory("com.android.launcher3.DEEP_SHORTCUT")
                    .setPackage(item.shortcutInfo.getPackage()).putExtra("shortcut_id", item.shortcutInfo.getId());
            PendingInstallShortcutInfo info = new PendingInstallShortcutInfo(getIntent(), item.getLabel().toString(), launch);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Assigned only when the request has an icon; otherwise info.icon is not set here.
                info.icon = BitmapUtils.drawableToBitmap(icon, 0, 0, 3);
            }
            InstallShortcutReceiver.queueInstallShortcut(getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE), info);
        }
        // Reached on every path, so the activity never stays open.
        finish();
    }
}
