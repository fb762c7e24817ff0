/*
 * Widget host that shows an icon-style label. onMeasure gives the label the full measured size and
 * top padding that centres a cell-height band inside that size. It then places and measures the
 * optional iconFrame over the label's top drawable. onItemMoved makes iconFrame square to that
 * drawable's width, shrinking it when icon shapes are enabled, and it ignores its own arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.LauncherKKWidgetHostView;

public abstract class IconWidgetHostView extends LauncherKKWidgetHostView {
    public BubbleTextView label;
    public Context context;
    public View iconFrame;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
        DeviceProfile deviceProfile = AppComponent.getInstance(this.getContext()).profiles.current;
        // The content band is the measured height, capped at the profile's cellBottom.
        int minHeight = Math.min(this.getMeasuredHeight(), deviceProfile.cellBottom);
        ViewGroup.LayoutParams layoutParams = this.label.getLayoutParams();
        layoutParams.width = measuredWidth;
        layoutParams.height = measuredHeight;
        // The top padding is half of the height left over. For example, a measured height of 300
        // with cellBottom 200 gives 50, and a height at or below cellBottom gives 0.
        int paddingTop = (int) Math.max(0.0f, (measuredHeight - minHeight) / 2.0f);
        // The side padding is half the profile's edgeMargin, applied to both the left and the
        // right.
        int paddingSide = (int) (deviceProfile.edgeMargin / 2.0f);
        String brand = Build.BRAND;
        if (TextUtils.equals("com.norsalix.launcher.cool", "com.welrovan.gsl")
                && DeviceUtils.isIconShapeEnabled(this.getContext())) {
            if (TextUtils.equals(brand, "HONOR") || TextUtils.equals(brand, "Huawei")) {
                paddingTop -= FeatureFlags2.dpToPx(3.0f, this.getResources().getDisplayMetrics());
            }
        }
        this.label.setPadding(paddingSide, paddingTop, paddingSide, 0);
        // The label is forced to exactly the measured size.
        int widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        this.label.measure(widthSpec, heightSpec);
        View iconFrame = this.iconFrame;
        if (iconFrame != null) {
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams)
                    iconFrame.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // The frame starts 1dp above the label's padded top, so it lines up with the top
            // drawable.
            params.topMargin = paddingTop - FeatureFlags2.dpToPx(1.0f, this.getResources().getDisplayMetrics());
            try {
                if (DeviceUtils.isIconShapeEnabled(this.getContext())) {
                    int height = params.height;
                    if (height != 0) {
                        // With icon shapes enabled the frame moves down by 5% of its height. For
                        // example, a height of 120 and a margin of 40 give 46.
                        params.topMargin = (int) (height * 0.05f + params.topMargin);
                    }
                }
            } catch (Exception ex) {
            }
            // The label must have a top compound drawable, otherwise this throws. Its width is the
            // fallback size for the frame.
            int width = this.label.getCompoundDrawables()[1].getBounds().width();
            int w = params.width;
            // A dimension of -1 (MATCH_PARENT) is replaced by the drawable width, so the frame
            // matches the icon rather than the whole view.
            int spec0 = MeasureSpec.makeMeasureSpec(w == -1 ? width : w, MeasureSpec.EXACTLY);
            int h = params.height;
            int spec1 = MeasureSpec.makeMeasureSpec(h == -1 ? width : h, MeasureSpec.EXACTLY);
            this.iconFrame.measure(spec0, spec1);
        }
    }

    @Override
    public final void onItemMoved(Object item, int x0, int y0, int x1, int y1) {
        if (this.iconFrame != null) {
            int width = this.label.getCompoundDrawables()[1].getBounds().width();
            ViewGroup.LayoutParams layoutParams = this.iconFrame.getLayoutParams();
            try {
                if (DeviceUtils.isIconShapeEnabled(this.getContext())) {
                    // The compound assignment truncates back to int, so 100 becomes 90 and 105
                    // becomes 94. If the shape check throws, the full width is kept.
                    width *= 0.9f;
                }
            } catch (Exception ex) {
            }
            layoutParams.height = width;
            layoutParams.width = width;
            this.iconFrame.setLayoutParams(layoutParams);
        }
    }

    public IconWidgetHostView(Context context) {
        super(context);
    }
}
