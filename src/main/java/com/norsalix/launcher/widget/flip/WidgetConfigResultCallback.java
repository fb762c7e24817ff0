/*
 * Handles the result a widget configuration activity returns to the flip-widget config sheet. The
 * widget ID comes from the result's "appWidgetId" extra. On cancel, a positive ID is deleted from
 * the sheet's host. On success, the ID is appended to the sheet's app-widget list with a 0 marker
 * in the parallel custom list, both lists are saved under the sheet's flip-widget ID, and the
 * sheet rebinds its data. Any other result code does nothing.
 */
package com.norsalix.launcher.widget.flip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.norsalix.launcher.widget.FlipWidgetView;

/**
 * 处理小部件配置界面返回的 Activity 结果。
 */
public final class WidgetConfigResultCallback implements ActivityResultCallback {
    public final FlipWidgetConfigBottomSheet sheet;

    public WidgetConfigResultCallback(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        int intExtra;
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (data != null) {
            // -1 stands for no ID, both when the result carries no Intent and when the extra is
            // absent.
            intExtra = data.getIntExtra("appWidgetId", -1);
        } else {
            intExtra = -1;
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            // Only positive IDs are deleted, so the -1 default never reaches the host.
            if (intExtra > 0) {
                // 用户取消了配置界面，释放之前申请的 AppWidgetId 资源
                this.sheet.appWidgetHost.deleteAppWidgetId(intExtra);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // 标准的 AppWidget 在配置完成后拥有专属 ID，并将其存入列表
            FlipWidgetConfigBottomSheet.getAppWidgetIds(this.sheet).add(intExtra);
            FlipWidgetConfigBottomSheet.getCustomWidgetIds(this.sheet).add(0); // 0 代表标准原生 Widget
            
            Context context = FlipWidgetConfigBottomSheet.getHostContext(this.sheet);
            FlipWidgetView.saveWidgetConfig(
                FlipWidgetConfigBottomSheet.getFlipWidgetId(this.sheet),
                context,
                FlipWidgetConfigBottomSheet.getCustomWidgetIds(this.sheet),
                FlipWidgetConfigBottomSheet.getAppWidgetIds(this.sheet)
            );
            FlipWidgetConfigBottomSheet.invokeBindWidgetData(this.sheet);
        }
    }
}
