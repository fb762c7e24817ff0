/*
 * A frame that hosts one effect view inside mContainer and sizes and rotates it. setEffectView
 * swaps in the new view, restores the size and rotation saved in private preferences, makes it
 * draggable and invisible, then posts a DelayedFrameTask on it. onDetachedFromWindow unregisters
 * mReceiver if one was set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.collection.dalnorio.widgets.EffectFloatingWindowService;

public final class EffectAdjustView extends FrameLayout {
    public Context mContext;
    public FrameLayout mContainer;
    public ReceiverDispatcher mReceiver;
    public View mEffectView;

    public final void applySizeAndRotation(int progress, int rotate) {
        View view = mEffectView;
        if (view != null) {
            double progressDouble = progress;
            // Maps progress to dp as 1.9 × progress + 10, then scales by density; for example
            // progress 50 at density 2 gives (95 + 10) × 2 = 210 px, used for both width and
            // height so the view stays square.
            double size = 1.9d * progressDouble;
            int size1 = (int) ((size + 10.0d) * (double) mContext.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams layoutParams = mEffectView.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.width = size1;
            params.height = size1;
            mEffectView.setLayoutParams(params);
            mEffectView.setRotation((float) rotate);
        }
    }

    public void setEffectView(ViewFlipper effectView) {
        // Without a container the call is ignored and mEffectView keeps its previous value.
        if (mContainer != null) {
            // 移除子视图
            mContainer.removeAllViews();

            if (effectView != null) {
                mEffectView = effectView;


                SharedPreferences preferences = mContext.getSharedPreferences("EffectAdjustView", Context.MODE_PRIVATE);
                // Defaults 50 and 0 apply until values have been stored under these keys.
                int sizeValue = preferences.getInt("sizeValue", 50);
                int rotateValue = preferences.getInt("rotateValue", 0);

                applySizeAndRotation(sizeValue, rotateValue);

                DragTouchListener touchListener = new DragTouchListener();
                touchListener.isDragging = false;
                effectView.setOnTouchListener(touchListener);
                // Added invisible; the posted task receives both this view and the effect view.
                effectView.setVisibility(View.INVISIBLE);
                mContainer.addView(effectView);

                effectView.post(new DelayedFrameTask(15, this, effectView));

                int defaultId = EffectFloatingWindowService.DEFAULT_ID;
            } else {

                mEffectView = null;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering is tried only when a receiver was set; an exception, such as the one
        // thrown for a receiver that was never registered, is printed and not rethrown.
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public EffectAdjustView(Context context) {
        super(context);
    }
}
