/*
 * A purchase screen that offers a one-time premium purchase, a remove-ad purchase and a rewarded
 * ad, and shows a horizontal list of premium features. Button clicks hand product IDs to a
 * BillingManager created in onCreate. Purchase lists come back through onSelectionChanged, which
 * records premium or ad-free status. Product details come back through onSkuDetailsResponse or
 * onProductDetailsResponse and are posted to the UI thread. A broadcast receiver for purchase
 * failures is registered in onCreate and unregistered in onDestroy.
 */
package com.norsalix.prime;

import androidx.databinding.DataBindingUtil;
import androidx.core.view.ViewCompat;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ActionHandler2;
import unnamed.AdHelper;
import unnamed.AdRewardListener;
import unnamed.AppUtils;
import unnamed.BillingManager;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher2;
import unnamed.DeferredTask2;
import unnamed.FeatureFlags;
import unnamed.ImageLoader;
import unnamed.ItemOffsetDecoration;
import unnamed.ListUtils;
import unnamed.MultiTaskRunnable;
import unnamed.PrimeCloseAdBinding;
import unnamed.ProductQueryCallback;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.SelectionListener;
import unnamed.ThemeHelper;

public class PrimeCloseAdActivity extends AppCompatActivity implements SelectionListener, SkuDetailsResponseListener, View.OnClickListener, ProductQueryCallback {
    /**
     * Passed as the orientation to LinearLayoutManager in onCreate, where 0 is horizontal.
     */
    public static final int ZERO;
    /**
     * Parallel to featureIconIds by index: both arrays hold eight entries, so entry i pairs title
     * i with icon i.
     */
    public final int[] featureTitleIds = new int[]{
            R.string.prime_feature_more_theme,
            R.string.prime_feature_no_ad,
            R.string.prime_feature_widget_color,
            R.string.prime_feature_widget_stack,
            R.string.prime_feature_transition_anime,
            R.string.prime_feature_hide_app,
            R.string.prime_feature_gesture,
            R.string.prime_feature_icon_size,
    };
    public final int[] featureIconIds = new int[]{
            R.drawable.prime_themes,
            R.drawable.prime_ad_free,
            R.drawable.prime_custom_widget,
            R.drawable.prime_widget_stack,
            R.drawable.prime_desktop_effect,
            R.drawable.prime_hide_app,
            R.drawable.prime_gestures,
            R.drawable.prime_icon_size,
    };
    public PrimeCloseAdBinding binding;
    public ReceiverDispatcher purchaseFailReceiver;
    public BillingManager billingManager;
    public int spacingPx;
    /**
     * Set just before the one-time purchase request is handed to the billing manager.
     */
    public boolean oneTimePaidPending;
    /**
     * Set just before the remove-ad purchase request is handed to the billing manager.
     */
    public boolean removeAdPending;

    static {
        ZERO = 0;
    }

