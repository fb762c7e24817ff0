/*
 * Analog clock widget view that tints its dial and hands from a loaded color list, drives the
 * hands with runnables, and on a tap opens the first exported clock app found on the device.
 * tickRunnable and refreshRunnable run on the view's own Handler, while secondRunnable and a
 * delayed OnAnimationRunnable go through the view's message queue, so each is cancelled on the
 * queue it was posted to. Attaching starts the runnables and registers with ClockWatcher and with
 * a receiver for action_clock_view_update; detaching undoes both registrations, and a GONE window
 * drops the ClockWatcher one. The static paused flag is shared by all instances.
 */
package com.norsalix.kkwidget.clock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ClockRunnable;
import unnamed.ClockThemeUpdater;
import unnamed.ClockUpdateListener;
import unnamed.ClockWatcher;
import unnamed.ListUtils;
import unnamed.OnAnimationRunnable;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;

public class ClockView extends LauncherKKWidgetHostView implements ClockUpdateListener, View.OnClickListener {
	/**
	 * Static, so pausing one clock also keeps every instance attached afterwards from creating its
	 * second-hand runnable.
	 */
	public static boolean paused = false;
	/**
	 * -1 until setAppWidget stores a real id.
	 */
	public int appWidgetId;
	public final ImageView clockDial;
	public final ImageView clockHour;
	public final ImageView clockMinute;
	public final ImageView clockSecond;
	public Intent clickIntent;
	public final ClockRunnable tickRunnable;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the view.
	 */
	public final Handler handler;
	/**
	 * Display size is read once at construction; onTimeChange compares the clock's center against
	 * it to decide whether the second hand restarts.
	 */
	public final int screenWidth;
	public final int screenHeight;
	/**
	 * Null until attach or resume creates it, and again after pausing; removeSecondUpdate cancels
	 * it but keeps the reference.
	 */
	public ClockRunnable secondRunnable;
	public final ClockThemeUpdater refreshRunnable;
	public final ReceiverDispatcher updateReceiver;

	public ClockView(Context context) {
		super(context);
		this.tickRunnable = new ClockRunnable(this, 1);
		this.appWidgetId = -1;
		this.refreshRunnable = new ClockThemeUpdater(this);
		this.updateReceiver = new ReceiverDispatcher(this, 7);
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		LayoutInflater.from(context).inflate(R.layout.clock_widget, this);
		// getDimension returns pixels as a float; the cast truncates, e.g. 12.75 becomes 12.
		int paddingX = (int) getResources().getDimension(R.dimen.clock_padding_left_right);
		int paddingY = (int) getResources().getDimension(R.dimen.clock_padding_top_bottom);
		setPadding(paddingX, paddingY, paddingX, paddingY);
		this.clockDial = (ImageView) findViewById(R.id.clock_dial);
		this.clockHour = (ImageView) findViewById(R.id.clock_hour);
		this.clockMinute = (ImageView) findViewById(R.id.clock_minute);
		this.clockSecond = (ImageView) findViewById(R.id.clock_second);
		this.handler = new Handler();
		setOnClickListener(this);
		// The second hand gets the same listener, so a tap on it also opens the clock app.
		this.clockSecond.setOnClickListener(this);
	}

