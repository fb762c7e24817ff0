/*
 * On each broadcast it reads the current wifi and mobile data states into the toolbar service's
 * fields, then asks the service to redraw with them.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.norsalix.notificationtoolbar.NotificationToolbarService;

import telephony.MobileStateListener;

/**
 * The network changed: the notification toolbar redraws its wifi and mobile data buttons.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final NotificationToolbarService service;

    public ConnectivityReceiver(NotificationToolbarService service, int kind) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a wifi service, wifiEnabled keeps its previous value.
        if (wifi != null) {
            service.wifiEnabled = wifi.isWifiEnabled();
        }
        // A new MobileStateListener is made per broadcast; it reports true when the state cannot
        // be read.
        service.mobileDataEnabled = new MobileStateListener(context.getApplicationContext()).isMobileDataEnabled();
        service.refreshToolbar();
    }
}
