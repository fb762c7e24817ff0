/*
 * LinearLayout that hosts the native ad template: it inflates gnt_ad_native_layout into itself
 * through data binding and keeps the binding for direct view access. The medium template section
 * can be hidden, and that flag also drives the minimum height reported to callers. The action
 * view's clicks go to a ClickDispatcher2 built with this view and mode 4. The AdListener callbacks
 * and window attach/detach overrides add no behaviour.
 */
package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

import unnamed.FileWriter2;
import unnamed.CloseCallback;
import unnamed.GntAdNativeLayoutBinding;
import unnamed.ClickDispatcher2;
import unnamed.AdListener;
import androidx.databinding.DataBindingUtil;

public class NativeRootView extends LinearLayout implements AdListener {

    /**
     * Created in the constructor with attachToParent true, so the inflated layout is a child of
     * this view.
     */
    public final GntAdNativeLayoutBinding binding;

    /**
     * Starts true, matching a template whose medium section is shown.
     */
    public boolean mediumViewVisible = true;

    public NativeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = (GntAdNativeLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.gnt_ad_native_layout, this, true);

        // Gives the root a fixed id so it can be found by findViewById.
        setId(R.id.ad_root_layout);
        binding.actionView.setOnClickListener(new ClickDispatcher2(this, 4));

        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

    }

    @Override
    public final void onAdLoaded() {
    }

    public int getMinHeight() {
        // Height in dp: 180 + 145 = 325 with the medium section shown, or -10 + 145 = 135 without
        // it.
        int height = mediumViewVisible ? 180 : -10;
        height += 145;
        float heightDp = height;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        boolean enabled = FileWriter2.enabled;
        // Converted to pixels at the screen density and rounded; at density 2.0, 325 dp becomes
        // 650 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, displayMetrics));
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCloseCallback(CloseCallback callback) {
    }

    public void setShowMediumView(boolean show) {
        mediumViewVisible = show;
        // GONE rather than INVISIBLE so the hidden section takes no space in the layout.
        binding.mediumTemplate.mediumView.setVisibility(mediumViewVisible ? VISIBLE : GONE);
        if (!mediumViewVisible) {
            // 隐藏medium时去掉顶部间距
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) binding.mediumTemplate.contentView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
        }
    }

}
