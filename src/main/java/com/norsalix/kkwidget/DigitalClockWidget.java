/*
 * Describes the digital clock widget to the launcher. Its LauncherAppWidgetInfo has 4 by 1 spans
 * and minimum spans from InstallState.clockMinSpan. The span getters return their own constants,
 * with a minimum of 3 by 1, and do not read that info. The label comes from the application's
 * resources on each call.
 */
package com.norsalix.kkwidget;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class DigitalClockWidget
  implements CustomAppWidget
{
  LauncherAppWidgetInfo mInfo;

  public DigitalClockWidget()
  {
    mInfo = new LauncherAppWidgetInfo(8093, 5);
    mInfo.spanX = 4;
    mInfo.spanY = 1;
    mInfo.minSpanX = InstallState.clockMinSpan.x;
    mInfo.minSpanY = InstallState.clockMinSpan.y;
  }

  public int getIcon()
  {
    return R.drawable.widget_preview_digitalclock;
  }

  public LauncherAppWidgetInfo getInfo()
  {
    return mInfo;
  }

  public String getLabel()
  {
    return LauncherApplication.instance.getResources().getString(R.string.kk_digital_clock);
  }

  public int getMinSpanX()
  {
    return 3;
  }

  public int getMinSpanY()
  {
    return 1;
  }

  public int getPreviewImage() {
    return R.drawable.widget_preview_digitalclock;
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
    return R.layout.default_widget_layout;
  }
}
