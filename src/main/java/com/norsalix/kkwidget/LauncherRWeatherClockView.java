/*
 * Clock view built on LiuDigtalClock that supplies its own layout and reports 24-hour time with no
 * text colour or typeface changes. At construction it fills the week_yearly text, if present, with
 * the short weekday name in the default locale, then " WK " and the week of the year. The text is
 * computed once and not refreshed afterwards.
 */
package com.norsalix.kkwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;
import com.weather.widget.LiuDigtalClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LauncherRWeatherClockView
  extends LiuDigtalClock
{
  public LauncherRWeatherClockView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public LauncherRWeatherClockView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // The view is found only if the superclass constructor has already added it; otherwise the
    // label step is skipped.
    TextView textView = (TextView)findViewById(R.id.week_yearly);

    if (textView != null)
    {
    	Calendar calendar = Calendar.getInstance();
	    int week = calendar.get(Calendar.WEEK_OF_YEAR);
	    SimpleDateFormat sdf=new SimpleDateFormat("EEE");
	    Date d=new Date(calendar.getTimeInMillis());
	    String dayString= sdf.format(d) + " WK " + week;
		textView.setText(dayString);
    }
  }

  public boolean is24HourFormat()
  {
    return true;
  }

  public boolean isSupportChangeTextColor()
  {
    return false;
  }

  public int getLayoutResourcesID() {
    return R.layout.launcher_r_weather_clock_layout;
  }

  public boolean supportChangeTypeface()
  {
    return false;
  }
}
