package com.norsalix.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the new-install recommendation when its close action is broadcast.
 */
public final class NewInstallReceiver extends BroadcastReceiver {
    private final NewInstallNotifyService service;

    public NewInstallReceiver(NewInstallNotifyService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NewInstallNotifyService.closeRecommend(service);
    }
}
