/*
 * Runs a points and daily check-in screen. onCreate binds the views and loads the points balance,
 * day count, check-in cycle and last check-in date from preferences. It compares that date with
 * today's date to enable or disable the check-in button, then wires the click handlers, billing
 * and a rewarded-video ad holder. The ad callbacks only set flags or dismiss the loading popup,
 * and onResume turns those flags into point grants: it saves the new balance, animates the counter
 * up from the old value and shows a reward popup. Every popup helper anchors on rootLayout and
 * dims the activity window, and the loading popup also blocks touches.
 */
package brivavik.welrovan.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.garnolia.ad.AdHolder;
import com.garnolia.ad.AdManager;

import java.util.Calendar;
import java.util.List;

import brivavik.launcher.com.a.DailyUtil;
import brivavik.launcher.com.a.DisplayUtil;
import brivavik.launcher.com.a.PrefsUtil;
import brivavik.launcher.com.b.BillingConstants;
import brivavik.launcher.com.b.BillingHelper;
import brivavik.launcher.com.b.PurchaseUpdateListener;
import com.norsalix.launcher.cool.R;

public class BrivaVikActivity extends AppCompatActivity implements RewardedVideoAdListener, PurchaseUpdateListener {

    private RewardedVideoAd rewardedVideoAd;
    Context context;
    /**
     * Set in onCreate when today's YYYYMMDD value is greater than the stored check-in date; while
     * it stays false the check-in button is disabled.
     */
    private boolean newDay = false;
    boolean firstResume = true;
    int pointsBalance;
    int dayCount;
    int checkInCycle;
    int todayDate;
    /**
     * Set by onRewarded and consumed by the next onResume, which grants 20 points and clears it,
     * so the grant happens once the ad screen has returned to this activity.
     */
    private boolean rewardPending;
    /**
     * Read only by the ad load callbacks; while it is false, a load that succeeds or fails shows
     * neither the ad nor a toast.
     */
    boolean adRequested;
    RelativeLayout rootLayout;
    private LinearLayout headerLayout;
    RiseNumberTextView pointsNumber;
    RiseNumberTextView daysNumber;
    TextView checkInButton;
    TextView checkInMessage;
    TextView getRewardButton;
    TextView dayUnitLabel;
    private TextView pointsTitle;
    private TextView nameLabel;
    private TextView infoLabel;
    private TextView launcherLabel;
    private TextView ruleLabel;
    private TextView helpLabel;
    private TextView closeLabel;
    GridView itemGrid;
    GridAdapter gridAdapter;
    private PointsLoadTask loadTask;
    /**
     * Stored YYYYMMDD of the last check-in; its default of 0 makes a first launch count as a new
     * day.
     */
    private int lastCheckInDate;
    long loadTime;
    AdHolder adHolder;
    BillingHelper billingHelper;
    /**
     * onResume grants the 60-point daily reward only while this is true.
     */
    boolean adDismissPending = false;
    /**
     * Null until showLoadingPopup first runs; dispatchTouchEvent and both ad load callbacks check
     * it for null before calling isShowing.
     */
    PopupWindow loadingPopup;
    /**
     * The handler and receiver both keep a reference to this activity; the receiver is registered
     * in onCreate and unregistered in onDestroy.
     */
    private Handler pointsHandler = new PointsHandler(this);
    private BroadcastReceiver purchaseFailReceiver = new PurchaseFailReceiver(this);

