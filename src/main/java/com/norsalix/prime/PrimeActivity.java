/*
 * Purchase screen for the one-time product and the yearly subscription, sold through Google Play
 * Billing via a BillingManager that gets this activity as its listener. onCreate builds an
 * auto-advancing carousel of eight images with dots, shows cached prices, shows a loading dialog
 * and registers two receivers. The listener callbacks handle the replies: onSelectionChanged takes
 * purchases, onCleared queries product details, and the two details callbacks post UI tasks and
 * cache the yearly price. The two buttons start purchase flows. scrollPending keeps at most one
 * scroll callback queued; onStop removes it and onResume queues it again.
 */
package com.norsalix.prime;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.BillingManager;
import unnamed.BitmapUtils;
import unnamed.CalendarWidgetHelper;
import unnamed.DeferredTask2;
import unnamed.ActionHandler2;
import unnamed.AppUtils;
import unnamed.DispatchTask;
import unnamed.FeatureFlags;
import unnamed.FeatureFlags2;
import unnamed.IconLoader;
import unnamed.LoadingDialog;
import unnamed.ListUtils;
import unnamed.MultiTaskRunnable;
import unnamed.PostTask;
import unnamed.ProductQueryCallback;
import unnamed.ReceiverCompat;
import unnamed.SelectionListener;
import unnamed.ThemeHelper;
import unnamed.PrimeImagesAdapter;
import unnamed.DotIndicator;
import unnamed.FlowReceiver;
import unnamed.PagerScrollListener;
import unnamed.LoadingClickListener;
import unnamed.TouchListener;
import unnamed.UiTask;
import unnamed.PriceTask;

/**
 * 【Prime 会员中心 / 订阅】
 * 展示各种优化功能的截图，并接入 Google Play Billing 实现一次性购买(IAP)和订阅功能。
 */
public class PrimeActivity extends AppCompatActivity implements SelectionListener, View.OnClickListener, SkuDetailsResponseListener, ProductQueryCallback {
    /**
     * Zero serves both as the start index of loops and as the variant argument for the posted task
     * classes.
     */
    public static final int NO_FLAG = 0;
    public ViewGroup mainContent;
    public LinearLayout dotContainer;
    public TextView oneTimeBuyPrice;
    public View yearSubContainer;
    public TextView oneYearPaidText, oneYearPaidTrialText;
    public RecyclerView pager;
    public BillingManager billingManager;
    /**
     * Always true, so onSelectionChanged always requests the yearly subscription when it removes a
     * pending placeholder.
     */
    public final boolean subsEnabled = true;
    public PrimeImagesAdapter pagerAdapter;
    /**
     * The array fixes both the carousel pages and the number of dots: eight images give eight
     * dots.
     */
    public final int[] primeImages = {
        R.drawable.prime_ad_free, R.drawable.prime_notification_badges, 
        R.drawable.prime_themes, R.drawable.prime_gestures, 
        R.drawable.prime_applock_security, R.drawable.prime_hide_app, 
        R.drawable.prime_color_mode, R.drawable.prime_video_wallpaper
    };
    public LoadingDialog loadingDialog;
    public PagerSnapHelper snapHelper;
    /**
     * True while scrollRunnable is queued on handler; scheduleScroll and onStop check it so the
     * callback is never queued twice.
     */
    public boolean scrollPending = false;
    public final Handler handler = new Handler();
    public final DispatchTask scrollRunnable = new DispatchTask(this, 22);
    public View loadingView;
    /**
     * One-shot flag: the network error toast appears at most once per activity instance.
     */
    public boolean showNetworkError = true;

    // 接收购买失败 / 连接广播的 Receiver
    public FlowReceiver purchaseReceiver;

