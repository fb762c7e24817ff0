// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the view a native ad's media would fill; no
// ad ever fills it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
