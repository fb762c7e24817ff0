/*
 * Builds the ring stream slider from the same layout as MediaSeekBar. It keeps the inflated title
 * text and icon but applies the theme font and white text. The bar's range and start value come
 * from the ring stream, and VolumeChangeListener handles its changes. The constructor registers
 * volumeObserver on the ring volume setting and volumeReceiver for ringer mode broadcasts.
 */
package com.norsalix.switchwidget.util;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.ThemeFontHelper;
import unnamed.VolumeChangeListener;
import unnamed.VolumeObserver;

/**
 * Ring volume slider of the switch panel. It follows volume changes made elsewhere (volumeObserver)
 * and ringer mode changes (volumeReceiver, ReceiverDispatcher type 28); SettingSwitchActivity
 * unregisters both.
 */
public class RingtoneSeekBar extends FrameLayout {
    public AudioManager audioManager;
    public SeekBar volumeBar;
    /**
     * Its Handler binds to the constructing thread's looper.
     */
    public final VolumeObserver volumeObserver = new VolumeObserver(this, new Handler(), 1);
    public final ReceiverDispatcher volumeReceiver = new ReceiverDispatcher(this, 28);

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        TextView title = findViewById(R.id.title);
        Typeface typeface = ThemeFontHelper.loadTypeface(context);
        if (typeface != null) {
            title.setTypeface(typeface, ThemeFontHelper.getStyle(context));
        }
        title.setTextColor(context.getResources().getColor(android.R.color.white));
        volumeBar = findViewById(R.id.seekbar);
        // As in MediaSeekBar, the maximum is set before the progress.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, 0));
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_RING), true, volumeObserver);
        // Not exported, so other apps cannot send to this receiver, while the system's ringer mode
        // broadcast still arrives.
        ReceiverCompat.registerReceiver(context, volumeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }
}
