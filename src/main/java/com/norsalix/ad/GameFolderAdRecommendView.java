/*
 * A LinearLayout that, once inflated from XML, looks up five child views by id and keeps them: a
 * cover image, an icon image, and title, description and call text views. The four constructors
 * only pass their arguments to LinearLayout, so these fields stay null until onFinishInflate runs.
 */
package com.norsalix.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public class GameFolderAdRecommendView extends LinearLayout {
    private ImageView coverImage;
    private TextView titleText;
    private ImageView iconImage;
    private TextView callText;
    private TextView describeText;

    public GameFolderAdRecommendView(Context context) {
        super(context);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.coverImage = ((ImageView) findViewById(R.id.game_folder_ad_cover));
        this.iconImage = ((ImageView) findViewById(R.id.game_folder_ad_icon));
        this.describeText = ((TextView) findViewById(R.id.game_folder_ad_describe));
        this.callText = ((TextView) findViewById(R.id.game_folder_ad_call));
        this.titleText = ((TextView) findViewById(R.id.game_folder_ad_title));
    }
}
