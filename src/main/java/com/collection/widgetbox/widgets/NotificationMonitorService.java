package com.collection.widgetbox.widgets;

import androidx.lifecycle.MutableLiveData;
import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.ActionHandler2;
import unnamed.UiActionRunnable;

/**
 * Feeds the floating island: on every posted or removed notification it looks up the newest
 * clearable notification of another app, stores its app as the island's "lastApp" and publishes
 * it (or null when none is left) to the island's overlay event.
 */
public class NotificationMonitorService extends NotificationListenerService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        handler.post(new UiActionRunnable(this, 9));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        handler.post(new UiActionRunnable(this, 9));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        handler.post(new UiActionRunnable(this, 9));
    }

    public final void refreshNotifications() {
        StatusBarNotification[] active;
        try {
            active = getActiveNotifications();
        } catch (Exception e) {
            return;
        }
        StatusBarNotification latest = null;
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                if (!sbn.isClearable() || getPackageName().equals(sbn.getPackageName())
                        || (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                    continue;
                }
                if (latest == null || sbn.getPostTime() > latest.getPostTime()) {
                    latest = sbn;
                }
            }
        }
        getSharedPreferences("Island", 0).edit()
                .putString("lastApp", latest != null ? latest.getPackageName() : null)
                .apply();
        ((MutableLiveData) ActionHandler2.getInstance().primary).postValue(latest);
    }
}
