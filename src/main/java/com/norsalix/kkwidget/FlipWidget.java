/*
 * Describes the flip widget in one of three sizes, chosen by the constructor's type. Each size
 * gets its own LauncherAppWidgetInfo with matching spans and minimum spans. The span getters read
 * these back from that info, so they agree with getInfo. getPreviewImage picks the preview from
 * the spans, and the label comes from the given context.
 */
package com.norsalix.kkwidget;

import android.content.Context;

import androidx.annotation.Keep;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class FlipWidget
  implements CustomAppWidget
{
  public static final int SIZE_LARGE = 2;
  public static final int SIZE_MEDIUM = 1;
  public static final int SIZE_SMALL = 0;
  Context mContext;
  LauncherAppWidgetInfo mInfo;

  public FlipWidget(Context context, int type)
  {
    mContext = context;
    // Types other than 0, 1 and 2 leave mInfo null, and every getter that reads it would then
    // throw NullPointerException.
    switch (type) {
    case SIZE_SMALL:
    	mInfo = new LauncherAppWidgetInfo(8099, 5);
      mInfo.spanX = 2;
      mInfo.spanY = 2;
      mInfo.minSpanX = 2;
      mInfo.minSpanY = 2;
      return;
    case 1:
    	mInfo = new LauncherAppWidgetInfo(8100, 5);
      mInfo.spanX = 4;
      mInfo.spanY = 1;
      mInfo.minSpanX = 4;
      mInfo.minSpanY = 1;
      return;
    case SIZE_LARGE:
    	mInfo = new LauncherAppWidgetInfo(8101, 5);
      mInfo.spanX = 4;
      mInfo.spanY = 2;
      mInfo.minSpanX = 4;
      mInfo.minSpanY = 2;
      return;
    }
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
    return mContext.getResources().getString(R.string.flip_widget_label);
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
    if ((mInfo.spanX == 2) && (mInfo.spanY == 2)) {
      return R.drawable.widget_preview_flipwidget_2x2;
    }
    if ((mInfo.spanX == 4) && (mInfo.spanY == 1)) {
      return R.drawable.widget_preview_flipwidget_4x1;
    }
    // Spans that are neither 2 by 2 nor 4 by 1, such as the large size's 4 by 2, fall through to
    // this preview.
    return R.drawable.widget_preview_flipwidget_4x2;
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