    /**
     * The flag picks the close-ad screen, which is started with FLAG_ACTIVITY_NEW_TASK so a
     * non-activity context can start it; the plain screen is started without that flag. Any
     * exception from startActivity is swallowed, so a failed launch is silent.
     */
    public static void launch(Context context) {
        try {
            if (FeatureFlags2.primeCloseAdEnabled) {
                Intent intent = new Intent(context, PrimeCloseAdActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, PrimeActivity.class));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Back presses are ignored; the close button, which calls finish, is the way out offered here.
     */
    @Override
    public final void onBackPressed() {
        // Do nothing
    }

    /**
     * Each purchase is matched by product ID. Any of the three subscription IDs makes the user
     * prime, and the one-time ID also calls markPurchased. Example: a list holding only
     * "cool_pixel_launcher" calls markPurchased, then markSubscribed(true, ...). A null list skips
     * markSubscribed entirely, while an empty or unmatched list calls it with false.
     */
    @Override
    public final void onSelectionChanged(ArrayList purchases) {
        boolean isPrime = false;
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                if (purchase.getProducts().contains("cool_pixel_launcher_subs_monthly") || purchase.getProducts().contains("cool_pixel_launcher_subs_half_yearly") || purchase.getProducts().contains("cool_pixel_launcher_subs_yearly")) {
                    isPrime = true;
                } else if (purchase.getProducts().contains("cool_pixel_launcher")) {
                    AppUtils.markPurchased(this);
                    isPrime = true;
                }
            }
            AppUtils.markSubscribed(isPrime, this);
        }
        if (isPrime) {
            Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
        }
        // A placeholder is only attached when a buy button was tapped before billingManager
        // existed. Once purchases arrive, the placeholder is replaced by a yearly subscription
        // request and removed, and the field is cleared so this runs once.
        View view = this.loadingView;
        if (view != null && view.getParent() != null && this.billingManager != null) {
            if (this.subsEnabled) {
                this.billingManager.runWhenReady("cool_pixel_launcher_subs_yearly", "subs");
            }
            ((ViewGroup) this.loadingView.getParent()).removeView(this.loadingView);
            this.loadingView = null;
        }
    }

    /**
     * Queries details for the one-time product and the yearly subscription. When
     * isFeatureSupported returns response code 0 (OK) for the string given, one task covers both
     * lists; otherwise separate tasks query them with the types "inapp" and "subs". Each task runs
     * at once when the manager is ready; otherwise startConnection is called with an
     * ActionHandler2 that wraps it.
     */
    @Override
    public final void onCleared() {
        if (this.billingManager != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("cool_pixel_launcher");
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add("cool_pixel_launcher_subs_yearly");
            boolean isFeatureSupported = this.billingManager.billingClient.isFeatureSupported("fff").getResponseCode() == 0;
            if (isFeatureSupported) {
                BillingManager billingManager = this.billingManager;
                billingManager.getClass();
                DeferredTask2 task = new DeferredTask2(billingManager, arrayList, this, arrayList2);
                if (billingManager.ready) {
                    task.run();
                } else {
                    billingManager.billingClient.startConnection(new ActionHandler2(billingManager, 12, task, false));
                }
            } else {
                BillingManager billingManager2 = this.billingManager;
                billingManager2.getClass();
                DeferredTask2 task2 = new DeferredTask2(2, billingManager2, arrayList, "inapp", this);
                if (billingManager2.ready) {
                    task2.run();
                } else {
                    billingManager2.billingClient.startConnection(new ActionHandler2(billingManager2, 12, task2, false));
                }
                BillingManager billingManager3 = this.billingManager;
                billingManager3.getClass();
                DeferredTask2 task3 = new DeferredTask2(2, billingManager3, arrayList2, "subs", this);
                if (billingManager3.ready) {
                    task3.run();
                } else {
                    billingManager3.billingClient.startConnection(new ActionHandler2(billingManager3, 12, task3, false));
                }
            }
        }
    }

