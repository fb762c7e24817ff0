package unnamed;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.norsalix.switchwidget.util.AlarmsSeekBar;
import com.norsalix.switchwidget.util.RingtoneSeekBar;

/**
 * Watches a volume setting for the owner chosen by type: 0 keeps an AlarmsSeekBar on the alarm
 * volume, 1 a RingtoneSeekBar on the ring volume.
 */
public final class VolumeObserver extends ContentObserver {
    private final Object owner;
    private final int type;

    public VolumeObserver(Object owner, Handler handler, int type) {
        super(handler);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (type) {
            case 0: {
                AlarmsSeekBar bar = (AlarmsSeekBar) owner;
                bar.volumeSeekBar.setProgress(bar.audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
                return;
            }
            case 1: {
                RingtoneSeekBar bar = (RingtoneSeekBar) owner;
                bar.volumeBar.setProgress(bar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                return;
            }
            default:
                return;
        }
    }
}
