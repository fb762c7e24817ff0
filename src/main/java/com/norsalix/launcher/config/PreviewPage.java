package com.norsalix.launcher.config;

import android.content.Context;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

/**
 * One page of the premium preview: the picture of the premium feature with the given index.
 */
public class PreviewPage extends ImageView {
    private static final int[] FEATURE_IMAGES = {
            R.drawable.prime_themes, R.drawable.prime_ad_free, R.drawable.prime_desktop_effect, R.drawable.prime_hide_app
    };

    public PreviewPage(Context context, int index) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(FEATURE_IMAGES[index % FEATURE_IMAGES.length]);
    }
}
