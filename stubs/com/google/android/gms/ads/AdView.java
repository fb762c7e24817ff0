// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a banner view. No ad is ever filled, so it
// stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
