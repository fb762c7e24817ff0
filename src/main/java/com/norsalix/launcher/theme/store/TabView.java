/*
 * A FrameLayout base for store tabs whose title, visibility and lifecycle hooks are all empty
 * here. A subclass overrides only the hooks it needs.
 */
package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The title is not stored; a subclass must override this to show it.
     */
    public void setTabTitle(String title) {

    }
    protected void onTabResume() {
    }
    protected void onTabPause() {
    }
    protected void onTabCreate(Bundle savedInstanceState) {
    }
    public void setTabVisible(boolean visible) {
    }
    protected void onTabStart() {
    }
    protected void onTabResult(int requestCode, int resultCode, Intent data) {
    }
}
