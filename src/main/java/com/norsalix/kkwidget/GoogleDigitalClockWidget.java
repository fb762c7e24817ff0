/*
 * Describes a digital clock widget whose LauncherAppWidgetInfo holds 4 by 1 spans and minimum
 * spans from InstallState.clockMinSpan. The getters return fixed 4 by 1 spans and minimums without
 * reading that info. It has its own layout and preview, and it reads the label from the context
 * passed to the constructor each time the label is requested.
 */
package com.norsalix.kkwidget;

import android.content.Context;

import androidx.annotation.Keep;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class GoogleDigitalClockWidget
  implements CustomAppWidget
{
  Context mContext;
  LauncherAppWidgetInfo mInfo;

  public GoogleDigitalClockWidget(Context context)
  {
    this.mContext = context;
    mInfo = new LauncherAppWidgetInfo(8096, 5);
    mInfo.spanX = 4;
    mInfo.spanY = 1;
    mInfo.minSpanX = InstallState.clockMinSpan.x;
    mInfo.minSpanY = InstallState.clockMinSpan.y;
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
    return mContext.getResources().getString(R.string.kk_digital_clock);
  }

  public int getMinSpanX()
  {
    return 4;
  }

  public int getMinSpanY()
  {
    return 1;
  }

  public int getPreviewImage() {
    return R.drawable.widget_preview_google_digitalclock;
  }

  public int getResizeMode()
  {
    return 3;
  }

  public int getSpanX()
  {
    return 4;
  }

  public int getSpanY()
  {
    return 1;
  }

  public int getWidgetLayout()
  {
    return R.layout.app_custom_digital_widget;
  }
}
