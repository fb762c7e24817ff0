/*
 * Builds a clock in code: a large time line above a smaller date line, both formatted from the
 * system's locale and 12/24-hour settings. The view refreshes on creation and on attach. While
 * attached, it registers timeReceiver for minute ticks and for time and time zone changes.
 */
package com.norsalix.kkwidget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import unnamed.ReceiverDispatcher;

public class GoogleDigitalClockWidgetView extends LinearLayout {
    public final TextView timeView;
    public final TextView dateView;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow. These two calls
     * must stay paired, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public final ReceiverDispatcher timeReceiver = new ReceiverDispatcher(this, 16);

    public GoogleDigitalClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.timeView = new TextView(context);
        // Text sizes are in sp, the default unit of TextView.setTextSize.
        this.timeView.setTextSize(48.0f);
        this.dateView = new TextView(context);
        this.dateView.setTextSize(16.0f);
        addView(this.timeView);
        addView(this.dateView);
        refresh();
    }

    public void refresh() {
        Date now = new Date();
        // getTimeFormat follows the user's 12/24-hour setting, and getLongDateFormat gives the
        // locale's long date.
        this.timeView.setText(DateFormat.getTimeFormat(getContext()).format(now));
        this.dateView.setText(DateFormat.getLongDateFormat(getContext()).format(now));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(this.timeReceiver, filter);
        // Refreshes at once because no tick arrives while the view is detached, so the shown time
        // may be stale.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.timeReceiver);
        super.onDetachedFromWindow();
    }
}
