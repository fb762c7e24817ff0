package com.collection.widgetbox.widgets;

import androidx.lifecycle.MutableLiveData;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;

import unnamed.ActionHandler2;
import unnamed.UiActionRunnable;

/**
 * Feeds the floating island: on every posted or removed notification it looks up the newest
 * clearable notification of another app, stores its app as the island's "lastApp" and publishes
 * it (or null when none is left) to the island's overlay event. It also follows the first active
 * media session: its song goes to the island's player event, and each change of its state is sent
 * as PLAYBACK_STATE_CHANGED with isPlaying.
 */
public class NotificationMonitorService extends NotificationListenerService
        implements MediaSessionManager.OnActiveSessionsChangedListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaController controller;
    private final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            ((MutableLiveData) ActionHandler2.getInstance().secondary).postValue(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            sendBroadcast(new Intent("PLAYBACK_STATE_CHANGED").setPackage(getPackageName())
                    .putExtra("isPlaying", state != null && state.getState() == PlaybackState.STATE_PLAYING));
        }
    };

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        handler.post(new UiActionRunnable(this, 9));
        MediaSessionManager msm = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName component = new ComponentName(this, NotificationMonitorService.class);
        msm.addOnActiveSessionsChangedListener(this, component);
        onActiveSessionsChanged(msm.getActiveSessions(component));
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        ((MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(this);
        onActiveSessionsChanged(null);
    }

    /** Only the first session is followed; its song and state are sent at once and on each change. */
    @Override
    public void onActiveSessionsChanged(List<MediaController> sessions) {
        if (controller != null) {
            controller.unregisterCallback(callback);
        }
        controller = sessions == null || sessions.isEmpty() ? null : sessions.get(0);
        if (controller != null) {
            controller.registerCallback(callback, handler);
            callback.onMetadataChanged(controller.getMetadata());
            callback.onPlaybackStateChanged(controller.getPlaybackState());
        }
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
        getSharedPreferences("Island", Context.MODE_PRIVATE).edit()
                .putString("lastApp", latest != null ? latest.getPackageName() : null)
                .apply();
        ((MutableLiveData) ActionHandler2.getInstance().primary).postValue(latest);
    }
}
