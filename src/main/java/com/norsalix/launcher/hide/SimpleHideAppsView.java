/*
 * A FrameLayout that keeps its hosting Activity, when the context is one, and a list of hidden
 * apps. As a click listener it starts the intent from the tapped view's AppInfo2 tag in a new
 * task. Its touch listener never consumes events.
 */
package com.norsalix.launcher.hide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.AppInfo2;

/**
 * The grid of hidden apps: its pages read the apps from here, and a tap on an icon opens the app.
 */
public class SimpleHideAppsView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public Activity activity;
    public ArrayList<AppInfo2> apps;

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A view with another tag, or with no intent, does nothing. A missing target activity is
        // caught, so the tap is ignored instead of crashing.
        if (tag instanceof AppInfo2 && ((AppInfo2) tag).intent != null) {
            try {
                // Copies the tag's intent before adding the flag, so the stored intent is left
                // unchanged.
                getContext().startActivity(new Intent(((AppInfo2) tag).intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
