/*
 * Inflates a native ad template into this frame and fills it from a UnifiedNativeAd. Constructors
 * that receive attributes read the template layout from TemplateAttrs and inflate it as children.
 * onFinishInflate then caches the child views by id. applyStyle and bindNativeAd both write
 * through those cached fields, so onFinishInflate must have run first. bindNativeAd picks the
 * third-line text and whether a rating or body text is shown, registers each asset view with the
 * UnifiedNativeAdView, and hands over the ad last.
 */
package com.garnolia.ad.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import lib.kit.ads.TemplateAttrs;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norsalix.launcher.cool.R;

/**
 * Shows a unified native ad in an inflated template layout.
 */
public class TemplateView extends FrameLayout {

    /**
     * Layout inflated as children, taken from the LAYOUT_ATTR attribute or else the medium
     * template.
     */
    private int layoutResId;
    /**
     * Last style passed to applyStyle.
     */
    private TemplateStyle style;

    private UnifiedNativeAdView nativeAdView;

    /**
     * Headline, body and third-line texts; secondaryView shares its slot with ratingBar, and only
     * one of the two is visible after bindNativeAd.
     */
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private Button ctaButton;
    private ImageView iconView;
    private MediaView mediaView;

    private RatingBar ratingBar;

    /**
     * The headline and call-to-action parents registered as click targets, the third-line row that
     * bindNativeAd shows or hides, and the root that takes the main background color.
     */
    private LinearLayout thirdLineContainer;
    private LinearLayout headlineContainer;
    private LinearLayout ctaContainer;
    private LinearLayout backgroundContainer;

