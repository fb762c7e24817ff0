/*
 * Switch tile that cycles the phone's ringer through silent, normal and vibrate and shows the
 * matching icon. getRingerState maps AudioManager's ringer mode to state 0, 1 or 2, which also
 * indexes levels. attach draws the icon and registers the receiver for ringer-mode broadcasts,
 * detach unregisters it, and cycleRingerMode writes the next mode to AudioManager. attach must run
 * before detach, because unregistering a receiver that was never registered throws
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.norsalix.switchwidget.SwitchViewImageView;

public final class RingerModeSwitch extends SwitchTemplate {
    public AudioManager audioManager;
    public DispatchReceiver receiver;
    public SwitchViewImageView imageView;
    public int[] levels;

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void attach(SwitchViewImageView imageView) {
        this.imageView = imageView;
        int i = getRingerState();
        imageView.setImageResource(this.levels[i]);
        IntentFilter intentFilter = new IntentFilter("android.media.RINGER_MODE_CHANGED");
        ReceiverCompat.registerReceiver(
                this.context, this.receiver, intentFilter, 4
        );
    }

    @Override
    public final void detach() {
        this.context.unregisterReceiver(this.receiver);
    }

    @Override
    public final void cycleRingerMode() {
        int currentState = getRingerState();
        Context context = this.context;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // From API 24, changing the ringer mode needs Do Not Disturb policy access. Without it,
        // the settings screen opens and a toast explains, while the mode and the stored state stay
        // as they were.
        if (Build.VERSION.SDK_INT >= 24 && notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
            context.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
            Toast.makeText(context, "Please allow Do Not Disturb Access permission for this Launcher!", Toast.LENGTH_LONG).show();
        } else {
            int i2 = currentState + 1;
            // Wraps after vibrate: for example, state 2 gives (2 + 1) % 3 = 0, silent, and state 0
            // gives 1, normal.
            int nextState = i2 % 3;
            AudioManager audioManager = this.audioManager;
            if (nextState != 0) {
                if (nextState != 1) {
                    if (nextState == 2) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                    }
                } else {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                // Silent also switches ringer vibration off, matching the vibrate branch, which
                // switches it on.
                audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            }
            this.state = nextState;
        }
    }

    public final int getRingerState() {
        AudioManager audioManager = this.audioManager;
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            return 1;
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return 2;
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return 0;
        }
        // A ringer mode outside the three known ones keeps the last state this switch stored.
        return this.state;
    }

    public RingerModeSwitch(Activity activity) {
        super(activity);
        this.audioManager = (AudioManager) activity.getSystemService("audio");
        this.receiver = new DispatchReceiver(this, 5);
        // By switch state: 0 silent, 1 normal, 2 vibrate.
        this.levels = new int[]{R.drawable.green_switch_ringer_off_vibrate_off,
                R.drawable.green_switch_ringer_on_vibrate_off, R.drawable.green_switch_ringer_off_vibrate_on};
    }
}