	public ClockView(Context context, AttributeSet attrs) {
		this(context);
	}

	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		this(context);
	}

	public static Intent findClockIntent(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Built once and returned with the first matching component set; the method returns null
		// if no entry matches.
		Intent alarmClockIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
		// startActivity needs this flag when called from a
		// non-Activity context.
		alarmClockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Known clock apps as {label, package name, activity class}; the first exported one wins
		String[][] alarmClocks = new String[][]{new String[]{"HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"}, new String[]{"Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"}, new String[]{"Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"}, new String[]{"Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"}, new String[]{"Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"}, new String[]{"Samsung Galaxy Clock", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"}, new String[]{"google 2.1 Clock", "com.android.deskclock", "com.android.deskclock.DeskClock"}, new String[]{"emulator 2.1 Clock", "com.android.alarmclock", "com.android.alarmclock.AlarmClock"}, new String[]{"alarmclock", "com.android.alarmclock", "AlarmClock"}, new String[]{"Clock", "com.android.clock", "Clock"}, new String[]{"desk_AlarmClock", "com.android.deskclock", "AlarmClock"}, new String[]{"zte", "zte.com.cn.alarmclock", "AlarmClock"}, new String[]{"com.google.android.deskclock", "com.google.android.deskclock", "com.android.deskclock.AlarmClock"}, new String[]{"motorola", "com.motorola.blur.alarmclock", "AlarmClock"}, new String[]{"sonyericsson", "com.sonyericsson.organizer", "Organizer_WorldClock"}, new String[]{"desk_alarms", "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"}, new String[]{"lge_alarm", "com.lge.alarm", "com.lge.alarm.Super_Clock"}, new String[]{"lge_clock", "com.lge.clock", "com.lge.clock.Clock"}, new String[]{"desk_clock", "com.android.deskclock", "com.android.deskclock.DeskClockMainActivity"}, new String[]{"Vivo", "com.android.BBKClock", "com.android.BBKClock.Timer"}, new String[]{"yulong_xtime", "com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"}, new String[]{"oppo", "com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock"}};
		int i = 0;
		// Example: if the first entry's package is absent, the lookup throws and i becomes 1; if
		// the next activity exists but is not exported, i becomes 2, and so on until a match or
		// the end of the table.
		while (i < alarmClocks.length) {
			String packageName = alarmClocks[i][1];
			String className = alarmClocks[i][2];
			try {
				ComponentName cn = new ComponentName(packageName, className);
				// Activities that are not exported are skipped, and a
				// missing package throws NameNotFoundException, which moves on to the next entry.
				if (packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA).exported) {
					alarmClockIntent.setComponent(cn);
					return alarmClockIntent;
				}
				i++;
			} catch (PackageManager.NameNotFoundException e) {
				i++;
			}
		}
		return null;
	}

	@Override
	public final boolean acceptsSource(String source) {
		return TextUtils.equals(source, "clock");
	}

	@Override
	public final void onItemsLoaded(ArrayList list) {
		boolean isHex = ListUtils.isValid(list);
		ImageView clockSecond = this.clockSecond;
		ImageView clockMinute = this.clockMinute;
		ImageView clockHour = this.clockHour;
		ImageView clockDial = this.clockDial;
		// Entry 0 tints the dial, entry 1 both the hour and minute hands, and entry 2 the second
		// hand, so a non-zero first entry needs at least three entries. A first entry of 0 clears
		// every filter, even if the others are set.
		if (isHex && ((Integer) list.get(0)).intValue() != 0) {
			clockDial.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			clockHour.setColorFilter(((Integer) list.get(1)).intValue(), PorterDuff.Mode.SRC_IN);
			clockMinute.setColorFilter(((Integer) list.get(1)).intValue(), PorterDuff.Mode.SRC_IN);
			clockSecond.setColorFilter(((Integer) list.get(2)).intValue(), PorterDuff.Mode.SRC_IN);
			return;
		}
		clockDial.clearColorFilter();
		clockHour.clearColorFilter();
		clockMinute.clearColorFilter();
		clockSecond.clearColorFilter();
	}

	public final void setPaused(boolean paused) {
		ClockView.paused = paused;
		// Pausing cancels the pending second-hand update and drops the runnable, without hiding
		// clockSecond.
		if (paused) {
			removeCallbacks(this.secondRunnable);
			this.secondRunnable = null;
			return;
		}
		this.clockSecond.setVisibility(View.VISIBLE);
		// Resuming creates a runnable but does not post it; it starts on the next onTimeChange.
		if (this.secondRunnable == null) {
			this.secondRunnable = new ClockRunnable(this, 0);
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public final void onAttachedToWindow() {
		Handler handler = this.handler;
		if (handler != null) {
			handler.post(this.tickRunnable);
		}
		if (handler != null) {
			// Removing first leaves at most one pending refreshRunnable when attach happens more
			// than once.
			handler.removeCallbacks(this.refreshRunnable);
			handler.post(this.refreshRunnable);
		}
		if (!paused) {
			if (this.secondRunnable == null) {
				this.secondRunnable = new ClockRunnable(this, 0);
			}
			postDelayed(new OnAnimationRunnable(this, 12), 2000);
		}
		ClockWatcher.register(getContext(), this);
		try {
			// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver; a
			// failure is printed and attaching continues.
			ReceiverCompat.registerReceiver(getContext(), this.updateReceiver, new IntentFilter("action_clock_view_update"), Context.RECEIVER_NOT_EXPORTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttachedToWindow();
	}

	@Override
	public final void onClick(View v) {
		// The clock app is looked up on the first tap and cached; if none is found, the lookup
		// repeats on the next tap.
		if (this.clickIntent == null) {
			this.clickIntent = findClockIntent(getContext());
		}
		if (this.clickIntent != null) {
			try {
				// A failed launch, such as ActivityNotFoundException when the cached app is no
				// longer installed, is caught and ignored.
				getContext().startActivity(this.clickIntent);
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public final void onDateChange() {
	}

	@Override
	public final void onDetachedFromWindow() {
		ClockWatcher.unregister(this);
		try {
			// unregisterReceiver throws if the receiver was never registered, e.g. when
			// registration failed on attach; that case is ignored.
			getContext().unregisterReceiver(this.updateReceiver);
		} catch (Exception unused) {
		}
		Handler handler = this.handler;
		if (handler != null) {
			handler.removeCallbacks(this.refreshRunnable);
		}
		if (handler != null) {
			handler.removeCallbacks(this.tickRunnable);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onTimeChange() {
		Handler handler = this.handler;
		if (handler != null) {
			handler.post(this.tickRunnable);
			if (this.secondRunnable != null) {
				// Removing before reposting keeps a single pending second-hand update per time
				// change.
				removeCallbacks(this.secondRunnable);
				// Only restart the second hand while the clock's center is on screen
				int[] location = new int[2];
				getLocationInWindow(location);
				location[0] = location[0] + (getWidth() / 2);
				location[1] = location[1] + (getHeight() / 2);
				// Example: a view at x = -300 with width 400 has center x = -100, not > 0, so the
				// hand stays stopped; on a 1080-pixel-wide screen, x = 900 and width 400 give
				// 1100, also outside.
				if (location[0] > 0 && location[0] <= this.screenWidth && location[1] > 0 && location[1] <= this.screenHeight) {
					post(this.secondRunnable);
				}
			}
		}
	}

	@Override
	public final void onTimeTick() {
		// Each tick goes through the same path as a time change.
		onTimeChange();
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		ClockRunnable clockRunnable = this.tickRunnable;
		Handler handler = this.handler;
		// INVISIBLE leaves the ticks running, and only
		// tickRunnable is affected here, not the second hand.
		if (visibility == View.VISIBLE) {
			if (handler != null) {
				handler.post(clockRunnable);
				ClockWatcher.register(getContext(), this);
			}
		} else if (View.GONE == visibility && handler != null) {
			ClockWatcher.unregister(this);
			handler.removeCallbacks(clockRunnable);
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public final void removeSecondUpdate() {
		// Cancels without clearing the field, unlike setPaused(true), so onTimeChange can post it
		// again.
		if (this.secondRunnable != null) {
			removeCallbacks(this.secondRunnable);
		}
	}

	@Override
	public void setAppWidget(int appWidgetId) {
		super.setAppWidget(appWidgetId);
		// Stored after the superclass call, so appWidgetId holds the id the host view was given.
		this.appWidgetId = appWidgetId;
	}

	/** The time format chosen for this widget; empty for the default. */
	public String clockFormat = "";

	public void updateClockFormat(String format) {
		this.clockFormat = format;
	}
}
