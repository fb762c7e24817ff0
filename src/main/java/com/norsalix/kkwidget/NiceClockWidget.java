/*
 * Describes a fixed 2 by 2 clock widget. The constructor sets spans and minimum spans to 2 by 2 in
 * its LauncherAppWidgetInfo, and the span getters read them back, so they agree with getInfo. The
 * resize mode is 0, the label comes from the given context, and the layout is the same flip_widget
 * layout that FlipWidget uses.
 */
package com.norsalix.kkwidget;

import android.content.Context;

import androidx.annotation.Keep;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class NiceClockWidget
  implements CustomAppWidget
{
  Context mContext;
  LauncherAppWidgetInfo mInfo;

  public NiceClockWidget(Context context)
  {
    mContext = context;
    mInfo = new LauncherAppWidgetInfo(8102, 5);
    mInfo.spanX = 2;
    mInfo.spanY = 2;
    mInfo.minSpanX = 2;
    mInfo.minSpanY = 2;
  }

  public int getIcon()
  {
    return R.drawable.weather_update_image;
  }

  public LauncherAppWidgetInfo getInfo()
  {
    return mInfo;
  }

  public String getLabel()
  {
    return mContext.getResources().getString(R.string.kk_analog_clock_widget);
  }

  public int getMinSpanX()
  {
    return mInfo.minSpanX;
  }

  public int getMinSpanY()
  {
    return mInfo.minSpanY;
  }

  public int getPreviewImage()
  {
      return R.drawable.clock_ic_1;
  }

  public int getResizeMode()
  {
    return 0;
  }

  public int getSpanX()
  {
    return mInfo.spanX;
  }

  public int getSpanY()
  {
    return mInfo.spanY;
  }

  public int getWidgetLayout()
  {
    return R.layout.flip_widget;
  }
}
