/*
 * Builds the slider from the shared seek bar layout, with the media icon, title and theme font,
 * and ties it to the music stream in both directions. The bar runs from 0 to the stream's maximum.
 * User drags set the volume. volumeObserver, registered on the music volume setting in the
 * constructor, copies the stream's level back into the bar on each change.
 */
package com.norsalix.switchwidget.util;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.ThemeFontHelper;

/**
 * Media volume slider of the switch panel. It follows volume changes made elsewhere
 * (volumeObserver, which SettingSwitchActivity unregisters).
 */
public class MediaSeekBar extends FrameLayout {
    public AudioManager audioManager;
    public SeekBar volumeSeekBar;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so onChange runs on that
     * thread.
     */
    public final ContentObserver volumeObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A programmatic setProgress reports fromUser as false, so this update does not write
            // the volume back.
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    };

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        ((ImageView) findViewById(R.id.icon_lowl)).setImageResource(R.drawable.switcher_volumn_media_min);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.kk_switch_seekbar_media);
        Typeface typeface = ThemeFontHelper.loadTypeface(context);
        if (typeface != null) {
            title.setTypeface(typeface, ThemeFontHelper.getStyle(context));
        }
        title.setTextColor(context.getResources().getColor(android.R.color.white));

        volumeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        // The maximum is set before the progress so the current volume is placed within the
        // stream's own range.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // With flags 0, the volume changes without showing the system volume UI or
                    // playing a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Passing true means changes to descendant URIs of the volume setting also notify the
        // observer.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_MUSIC), true, volumeObserver);
    }
}