    /**
     * UiTask variant 0 is posted for every reply, error or not, before the code is checked. A
     * non-zero code shows the network toast (once per instance) and stops. Null entries and
     * unknown SKUs are skipped. The yearly SKU posts PriceTask variant 1 and commits its price
     * under "prime_year_price"; the one-time SKU posts variant 0 without saving. runOnUiThread
     * makes the posted work run on the main thread, whatever thread delivers the reply.
     */
    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetails) {
        SharedPreferences prefs;
        int responseCode = result.getResponseCode();
        runOnUiThread(new UiTask(this, NO_FLAG));
        if (responseCode != 0) {
            showNetworkErrorToast();
            return;
        }
        String price = "";
        if (skuDetails != null && skuDetails.size() > 0) {
            int i = NO_FLAG;
            while (i < skuDetails.size()) {
                SkuDetails details = (SkuDetails) skuDetails.get(i);
                if (details != null) {
                    if (TextUtils.equals("cool_pixel_launcher_subs_yearly", details.getSku())) {
                        runOnUiThread(new PriceTask(this, details, 1));
                        price = details.getPrice();
                        prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        prefs.edit().putString("prime_year_price", price).commit();
                    } else if (TextUtils.equals("cool_pixel_launcher", details.getSku())) {
                        runOnUiThread(new PriceTask(this, details, NO_FLAG));
                    }
                }
                i++;
            }
        }
    }

    /**
     * Unlike onSkuDetailsResponse, an error or an empty list posts UiTask variant 1 instead of the
     * toast.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult result, ArrayList list) {
        int responseCode = result.getResponseCode();
        runOnUiThread(new UiTask(this, NO_FLAG));
        if (responseCode != 0 || !ListUtils.isNotEmpty(list)) {
            runOnUiThread(new UiTask(this, 1));
            return;
        }
        for (int i = NO_FLAG; i < list.size(); i++) {
            ProductDetails productInfo = (ProductDetails) list.get(i);
            if (TextUtils.equals("cool_pixel_launcher_subs_yearly", productInfo.getProductId())) {
                List offers = productInfo.getSubscriptionOfferDetails();
                // Only the first subscription offer is read, and only if it has at least one
                // pricing phase; otherwise no trial flag is posted for the yearly product.
                if (ListUtils.isNotEmpty(offers) && ((ProductDetails.SubscriptionOfferDetails) offers.get(NO_FLAG)).getPricingPhases().getPricingPhaseList().size() > 0) {
                    boolean hasTrial = false;
                    List phases = ((ProductDetails.SubscriptionOfferDetails) offers.get(NO_FLAG)).getPricingPhases().getPricingPhaseList();
                    for (int i2 = NO_FLAG; i2 < phases.size(); i2++) {
                        ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) phases.get(i2);
                        String billingPeriod = pricingPhase.getBillingPeriod();
                        String formattedPrice = pricingPhase.getFormattedPrice();
                        // Billing periods are ISO 8601 durations. Any phase whose period contains
                        // "P3D" sets hasTrial, and a phase of exactly "P1Y" supplies the yearly
                        // price, which is posted and committed. Example: phases "P3D" then "P1Y"
                        // set hasTrial and store the second phase's formatted price.
                        if (billingPeriod.contains("P3D")) {
                            hasTrial = true;
                        }
                        if (TextUtils.equals("P1Y", billingPeriod)) {
                            runOnUiThread(new MultiTaskRunnable(8, this, formattedPrice));
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("prime_year_price", formattedPrice).commit();
                        }
                    }
                    // Posted once for the yearly product after all phases are checked, carrying
                    // the combined trial result.
                    runOnUiThread(new PostTask(9, this, hasTrial));
                }

            } else if (TextUtils.equals("cool_pixel_launcher", productInfo.getProductId())) {
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productInfo.getOneTimePurchaseOfferDetails();
                if (oneTimeOffer != null) {
                    String oneTimePrice = oneTimeOffer.getFormattedPrice();
                    // No task is posted for an empty formatted price.
                    if (!TextUtils.isEmpty(oneTimePrice)) {
                        runOnUiThread(new IconLoader(19, this, oneTimePrice));
                    }
                }
            }
        }
    }

    /**
     * Both buy buttons follow the same steps. A prime user only gets a toast. Without a
     * billingManager, a full-window placeholder is added to the decor view, with listener variant
     * 0 for the one-time button and 1 for the subscription. Otherwise the loading dialog shows and
     * runWhenReady gets the product ID with its type, "inapp" or "subs".
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.close) {
            finish();
            return;
        }
        if (id == R.id.one_time_buy_container) {
            if (ListUtils.isPrimeUser(this)) {
                Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
                return;
            }
            if (this.billingManager == null) {
                // onSelectionChanged detaches this placeholder and clears the field once purchases
                // arrive.
                this.loadingView = LayoutInflater.from(this).inflate(R.layout.prime_loading_progress, null);
                ((ViewGroup) getWindow().getDecorView()).addView(this.loadingView);
                this.loadingView.setOnClickListener(new LoadingClickListener(this, NO_FLAG));
                return;
            }
            showLoading();
            this.billingManager.runWhenReady("cool_pixel_launcher", "inapp"); // 【知识点】：发起 Google Play 内购
            return;
        }
        if (id == R.id.year_sub_container) {
            if (ListUtils.isPrimeUser(this)) {
                Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
                return;
            }
            if (this.billingManager == null) {
                this.loadingView = LayoutInflater.from(this).inflate(R.layout.prime_loading_progress, null);
                ((ViewGroup) getWindow().getDecorView()).addView(this.loadingView);
                this.loadingView.setOnClickListener(new LoadingClickListener(this, 1));
                return;
            }
            showLoading();
            this.billingManager.runWhenReady("cool_pixel_launcher_subs_yearly", "subs"); // 【知识点】：发起 Google Play 订阅
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_new);
        View activity_main = findViewById(R.id.root_layout);
        if (activity_main != null) {
            CalendarWidgetHelper helper = new CalendarWidgetHelper(28);
            ViewCompat.setOnApplyWindowInsetsListener(activity_main, helper);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FeatureFlags.setupStatusBar(getWindow());
        FeatureFlags.setupNavigationBar(getWindow());
        toolbar.setTitle("");
        setTitle("");

        // 注册 receiver_finish 广播的接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        // finishReceiver is declared further down, but as a field initializer it runs before
        // onCreate, so it is already set here.
        ReceiverCompat.registerReceiver(this, this.finishReceiver, intentFilter, 4);

        getWindow().setBackgroundDrawable(null);
        this.mainContent = (ViewGroup) findViewById(R.id.ll_main_content);
        this.dotContainer = (LinearLayout) findViewById(R.id.dot_horizontal);
        // The one-time button and its price label are one TextView, so the price text is set on
        // the clickable view.
        this.oneTimeBuyPrice = (TextView) findViewById(R.id.one_time_buy_container);
        this.yearSubContainer = findViewById(R.id.year_sub_container);
        
        RecyclerView viewPager = (RecyclerView) findViewById(R.id.vp_main_pager);
        this.pager = viewPager;
        
        // 初始化轮播图适配器
        this.pagerAdapter = new PrimeImagesAdapter(viewPager, this.primeImages);
        
        // 【知识点】：动态生成小圆点导航 (DotIndicator)
        ViewGroup dotContainer = this.dotContainer;
        // One dot per image, with the first drawn selected. The indicator is not stored in a
        // field; the scroll listener added below holds it.
        int itemCount = this.primeImages.length;
        DotIndicator dotIndicator = new DotIndicator();
        dotIndicator.pageCount = itemCount;
        dotIndicator.dots = new ArrayList();
        dotIndicator.selectedRes = R.drawable.prime_dot_select;
        dotIndicator.normalRes = R.drawable.prime_dot_normal;
        for (int i = 0; i < dotIndicator.pageCount; i++) {
            ImageView imageView = new ImageView(this);
            // -2 is WRAP_CONTENT; the 10 px margins on each side space the dots 20 px apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            if (i == 0) {
                imageView.setBackgroundResource(dotIndicator.selectedRes);
            } else {
                imageView.setBackgroundResource(dotIndicator.normalRes);
            }
            dotContainer.addView(imageView, layoutParams);
            dotIndicator.dots.add(imageView);
        }
        this.pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.pager.setAdapter(this.pagerAdapter);
        // A non-zero "flag" extra marks that page's dot as selected; only the indicator is updated
        // here, not the pager position.
        int flag = getIntent().getIntExtra("flag", NO_FLAG);
        if (flag != 0) {
            dotIndicator.onPageSelected(flag);
        }

        this.oneYearPaidText = (TextView) findViewById(R.id.one_year_paid_tv);
        this.oneYearPaidTrialText = (TextView) findViewById(R.id.one_year_paid_trial_tv);
        // Prices cached by earlier billing replies are shown before billing answers; with nothing
        // cached, the labels keep the layout's text. Example: a stored yearly price P gives
        // "Subscription P/year".
        String yearlyPrice = PreferenceManager.getDefaultSharedPreferences(this).getString("prime_year_price", "");
        if (!TextUtils.isEmpty(yearlyPrice)) {
            this.oneYearPaidText.setText("Subscription " + yearlyPrice + "/year");
        }
        String oneTimePrice = PreferenceManager.getDefaultSharedPreferences(this).getString("one_time_paid_price", "");
        if (!TextUtils.isEmpty(oneTimePrice)) {
            this.oneTimeBuyPrice.setText("One time paid " + oneTimePrice);
        }
        // PagerSnapHelper stops each fling on a single page, so the carousel moves one image at a
        // time.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        this.snapHelper = snapHelper;
        snapHelper.attachToRecyclerView(this.pager);
        this.pager.addOnScrollListener(new PagerScrollListener(this, dotIndicator));
        // onResume also calls scheduleScroll right after this, and scrollPending keeps that second
        // call from queuing another callback.
        scheduleScroll(); // 开始自动轮播
        findViewById(R.id.close).setOnClickListener(this);

        this.pager.setOnTouchListener(new TouchListener(this, 7));
        showLoading();
        this.oneTimeBuyPrice.setOnClickListener(this);
        this.yearSubContainer.setOnClickListener(this);

        this.purchaseReceiver = new FlowReceiver(this, 1); // 接收购买状态广播
        IntentFilter intentFilter2 = new IntentFilter("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT");
        intentFilter2.addAction("com.norsalix.launcher.cool.SEND_CONNECT_INTENT");
        ReceiverCompat.registerReceiver(this, this.purchaseReceiver, intentFilter2, 4);

        // 【知识点】：初始化 Google Billing Client
        this.billingManager = new BillingManager(this, this);
    }

    /**
     * finishReceiver is unregistered directly, while purchaseReceiver is wrapped in a try so an
     * unregister failure there is ignored. endConnection closes the billing connection in between.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        FlowReceiver flowReceiver = this.finishReceiver;
        if (flowReceiver != null) {
            unregisterReceiver(flowReceiver);
        }
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            billingManager.endConnection();
        }
        FlowReceiver flowReceiver2 = this.purchaseReceiver;
        if (flowReceiver2 != null) {
            try {
                unregisterReceiver(flowReceiver2);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        scheduleScroll();
    }

    /**
     * Removes the queued scroll callback so the carousel stops while hidden, and clears
     * scrollPending so the next onResume queues it again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.scrollPending && this.pager != null) {
            Handler handler = this.handler;
            DispatchTask dispatchTask = this.scrollRunnable;
            handler.removeCallbacks(dispatchTask);
            this.scrollPending = false;
        }
    }

    // 接收 receiver_finish 广播
    public final FlowReceiver finishReceiver = new FlowReceiver(this, NO_FLAG);

    /**
     * DialogFragment.dismiss can throw, for example after the state is saved; the finally block
     * still clears the field so showLoading can create a new dialog.
     */
    public final void dismissLoading() {
        try {
            DialogFragment dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            this.loadingDialog = null;
        }
    }

    /**
     * The flag is cleared only after show succeeds, so a failure leaves the next call free to try
     * again.
     */
    public final void showNetworkErrorToast() {
        try {
            if (showNetworkError) {
                BitmapUtils.makeToast(this, R.string.prime_network_error_msg, 1).show();
                showNetworkError = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The null check keeps at most one loading dialog; dismissLoading clears the field.
     */
    public final void showLoading() {
        if (this.loadingDialog == null) {
            LoadingDialog dialogFragment = new LoadingDialog();
            this.loadingDialog = dialogFragment;
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }

    /**
     * Does nothing when a scroll is already queued or before the pager exists; otherwise queues
     * scrollRunnable 2000 ms ahead and sets scrollPending.
     */
    public final void scheduleScroll() {
        if (!this.scrollPending && this.pager != null) {
            Handler handler = this.handler;
            DispatchTask dispatchTask = this.scrollRunnable;
            handler.postDelayed(dispatchTask, 2000L); // 【知识点】：轮播图间隔计时
            this.scrollPending = true;
        }
    }
}
