/*
 * Shows floating-window and notification permission controls and a back button. Each is wired to a
 * PermissionClickListener built with this activity and an index: 0 for the floating window, 1 for
 * notification and 2 for back.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.PermissionClickListener;

public class PermissionActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    /**
     * The two permission icons are kept in public fields, while the back button is not.
     */
    public ImageView floatingWindowIcon;
    public ImageView notificationIcon;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.widget_permission_activity_main);
        floatingWindowIcon = (ImageView) findViewById(R.id.iv_floating_window_permission);
        TextView tvFloatingWindow = (TextView) findViewById(R.id.tv_floating_window_permission);
        floatingWindowIcon.setOnClickListener(new PermissionClickListener(this, 0));
        notificationIcon = (ImageView) findViewById(R.id.iv_notification_permission);
        TextView tvNotification = (TextView) findViewById(R.id.tv_notification_permission);
        notificationIcon.setOnClickListener(new PermissionClickListener(this, 1));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new PermissionClickListener(this, 2));
    }
}