    @Override
    public final void onSelectionChanged(ArrayList purchases) {
        // Becomes true if any purchase is one of the three subscriptions or the one-time premium
        // product.
        boolean isAnyUserPremium = false;
        if (purchases != null) {
            for (int i4 = 0; i4 < purchases.size(); i4++) {
                Purchase purchase = (Purchase) purchases.get(i4);
                if (purchase.getProducts().contains("cool_pixel_launcher_subs_monthly") || purchase.getProducts().contains("cool_pixel_launcher_subs_half_yearly") || purchase.getProducts().contains("cool_pixel_launcher_subs_yearly")) {
                    isAnyUserPremium = true;
                } else if (purchase.getProducts().contains("cool_pixel_launcher")) {
                    isAnyUserPremium = true;
                    AppUtils.markPurchased(this);
                } else if (purchase.getProducts().contains("cool_s20_remove_ad")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).commit();
                }
            }
            // Runs only for a non-null list, so a list holding just the remove-ad product still
            // calls markSubscribed(false); a null list skips it.
            AppUtils.markSubscribed(isAnyUserPremium, this);
        }
        if (isAnyUserPremium) {
            Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCleared() {
        // Only the yearly subscription is queried, although onSelectionChanged also checks the
        // monthly and half-yearly IDs.
        ArrayList consumableSkuList = new ArrayList<>();
        consumableSkuList.add("cool_pixel_launcher");
        consumableSkuList.add("cool_s20_remove_ad");
        ArrayList subSkuList = new ArrayList<>();
        subSkuList.add("cool_pixel_launcher_subs_yearly");
        // A response code of 0 from the feature check selects one combined query; any other code
        // falls through to two separate queries.
        boolean supportSubscriptions = this.billingManager.billingClient.isFeatureSupported("fff").getResponseCode() == 0;
        BillingManager manager = this.billingManager;
        if (supportSubscriptions) {
            // one task queries both product lists
            DeferredTask2 queryTask = new DeferredTask2(manager, consumableSkuList, this, subSkuList);
            // Runs the task at once when the manager is ready; otherwise a connection is started
            // with the task handed to ActionHandler2.
            if (manager.ready) {
                queryTask.run();
                return;
            }
            manager.billingClient.startConnection(new ActionHandler2(manager, 12, queryTask, false));
            return;
        }
        // There is no return after this query, so the subs query below always follows it on this
        // path.
        DeferredTask2 inappQuery = new DeferredTask2(2, manager, consumableSkuList, "inapp", this);
        if (manager.ready) {
            inappQuery.run();
        } else {
            manager.billingClient.startConnection(new ActionHandler2(manager, 12, inappQuery, false));
        }
        BillingManager subsManager = this.billingManager;
        DeferredTask2 subsQuery = new DeferredTask2(2, subsManager, subSkuList, "subs", this);
        if (subsManager.ready) {
            subsQuery.run();
            return;
        }
        subsManager.billingClient.startConnection(new ActionHandler2(subsManager, 12, subsQuery, false));
    }

    @Override
    public final void onSkuDetailsResponse(final BillingResult billingResult, final List skuDetailsList) {
        // Details are handled only for response code 0 and a non-empty list; anything else is
        // dropped without notice.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            for (int i4 = 0; i4 < skuDetailsList.size(); i4++) {
                final SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i4);
                // Billing callbacks are not assumed to arrive on the main thread, so each
                // SkuDetails is posted separately with runOnUiThread.
                PrimeCloseAdActivity.this.runOnUiThread(new MultiTaskRunnable(10, this, skuDetails));
            }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, final ArrayList productInfoList) {
        if (billingResult.getResponseCode() == 0 && ListUtils.isNotEmpty(productInfoList)) {
            for (int i4 = 0; i4 < productInfoList.size(); i4++) {
                final ProductDetails productInfo = (ProductDetails) productInfoList.get(i4);
                // Only in-app products reach the UI; subscription details cause no change.
                if (productInfo != null && TextUtils.equals(productInfo.getProductType(), "inapp")) {
                    PrimeCloseAdActivity.this.runOnUiThread(new MultiTaskRunnable(9, this, productInfo));
                } else if (productInfo != null) {
                    // no action for subscriptions
                    TextUtils.equals(productInfo.getProductType(), "subs");
                }
            }
        }
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView == this.binding.oneTimePaidButton) {
            // A prime user gets the toast and no purchase request is made.
            if (ListUtils.isPrimeUser(this)) {
                Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
                return;
            }
            this.oneTimePaidPending = true;
            this.billingManager.runWhenReady("cool_pixel_launcher", "inapp");
        } else if (clickedView == this.binding.rewardAdButton) {
            // showRewardAd returning false means no ad was shown, and the user is told to try
            // later.
            if (!AdHelper.getInstance(this).showRewardAd(this, new AdRewardListener(this, 2))) {
                Toast.makeText(this, "No reward Ad for now, please try later ", Toast.LENGTH_SHORT).show();
            }
        } else if (clickedView == this.binding.removeAdButton) {
            // The checks run in order: a prime user is stopped first, then a user who already has
            // is_remove_ad set, and only then is the purchase requested.
            if (ListUtils.isPrimeUser(this)) {
                Toast.makeText(this, R.string.primed_user, Toast.LENGTH_LONG).show();
            } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
                Toast.makeText(this, "You had remove AD, Thanks!", Toast.LENGTH_LONG).show();
            } else {
                this.removeAdPending = true;
                this.billingManager.runWhenReady("cool_s20_remove_ad", "inapp");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect when the content view is
        // inflated.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.binding = (PrimeCloseAdBinding) DataBindingUtil.setContentView(this, R.layout.prime_close_ad_layout);

        // The activity passes itself twice, once as the context and once as the listener for its
        // billing callbacks.
        this.billingManager = new BillingManager(this, this);
        FeatureFlags.styleStatusBar(getWindow());
        FeatureFlags.styleNavigationBar(getWindow());
        View decorView = getWindow().getDecorView();
        CallbackDispatcher insetsCallback = new CallbackDispatcher(this, 16);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsCallback);
        this.binding.backButton.setOnClickListener(new ClickDispatcher2(this, 8));
        this.binding.removeAdButton.setOnClickListener(this);
        this.binding.oneTimePaidButton.setOnClickListener(this);
        this.binding.rewardAdButton.setOnClickListener(this);
        // A price stored in preferences replaces the button text; the empty default leaves the
        // layout's text in place.
        String removeAdPrice = PreferenceManager.getDefaultSharedPreferences(this).getString("remove_ad_price", "");
        if (!TextUtils.isEmpty(removeAdPrice)) {
            this.binding.removeAdButton.setText(removeAdPrice);
        }
        String oneTimePrice = PreferenceManager.getDefaultSharedPreferences(this).getString("one_time_paid_price", "");
        if (!TextUtils.isEmpty(oneTimePrice)) {
            this.binding.oneTimePaidButton.setText(oneTimePrice);
        }

        this.purchaseFailReceiver = new ReceiverDispatcher(this, 26);
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        ReceiverCompat.registerReceiver(this, this.purchaseFailReceiver, new IntentFilter("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT"), 4);

        binding.featureList.setLayoutManager(new LinearLayoutManager(this, ZERO, false));
        binding.featureList.setAdapter(new ImageLoader(this));
        // Holds the result of FeatureFlags.dpToPx for 8.0 and the current display metrics.
        spacingPx = FeatureFlags.dpToPx(8.0F, getResources().getDisplayMetrics());
        binding.featureList.addItemDecoration(new ItemOffsetDecoration(this, 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An exception thrown while unregistering is caught and ignored, so onDestroy still
        // finishes.
        try {
            unregisterReceiver(this.purchaseFailReceiver);
        } catch (Exception e) {
        }

    }
}
