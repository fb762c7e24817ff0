/*
 * Fills the shared FloatingWindowService's message views from each StatusBarNotification pushed to
 * it, then swaps which floating layout the window manager holds. All view and window state lives
 * on the service; the observer keeps only the layout params used to add the notification layout.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.collection.widgetbox.widgets.FloatingWindowService;

/**
 * Shows a posted notification of a selected app in the island's message panel, while the message
 * switch is on.
 */
public final class OverlayObserver implements Observer<Object> {
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;

    public OverlayObserver(FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onChanged(Object value) {
        // Boolean.TRUE.equals treats a null switch as off, and values of any other type leave the
        // views untouched.
        if (!(value instanceof StatusBarNotification) || !Boolean.TRUE.equals(service.switch2Enabled)) {
            return;
        }
        StatusBarNotification notification = (StatusBarNotification) value;
        Bundle extras = notification.getNotification().extras;
        service.musicContainer.setVisibility(View.GONE);
        service.batteryContainer.setVisibility(View.GONE);
        service.messagesContainer.setVisibility(View.VISIBLE);
        service.wechatTitle.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
        service.wechatText.setText(extras.getCharSequence(Notification.EXTRA_TEXT));
        try {
            service.wechatIcon.setImageDrawable(service.getPackageManager().getApplicationIcon(notification.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            service.wechatIcon.setImageDrawable(null);
        }
        // Only one layout is removed, and the music layout wins when both are attached.
        if (service.musicLayout != null && service.musicLayout.isAttachedToWindow()) {
            service.windowManager.removeView(service.musicLayout);
        } else if (service.shapeLayout != null && service.shapeLayout.isAttachedToWindow()) {
            service.windowManager.removeView(service.shapeLayout);
        }
        // The attached check stops a second notification from adding the same view twice, which
        // the window manager refuses; the texts above are still refreshed.
        if (service.notificationLayout != null && !service.notificationLayout.isAttachedToWindow()) {
            service.windowManager.addView(service.notificationLayout, layoutParams);
            FloatingWindowService.applyWindowLayout(service, service.notificationLayout);
        }
    }
}
