/*
 * Runs a dialog-style activity that shows the result of a memory clean, a settings or sidebar
 * popup, or a charging popup, and tries to fill it with one ad. onCreate reads the intent extras,
 * picks one of three layouts, fills in the clean result text and places the window, and it sets
 * the fields that onAttachedToWindow needs (rootLayout, adContainer, a non-empty adPlace).
 * onAttachedToWindow walks an ordered channel string, asks AdsManager for an ad, then either shows
 * an interstitial or puts a native or banner view into the container, logs analytics and moves the
 * close button. onDestroy frees any displayed non-interstitial ad, logs how long the dialog stayed
 * open and may open the upgrade dialog. The static helpers start the activity in boost or popup
 * mode, or run ClearAdTask in the background.
 */
package com.norsalix.kkwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.event.tracker.EventTracker;

import mixad.sdk.core.AdItem;
import mixad.sdk.core.AdmobAd;
import mixad.sdk.core.AdsManager;
import mixad.sdk.core.FacebookAd;

import prefs.store.core.PrefStore;

import com.charging.model.MobiOfferService;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lib.ch.ChargingVersionService;
import com.garnolia.ad.view.TemplateStyleBuilder;
import com.garnolia.ad.view.TemplateView;
import com.norsalix.ad.billing.UpgradePrimeDialogActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.Utilities;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.data.SettingData;
import com.norsalix.launcher.views.HollowOutView;

import unnamed.ListUtils;

