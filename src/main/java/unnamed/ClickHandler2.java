/*
 * Click listener whose action is picked by kind: kind 0 hands a Uri to a WallpaperCropActivity,
 * and any other kind opens EditActivity for a widget configuration. Both paths read their inputs
 * from the untyped target and extra fields.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.collection.widgetbox.edit.EditActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;

    public final Object extra;


    public final Object target;

    /**
     * target and extra must match what the chosen kind casts them to: a WallpaperCropActivity and
     * a Uri for kind 0, or a WidgetContext and a WidgetCfgBean otherwise. A mismatch throws
     * ClassCastException only when the click happens, not here.
     */
    public ClickHandler2(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                WallpaperCropActivity activity = (WallpaperCropActivity) target;
                Uri uri = (Uri) extra;
                if (activity.e != null) {
                    activity.e.setVisibility(View.GONE);
                }
                activity.s(uri, null, false);
                break;
            default:
                WidgetContext context = (WidgetContext) target;
                Context appContext = context.appContext;
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(appContext, EditActivity.class));
                WidgetCfgBean widgetCfgBean = (WidgetCfgBean) extra;
                intent.putExtra("CATEGORY", widgetCfgBean.getType());
                intent.putExtra("extra_widget_cfg_bean", widgetCfgBean);
                // TextUtils.equals accepts null, so a null span, like any span other than "4x2",
                // stores an explicit null widget_size extra.
                if (TextUtils.equals("4x2", widgetCfgBean.getSpan())) {
                    intent.putExtra("widget_size", "4x2");
                } else {
                    intent.putExtra("widget_size", (String) null);
                }
                // A widgetId of -1 leaves the widget_id extra out entirely.
                if (context.widgetId != -1) {
                    intent.putExtra("widget_id", context.widgetId);
                }
                appContext.startActivity(intent);
                break;
        }

    }
}
