/*
 * Handles taps on switcher rows by position, 0 to 10, using the tapped item's checked state before
 * the tap to choose the new value. Some rows change the setting directly. Others first pass
 * SwitcherActivity.checkWriteSettingsPermission. The rest, or a change that fails, open a system
 * settings screen. Every tap ends with postUpdate, so the rows are read again from the system
 * rather than taken from the tap.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a switcher row changes that setting (rows in the order SwitcherActivity adds them).
 * Settings an app may not change itself open the matching system screen instead.
 */
public class SwitcherItemClickListener implements AdapterView.OnItemClickListener {
    private final SwitcherActivity activity;

    public SwitcherItemClickListener(SwitcherActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the settings screen for the given action and does nothing if no activity handles it.
     */
    private void open(String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.items.get(position);
        // Choice rows have no checked state and count as unchecked.
        boolean checked = item instanceof ToggleItem && ((ToggleItem) item).checked;
        switch (position) {
            case 0: {
                WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // If there is no WifiManager or setWifiEnabled returns false, the Wi-Fi settings
                // screen opens instead.
                if (wifi == null || !wifi.setWifiEnabled(!checked)) {
                    open(Settings.ACTION_WIFI_SETTINGS);
                }
                break;
            }
            case 1:
                open(Settings.ACTION_DATA_ROAMING_SETTINGS);
                break;
            case 2: {
                AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int mode = audio.getRingerMode();
                // Cycles the ringer from silent to vibrate, vibrate to normal, and normal to
                // silent.
                int next = mode == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_VIBRATE
                        : mode == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_NORMAL
                        : AudioManager.RINGER_MODE_SILENT;
                // setRingerMode may throw SecurityException when the app may not change the mode;
                // the sound settings then open instead.
                try {
                    audio.setRingerMode(next);
                } catch (SecurityException e) {
                    open(Settings.ACTION_SOUND_SETTINGS);
                }
                break;
            }
            case 3:
                if (SwitcherActivity.checkWriteSettingsPermission(activity, activity)) {
                    // Steps to the next brightness level and wraps: if brightnessLevels has four
                    // entries, level 3 goes back to 0. The last argument to setScreenBrightness is
                    // true only for level 3.
                    int level = (((ChoiceItem) item).brightnessLevel + 1) % activity.brightnessLevels.length;
                    SwitcherActivity.setScreenBrightness(activity.getContentResolver(), activity.brightnessLevels[level], level == 3);
                }
                break;
            case 4:
                // The next timeout level wraps at the length of timeoutIcons, the same table the
                // adapter draws from.
                if (SwitcherActivity.checkWriteSettingsPermission(activity, activity)) {
                    SwitcherActivity.setScreenTimeout(activity, (((ChoiceItem) item).timeoutLevel + 1) % activity.timeoutIcons.length);
                }
                break;
            case 5:
                SwitcherActivity.setMasterSync(!checked);
                break;
            case 6:
                if (SwitcherActivity.checkWriteSettingsPermission(activity, activity)) {
                    // Writes the inverse of the row's state: 1 turns auto-rotate on, 0 turns it
                    // off.
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, checked ? 0 : 1);
                }
                break;
            case 7:
                open(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case 8: {
                BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                try {
                    // If disable or enable returns false, or throws SecurityException, the
                    // Bluetooth settings open. With no adapter, nothing happens.
                    if (bluetooth != null && !(checked ? bluetooth.disable() : bluetooth.enable())) {
                        open(Settings.ACTION_BLUETOOTH_SETTINGS);
                    }
                } catch (SecurityException e) {
                    open(Settings.ACTION_BLUETOOTH_SETTINGS);
                }
                break;
            }
            case 9:
                if (SwitcherActivity.checkWriteSettingsPermission(activity, activity)) {
                    SwitcherActivity.setHapticFeedback(activity, !checked);
                }
                break;
            // Tethering is the only row whose state is written here: checked flips only when
            // setWifiTethering reports success.
            case 10:
                ((ToggleItem) item).checked = activity.setWifiTethering(!checked) ? !checked : checked;
                break;
            default:
                break;
        }
        // Requests a redraw for every row, including those that only opened a settings screen.
        activity.postUpdate();
    }
}