    public BrivaVikActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.briva_vik_main);
        context = BrivaVikActivity.this;

        // Bind views
        rootLayout = findViewById(R.id.rootLayout);
        headerLayout = findViewById(R.id.headerLayout);
        itemGrid = findViewById(R.id.itemGrid);
        pointsNumber = findViewById(R.id.pointsNumber);
        daysNumber = findViewById(R.id.daysNumber);
        checkInButton = findViewById(R.id.checkInButton);
        checkInMessage = findViewById(R.id.checkInMessage);
        getRewardButton = findViewById(R.id.getRewardButton);
        launcherLabel = findViewById(R.id.launcherLabel);
        ruleLabel = findViewById(R.id.ruleLabel);
        pointsTitle = findViewById(R.id.pointsTitle);
        nameLabel = findViewById(R.id.nameLabel);
        infoLabel = findViewById(R.id.infoLabel);
        dayUnitLabel = findViewById(R.id.dayUnitLabel);
        helpLabel = findViewById(R.id.helpLabel);
        closeLabel = findViewById(R.id.closeLabel);

        // Grid adapter
        gridAdapter = new GridAdapter(this);
        itemGrid.setAdapter(gridAdapter);

        // Delayed initialization
        new Handler().postDelayed(new DelayedInit(this), 100);

        // Status bar padding (API 19+)
        if (Build.VERSION.SDK_INT >= 19) {
            // With a translucent status bar the layout extends under it, which is why the header
            // margin below adds the status bar height.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int statusBarHeight = 0;
        // If the framework dimension is not found, resId is 0 and the header keeps a plain 10 dp
        // top margin.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // For example, 10 dp at density 3 is 30 px, and with a 72 px status bar the margin becomes
        // 102 px.
        headerParams.topMargin = DisplayUtil.dpToPx(10, getResources().getDisplayMetrics()) + statusBarHeight;

        // Load local state
        pointsBalance = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_prime_point", 0);
        dayCount = PrefsUtil.getDayCount(context);
        checkInCycle = PrefsUtil.getCheckInCycle(context);
        lastCheckInDate = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_check_in_date", 0);

        // Compute today's date as YYYYMMDD integer
        Calendar cal = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from zero,
        // hence the +1.
        int year = cal.get(1);
        int month = cal.get(2) + 1;
        int day = cal.get(5);
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year);
        // Two-digit padding keeps the integers in date order: month 3 and day 7 append "0307", so
        // any later day in the same or a later year parses to a larger number.
        if (month < 10) {
            dateBuilder.append("0").append(month);
        } else {
            dateBuilder.append(month);
        }
        if (day < 10) {
            dateBuilder.append("0").append(day);
        } else {
            dateBuilder.append(day);
        }
        todayDate = Integer.parseInt(dateBuilder.toString());

        // The test is strictly greater, so a second launch on the same day, or a clock set back,
        // leaves the check-in closed.
        if (todayDate > lastCheckInDate) {
            newDay = true;
        }

        // Reset check-in cycle at end of 7-day window
        if (checkInCycle == 7 && todayDate > lastCheckInDate) {
            checkInCycle = 0;
            PrefsUtil.setCheckInCycle(context, checkInCycle);
        }

        DailyUtil.updateDailyState(context);

        // Day unit label
        dayUnitLabel.setText(dayCount < 2 ? "Day" : "Days");

        // Start points load task
        loadTime = System.currentTimeMillis();
        // The same start timestamp is kept in loadTime and handed to the task together with the
        // handler that receives its results.
        loadTask = new PointsLoadTask(loadTime, pointsHandler);
        loadTask.execute();

        // Animate number display
        pointsNumber.setRange(0, pointsBalance);
        daysNumber.setRange(0, dayCount);
        pointsNumber.setDuration();
        daysNumber.setDuration();
        daysNumber.start();
        pointsNumber.start();

        headerLayout.setOnClickListener(new HeaderClick(this));

        // Check-in button state
        if (!newDay) {
            // The message reports checkInCycle, which may have just been reset to 0 above.
            checkInButton.setEnabled(false);
            checkInButton.setBackgroundResource(R.drawable.button_disabled);
            checkInMessage.setText("You've checked in for " + checkInCycle + " day");
        }
        checkInButton.setOnClickListener(new CheckInClick(this));
        itemGrid.setOnItemClickListener(new ItemClick(this));

        // Reward button state
        if (PrefsUtil.isRewardClaimed(context)) {
            getRewardButton.setBackgroundResource(R.drawable.button_disabled);
            getRewardButton.setEnabled(false);
        }
        getRewardButton.setOnClickListener(new GetRewardClick(this));

        launcherLabel.setOnClickListener(new ShowRulesClick(this));
        ruleLabel.setOnClickListener(new RuleLabelClick(this));
        pointsTitle.setOnClickListener(new PointsTitleClick(this));
        helpLabel.setOnClickListener(new HelpLabelClick(this));
        infoLabel.setOnClickListener(new InfoLabelClick(this));
        closeLabel.setOnClickListener(new CloseLabelClick(this));
        nameLabel.setOnClickListener(new NameLabelClick(this));

        // This activity is passed as the PurchaseUpdateListener, so purchase query results arrive
        // in onPurchaseQuery.
        billingHelper = new BillingHelper(this, this);
        registerReceiver(purchaseFailReceiver, new IntentFilter("brivavik.launcher.com.SEND_PURCHASE_FAIL_INTENT"));

        // When the holder is null, rewardedVideoAd stays null and the pause, resume and show calls
        // below do nothing.
        adHolder = (AdHolder) AdManager.getInstance(this).createAdHolder(this, this);
        if (adHolder != null) {
            rewardedVideoAd = (RewardedVideoAd) adHolder.getRewardedAd();
        }
    }

    /**
     * start() is a no-op while an animation runs, so a busy counter gets RiseFinishListener
     * instead of a restart; either way the new range is already stored in the view.
     */
    final void animatePoints(int from, int to) {
        pointsNumber.setRange(from, to);
        pointsNumber.setDuration();
        if (pointsNumber.isRunning()) {
            pointsNumber.setOnRiseListener(new RiseFinishListener(this));
        } else {
            pointsNumber.start();
        }
    }

    final void showRewardPopup(int amount) {
        // Sizes follow the screen width: on a 1000 px wide display the popup is 620 px wide and
        // (int)(620 × 1.31) = 812 px tall.
        int popupWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.62f);
        View popupContent = LayoutInflater.from(context).inflate(R.layout.reward_popup, rootLayout, false);
        TextView pointsText = popupContent.findViewById(R.id.rewardPointsText);
        TextView confirmBtn = popupContent.findViewById(R.id.rewardConfirmButton);
        pointsText.setText("+" + amount + " Points");
        PopupWindow popup = new PopupWindow(popupContent, popupWidth, (int) (popupWidth * 1.31f), true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.popupEnter);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        // The activity window's alpha is halved and FLAG_DIM_BEHIND is added, so the screen behind
        // the popup fades while it shows.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        confirmBtn.setOnClickListener(new ClosePopupClick(this, popup));
        popup.setOnDismissListener(new RewardPopupDismiss(this));
    }

    /**
     * On a 1000 px wide display this gives 670 × 560 px, since 670 × 0.836 = 560.12 is truncated.
     */
    final void showRedeemPopup(int days, int cost) {
        int popupWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.67f);
        int popupHeight = (int) (popupWidth * 0.836f);
        View popupContent = LayoutInflater.from(context).inflate(R.layout.redeem_popup, rootLayout, false);
        TextView daysText = popupContent.findViewById(R.id.redeemDaysText);
        TextView costText = popupContent.findViewById(R.id.redeemCostText);
        TextView confirmBtn = popupContent.findViewById(R.id.redeemConfirmButton);
        // One day reads "+1 day", and any other count uses "days".
        daysText.setText("+" + days + (days == 1 ? " day" : " days"));
        costText.setText("It costs " + cost + " points to redeem this item, continue?");
        PopupWindow popup = new PopupWindow(popupContent, popupWidth, popupHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.popupRedeem);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // The confirm handler receives the cost, the days and the popup, so the purchase and
        // closing both happen there.
        confirmBtn.setOnClickListener(new RedeemConfirmClick(this, cost, days, popup));
        popup.setOnDismissListener(new RedeemPopupDismiss(this));
    }

    /**
     * The unit label reads the dayCount field rather than the to argument, so callers must update
     * dayCount before calling this.
     */
    final void animateDays(int from, int to) {
        daysNumber.setRange(from, to);
        daysNumber.setDuration();
        if (daysNumber.isRunning()) {
            daysNumber.setOnRiseListener(new DaysRiseFinishListener(this));
        } else {
            daysNumber.start();
        }
        dayUnitLabel.setText(dayCount < 2 ? "Day" : "Days");
    }

    final void showLauncherGuidePopup() {
        int popupWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.67f);
        // On a 1000 px wide display this is 670 × 683 px.
        int popupHeight = (int) (popupWidth * 1.02f);
        View popupContent = LayoutInflater.from(context).inflate(R.layout.guide_popup, rootLayout, false);
        TextView confirmBtn = popupContent.findViewById(R.id.guideConfirmButton);
        TextView stepText = popupContent.findViewById(R.id.guideStepText);
        // The step text names the launcher this build is installed as
        String packageName = getApplicationContext().getPackageName();
        // A package name matching none of the three leaves the layout's own step text in place.
        if (packageName.equals("com.note9.launcher.cool")) {
            stepText.setText("2. Select \"Note9 Launcher\"");
        } else if (packageName.equals("com.cool.launcher")) {
            stepText.setText("2. Select \"Cool Launcher\"");
        } else if (packageName.equals("com.norsalix.launcher.cool")) {
            stepText.setText("2. Select \"Cool Pixel Launcher\"");
        }
        PopupWindow popup = new PopupWindow(popupContent, popupWidth, popupHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.popupEnter);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        confirmBtn.setOnClickListener(new GuideConfirmClick(this, popup));
        popup.setOnDismissListener(new GuidePopupDismiss(this));
    }

    final void showLoadingPopup() {
        View popupContent = LayoutInflater.from(context).inflate(R.layout.loading_popup, rootLayout, false);
        // -2 is WRAP_CONTENT for both sides; the popup takes no touches itself, and
        // dispatchTouchEvent drops the activity's touches while it shows.
        loadingPopup = new PopupWindow(popupContent, -2, -2, true);
        loadingPopup.setBackgroundDrawable(new ColorDrawable(0));
        loadingPopup.setAnimationStyle(R.style.popupLoading);
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.setTouchable(false);
        loadingPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        loadingPopup.setOnDismissListener(new LoadingPopupDismiss(this));
    }

    @Override
    public final void onPurchaseQuery(List purchases) {
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                if (((com.android.billingclient.api.Purchase) purchases.get(i)).getProducts()
                        .contains(BillingConstants.PURCHASE_SKU)) {
                    PrefsUtil.setPurchaseDays(context, 3650);
                }
            }
        }
    }

    // Block all touches while the loading popup is showing
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(purchaseFailReceiver);
        if (adHolder != null) {
            adHolder.release(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
        if (rewardPending) {
            // The old balance is captured first so the saved value and the animation both start
            // from it: a balance of 100 is saved as 120 and counts up from 100 to 120.
            int base = pointsBalance;
            PrefsUtil.setPointsBalance(context, base + 20);
            animatePoints(base, base + 20);
            pointsBalance += 20;
            showRewardPopup(20);
            rewardPending = false;
        }
        if (DailyUtil.isRewardReady(context)) {
            getRewardButton.setText("Get");
        }
        // The 60-point grant needs the pending flag, a reward that DailyUtil reports ready and no
        // claim yet; the button is disabled first and the flag cleared, so a second resume finds
        // nothing to grant.
        if (adDismissPending && DailyUtil.isRewardReady(context) && !PrefsUtil.isRewardClaimed(context)) {
            getRewardButton.setBackgroundResource(R.drawable.button_disabled);
            getRewardButton.setEnabled(false);
            PrefsUtil.clearRewardFlag(context);
            int base = pointsBalance;
            PrefsUtil.setPointsBalance(context, base + 60);
            animatePoints(base, base + 60);
            pointsBalance += 60;
            showRewardPopup(60);
        }
    }

    @Override
    public void onRewarded(RewardItem item) {
        // Only records the reward; the points are added in onResume.
        rewardPending = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The loading popup is closed before the toast so the screen is no longer dimmed or
        // blocked.
        if (adRequested) {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            Toast.makeText(context, R.string.reward_ad_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A successful load is followed by showing the ad right away, but only when it was
        // requested.
        if (adRequested) {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            showRewardedAd();
        }
    }

    final void showRewardedAd() {
        // The ad may not have existed during onCreate, so it is fetched again from the holder just
        // before it is shown.
        if (rewardedVideoAd == null && adHolder != null) {
            rewardedVideoAd = (RewardedVideoAd) adHolder.getRewardedAd();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }
}
