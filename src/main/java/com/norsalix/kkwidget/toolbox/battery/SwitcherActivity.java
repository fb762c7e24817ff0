/*
 * Builds a screen listing quick switches for system settings, reads each setting's current state
 * into list items, and keeps them current through broadcast receivers and settings observers. The
 * items list is filled in onCreate in a fixed order, and every refresh method casts a fixed index,
 * so positions 1, 3, 4, 5, 6, 8, 9 and 10 must not move. The static setters write system settings,
 * mostly through Settings.System. postUpdate signals SwitcherHandler with message 1, which needs
 * the handler assigned at the end of onCreate. onDestroy undoes the registrations made in
 * onCreate.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.ActionBar;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.ListView;

import com.norsalix.launcher.cool.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SwitcherActivity extends Activity {

    /**
     * Icons for the brightness choice, indexed by ChoiceItem.brightnessLevel 0 to 3; entry 3 is
     * the automatic-mode icon.
     */
    int[] brightnessIcons = {R.drawable.green_switch_brightness_low,
            R.drawable.green_switch_brightness_middle,
            R.drawable.green_switch_brightness_high,
            R.drawable.green_switch_brightness_auto,};

    /**
     * Parallel to brightnessIcons: levels 0 to 2 are manual brightness values, and -1 marks
     * automatic mode, the same sentinel refreshBrightness maps to level 3.
     */
    int[] brightnessLevels = {64, 128, 192, -1};

    /**
     * Three ringer icons, one per combination of ringer and vibrate state shown by the ringer
     * choice.
     */
    int[] ringerIcons = {R.drawable.green_switch_ringer_off_vibrate_off,
            R.drawable.green_switch_ringer_off_vibrate_on,
            R.drawable.green_switch_ringer_on_vibrate_off};


    /**
     * Indexed by ChoiceItem.timeoutLevel 0 to 5 as set by readScreenTimeout; entry 5 covers every
     * value above 600000 ms or below zero.
     */
    int[] timeoutIcons = {R.drawable.green_switch_screentimeout_10s,
            R.drawable.green_switch_screentimeout_30s,
            R.drawable.green_switch_screentimeout_1m,
            R.drawable.green_switch_screentimeout_5m,
            R.drawable.green_switch_screentimeout_10m,
            R.drawable.green_switch_screentimeout_infinity};

    SwitcherAdapter adapter;

    LocationManager locationManager;

    /**
     * Raw list whose positions are fixed by the add order in onCreate; the casts to ToggleItem or
     * ChoiceItem elsewhere depend on that order.
     */
    ArrayList items;

    private BroadcastReceiver connectivityReceiver ;
    private ListView listView ;
    private BroadcastReceiver ringerModeReceiver ;
    private ContentObserver brightnessObserver ;

    private WifiManager wifiManager ;
    private ContentObserver timeoutObserver ;
    private BroadcastReceiver bluetoothReceiver;

    private ContentObserver hapticObserver ;

    private ContentObserver rotationObserver ;

    private BroadcastReceiver syncReceiver ;
    private ContentObserver locationObserver ;
    /**
     * Assigned only at the end of onCreate, so postUpdate must not run before then.
     */
    private SwitcherHandler handler;

    /**
     * Listeners are created here but only registered in onCreate; each keeps a reference to this
     * activity, and the brightness and rotation observers get a Handler built on the constructing
     * thread.
     */
    public SwitcherActivity() {
        this.items = new ArrayList();
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.ringerModeReceiver = new RingerModeReceiver(this);
        this.brightnessObserver = new BrightnessObserver(this, new Handler());
        this.bluetoothReceiver = new BluetoothStateReceiver(this);
        this.rotationObserver = new RotationObserver(this, new Handler());
        this.syncReceiver = new SyncStatusReceiver(this);
        this.locationObserver = new LocationObserver(this);
        this.timeoutObserver = new ScreenTimeoutObserver(this);
        this.hapticObserver = new HapticFeedbackObserver(this);
    }

    /**
     * In automatic mode only the mode is written and the stored brightness is left as is; in
     * manual mode the mode is written first, then the value, and the brightness URI is notified so
     * observers such as brightnessObserver react.
     */
    public static void setScreenBrightness(ContentResolver cr, int ShowValue, boolean auto) {
        Uri uri = android.provider.Settings.System.getUriFor("screen_brightness");
        if (auto) {
            Settings.System.putInt(cr, "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(cr, "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(cr, "screen_brightness", ShowValue);
            cr.notifyChange(uri, null);
        }
    }

    // Maps the timeout choice index to milliseconds; any other index means "never"
    static void setScreenTimeout(SwitcherActivity activity, int index) {
        // -1 is the default for index 5 and any unknown index; for example index 3 gives 300000
        // ms, five minutes.
        long timeout = -1L;
        if (index == 0) {
            timeout = 10000L;
        } else if (index == 1) {
            timeout = 30000L;
        } else if (index == 2) {
            timeout = 60000L;
        } else if (index == 3) {
            timeout = 300000L;
        } else if (index == 4) {
            timeout = 600000L;
        }
        // Writing system settings needs the write-settings permission; any failure is printed and
        // the stored value stays unchanged.
        try {
            Settings.System.putLong(activity.getContentResolver(), "screen_off_timeout", timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the device-wide master auto-sync flag for all accounts in one call.
     */
    static void setMasterSync(boolean enabled) {
        ContentResolver.setMasterSyncAutomatically(enabled);
    }

    // On Android 6.0+ asks the user to grant the write-settings permission when it is missing
    static boolean checkWriteSettingsPermission(SwitcherActivity activity, Context context) {
        // Returns true without checking below API 23 or when context is null. When the permission
        // is missing it shows the dialog and returns false at once, without waiting for the user's
        // choice, so a caller has to try again after coming back from settings.
        boolean canWrite;
        if (Build.VERSION.SDK_INT >= 23 && context != null) {
            canWrite = Settings.System.canWrite(context);
            if (!canWrite) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setTitle(R.string.notice).setMessage(R.string.request_write_setting_permission)
                        .setPositiveButton(R.string.go_to_set, new WriteSettingsCallback(activity, context));
                builder.show();
            }
        } else {
            canWrite = true;
        }
        return canWrite;
    }

    /**
     * A failed write is swallowed, and postUpdate is called whether or not the write succeeded.
     */
    static void setHapticFeedback(SwitcherActivity activity, boolean enabled) {
        try {
            Settings.System.putInt(activity.getContentResolver(), "haptic_feedback_enabled", enabled ? 1 : 0);
        } catch (Exception e) {
        }
        activity.postUpdate();
    }

    /**
     * Enabling passes !bEnable to setWifiEnabled, so Wi-Fi is switched off before the hidden
     * setWifiApEnabled is called through reflection with a null configuration. The reflected
     * result is parsed from its text, a null result gives false, and any reflection failure
     * returns false.
     */
    final boolean setWifiTethering(boolean bEnable) {
        try {
            if (bEnable)
                wifiManager.setWifiEnabled(!bEnable);
            Object object = wifiManager.getClass().getMethod("setWifiApEnabled", new Class[]{WifiConfiguration.class, Boolean.TYPE}).invoke(wifiManager, new Object[]{null, bEnable});
            if (object != null)
                return Boolean.valueOf(object.toString());
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the stored timeout in milliseconds to a bucket on item 4; for example 45000 is above
     * 30000 and at most 60000, so it gives level 2. It returns the raw value, or 0 when the
     * setting cannot be read, in which case timeoutLevel is left untouched.
     */
    final int readScreenTimeout() {
        int time = 0;
        ChoiceItem choiceItem = (ChoiceItem) items.get(4);
        try {
            ContentResolver cr = getContentResolver();
            time = Settings.System.getInt(cr, "screen_off_timeout");
            if (time >= 0 && time <= 10000) {
                choiceItem.timeoutLevel = 0;
            } else if (time > 10000 && time <= 30000) {
                choiceItem.timeoutLevel = 1;
            } else if (time > 30000 && time <= 60000) {
                choiceItem.timeoutLevel = 2;
            } else if (time > 60000 && time <= 300000) {
                choiceItem.timeoutLevel = 3;
            } else if (time > 300000 && time <= 600000) {
                choiceItem.timeoutLevel = 4;
            } else {
                choiceItem.timeoutLevel = 5;
            }
        } catch (Exception localSettingNotFoundException) {
            return time;
        }
        return time;
    }

    final void readHapticFeedback() {
        int isHaptic = 0;
        try {
            ContentResolver cr = getContentResolver();
            isHaptic = Settings.System.getInt(cr, "haptic_feedback_enabled");
        } catch (Exception e) {
            // missing setting is treated as disabled
        }
        // Only a stored value of exactly 1 counts as enabled; a missing setting stays 0 and clears
        // item 9.
        if (isHaptic == 1) {
            ToggleItem HapticToggle = (ToggleItem) items.get(9);
            HapticToggle.checked = true;
        } else {
            ToggleItem HapticToggle = (ToggleItem) items.get(9);
            HapticToggle.checked = false;
        }
    }

    /**
     * Message 1 is the only code sent here; SwitcherHandler decides what it refreshes. handler
     * must already be set, which happens only at the end of onCreate.
     */
    final void postUpdate() {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * An empty or null operator name returns early and leaves item 1 as it was. Otherwise the
     * hidden getMobileDataEnabled is called through reflection; a null result clears the toggle,
     * and a failure leaves it unchanged.
     */
    public final void refreshMobileData() {
        TelephonyManager tele = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = tele.getNetworkOperatorName();
        if (operatorName == null || operatorName.length() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 9) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) this
                    .getSystemService("connectivity");
            Method method;
            try {
                method = connectivityManager.getClass().getMethod("getMobileDataEnabled");
                Object localObject = method.invoke(connectivityManager);
                ToggleItem mobileDataToggle = (ToggleItem) this.items.get(1);
                if (localObject != null) {
                    mobileDataToggle.checked = Boolean.valueOf(localObject.toString()).booleanValue();
                } else {
                    mobileDataToggle.checked = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A missing setting defaults to 0, so item 6 is unchecked unless rotation is explicitly on.
     */
    public final void refreshAutoRotate(Context context) {
        ContentResolver cr = context.getContentResolver();
        if (Settings.System.getInt(cr, "accelerometer_rotation", 0) == 0) {
            ToggleItem localRotationToggle = (ToggleItem) items.get(6);
            localRotationToggle.checked = false;
        } else {
            ToggleItem localRotationToggle = (ToggleItem) items.get(6);
            localRotationToggle.checked = true;
        }
    }

    /**
     * Copies the master auto-sync flag into item 5.
     */
    public final void refreshAutoSync() {
        ToggleItem localRotationToggle = (ToggleItem) items.get(5);
        localRotationToggle.checked = ContentResolver.getMasterSyncAutomatically();
    }

    /**
     * If the mode cannot be read, brightness stays 0, which is not the automatic constant, so the
     * manual value is read next; a failure there gives -1 and therefore the automatic level.
     */
    public final void refreshBrightness() {
        int brightness = 0;
        try {
            ContentResolver cr = this.getContentResolver();
            brightness = Settings.System.getInt(cr, "screen_brightness_mode");
        } catch (Settings.SettingNotFoundException localException1) {
            localException1.printStackTrace();
        }

        ChoiceItem localChoiceItem;
        if (brightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            brightness = -1;
        } else {
            try {
                brightness = Settings.System.getInt(this.getContentResolver(), "screen_brightness");
            } catch (Settings.SettingNotFoundException localException2) {
                localException2.printStackTrace();
                brightness = -1;
            }
        }
        localChoiceItem = (ChoiceItem) this.items.get(3);
        // Thresholds sit 32 above the 64 and 128 levels; for example 150 is above 96 and at most
        // 160, so it selects level 1 (middle), and 200 selects level 2.
        if (brightness < 0)
            localChoiceItem.brightnessLevel = 3;
        else if (brightness <= 64 + 32)
            localChoiceItem.brightnessLevel = 0;
        else if (brightness <= 128 + 32)
            localChoiceItem.brightnessLevel = 1;
        else if (brightness > 128 + 32)
            localChoiceItem.brightnessLevel = 2;
    }

    /**
     * Order matters: the items must exist before the refresh calls index into them, the adapter is
     * built only after they are seeded, and the handler comes last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.getString(R.string.battery_swither));
        }

        locationManager = (LocationManager) this
                .getSystemService("location");
        wifiManager = (WifiManager) this.getSystemService("wifi");
        // Resulting positions: 0 Wi-Fi, 1 mobile data, 2 ringer, 3 brightness, 4 screen timeout, 5
        // sync, 6 rotation, 7 GPS, 8 Bluetooth, 9 haptic feedback, 10 hotspot.
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_wifi_off), getString(R.string.switcher_wifi),
                false));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_network_off), getString(R.string.switcher_mobile_data), false));
        items.add(new ChoiceItem(this, getResources().getDrawable(
                R.drawable.switch_ringtone), getString(R.string.switcher_ring_mode)));
        items.add(new ChoiceItem(this, getResources().getDrawable(
                R.drawable.switch_brightness), getString(R.string.switcher_brightness)));
        items.add(new ChoiceItem(this, getResources().getDrawable(
                R.drawable.switch_sleep_time), getString(R.string.switcher_screen_sleep)));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_sync_off), getString(R.string.switcher_auto_sync), false));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_auto_rotate_off), getString(R.string.switcher_screen_rotate), false));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_gps_off), getString(R.string.switcher_gps_mode), false));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_bluetooth_off), getString(R.string.switcher_bluetooth), false));
        items.add(new ToggleItem(this, getResources().getDrawable(
                R.drawable.switch_feedback), getString(R.string.switcher_feedback), false));
        items.add(new ToggleItem(this, getResources().getDrawable(R.drawable.switch_wifiap),
                getString(R.string.switcher_wifiap), false));
        
        setContentView(R.layout.battery_switcher);
        listView = (ListView) findViewById(R.id.switcher_list);

        // Items 0, 2 and 7 are not seeded in this method and keep the state their constructors
        // gave them.
        refreshMobileData();
        this.getApplicationContext();
        refreshBrightness();

        // getDefaultAdapter returns null on devices without Bluetooth, and then item 8 stays
        // unchecked.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            ToggleItem localBluetoothToggle = ((ToggleItem) items.get(8));
            localBluetoothToggle.checked = adapter.isEnabled();
        }
        refreshAutoRotate(this);
        refreshAutoSync();
        readHapticFeedback();
        try {
            // Hidden getWifiApState is reached through reflection; any state other than the
            // enabled one clears item 10, and a reflection failure leaves it unchecked as
            // constructed.
            final Method methodGetWifiApState = this.wifiManager.getClass().getMethod("getWifiApState");
            Object stateInt = methodGetWifiApState.invoke(wifiManager);
            int state = Integer.parseInt(stateInt.toString());
            // 13 is the hidden "access point enabled" state
            if (state == 13) {
                ToggleItem apToggle = (ToggleItem) items.get(10);
                apToggle.checked = true;
            } else {
                ToggleItem apToggle = (ToggleItem) items.get(10);
                apToggle.checked = false;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
        } catch (IllegalArgumentException e) {
        }

        // Called for its side effect on item 4; the returned milliseconds are not used.
        readScreenTimeout();
        this.adapter = new SwitcherAdapter(this);
        listView.setAdapter(this.adapter);
        listView.setDivider(null);

        listView.setOnItemClickListener(new SwitcherItemClickListener(this));
        // Registered after the initial reads so that later changes update the items.
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(ringerModeReceiver, new IntentFilter(
                AudioManager.RINGER_MODE_CHANGED_ACTION));
        // brightnessObserver is registered on both the value URI and the mode URI, so either
        // change reaches it, including the notifyChange in setScreenBrightness.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                brightnessObserver);
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true,
                brightnessObserver);
        this.registerReceiver(bluetoothReceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));

        registerReceiver(syncReceiver, new IntentFilter(
                "com.android.sync.SYNC_CONN_STATUS_CHANGED"));
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
                rotationObserver);
        ContentResolver localContentResolver = getContentResolver();
        // The location observer watches a Secure setting rather than a System one, and without
        // descendants.
        Uri localUri = Settings.Secure.getUriFor("location_providers_allowed");
        localContentResolver.registerContentObserver(localUri, false,
                locationObserver);
        ContentResolver localContentResolverTwo = getContentResolver();
        Uri localUriTwo = Settings.System.getUriFor("haptic_feedback_enabled");
        localContentResolverTwo.registerContentObserver(localUriTwo, false,
                hapticObserver);
        ContentResolver localContentResolverThree = getContentResolver();
        Uri localUriThree = Settings.System.getUriFor("screen_off_timeout");
        localContentResolverThree.registerContentObserver(localUriThree, true,
                timeoutObserver);
        // From here on postUpdate has a handler to send to.
        this.handler = new SwitcherHandler(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters what onCreate registered, checking each field for null first.
     */
    protected void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = null;

        if (ringerModeReceiver != null) {
            this.unregisterReceiver(this.ringerModeReceiver);
        }

        if (brightnessObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.brightnessObserver);
            brightnessObserver = null;
        }

        if (bluetoothReceiver != null) {
            this.unregisterReceiver(this.bluetoothReceiver);
        }
        bluetoothReceiver = null;

        if (syncReceiver != null) {
            this.unregisterReceiver(this.syncReceiver);
            this.syncReceiver = null;
        }
        if (rotationObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.rotationObserver);
            rotationObserver = null;
        }

        if (locationObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.locationObserver);
            locationObserver = null;
        }
        if (hapticObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.hapticObserver);
            hapticObserver = null;
        }

        if (timeoutObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.timeoutObserver);
            timeoutObserver = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onPause() {
        super.onPause();

        // Pause and resume are reported to ActivityStatsTracker after the superclass call.
        com.stats.tracker.ActivityStatsTracker.trackPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();

        com.stats.tracker.ActivityStatsTracker.trackResume(this);
    }
}
