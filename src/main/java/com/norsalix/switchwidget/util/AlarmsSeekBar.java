/*
 * A FrameLayout that shows a slider for the alarm volume stream. Both constructors run
 * setupSeekBar, which inflates the shared ringtone layout, sets the alarm icon, title, theme font
 * and white text, and sizes the slider from AudioManager. Slider moves go to a
 * VolumeChangeListener, and changes to the alarm volume setting come back through a VolumeObserver
 * registered on the content resolver. The view does not unregister that observer itself, so
 * SettingSwitchActivity.onDestroy does it.
 */
package com.norsalix.switchwidget.util;

import android.content.Context;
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
import unnamed.VolumeChangeListener;
import unnamed.VolumeObserver;

public class AlarmsSeekBar extends FrameLayout {
	
	public AudioManager audioManager;
	public SeekBar volumeSeekBar;
	/**
	 * Field initializers run before the constructor body, so both objects exist by the time
	 * setupSeekBar uses them.
	 */
	public final VolumeChangeListener seekBarListener = new VolumeChangeListener (this, 1);
	/**
	 * The Handler binds to the looper of the thread building the view, so observer callbacks
	 * arrive on that thread.
	 */
	public final VolumeObserver volumeObserver = new VolumeObserver(this, new Handler(), 0);

	public AlarmsSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupSeekBar();
	}
	
	public AlarmsSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupSeekBar();
	}
	
	public final void setupSeekBar(){
		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		// With attachToRoot true the layout's children become this view's children, so the
		// findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
		((ImageView) findViewById(R.id.icon_lowl)).setImageResource(R.drawable.switcher_volumn_alarm_min);
		((TextView) findViewById(R.id.title)).setText(R.string.kk_switch_seekbar_alarms);
		Typeface typeface = ThemeFontHelper.loadTypeface(getContext());
        if (typeface != null) {
            int style = ThemeFontHelper.getStyle(getContext());
            ((TextView) findViewById(R.id.title))
                    .setTypeface(typeface, style);
        }
		((TextView) findViewById(R.id.title)).setTextColor(getContext().getResources().getColor(android.R.color.white));
		
		volumeSeekBar = (SeekBar) findViewById(R.id.seekbar);
		
		// SeekBar clamps progress to max, so max is set first; with a max of 7 and a volume of 5,
		// the bar shows 5 of 7 steps.
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		volumeSeekBar.setMax(max);
		
		int current = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		volumeSeekBar.setProgress(current);
		
		volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		// The true flag also reports changes to descendant URIs, and the registration stays until
		// volumeObserver is unregistered.
		getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_ALARM), true, volumeObserver);
	}

}
