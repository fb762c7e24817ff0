/*
 * Full-screen overlay window used as a toast. The constructor inflates the toast layout into this
 * view, hides the message, root and icon views, prepares matching one-second show and hide
 * animations, and adds this view to the window manager, so creating an instance is enough to put
 * the window on screen. The show set fades the root layout and message from 0 to 1 and scales them
 * from half to full size. The hide set runs the same values backwards. setMessage only changes the
 * text.
 */
package com.norsalix.notificationtoolbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.LauncherHandler;

/**
 * 【知识点】：高级通知机制 - Window Overlay
 * 构造 WindowManager.LayoutParams，类型为 TYPE_APPLICATION_OVERLAY（Android 8.0 以下为 TYPE_SYSTEM_ALERT）。
 * 这种窗口类型可以悬浮在其他应用的上方，适合制作系统级别的 Toast。
 */
public class CleanToastView extends FrameLayout {

    /**
     * Inflating with this view as root attaches the layout to it, so the returned view is this
     * view itself rather than a separate child.
     */
    public final View contentView;

    public final TextView messageView;
    public final LinearLayout rootLayout;
    public final ImageView iconView;

    public final AnimatorSet showAnimator;

    public final AnimatorSet hideAnimator;
    public final WindowManager windowManager;

    public boolean shown;

    public final LauncherHandler hideRunnable = new LauncherHandler(this, 1);

    public CleanToastView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CleanToastView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View inflate = LayoutInflater.from(context).inflate(R.layout.clean_toast_layout, this);
        this.contentView = inflate;
        this.messageView = (TextView) inflate.findViewById(R.id.message_textview);
        this.rootLayout = (LinearLayout) inflate.findViewById(R.id.root_layout);
        this.iconView = (ImageView) inflate.findViewById(R.id.toast_iv);
        // All three start GONE, so the overlay shows nothing until a caller makes them visible.
        this.messageView.setVisibility(View.GONE);
        this.rootLayout.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
        this.showAnimator = new AnimatorSet();
        this.hideAnimator = new AnimatorSet();
        // An AnimatorSet duration applies to every child animator, so each fade and scale lasts
        // 1000 ms.
        this.showAnimator.setDuration(1000);
        this.hideAnimator.setDuration(1000);
        
        // 【知识点】：复杂的属性动画组合 AnimatorSet.playTogether 用多个补间动画同时播放（透明+缩放）
        this.showAnimator.playTogether(
                ObjectAnimator.ofFloat(this.rootLayout, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(this.rootLayout, "scaleX", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(this.rootLayout, "scaleY", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(this.messageView, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(this.messageView, "scaleX", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(this.messageView, "scaleY", 0.5f, 1.0f)
        );
        this.hideAnimator.playTogether(
                ObjectAnimator.ofFloat(this.rootLayout, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(this.rootLayout, "scaleX", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(this.rootLayout, "scaleY", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(this.messageView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(this.messageView, "scaleX", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(this.messageView, "scaleY", 1.0f, 0.5f)
        );

        // 初始化全局窗口管理
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From API 26, overlays above other apps must use TYPE_APPLICATION_OVERLAY;
        // TYPE_SYSTEM_ALERT is the older type for the same purpose. Both need the
        // draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSPARENT; // 透明背景
        // NOT_TOUCHABLE lets touches pass to the windows below, even though this window fills the
        // screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 不可聚焦，不可点击
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // WindowManager throws here if the overlay window is refused, for example without the
        // overlay permission, so construction fails with it.
        this.windowManager.addView(this, layoutParams);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }
}
