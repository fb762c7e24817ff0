/*
 * Describes the digital weather widget. Its LauncherAppWidgetInfo holds 4 by 1 spans and minimum
 * spans from InstallState.weatherMinSpan. The getters return their own constants, 3 by 1 spans and
 * minimums, without reading that info. The label is read from the application's resources on each
 * call, and the layout is the shared default widget layout.
 */
package com.norsalix.kkwidget;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class LiuDigitalWeatherWidget
  implements CustomAppWidget
{
  LauncherAppWidgetInfo mInfo;
  
  public LiuDigitalWeatherWidget()
  {
    mInfo = new LauncherAppWidgetInfo(8094, 5);
    mInfo.spanX = 4;
    mInfo.spanY = 1;
    mInfo.minSpanX = InstallState.weatherMinSpan.x;
    mInfo.minSpanY = InstallState.weatherMinSpan.y;
  }
  
  public int getIcon()
  {
    return R.drawable.widget_preview_weather;
  }
  
  public LauncherAppWidgetInfo getInfo()
  {
    return mInfo;
  }
  
  public String getLabel()
  {
    return LauncherApplication.instance.getResources().getString(R.string.kk_weather_widget);
  }
  
  public int getMinSpanX()
  {
    return 3;
  }
  
  public int getMinSpanY()
  {
    return 1;
  }
  
  public int getPreviewImage()
  {
    return R.drawable.widget_preview_weather;
  }
  
  public int getResizeMode()
  {
    return 3;
  }
  
  public int getSpanX()
  {
    return 3;
  }
  
  public int getSpanY()
  {
    return 1;
  }
  
  public int getWidgetLayout()
  {
    return R.layout.default_widget_layout;
  }
}
