/*
 * Plain FrameLayout subclass, built from a context only, plus one public static int.
 */
package com.dalnorio.lib.calendar;

import android.content.Context;
import android.widget.FrameLayout;

public class CalendarWidget4x2View extends FrameLayout {
    public static int classInitMarker;

    public CalendarWidget4x2View(Context context) {
        super(context);
    }
}
