/*
 * Runs a background service that owns a custom-layout notification used as a quick toolbar, and
 * handles taps on that toolbar when they come back to it as start commands. Operation 8 builds the
 * toolbar: it reads the tab list from the default shared preferences, fills numbered slots of a
 * RemoteViews layout with an icon, a label and a PendingIntent that restarts this service with
 * that slot's operation code, and then posts the notification. Other codes collapse the status bar
 * and open screens, toggle Wi-Fi or mobile data, launch a chosen app, or stop the service. Shared
 * fields hold the builder, the views and the Wi-Fi and data icon ids, so refreshToolbar can redraw
 * the toggles after a change; it does nothing until operation 8 has run.
 */
package com.norsalix.notificationtoolbar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import receiver.ConnectivityReceiver;


import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;
import unnamed.LauncherAppState;
import com.norsalix.launcher.ToolbarLoadTask;

import telephony.MobileStateListener;

import java.lang.reflect.Method;
import java.util.ArrayList;

import toolbar.ToolbarItem;
import com.norsalix.toolbox.SystemToolsActivity;
import unnamed.AppInfo2;

public class NotificationToolbarService extends Service {
    /**
     * Image view ids of the slots showing the mobile-data toggle, stored as Integer in a raw list;
     * refreshToolbar swaps each one's on/off drawable.
     */
    public ArrayList dataViewIds;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Cached toggle state, not read back from the system after a toggle; it is flipped locally in
     * operation 3 and seeded from MobileStateListener in operation 8.
     */
    public boolean mobileDataEnabled;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    public CleanToastView cleanToastView;

    /**
     * Image view ids of the Wi-Fi toggle slots, used the same way as dataViewIds; a non-empty list
     * is also what makes operation 8 register the connectivity receiver.
     */
    public ArrayList wifiViewIds;
    public boolean wifiEnabled;
    public final ConnectivityReceiver connectivityReceiver;

    /**
     * Both id lists are created here, so they start out empty, and operation 8 then clears and
     * refills them on each rebuild.
     */
    public NotificationToolbarService() {
        wifiViewIds = new ArrayList<>();
        dataViewIds = new ArrayList();
        connectivityReceiver = new ConnectivityReceiver(this, 27);
    }

