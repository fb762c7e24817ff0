/*
 * Shortcut requests arrive as broadcasts and are turned into JSON by queueInstallShortcut, which
 * appends them to a string set in a private preferences file. flushInstallQueue later drains that
 * set and hands each shortcut to Launcher.addShortcutToDesktop. Both methods read and replace the
 * set only while holding the class lock. An entry added during a flush therefore lands in a fresh
 * set instead of being dropped or read twice.
 */
package com.norsalix.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import unnamed.ItemInfo2;
import unnamed.PendingInstallShortcutInfo;

/**
 * Queue of shortcuts to be added to the desktop, kept in the "apps_to_install" string set as one
 * JSON object per shortcut (launch intent, name, Base64 PNG icon); the launcher puts them on the
 * desktop when it resumes.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
        Intent launchIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // A broadcast without a launch intent is ignored.
        if (launchIntent == null) {
            return;
        }
        PendingInstallShortcutInfo info = new PendingInstallShortcutInfo(data, data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), launchIntent);
        info.icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        queueInstallShortcut(context.getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE), info);
    }

    static void flushInstallQueue(Launcher launcher) {
        SharedPreferences prefs = launcher.getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE);
        Set<String> queue;
        synchronized (InstallShortcutReceiver.class) {
            // Copied because the set that getStringSet returns must not be edited; the key is
            // removed under the same lock, so the next queued shortcut starts a new set.
            queue = new HashSet<>(prefs.getStringSet("apps_to_install", new HashSet<>()));
            prefs.edit().remove("apps_to_install").apply();
        }
        for (String entry : queue) {
            try {
                JSONObject json = new JSONObject(entry);
                ItemInfo2 info = new ItemInfo2();
                info.intent = Intent.parseUri(json.getString("intent.launch"), 0);
                info.title = json.getString("name");
                if (json.has("icon")) {
                    // Base64.DEFAULT matches the encoding in queueInstallShortcut; bytes that do
                    // not decode leave a null bitmap.
                    byte[] png = Base64.decode(json.getString("icon"), Base64.DEFAULT);
                    info.iconBitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                }
                launcher.addShortcutToDesktop(info);
            } catch (JSONException | URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static void queueInstallShortcut(SharedPreferences prefs, PendingInstallShortcutInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("intent.data", info.data.toUri(0));
            json.put("intent.launch", info.launchIntent.toUri(0));
            json.put("name", info.name);
            if (info.icon != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect.
                info.icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                json.put("icon", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
            }
            synchronized (InstallShortcutReceiver.class) {
                // Because the queue is a set, an identical JSON string queued twice is kept once.
                Set<String> queue = new HashSet<>(prefs.getStringSet("apps_to_install", new HashSet<>()));
                queue.add(json.toString());
                // apply changes the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit().putStringSet("apps_to_install", queue).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