public class ClearAdDialogActivity extends Activity {
    /**
     * Starting arc of the clean circle; onCreate always overwrites it from the "sweepAngle" extra
     * (default 180) before the window is attached.
     */
    private float sweepAngle = 270;
    private RelativeLayout circleContainer;
    private ClearAdCircle clearCircle;
    private TextView messageView;
    private TextView rocketTextView;
    private ViewGroup rootLayout;
    private String message = "";
    private String cleanSize = "";
    private ViewGroup adContainer;
    /**
     * Set only once an ad has actually been displayed, so onDestroy frees and reports only ads the
     * user saw.
     */
    private AdItem currentAd;
    /**
     * Popup-only mode from the "extra_only_ad" extra; together with chargingAd it picks the
     * layout, the ad place, the ctr config and whether the dialog survives a missing ad.
     */
    private boolean onlyAd;
    private boolean firstBoost;
    private boolean chargingAd;
    private String adPlace;
    private String adUnitId;
    private View closeButton;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd fbInterstitial;
    /**
     * Number of popup ads shown before this one, read in onCreate; onDestroy stores it plus one
     * and uses it to decide on the upgrade prompt.
     */
    private int popupShowCount = 0;
    long shownAt;
    @Override
    public void onAttachedToWindow() {
        if (clearCircle != null) {
            clearCircle.setCurrentSweepAngle(sweepAngle);
        }

        // Ads are only tried in portrait.
        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ChargingVersionService.isOnlyShowFBAd(getApplicationContext());
        // The boost flow (neither onlyAd nor chargingAd) reads the boost channel order, and both
        // popup flows read the popup one. The string is split on "_", and each part is tried in
        // turn.
        String ctrConfig = !onlyAd && !chargingAd ? ChargingVersionService.getBoostAdCtr(getApplicationContext()) : ChargingVersionService.getPopupAdCtr(getApplicationContext());
        if (TextUtils.isEmpty(ctrConfig)) {
            // Fallback order used when the service returns nothing. Only the parts "fb" and
            // "admob" trigger a fetch. With "fb_our_yeah_bat", only "fb" fetches and the other
            // three parts fall through the switch doing nothing.
            ctrConfig = "fb_our_yeah_bat";
        }
        String showChannel = "no";
        boolean shown = false;
        // Any one of these stops all ads: a prime user, a positive Launcher.noAdTime, or
        // Launcher.noAdMode. In landscape the fetch is skipped as well.
        boolean showAd = !ListUtils.isPrime(getApplicationContext());
        if (Launcher.noAdTime > 0) {
            showAd = false;
        }
        if (Launcher.noAdMode) {
            showAd = false;
        }
        if (showAd && isPortrait) {
            for (String channel : ctrConfig.split("_")) {
                switch (channel) {
                    // Both tokens run the same fetch, so the token only sets how many tries are
                    // made. Which network shows comes from ad.platform on whatever AdsManager
                    // returns.
                    case "fb":
                    case "admob":

                        Context context = getApplicationContext();
                        AdsManager adsManager = AdsManager.getInstance(context);
                        AdItem ad;
                        // Picks the place key. Utilities.ignoreAdPlace asks with a null place, the
                        // popup modes use adPlace, a sidebar boost uses "sidebar", and every other
                        // boost uses "boost".
                        if (Utilities.ignoreAdPlace) {
                            ad = adsManager.getAd(context, null, adUnitId);
                        } else if (chargingAd || onlyAd) {
                            ad = adsManager.getAd(context, adPlace, adUnitId);
                        } else if (TextUtils.equals(adPlace, "sidebar")) {
                            ad = adsManager.getAd(context, "sidebar", adUnitId);
                        } else {
                            ad = adsManager.getAd(context, "boost", adUnitId);
                        }
                        if (ad != null) {
                            ad.setAdListener(new ClearAdListener(this));
                            //记录每天展示数量
                            AdsManager.increaseCount(AdsManager.appContext, "daily_show_ad");
                            if ("admob".equals(ad.platform)) {
                                if ("banner".equals(ad.type)) {
                                    EventTracker.track(LauncherApplication.instance, "ad_admob_banner_action_p", "show");
                                } else if ("interstitial".equals(ad.type)) {
                                    EventTracker.track(LauncherApplication.instance, "ad_admob_cp_action_p", "show");
                                }
                            } else {
                                if ("native".equals(ad.type)) {
                                    EventTracker.track(LauncherApplication.instance, "ad_fb_native_action_p", "show");
                                } else if ("interstitial".equals(ad.type)) {
                                    EventTracker.track(LauncherApplication.instance, "ad_fb_cp_action_p", "show");
                                }
                            }
                            if (TextUtils.equals("admob", ad.platform)) {
                                AdmobAd admobAdPair = (AdmobAd) ad;
                                Context applicationContext = getApplicationContext();
                                Object adObject = admobAdPair.getAd();

                                com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
                                AdView adView = null;
                                UnifiedNativeAd admobNativeAd = null;
                                if (adObject instanceof com.google.android.gms.ads.InterstitialAd) { //admob interstitial
                                    admobInterstitial = (com.google.android.gms.ads.InterstitialAd) adObject;
                                    this.admobInterstitial = admobInterstitial;
                                } else if (adObject instanceof AdView) { // admob banner
                                    adView = (AdView) adObject;
                                } else if (adObject instanceof UnifiedNativeAd) { // admob native ad.
                                    admobNativeAd = (UnifiedNativeAd) adObject;
                                }
                                // A fresh interstitial wins. If the ad is a banner or native ad
                                // but the field still holds an interstitial from an earlier
                                // attach, that older interstitial is shown instead.
                                com.google.android.gms.ads.InterstitialAd interstitial = admobInterstitial != null ? admobInterstitial : this.admobInterstitial;
                                if (interstitial != null) {
                                    interstitial.show();
                                    shown = true;
                                } else {
                                    if (admobNativeAd != null) {
                                        // native

                                        TemplateView templateView = (TemplateView) LayoutInflater.from(applicationContext).inflate(R.layout.admob_template_view, adContainer, false);
                                        // Native AdMob ads are drawn with the default template
                                        // style and bound into a TemplateView inflated against
                                        // adContainer.
                                        templateView.applyStyle(new TemplateStyleBuilder().build());
                                        templateView.bindNativeAd(admobNativeAd);
                                        if (rootLayout.getLayoutParams() != null) {
                                            LayoutParams lps = rootLayout.getLayoutParams();
                                            rootLayout.setLayoutParams(lps);
                                        }

                                        // Adds 5 dp to the container's existing top margin and
                                        // sets the bottom margin to 5 dp, with no side margins. At
                                        // density 2.0 that is 10 px.
                                        int margin = (int) Utilities.pxFromDp(5, getApplicationContext().getResources().getDisplayMetrics());
                                        MarginLayoutParams mlps = (MarginLayoutParams) adContainer.getLayoutParams();
                                        mlps.topMargin += margin;
                                        mlps.bottomMargin = margin;
                                        mlps.rightMargin = 0;
                                        mlps.leftMargin = 0;
                                        adContainer.addView(templateView);
                                        shown = true;
                                    } else {
                                        // banner
                                        if (adView != null && adView.getParent() == null) {
                                            int margin = (int) Utilities.pxFromDp(5, getApplicationContext().getResources().getDisplayMetrics());
                                            MarginLayoutParams mlps = (MarginLayoutParams) adContainer.getLayoutParams();
                                            mlps.topMargin += margin;
                                            mlps.bottomMargin = margin;
                                            mlps.rightMargin = 0;
                                            mlps.leftMargin = 0;
                                            if (rootLayout.getLayoutParams() != null) {
                                                LayoutParams lps = rootLayout.getLayoutParams();
                                                // For banners the dialog root is narrowed to 300 dp
                                                // so it fits around the banner.
                                                lps.width = (int) Utilities.pxFromDp(300, getApplicationContext().getResources().getDisplayMetrics());
                                                rootLayout.setLayoutParams(lps);

                                            }
                                            if (adView.getParent() != null) {
                                                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                                                if (viewGroup != null) {
                                                    viewGroup.removeView(adView);
                                                }
                                            }
                                            if (adView.getParent() == null) {
                                                adContainer.addView(adView);
                                                shown = true;
                                            }
                                        }
                                    }
                                }
                                // currentAd changes only on success, so a failed AdMob try leaves
                                // any earlier value in place.
                                if (shown) {
                                    currentAd = ad;
                                }
                            } else if (TextUtils.equals("fb", ad.platform)) {
                                Context applicationContext = getApplicationContext();
                                Object adObject = ad.getAd();
                                if (adObject != null) {
                                    InterstitialAd facebookInterstitial = null;

                                    NativeAdsManager nativeAdsManager = null;
                                    if (adObject instanceof InterstitialAd) {
                                        facebookInterstitial = (InterstitialAd) adObject;
                                        fbInterstitial = facebookInterstitial;
                                    } else if (adObject instanceof NativeAdsManager) {
                                        nativeAdsManager = (NativeAdsManager) adObject;
                                    }

                                    // fbInterstitial was just set when this ad is an interstitial.
                                    // Otherwise it may still hold one from an earlier attach,
                                    // which is then shown before any native ad.
                                    facebookInterstitial = fbInterstitial != null ? fbInterstitial : facebookInterstitial;
                                    if (facebookInterstitial != null) {
                                        facebookInterstitial.show();
                                        shown = true;
                                    } else {
                                        if (nativeAdsManager != null) {
                                            FacebookAd fbAds = (FacebookAd) ad;
                                            new FbNativeAdCallback(this);
                                            // FacebookAd.showNativeAd renders the native ad into
                                            // adContainer itself, and the margins below get the
                                            // same 5 dp adjustment as the AdMob path.
                                            FacebookAd.showNativeAd(fbAds, getApplicationContext(), adContainer);
                                            int margin = (int) Utilities.pxFromDp(5, getApplicationContext().getResources().getDisplayMetrics());
                                            MarginLayoutParams mlps = (MarginLayoutParams) adContainer.getLayoutParams();
                                            mlps.topMargin += margin;
                                            mlps.bottomMargin = margin;
                                            EventTracker.track(applicationContext, "boost_popup_for_fb_ad");
                                            EventTracker.track(applicationContext, "fbad_booster_action_para", "show");
                                            if (!onlyAd && !chargingAd) {
                                                EventTracker.track(applicationContext, "ad_boost_show_para", "fb"); //只针对fb广告
                                            }
                                            // The place reported is adPlace in popup-only mode,
                                            // "enter_launcher" for charging, and "boost"
                                            // otherwise.
                                            EventTracker.track(applicationContext, "new_pop_fb_show_place_para", onlyAd ? adPlace : (chargingAd ? "enter_launcher" : "boost"));
                                            MobiOfferService.reportAdShow(applicationContext, "", onlyAd ? "pro_popup" : (chargingAd ? "charging_popup" : "boost"), "", "fb");
                                            shown = true;
                                        } else {
                                            shown = false;
                                        }
                                    }
                                } else {
                                    shown = false;
                                }
                                if (shown) {
                                    currentAd = ad;
                                }
                            } else {
                                shown = false;
                            }
                        }
                        // The channel label comes from the class of currentAd, not from the token
                        // that was being tried.
                        if (shown) {
                            if (currentAd instanceof FacebookAd) {
                                showChannel = "fb";
                            } else if (currentAd instanceof AdmobAd) {
                                showChannel = "admob";
                            }
                        }
                        break;
                    default:
                }
                // Stops at the first channel that displays something, so no more than one ad is
                // put up per attach.
                if (shown) {
                    break;
                }
            }
            // Logged once per attempted fetch, as "no" when nothing was displayed.
            EventTracker.track(getApplicationContext(), "new_pop_ad_show_channel_para", showChannel);
        }
        if (shown) {
            Launcher.setAdShown(true);
            if (onlyAd) {
                ChargingVersionService.savePopupAdShow(getApplicationContext());
            }
            if (chargingAd) {
                ChargingVersionService.saveLastShowChargingTime(getApplicationContext());
            }
            // Places other than "boost" store the time of this popup ad in prefs.
            if (!TextUtils.equals(adPlace, "boost")) {
                PrefStore.getInstance(getApplicationContext()).put("com.norsalix.launcher.prefs", "show_popup_ad_times", System.currentTimeMillis());
            }
            if (closeButton != null) {
                // With an AdMob or FB ad, the close button is moved to index 0 of rootLayout,
                // pinned to the top right, and the ad_guide view is laid out below it. In the
                // other case it is moved into adContainer.
                if (TextUtils.equals(showChannel, "admob") || TextUtils.equals(showChannel, "fb")) {
                    ((ViewGroup) closeButton.getParent()).removeView(closeButton);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
                    RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rootLayout.addView(closeButton, 0, relativeLayoutParams);
                    ((RelativeLayout.LayoutParams) findViewById(R.id.ad_guide).getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.close);

                } else if (adContainer != null) {
                    ((ViewGroup) closeButton.getParent()).removeView(closeButton);
                    adContainer.addView(closeButton);
                }
                closeButton.bringToFront();
                // Replaces the click listener set in onCreate, so the one-second guard there no
                // longer applies once an ad is shown.
                closeButton.setOnClickListener(new CloseClickListener(this));
            }

            // Interstitials outside the boost and sidebar places close this dialog right after
            // being shown, which leaves only the interstitial on screen.
            if (currentAd != null && TextUtils.equals("interstitial", currentAd.type)
                    && !"boost".equals(adPlace) && !"sidebar".equals(adPlace)) {
                finish();
            }
        } else {
            // In boost mode the dialog stays up without an ad: the close button is hidden, the
            // container is made transparent and the title gets its own background. The popup modes
            // hide the root and finish at once, and the return skips the animation and the stay
            // timer.
            if (!onlyAd && !chargingAd) {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
                adContainer.setBackgroundColor(Color.TRANSPARENT);

                Drawable titleBackground = getResources().getDrawable(R.drawable.clear_ad_title_bg);
                if (circleContainer != null) {
                    circleContainer.setBackground(titleBackground);
                }
            } else {
                if (rootLayout != null)
                    rootLayout.setVisibility(View.INVISIBLE);
                finish();
                return;
            }

        }
        if (clearCircle != null) {
            clearCircle.animateSweep(new android.animation.AnimatorListenerAdapter() {});
        }
        // Scales the root to full size over 450 ms once the ad decision is made, so that any ad
        // view is already in place.
        rootLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(450).start();
        super.onAttachedToWindow();
        // Unless this setting holds, shownAt stays 0. The one-second close guard then never
        // blocks, and onDestroy sends no stay time.
        if (ChargingVersionService.isPopupAdStay(this)) {
            shownAt = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        // The first boost sends the "first_boost" broadcast once and then clears the flag, so
        // later boosts skip it.
        if (firstBoost) {
            sendBroadcast(new Intent("first_boost"));
            SettingData.setFirstBoost(this, false);
        }
        if (shownAt > 0) {
            // Whole seconds spent on screen, rounded down. For example, 4,500 ms gives 4.
            int stay = (int) ((System.currentTimeMillis() - shownAt) / 1000);
            EventTracker.track(getApplicationContext(), "boost_fbad_stay_time_para", "" + stay);
        }
        // Interstitials are not destroyed or reported here. Only banner and native ads were added
        // to this activity's views.
        if (currentAd != null && !"interstitial".equals(currentAd.type)) {
            currentAd.destroy(this);
            if ("admob".equals(currentAd.platform)) {
                if ("banner".equals(currentAd.type)) {
                    EventTracker.track(LauncherApplication.instance, "ad_admob_banner_action_p", "click_close");
                } else if ("native".equals(currentAd.type)) {
                    EventTracker.track(LauncherApplication.instance, "ad_admob_native_action_p", "click_close");
                }
            } else if ("native".equals(currentAd.type)) { // FB
                EventTracker.track(LauncherApplication.instance, "ad_fb_native_action_p", "click_close");
            }
            if (!TextUtils.equals(adPlace, "boost")) {
                // Stores the count including this popup. The check below uses the old count, so
                // the upgrade prompt opens when it is 0, 10, 20 and so on, unless
                // "no_show_popup_prime" is set. On count 0 it is flagged as the first show, and 1
                // is stored.
                PrefStore.getInstance(getApplicationContext()).put("com.norsalix.launcher.prefs", "show_popup_ad_times_count", popupShowCount + 1);
                if (popupShowCount % 10 == 0 && !PrefStore.getInstance(getApplicationContext()).get("com.norsalix.launcher.prefs", "no_show_popup_prime", false)) {
                    if (popupShowCount == 0) {
                        UpgradePrimeDialogActivity.firstShow = true;
                    }
                    UpgradePrimeDialogActivity.start(getApplicationContext());
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Uses the thread-pool executor, so this task can run beside other AsyncTasks instead of
     * queuing on the serial default executor.
     */
    public static void runBackgroundTask(Context context) {
        new ClearAdTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Reuses the caller's intent, so its sweepAngle, message and cleanSize extras reach onCreate.
     * No task flag is added here, so callers that are not an Activity must set
     * FLAG_ACTIVITY_NEW_TASK themselves.
     */
    public static void startForBoost(Context context, Intent intent) {
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.putExtra("extra_ad_place", "boost");
        context.startActivity(intent);
    }

    /**
     * Popup-only mode with a new task flag, so any Context, including the application context, can
     * start it.
     */
    public static void startWithPlace(Context context, String place) {
        Intent intent = new Intent();
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.putExtra("extra_only_ad", true);
        intent.putExtra("extra_ad_place", place);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme must run before setContentView, so the chosen dialog theme takes effect on the
        // inflated layout.
        if (ChargingVersionService.isPopupClickBlankNotClose(getApplicationContext())){
            setTheme(R.style.ClearAdDialog);
        }

        Intent intent = getIntent();
        onlyAd = intent.getBooleanExtra("extra_only_ad", false);
        chargingAd = intent.getBooleanExtra("extra_charging_ad", false);
        adPlace = intent.getStringExtra("extra_ad_place");
        // Layout by mode: pro_popup_ad for popup-only, charging_popup_ad for charging, and
        // clear_loading_ad_new for a boost. Views missing from a layout come back null, hence the
        // null checks later.
        setContentView(onlyAd ? R.layout.pro_popup_ad : (chargingAd ? R.layout.charging_popup_ad : R.layout.clear_loading_ad_new));
        HollowOutView hollowOutView = (HollowOutView) findViewById(R.id.hollowoutview);

        rocketTextView = (TextView) findViewById(R.id.rocket_clear_view_dialog_textview);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);

        adContainer = (ViewGroup) rootLayout.findViewById(R.id.container);
        circleContainer = (RelativeLayout) findViewById(R.id.clear_circle_container);
        messageView = (TextView) findViewById(R.id.clean_circle_message);
        clearCircle = (ClearAdCircle) findViewById(R.id.clear_circle_icon);
        if (clearCircle != null) {
            clearCircle.setCenterTextColor(getResources().getColor(R.color.text_gary_color));
        }

        sweepAngle = intent.getFloatExtra("sweepAngle", 180);
        message = intent.getStringExtra("message");
        cleanSize = intent.getStringExtra("cleanSize");
        if (messageView != null) {
            messageView.setText(message);
        }
        if (rocketTextView != null) {
            // A cleanSize of exactly "0" shows the nothing-to-release text. Any other value, for
            // example "25MB", is shown large in blue and followed by " Released!".
            rocketTextView.setText(TextUtils.equals(cleanSize, "0") ? getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release_new) : Html.fromHtml(new StringBuilder().append("<font color='#5595E3'><big>").append(cleanSize).append("</big></font> Released!").toString()));
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Stretches the dialog window to the full screen width and keeps its current height.
        getWindow().setLayout(dm.widthPixels, getWindow().getAttributes().height);

        closeButton = findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {

                // Taps within one second of shownAt are ignored. When shownAt is 0 the difference
                // is always larger, so this never blocks.
                if (System.currentTimeMillis() - shownAt < 1000) {
                    return;
                }

                ClearAdDialogActivity.this.finish();
            });
        }


        if (TextUtils.isEmpty(adPlace)) {
            // Default place when none was passed: "setting" for popup-only, "unlock_screen" for
            // charging, and "boost" otherwise. This keeps adPlace non-empty for the place checks
            // in the other callbacks.
            adPlace = onlyAd ? "setting" : (chargingAd ? "unlock_screen" : "boost");
        }
        // In popup-only mode the window is either pinned to the top of the screen or its root's
        // top margin is cleared, depending on the service setting.
        if (onlyAd && getWindow() != null) {
            boolean showUpper = ChargingVersionService.isPopupShowUpper(getApplicationContext());
            Window window = getWindow();
            if (showUpper) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.TOP;
                    window.setAttributes(layoutParams);
                }
            } else {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
                if (lps != null) {
                    lps.topMargin = 0;
                    rootLayout.setLayoutParams(lps);
                }
            }
        }

        firstBoost = SettingData.isFirstBoost(this);
        // Read here so that onDestroy can store the next count without reading prefs again.
        popupShowCount = PrefStore.getInstance(this).get("com.norsalix.launcher.prefs", "show_popup_ad_times_count", 0);
    }

}
