/*
 * Shows the terms and privacy prompt over the loading screen. After inflation it looks up its
 * child views, underlines the exit text and swaps the background preview for some flavors. It
 * routes the go and exit clicks to dispatcher objects that get this view. It also builds the
 * detail text with two white, underlined, tappable link spans found inside the header string.
 * setBrother hides a sibling view that this prompt stands in for.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher2;
import unnamed.ClickHandler;
import unnamed.FeatureFlags2;
import unnamed.TermsLinkSpan;

public class LauncherLoadingTermsView extends ConstraintLayout {
    public final Activity activity;
    public View brotherView;
    public ImageView backgroundPreview;
    public View logoView;
    public View goButton;
    public TextView detailView;
    public TextView exitView;

    public LauncherLoadingTermsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherLoadingTermsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating this view with a context that is not an Activity throws a ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Any padding passed in, including from layout attributes, is replaced with zero on all
        // sides.
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setBrother(View brother) {
        brotherView = brother;
        // brother must not be null; it is hidden as soon as it is set.
        brotherView.setVisibility(GONE);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        logoView = findViewById(R.id.terms_logo);
        goButton = findViewById(R.id.terms_go);
        TextView tipView = findViewById(R.id.terms_title);
        detailView = findViewById(R.id.terms_detail);
        exitView = findViewById(R.id.terms_exit);
        backgroundPreview = findViewById(R.id.background_preview);

        // setFlags replaces the whole flag set instead of adding the underline to the existing
        // flags.
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        // The recommended wallpaper preview is used only when the preview view exists and one of
        // the three listed flavors is enabled.
        if (backgroundPreview != null && (FeatureFlags2.isFreeStyleFlavor || FeatureFlags2.isRecommendWallpaperFlavor || FeatureFlags2.isHappyFlavor)) {
            backgroundPreview.setImageResource(R.drawable.android_r_recom_wallpaper);
        }


        goButton.setOnClickListener(new ClickDispatcher2(this, 1));

        String privacyStr = getResources().getString(R.string.privacy_policy);
        String serviceStr = getResources().getString(R.string.teams_service);
        String describeStr = getResources().getString(R.string.teams_service_header);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(describeStr);
        // The header string must contain both link texts in every language; if either is missing,
        // indexOf returns -1 and setSpan throws. Example: with header "Read our Privacy Policy"
        // and link "Privacy Policy", the span covers 9 to 23.
        int startIndex = describeStr.indexOf(privacyStr);
        int endIndex = startIndex + privacyStr.length();
        // Each link gets three spans over the same range: a TermsLinkSpan whose second argument
        // tells the two links apart, white text and an underline.
        spannableStringBuilder.setSpan(new TermsLinkSpan(this, 0), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startIndex = describeStr.indexOf(serviceStr);
        endIndex = startIndex + serviceStr.length();
        spannableStringBuilder.setSpan(new TermsLinkSpan(this, 1), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the clickable spans in the text respond to taps; without it the
        // links would show but not react.
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        detailView.setText(spannableStringBuilder);

        exitView.setOnClickListener(new ClickHandler(this, 13));
    }
}
