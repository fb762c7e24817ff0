package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.norsalix.switchwidget.util.AlarmsSeekBar;
import com.norsalix.switchwidget.util.RingtoneSeekBar;

/**
 * Sets a stream volume from a volume bar of the switch settings as the user drags it: kind 0 the
 * ring volume (RingtoneSeekBar), kind 1 the alarm volume (AlarmsSeekBar).
 */
public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int kind;

    public VolumeChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (kind == 0) {
            ((RingtoneSeekBar) owner).audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        } else {
            ((AlarmsSeekBar) owner).audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
