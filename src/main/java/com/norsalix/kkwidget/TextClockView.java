/*
 * Digital clock widget view built from an inflated layout of four digit images, a colon and a date
 * text, tinted from a loaded color list. Updates run through updateRunnable, posted on the view's
 * message queue on attach, when the window becomes VISIBLE, and on each ClockWatcher time change
 * or tick. Registration with ClockWatcher happens on attach and on becoming VISIBLE, and is
 * dropped only when the window becomes GONE.
 */
package com.norsalix.kkwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.ClockUpdateListener;
import unnamed.ClockWatcher;
import unnamed.ListUtils;
import unnamed.SortingClickListener;

public class TextClockView extends LauncherKKWidgetHostView implements ClockUpdateListener {
	/**
	 * Drawable ids indexed by digit value, so digitResIds[7] is the image for 7; the index must be
	 * 0 to 9.
	 */
	public static final int[] digitResIds = new int[]{R.drawable.number_0, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3, R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7, R.drawable.number_8, R.drawable.number_9};
	public Intent intent;
	public View digitalParent;
	public ImageView hourTens;
	public ImageView hourDigit;
	public ImageView minuteTens;
	public ImageView minuteDigit;
	public ImageView clockColon;
	public TextView dateView;
	public final BackgroundTask updateRunnable = new BackgroundTask(this, 16);

	public TextClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Inflating after the delegated constructor returns adds the layout's children to this
		// view, so the findViewById lookups below can find them.
		LayoutInflater.from(context).inflate(R.layout.text_clock_widget, this);
		this.digitalParent = findViewById(R.id.digital_parent);
		this.hourTens = (ImageView) findViewById(R.id.hour_tens);
		this.hourDigit = (ImageView) findViewById(R.id.hour_digit);
		this.minuteTens = (ImageView) findViewById(R.id.minute_tens);
		this.minuteDigit = (ImageView) findViewById(R.id.minute_digit);
		this.clockColon = (ImageView) findViewById(R.id.clock_colon);
		this.dateView = (TextView) findViewById(R.id.digital_date);
		this.digitalParent.setOnClickListener(new SortingClickListener(26, this, context));
	}

	public TextClockView(Context context, AttributeSet attrs, int defStyleAttr) {
		// Only the context reaches the superclass; attrs and defStyleAttr are dropped, and this
		// constructor inflates no layout.
		super(context);
	}

	@Override
	public final boolean acceptsSource(String source) {
		// TextUtils.equals treats null as unequal to "clock", so a null source is rejected.
		return TextUtils.equals(source, "clock");
	}

	@Override
	public final void onItemsLoaded(ArrayList list) {
		boolean isHex = ListUtils.isValid(list);
		TextView dateView = this.dateView;
		ImageView clockColon = this.clockColon;
		ImageView minuteDigit = this.minuteDigit;
		ImageView minuteTens = this.minuteTens;
		ImageView hourDigit = this.hourDigit;
		ImageView hourTens = this.hourTens;
		// A first entry of 0 means no tint and falls through to clearing the filters. Otherwise
		// that one color, e.g. 0xFFFF0000, tints all four digits and the colon through SRC_IN,
		// which keeps each drawable's shape and replaces its color, and also becomes the date text
		// color.
		if (isHex && ((Integer) list.get(0)).intValue() != 0) {
			hourTens.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			hourDigit.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			minuteTens.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			minuteDigit.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			clockColon.setColorFilter(((Integer) list.get(0)).intValue(), PorterDuff.Mode.SRC_IN);
			dateView.setTextColor(((Integer) list.get(0)).intValue());
			return;
		}
		hourTens.clearColorFilter();
		hourDigit.clearColorFilter();
		minuteTens.clearColorFilter();
		minuteDigit.clearColorFilter();
		clockColon.clearColorFilter();
		// -1 is 0xFFFFFFFF, opaque white, the date color when no tint applies.
		dateView.setTextColor(-1);
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public final void onAttachedToWindow() {
		// Posting here runs updateRunnable once on attach, rather than only after a ClockWatcher
		// callback.
		post(this.updateRunnable);
		ClockWatcher.register(getContext(), this);
		super.onAttachedToWindow();
	}

	@Override
	public final void onDateChange() {
	}

	@Override
	public final void onDetachedFromWindow() {
		// Cancels a pending update; the ClockWatcher registration is dropped in
		// onWindowVisibilityChanged when the window becomes GONE.
		removeCallbacks(this.updateRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public final void onTimeChange() {
		post(this.updateRunnable);
	}

	@Override
	public final void onTimeTick() {
		// Each tick is handled like a time change, reposting updateRunnable.
		onTimeChange();
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		BackgroundTask updateRunnable = this.updateRunnable;
		// INVISIBLE neither stops nor restarts updates.
		if (visibility == View.VISIBLE) {
			post(updateRunnable);
			ClockWatcher.register(getContext(), this);
		} else if (View.GONE == visibility) {
			ClockWatcher.unregister(this);
			removeCallbacks(updateRunnable);
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public final void removeSecondUpdate() {
	}
}
