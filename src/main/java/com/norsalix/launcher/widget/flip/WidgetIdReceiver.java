/*
 * Listens for a broadcast that reports a frame widget ID and settles the sheet's temporary frame
 * app-widget ID. A matching "widget_id" extra is stored with marker 8087 in the custom list, then
 * saved and rebound. Otherwise a positive temporary ID is deleted from the host. The temporary ID
 * is reset after either branch, so each one is handled by at most one broadcast.
 */
package com.norsalix.launcher.widget.flip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsalix.launcher.widget.FlipWidgetView;

import unnamed.FrameConstants;

/**
 * 接收画框小部件的广播：ID 匹配时保存配置，否则释放临时申请的 AppWidgetId。
 */
public final class WidgetIdReceiver extends BroadcastReceiver {
    public final FlipWidgetConfigBottomSheet sheet;

    public WidgetIdReceiver(FlipWidgetConfigBottomSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = FrameConstants.frameFlag;
        int appWidgetId = intent.getIntExtra("widget_id", -1);
        
        // Example: with temporary ID 42, an extra of 42 keeps 42, while an absent extra (-1)
        // deletes 42 instead.
        if (appWidgetId == FlipWidgetConfigBottomSheet.getTempFrameAppWidgetId(this.sheet)) {
            FlipWidgetConfigBottomSheet.getAppWidgetIds(this.sheet).add(FlipWidgetConfigBottomSheet.getTempFrameAppWidgetId(this.sheet));
            FlipWidgetConfigBottomSheet.getCustomWidgetIds(this.sheet).add(8087); // 8087 用来标记自定义画框
            
            FlipWidgetView.saveWidgetConfig(FlipWidgetConfigBottomSheet.getFlipWidgetId(this.sheet), context, FlipWidgetConfigBottomSheet.getCustomWidgetIds(this.sheet), FlipWidgetConfigBottomSheet.getAppWidgetIds(this.sheet));
            FlipWidgetConfigBottomSheet.invokeBindWidgetData(this.sheet);
        } else if (FlipWidgetConfigBottomSheet.getTempFrameAppWidgetId(this.sheet) > 0) {
            // 释放临时无用的 ID
            this.sheet.appWidgetHost.deleteAppWidgetId(FlipWidgetConfigBottomSheet.getTempFrameAppWidgetId(this.sheet));
        }
        
        FlipWidgetConfigBottomSheet.resetTempFrameAppWidgetId(this.sheet);
    }
}
