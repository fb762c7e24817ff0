/*
 * Manages a side panel held in an overlay window for the switch service. createView must run
 * first, because it builds the views the other methods use. showSidebar and hideSidebar update
 * shared state on the SidebarSwitchOverlay stored in controller.extra, and animateSlide moves
 * contentView in or out. Four of the six methods synchronize on the instance, but
 * createLayoutParams and animateSlide do not.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;
import com.norsalix.sidebar.SampleListView;
import com.norsalix.sidebar.SwitchService;

public final class SidebarOverlay {

    public WindowManager windowManager;
    public View contentView;
    public SwitchService service;
    public LayoutInflater layoutInflater;
    public FrameLayout overlayFrame;
    public SampleListView listView;
    public SidebarSettings layoutConfig;
    public TranslateAnimation slideAnimation;
    public AnimationSet animationSet;
    public MultiHolder controller;
    public boolean shown;

    public final synchronized void createView() {
        contentView = layoutInflater.inflate(R.layout.new_view, null, false);

        // The background falls back to 0xFF3D3D3D when no colour is stored.
        int backgroundColor = PreferenceManager.getDefaultSharedPreferences(
                service).getInt("pref_side_bar_background_color", 0xFF3D3D3D);
        contentView.setBackgroundColor(backgroundColor);
        this.listView = (SampleListView) contentView.findViewById(R.id.new_samplelistfragment);
        contentView.setOnTouchListener(new TouchConsumer(2));
        overlayFrame = new FrameLayout(service);
        overlayFrame.addView(contentView);
        overlayFrame.setOnTouchListener(new OverlayTouchListener(this, 8));
        overlayFrame.setOnKeyListener(new OverlayKeyListener(this, 2));
    }

    /**
     * Flags are 0 here, so FLAG_NOT_FOCUSABLE is unset and the window can take key focus, which
     * the frame's key listener needs.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        SidebarSettings config = layoutConfig;
        int width = config.getMenuWidth(service);
        int gravity = config.handleLocation == 0 ? Gravity.RIGHT : Gravity.LEFT;
        // Width comes from the settings and the height matches the parent.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, -1, WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
        // Handle location 0 pins the panel to the right, and any other
        // location pins it to the left.
        params.gravity = Gravity.TOP | gravity;
        return params;
    }

    public final synchronized void hideSidebar() {
        System.currentTimeMillis();

        try {
            // removeView throws if the frame is not attached, for example when hideSidebar runs
            // twice. That exception is ignored so the handle state below is still updated.
            windowManager.removeView(overlayFrame);
        } catch (Exception e) {

        }

        // controller.extra must hold a SidebarSwitchOverlay, otherwise this cast throws
        // ClassCastException.
        SidebarSwitchOverlay controller = (SidebarSwitchOverlay) this.controller.extra;
        if (controller.mConfig.autoHideHandle)
            controller.updateIcon(false);
         else
            controller.updateIcon(true);

        controller.mShown = true;
    }

    public final synchronized void restoreView() {
        // Undoes any size or scale changes by restoring match-parent size, scale 1 and visibility.
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        listView.setScaleX(1.0F);
        listView.setVisibility(View.VISIBLE);
        contentView.setScaleX(1.0F);
    }

    public final synchronized void showSidebar() {
        System.currentTimeMillis();
        overlayFrame.setFocusableInTouchMode(true);
        overlayFrame.requestFocus();
        // The background task runs 500 ms later on the frame's message queue. The controller's
        // pending reset and hide tasks are cancelled so they cannot act while the panel is open.
        this.overlayFrame.postDelayed(new BackgroundTask(this, 12), 500L);
        this.shown = true;
        SidebarSwitchOverlay controller = (SidebarSwitchOverlay) this.controller.extra;
        Handler handler = controller.mHandler;
        handler.removeCallbacks(controller.mResetTask);
        handler.removeCallbacks(controller.mHideTask);
        controller.updateIcon(false);
        controller.mShown = false;
    }

    public final void animateSlide(boolean show) {
        SidebarSettings layoutConfig = this.layoutConfig;
        int width = layoutConfig.getMenuWidth(service);
        this.animationSet = new AnimationSet(true);
        int location = layoutConfig.handleLocation;
        if (show) {
            // Worked example with a width of 300: for location 0, showing moves x from 300 to 0,
            // sliding in from the right, and hiding moves x from 0 to 300. Other locations use
            // -300 and slide from the left.
            if (location == 0)
                this.slideAnimation = new TranslateAnimation((float) width, 0.0F, 0.0F, 0.0F);
             else
                this.slideAnimation = new TranslateAnimation((float) (-width), 0.0F, 0.0F, 0.0F);
            
            TranslateAnimation animation = this.slideAnimation;
            animation.setDuration(200L);
        } else {
            if (location == 0)
                this.slideAnimation = new TranslateAnimation(0.0F, (float) width, 0.0F, 0.0F);
             else
                this.slideAnimation = new TranslateAnimation(0.0F, (float) (-width), 0.0F, 0.0F);
            
            TranslateAnimation hideAnimation = this.slideAnimation;
            hideAnimation.setDuration(200L);
        }

        // Fill-after keeps the final offset once the 200 ms animation ends, so a hidden panel
        // stays off screen.
        this.animationSet.setFillAfter(true);
        TranslateAnimation animation =  this.slideAnimation;
        animation.setAnimationListener(new BlurHolder(this, show));
        this.animationSet.addAnimation(this.slideAnimation);
        this.contentView.startAnimation(this.animationSet);
    }
}
