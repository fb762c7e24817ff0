/*
 * Refreshes every switcher row on the main thread when message 1 arrives. Wi-Fi, GPS and Bluetooth
 * are read here into items 0, 7 and 8; the other rows are read through SwitcherActivity's refresh
 * and read methods, and then the adapter redraws. Other message codes are ignored, and so is
 * message 1 while the activity is finishing.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * what = 1: reads every switch's state again and redraws the list.
 */
public class SwitcherHandler extends Handler {
    private final SwitcherActivity activity;

    public SwitcherHandler(SwitcherActivity activity) {
        // Bound to the main Looper so the item and view updates run on the UI thread, whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.isFinishing()) {
            return;
        }
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            ((ToggleItem) activity.items.get(0)).checked = wifi.isWifiEnabled();
        }
        activity.refreshMobileData();
        activity.refreshBrightness();
        activity.readScreenTimeout();
        activity.refreshAutoSync();
        activity.refreshAutoRotate(activity);
        if (activity.locationManager != null) {
            ((ToggleItem) activity.items.get(7)).checked = activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Reading the Bluetooth state can throw SecurityException; the row then keeps its previous
        // checked value.
        try {
            if (bluetooth != null) {
                ((ToggleItem) activity.items.get(8)).checked = bluetooth.isEnabled();
            }
        } catch (SecurityException e) {
        }
        activity.readHapticFeedback();
        // The null check lets a message that arrives before an adapter exists just store the
        // states.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