    /**
     * Collapses the notification shade by reflection on the hidden StatusBarManager, first with
     * the collapsePanels method name; if that lookup or call throws, it retries with the older
     * collapse name and only prints the second failure, so callers never see an exception.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Class clsStatusBarManager = Class.forName("android.app.StatusBarManager");
            Object objStatusBarManager = context.getSystemService("statusbar");
            Method method = clsStatusBarManager.getMethod("collapsePanels",new Class[0]);
            method.setAccessible(true);
            method.invoke(objStatusBarManager, new Object[0]);
        } catch (Exception e) {
            try {
                Class clsStatusBarManager = Class.forName("android.app.StatusBarManager");
                Object objStatusBarManager = context.getSystemService("statusbar");
                Method method = clsStatusBarManager.getMethod("collapse",new Class[0]);
                method.invoke(objStatusBarManager, new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Redraws the toggle icons from the cached flags and reposts the whole notification under id
     * 110, the same id that onDestroy cancels. The early return covers calls made before operation
     * 8 has set remoteViews; since the builder and manager are assigned before remoteViews in that
     * branch, passing the check means both exist.
     */
    public final void refreshToolbar() {
        if (this.remoteViews == null) {
            return;
        }
        int i;
        for (i = 0; i < this.dataViewIds.size(); i++) {
            if (this.mobileDataEnabled) {
                this.remoteViews.setImageViewResource(((Integer) this.dataViewIds.get(i)).intValue(), R.drawable.switch_network_on);
            } else {
                this.remoteViews.setImageViewResource(((Integer) this.dataViewIds.get(i)).intValue(), R.drawable.switch_network_off);
            }
        }
        for (i = 0; i < this.wifiViewIds.size(); i++) {
            if (this.wifiEnabled) {
                this.remoteViews.setImageViewResource(((Integer) this.wifiViewIds.get(i)).intValue(), R.drawable.switch_wifi_on);
            } else {
                this.remoteViews.setImageViewResource(((Integer) this.wifiViewIds.get(i)).intValue(), R.drawable.switch_wifi_off);
            }
        }
        this.notificationManager.notify(110, this.notificationBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches on the integer extra extra_tools_notify_operation, which defaults to -1 and so
     * matches no case. Intents with another action, or with unknown codes, fall through to the
     * superclass result.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MobileStateListener mobileStateListener;
        Intent intent2;
        NotificationCompat.Builder builder;
        // A null intent skips dispatch entirely and returns the superclass result directly.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if ("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR".equals(action)) {
            switch (intent.getIntExtra("extra_tools_notify_operation", -1)) {
                case 0:
                    collapseStatusBar(getApplicationContext());
                    // Operation 0 comes from the boost tab; the shade is collapsed before the task
                    // is started.
                    new ToolbarLoadTask(this, 1).execute(new Integer[0]);
                    break;
                case 1:
                    collapseStatusBar(getApplicationContext());
                    Context appContext = getApplicationContext();
                    Intent intent3 = new Intent(appContext, SystemToolsActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent3);
                    break;
                case 2:
                    // The flag is flipped first and that new value is passed to WifiManager, so
                    // the icon follows the requested state even when the request does not take
                    // effect.
                    this.wifiEnabled = !this.wifiEnabled;
                    ((WifiManager) getSystemService("wifi")).setWifiEnabled(this.wifiEnabled);
                    refreshToolbar();
                    break;
                case 3:
                    this.mobileDataEnabled = !this.mobileDataEnabled;
                    Context dataContext = getApplicationContext();
                    boolean enable = this.mobileDataEnabled;
                    // On API levels above 21 this first opens the system data usage settings
                    // screen; the reflective setMobileDataEnabled call below is still attempted on
                    // every level, and any failure of either step is only printed.
                    if (Build.VERSION.SDK_INT > 21) {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            dataContext.startActivity(settingsIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager) dataContext.getSystemService("connectivity");
                    try {
                        connectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class).invoke(connectivityManager, enable);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // The icon is redrawn from the flipped flag whether or not the reflective call
                    // succeeded.
                    refreshToolbar();
                    break;
                // Codes 4 and 5 share one path; the all-apps and torch tabs built in operation 8
                // use code 5. The launcher is started with an extra asking for the all-apps view,
                // and a broadcast limited by setPackage to one package is also sent.
                case 4:
                case 5:
                    Intent launcherIntent = new Intent(getApplicationContext(), Launcher.class);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.putExtra("EXTRA_IS_START_ALL_APPS", true);
                    startActivity(launcherIntent);
                    sendBroadcast(new Intent("com.norsalix.launcher.ACTION_ALL_APPS").setPackage("com.norsalix.launcher.cool"));
                    collapseStatusBar(getApplicationContext());
                    break;
                // Operation 8 builds or rebuilds the toolbar. From API 26 a notification channel
                // is needed, so a low-importance channel is created and the builder is tied to it;
                // older levels use the channel-less constructor.
                case 8:
                    this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= 26) {
                        this.notificationManager.createNotificationChannel(new NotificationChannel("Toolbar", "Toolbar", NotificationManager.IMPORTANCE_LOW));
                        builder = new NotificationCompat.Builder(getApplicationContext(), "Toolbar");
                    } else {
                        builder = new NotificationCompat.Builder(getApplicationContext());
                    }
                    this.notificationBuilder = builder;
                    this.notificationBuilder.setAutoCancel(true);
                    this.notificationBuilder.setOngoing(true);
                    this.notificationBuilder.setContentText("Hello");
                    this.notificationBuilder.setContentTitle("Notification");
                    this.notificationBuilder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);
                    this.notificationBuilder.setWhen(System.currentTimeMillis());
                    Context prefsContext = getApplicationContext();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(prefsContext);
                    // The preference is a semicolon-separated list of tab tokens. With the
                    // default, split drops the trailing empty token and gives five tabs:
                    // TAB_ALL_APPS, TAB_CPU, TAB_BATTERY, TAB_CLEANER and TAB_BOOST.
                    String string = prefs.getString("pref_notification_toolbar_more", "TAB_ALL_APPS;TAB_CPU;TAB_BATTERY;TAB_CLEANER;TAB_BOOST;");
                    // A fresh RemoteViews comes from the layout on each rebuild, so slots that get
                    // no item keep whatever the layout itself shows.
                    this.remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);
                    ArrayList<ToolbarItem> toolbarItems = new ArrayList<>();
                    String[] tabs = string.split(";");
                    if (this.wifiViewIds == null) {
                        this.wifiViewIds = new ArrayList();
                    } else {
                        this.wifiViewIds.clear();
                    }
                    if (this.dataViewIds == null) {
                        this.dataViewIds = new ArrayList();
                    } else {
                        this.dataViewIds.clear();
                    }
                    Resources resources = getApplicationContext().getResources();
                    LauncherModel model = LauncherAppState.getInstance(getApplicationContext()).model;
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    int tabIndex = 0;
                    // The tab position picks the slot: positions 0 to 3 map to slots 1 to 4, and
                    // position 4 maps to slot 6. Any later position gets 0 for all three ids, so a
                    // sixth tab has no real view to fill.
                    while (tabIndex < tabs.length) {
                        ToolbarItem toolbarItem;
                        int parseInt;
                        int parseInt2;
                        int parseInt3;
                        if(tabIndex == 0){
                            parseInt = R.id.tools_notify_image1;
                            parseInt2 = R.id.tools_notify_text1;
                            parseInt3 = R.id.tools_notify_parent1;
                        }else {
                            if (tabIndex == 1) {
                                parseInt = R.id.tools_notify_image2;
                                parseInt2 = R.id.tools_notify_text2;
                                parseInt3 = R.id.tools_notify_parent2;
                            } else {
                                if (tabIndex == 2) {
                                    parseInt = R.id.tools_notify_image3;
                                    parseInt2 = R.id.tools_notify_text3;
                                    parseInt3 = R.id.tools_notify_parent3;
                                } else {
                                    if (tabIndex == 3) {
                                        parseInt = R.id.tools_notify_image4;
                                        parseInt2 = R.id.tools_notify_text4;
                                        parseInt3 = R.id.tools_notify_parent4;
                                    } else {
                                        if (tabIndex == 4) {
                                            parseInt = R.id.tools_notify_image6;
                                            parseInt2 = R.id.tools_notify_text6;
                                            parseInt3 = R.id.tools_notify_parent6;
                                        } else {
                                            parseInt = 0;
                                            parseInt2 = 0;
                                            parseInt3 = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // Each known token gives an item with a fixed operation code: all apps and
                        // torch give 5, Wi-Fi gives 2, data gives 3 and boost gives 0. Wi-Fi and
                        // data items also record their image id so refreshToolbar can switch their
                        // icons later.
                        if (TextUtils.equals(tabs[tabIndex], "TAB_ALL_APPS") || TextUtils.equals(tabs[tabIndex], "TAB_TORCH")) {
                            toolbarItem = new ToolbarItem(((BitmapDrawable) resources.getDrawable(R.drawable.tool_app_light)).getBitmap(), resources.getString(R.string.kk_switch_all_apps), 5, tabs[tabIndex], parseInt3, parseInt, parseInt2);
                        } else if (TextUtils.equals(tabs[tabIndex], "TAB_WIFI")) {
                            toolbarItem = new ToolbarItem(((BitmapDrawable) resources.getDrawable(R.drawable.switch_wifi_off)).getBitmap(), resources.getString(R.string.switcher_wifi), 2, tabs[tabIndex], parseInt3, parseInt, parseInt2);
                            this.wifiViewIds.add(Integer.valueOf(parseInt));
                        } else if (TextUtils.equals(tabs[tabIndex], "TAB_DATA")) {
                            toolbarItem = new ToolbarItem(((BitmapDrawable) resources.getDrawable(R.drawable.switch_network_off)).getBitmap(), resources.getString(R.string.kk_switch_apnswitch), 3, tabs[tabIndex], parseInt3, parseInt, parseInt2);
                            this.dataViewIds.add(Integer.valueOf(parseInt));
                        } else if (TextUtils.equals(tabs[tabIndex], "TAB_BOOST")) {
                            toolbarItem = new ToolbarItem(((BitmapDrawable) resources.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(), resources.getString(R.string.kk_switch_boost), 0, tabs[tabIndex], parseInt3, parseInt, parseInt2);
                        } else {
                            toolbarItem = null;
                            try {
                                ComponentName unflattenFromString = ComponentName.unflattenFromString(tabs[tabIndex]);
                                Intent resolveIntent = new Intent();
                                resolveIntent.setComponent(unflattenFromString);
                                ResolveInfo resolveInfo = packageManager.resolveActivity(resolveIntent, 0);
                                AppInfo2 appInfo = new AppInfo2(resolveInfo, model.iconCache);
                                toolbarItem = new ToolbarItem(appInfo.iconBitmap, appInfo.title.toString(), 10, tabs[tabIndex], parseInt3, parseInt, parseInt2);
                            } catch (Exception e3) {
                                // the tab names no resolvable app; leave it out
                            }
                        }
                        if (toolbarItem != null) {
                            toolbarItems.add(toolbarItem);
                        }
                        tabIndex++;
                    }
                    for (ToolbarItem toolbarItem2 : toolbarItems) {
                        this.remoteViews.setImageViewBitmap(toolbarItem2.imageViewId, toolbarItem2.icon);
                        this.remoteViews.setTextViewText(toolbarItem2.textViewId, toolbarItem2.label);
                        int operation = toolbarItem2.operation;
                        int parentViewId = toolbarItem2.parentViewId;
                        if (operation != 10) {
                            // The slot's parent view id is used as the PendingIntent request code.
                            // Intents that differ only in extras count as the same PendingIntent,
                            // so without distinct request codes FLAG_UPDATE_CURRENT would give
                            // every slot the operation of the last one set.
                            this.remoteViews.setOnClickPendingIntent(parentViewId, PendingIntent.getService(getApplicationContext(), parentViewId, new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR").setClass(this, NotificationToolbarService.class).putExtra("extra_tools_notify_operation", operation), PendingIntent.FLAG_UPDATE_CURRENT));
                        } else {
                            // App-launch slots also carry the component token, which operation 10
                            // reads back to start that activity.
                            this.remoteViews.setOnClickPendingIntent(parentViewId, PendingIntent.getService(getApplicationContext(), parentViewId, new Intent("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR").setClass(this, NotificationToolbarService.class).putExtra("extra_tools_notify_operation", operation).putExtra("extra_tools_notify_com", toolbarItem2.component), PendingIntent.FLAG_UPDATE_CURRENT));
                        }
                    }
                    this.notificationBuilder.setContent(this.remoteViews);
                    // Connectivity updates are only needed when a Wi-Fi slot exists, so the
                    // receiver is registered only then, once for each of two actions.
                    if (this.wifiViewIds.size() > 0) {
                        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                        registerReceiver(this.connectivityReceiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"));
                    }
                    // The initial data state is read only when a data slot exists; otherwise the
                    // flag keeps its earlier value, which refreshToolbar ignores because the data
                    // list is empty.
                    if (this.dataViewIds.size() > 0) {
                        mobileStateListener = new MobileStateListener(getApplicationContext());
                        if (mobileStateListener != null) {
                            this.mobileDataEnabled = mobileStateListener.isMobileDataEnabled();
                        } else {
                            this.mobileDataEnabled = true;
                        }
                    }
                    // This first refresh posts the notification with the new content view
                    // attached.
                    refreshToolbar();
                    break;
                case 9:
                    stopSelf();
                    break;
                // Operation 10 turns the stored component string back into a ComponentName and
                // starts it as a launcher-style main activity. Any exception from startActivity is
                // swallowed, so a missing app simply does nothing.
                case 10:
                    collapseStatusBar(getApplicationContext());
                    String component = intent.getStringExtra("extra_tools_notify_com");
                    intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("android.intent.category.LAUNCHER");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent2.setComponent(ComponentName.unflattenFromString(component));
                    try {
                        getApplicationContext().startActivity(intent2);
                        break;
                    } catch (Exception e) {
                        break;
                    }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The notification is cancelled only when operation 8 has created a builder, since only then
     * has anything been posted under id 110.
     */
    @Override
    public final void onDestroy() {
        if (this.notificationBuilder != null) {
            this.notificationManager.cancel(110);
        }
        super.onDestroy();
    }
}
