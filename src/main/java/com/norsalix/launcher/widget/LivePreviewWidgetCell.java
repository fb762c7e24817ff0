/*
 * A widget picker cell that can render a supplied RemoteViews layout as its preview image. When a
 * preview is set and no preview view exists yet, refreshPreview inflates it at the widget's full
 * cell size, scales it to fit the cell's maximum width and shows the bitmap. In every other case,
 * or if inflation fails, it falls back to the parent's refresh.
 */
package com.norsalix.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.slidingmenu.BaseActivity;

import unnamed.DeviceProfile;

public class LivePreviewWidgetCell extends WidgetCell {
    /**
     * Set through setPreview. When null, the inherited preview path is used.
     */
    public RemoteViews preview;

    public LivePreviewWidgetCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePreviewWidgetCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void refreshPreview() {
        if (this.preview != null && this.previewView == null) {
            Activity activity = this.activity;
            // Rendering needs a BaseActivity host; any other activity falls through to the
            // parent's refresh.
            if (activity instanceof BaseActivity) {
                BaseActivity context = (BaseActivity) activity;
                LauncherAppWidgetProviderInfo info = LauncherAppWidgetProviderInfo.fromProviderInfo(context, this.info.providerInfo);
                DeviceProfile grid = Launcher.getInstance(context).getPrefsHolder();
                // The target size is the span count times the per-cell pixels from the launcher's
                // profile; for example, 4 spans of 200 px give 800 px wide.
                int minWidth = grid.cellWidthPx * info.spanX;
                int minHeight = grid.cellBottom * info.spanY;
                Bitmap bitmap = null;
                View hostView;
                int w = 0;
                int h = 0;
                try {
                    // Any exception during apply, measure or layout is swallowed and treated as no
                    // preview.
                    hostView = this.preview.apply(context, new FrameLayout(context));
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY);
                    hostView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY));
                    w = hostView.getMeasuredWidth();
                    h = hostView.getMeasuredHeight();
                    hostView.layout(0, 0, w, h);
                } catch (Exception ignored) {
                    hostView = null;
                }
                // Only a successfully inflated and laid out view is rendered into the preview bitmap.
                if (hostView != null) {
                    float scale = 1.0f;
                    // A view wider than maxWidth is scaled down keeping its aspect ratio. For
                    // example, w 800 and maxWidth 400 give scale 0.5, so h 300 becomes 150.
                    if (w > this.maxWidth) {
                        scale = ((float) this.maxWidth) / ((float) w);
                        w = this.maxWidth;
                        h = (int) (((float) h) * scale);
                    }
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    // The canvas is scaled so drawing at the view's full size fills the smaller
                    // bitmap.
                    c.scale(scale, scale);
                    hostView.draw(c);
                    // Detaches the bitmap from the canvas before the bitmap is shown.
                    c.setBitmap((Bitmap) null);
                }
                if (bitmap != null) {
                    showBitmap(bitmap);
                    return;
                }
            }
        }
        // Reached when no preview was set, a preview view already exists, the host is not a
        // BaseActivity, or nothing was rendered.
        super.refreshPreview();
    }

    public void setPreview(RemoteViews preview2) {
        this.preview = preview2;
    }
}