    /**
     * This constructor inflates nothing, so the template children and cached fields exist only
     * when one of the attribute-taking constructors is used.
     */
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadLayout(context, attrs);
    }

    @TargetApi(21)
    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadLayout(context, attrs);
    }

    private void loadLayout(Context context, AttributeSet attrs) {
        // The default style attribute and resource are both 0, so the layout comes only from the
        // XML attributes or the theme.
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, TemplateAttrs.VIEW_ATTRS, 0, 0);
        try {
            layoutResId = a.getResourceId(TemplateAttrs.LAYOUT_ATTR, R.layout.gnt_medium_template_view);
        } finally {
            // recycle sits in finally so the TypedArray is returned even if reading the id throws.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the template's root a child of this frame.
        inflater.inflate(layoutResId, this);
    }

    /**
     * styles must be non-null. Any unset value (null, zero for colors, or zero or less for other
     * numbers) keeps the view's current setting.
     */
    public void applyStyle(TemplateStyle styles) {
        this.style = styles;

        // The main background goes onto the container and all three text views first, and the
        // per-view backgrounds set further down override it, so a red main with a blue primary
        // background leaves the headline blue.
        ColorDrawable mainBackground = style.getMainBackgroundColor();
        if (mainBackground != null) {
            backgroundContainer.setBackgroundDrawable(mainBackground);
            primaryView.setBackgroundDrawable(mainBackground);
            secondaryView.setBackgroundDrawable(mainBackground);
            tertiaryView.setBackgroundDrawable(mainBackground);
        }

        Typeface primary = style.getPrimaryTextTypeface();
        if (primary != null) {
            primaryView.setTypeface(primary);
        }

        Typeface secondary = style.getSecondaryTextTypeface();
        if (secondary != null) {
            secondaryView.setTypeface(secondary);
        }

        Typeface tertiary = style.getTertiaryTextTypeface();
        if (tertiary != null) {
            tertiaryView.setTypeface(tertiary);
        }

        Typeface ctaTypeface = style.getCallToActionTypeface();
        if (ctaTypeface != null) {
            ctaButton.setTypeface(ctaTypeface);
        }

        // A color of 0 counts as unset, so fully transparent black can't be applied through this
        // method.
        int primaryTextTypefaceColor = style.getPrimaryTextTypefaceColor();
        if (primaryTextTypefaceColor != 0) {
            primaryView.setTextColor(primaryTextTypefaceColor);
        }

        int secondaryTextTypefaceColor = style.getSecondaryTextTypefaceColor();
        if (secondaryTextTypefaceColor != 0) {
            secondaryView.setTextColor(secondaryTextTypefaceColor);
        }

        int tertiaryTextTypefaceColor = style.getTertiaryTextTypefaceColor();
        if (tertiaryTextTypefaceColor != 0) {
            tertiaryView.setTextColor(tertiaryTextTypefaceColor);
        }

        int ctaTextTypefaceColor = style.getCallToActionTypefaceColor();
        if (ctaTextTypefaceColor != 0) {
            ctaButton.setTextColor(ctaTextTypefaceColor);
        }

        float ctaTextSize = style.getCallToActionTextSize();
        // setTextSize(float) takes scaled pixels, so 14 means 14sp.
        if (ctaTextSize > 0) {
            ctaButton.setTextSize(ctaTextSize);
        }

        float primaryTextSize = style.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            primaryView.setTextSize(primaryTextSize);
        }

        float secondaryTextSize = style.getSecondaryTextSize();
        if (secondaryTextSize > 0) {
            secondaryView.setTextSize(secondaryTextSize);
        }

        float tertiaryTextSize = style.getTertiaryTextSize();
        if (tertiaryTextSize > 0) {
            tertiaryView.setTextSize(tertiaryTextSize);
        }

        ColorDrawable ctaBackground = style.getCallToActionBackgroundColor();
        if (ctaBackground != null) {
            ctaButton.setBackgroundDrawable(ctaBackground);
        }

        ColorDrawable primaryBackground = style.getPrimaryTextBackgroundColor();
        if (primaryBackground != null) {
            primaryView.setBackgroundDrawable(primaryBackground);
        }

        ColorDrawable secondaryBackground = style.getSecondaryTextBackgroundColor();
        if (secondaryBackground != null) {
            secondaryView.setBackgroundDrawable(secondaryBackground);
        }

        ColorDrawable tertiaryBackground = style.getTertiaryTextBackgroundColor();
        if (tertiaryBackground != null) {
            tertiaryView.setBackgroundDrawable(tertiaryBackground);
        }

        // Text sizes and typefaces change the measured size, so a layout pass is requested as well
        // as a redraw.
        invalidate();
        requestLayout();
    }

    public void bindNativeAd(UnifiedNativeAd nativeAd) {

        String tertiaryText = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String bodyText = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        Double starRatingValue = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // The containers rather than the inner views are registered, so a tap anywhere in the
        // headline or call-to-action row counts as a click on the ad.
        nativeAdView.setCallToActionView(ctaContainer);
        nativeAdView.setHeadlineView(headlineContainer);
        nativeAdView.setMediaView(mediaView);

        // The third line shows the store, else the advertiser; it is hidden when neither is set.
        if (!isEmptyText(nativeAd.getStore()) && isEmptyText(nativeAd.getAdvertiser())) {
            nativeAdView.setStoreView(tertiaryView);
            thirdLineContainer.setVisibility(View.VISIBLE);
        } else if (!isEmptyText(nativeAd.getAdvertiser()) && isEmptyText(nativeAd.getStore())) {
            nativeAdView.setAdvertiserView(tertiaryView);
            thirdLineContainer.setVisibility(View.VISIBLE);
            secondaryView.setLines(1);
            tertiaryText = advertiser;
        } else if (!isEmptyText(nativeAd.getAdvertiser()) && !isEmptyText(nativeAd.getStore())) {
            // When both are set, the advertiser is shown and registered and the store stays
            // unregistered; each branch with a third line limits the body to one line, except
            // store-only, which leaves the body's line count unchanged.
            nativeAdView.setAdvertiserView(tertiaryView);
            thirdLineContainer.setVisibility(View.VISIBLE);
            secondaryView.setLines(1);
            tertiaryText = advertiser;
        } else {
            // With no third line, the body may use three lines.
            thirdLineContainer.setVisibility(View.GONE);
            secondaryView.setLines(3);
            tertiaryText = "";
        }

        primaryView.setText(headline);
        tertiaryView.setText(tertiaryText);
        ctaButton.setText(callToAction);

        // A rating of 4.5 hides the body, shows 4.5 of 5 stars and registers the bar; a null or 0
        // rating shows and registers the body instead, so each call registers one of the two.
        if (starRatingValue != null
                && starRatingValue > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(starRatingValue.floatValue());

            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(bodyText);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);

            nativeAdView.setBodyView(secondaryView);
        }

        // Without an icon the view is hidden, but the previous drawable is not cleared.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Assigned last, after each asset view above is registered, so the ad view sees the full
        // set when it takes the ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Treats null and "" alike, so whitespace-only text counts as present.
     */
    private boolean isEmptyText(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Called when the inflation of the XML layout is complete.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Each asset field is assigned here; a template layout lacking one of these ids leaves
        // that field null.
        nativeAdView = (UnifiedNativeAdView) findViewById(R.id.native_ad_view);
        primaryView = (TextView) findViewById(R.id.primary);
        secondaryView = (TextView) findViewById(R.id.secondary);
        LinearLayout bodyContainer = (LinearLayout) findViewById(R.id.body);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // Disabled so the bar only displays the ad's rating and takes no user input.
        ratingBar.setEnabled(false);
        tertiaryView = (TextView) findViewById(R.id.tertiary);
        thirdLineContainer = (LinearLayout) findViewById(R.id.third_line);
        ctaButton = (Button) findViewById(R.id.cta);
        iconView = (ImageView) findViewById(R.id.icon);
        mediaView = (MediaView) findViewById(R.id.media_view);
        headlineContainer = (LinearLayout) findViewById(R.id.headline);
        ctaContainer = (LinearLayout) findViewById(R.id.cta_parent);
        backgroundContainer = (LinearLayout) findViewById(R.id.background);
    }
}
