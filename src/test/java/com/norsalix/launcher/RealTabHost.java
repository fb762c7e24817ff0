package com.norsalix.launcher;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * For the host only: Robolectric's default TabHost shadow replaces the framework's tab handling with
 * a record of tabs and looks the tab widget up in the activity's window, which is still empty while a
 * layout inflates. This shadow implements nothing, so the framework's own TabHost code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose indicators the default shadow keeps to itself. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
