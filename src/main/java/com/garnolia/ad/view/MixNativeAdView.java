/*
 * A FrameLayout that hosts a native ad layout: after inflation it looks up the ad's child views by
 * id. Its performClick first calls its own stored click listener, when one is set, and then runs
 * the standard click handling.
 */
package com.garnolia.ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.norsalix.launcher.cool.R;

public class MixNativeAdView extends FrameLayout {
    private Rect rect = new Rect();
    private View.OnClickListener clickListener;

    public MixNativeAdView(Context context) {
        super(context);
    }

    public MixNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MixNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null for an id the inflated children lack, and the cast then
        // passes; a view of another class under one of these ids throws ClassCastException.
        LinearLayout fbMediaViewContainer = (LinearLayout) findViewById(R.id.fb_recommend_container);
        MediaView fbImageViewCover = (MediaView) findViewById(R.id.cover_image);
        MediaView fbIconView = (MediaView) findViewById(R.id.fb_detail_icon);
        MTextView fbAdTitle = (MTextView) findViewById(R.id.fb_ad_title);
        MTextView fbAdBodyText = (MTextView) findViewById(R.id.fb_ad_summary_textview);
        MTextView fbAdCallToAction = (MTextView) findViewById(R.id.fb_ad_action_call);
        RelativeLayout fbAdChoicesContainer = (RelativeLayout) findViewById(R.id.fb_cover_ig_container);
        TextView adSponsoredLabel = (TextView) findViewById(R.id.cover_ad_sponsored);
        MTextView fbSocialContext = (MTextView) findViewById(R.id.fb_ad_summary_textview_1);
        MTextView fbSocialContext2 = (MTextView) findViewById(R.id.fb_ad_summary_textview_2);
        MTextView fbSocialContextAll = (MTextView) findViewById(R.id.fb_ad_social);
        MTextView adVertiserAll = (MTextView) findViewById(R.id.ad_advertiser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch events go straight to FrameLayout, which turns a tap into performClick when the
        // view is clickable.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        // super.performClick still runs any listener set through setOnClickListener, so both
        // listeners fire with the stored one first, and the return value reports only whether that
        // second listener exists.
        return super.performClick();
    }

}
