package com.norsalix.launcher;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import unnamed.PendingInstallShortcutInfo;

/**
 * Queue of shortcuts to be added to the desktop, kept in the "apps_to_install" string set as one
 * JSON object per shortcut (launch intent, name, Base64 PNG icon).
 */
public class InstallShortcutReceiver {
    public static void queueInstallShortcut(SharedPreferences prefs, PendingInstallShortcutInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("intent.data", info.data.toUri(0));
            json.put("intent.launch", info.launchIntent.toUri(0));
            json.put("name", info.name);
            if (info.icon != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                info.icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                json.put("icon", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
            }
            synchronized (InstallShortcutReceiver.class) {
                Set<String> queue = new HashSet<>(prefs.getStringSet("apps_to_install", new HashSet<>()));
                queue.add(json.toString());
                prefs.edit().putStringSet("apps_to_install", queue).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
