/*
 * Describes the boost widget to the launcher. The constructor builds a LauncherAppWidgetInfo with
 * 1 by 1 spans and minimum spans taken from InstallState.boostMinSpan, and getInfo returns it. The
 * other getters return fixed values of their own, such as 2 by 2 spans, without reading that info.
 * The label is read from the application's resources on each call.
 */
package com.norsalix.kkwidget;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class BoostWidget
  implements CustomAppWidget {
	LauncherAppWidgetInfo mInfo;
  
  public BoostWidget() {
      mInfo = new LauncherAppWidgetInfo(8092, 5);
      mInfo.spanX = 1;
      mInfo.spanY = 1;
      mInfo.minSpanX = InstallState.boostMinSpan.x;
      mInfo.minSpanY = InstallState.boostMinSpan.y;
    }
  
  public int getIcon() {
      return R.drawable.widget_preview_booster;
    }
  
  public LauncherAppWidgetInfo getInfo() {
      return mInfo;
    }
  
  public String getLabel() {
      return LauncherApplication.instance.getResources().getString(R.string.kk_boost);
    }
  
  public int getMinSpanX() {
      return 2;
    }
  
  public int getMinSpanY() {
      return 2;
    }
  
  public int getPreviewImage() {
      return R.drawable.widget_preview_booster;
    }
  
  public int getResizeMode() {
      return 3;
    }
  
  public int getSpanX() {
      return 2;
    }
  
  public int getSpanY() {
      return 2;
    }
  
  public int getWidgetLayout() {
      return R.layout.default_widget_layout;
    }
}
