package com.norsalix.launcher.standins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mixad.sdk.core.AdsManager;
import unnamed.ThemeListBinding;

@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    @Test
    public void billingAnswersUnpaid() {
        Context context = RuntimeEnvironment.getApplication();
        BillingClient client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> {
                    throw new AssertionError("no purchase ever comes");
                })
                .enablePendingPurchases()
                .build();
        List<Object> answers = new ArrayList<>();

        client.startConnection(answers::add);
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("cool_pixel_launcher").setProductType("inapp").build()))
                        .build(),
                (result, list) -> {
                    answers.add(result);
                    answers.add(list);
                });
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList("cool_pixel_launcher")).setType("inapp").build(),
                (result, list) -> {
                    answers.add(result);
                    answers.add(list);
                });
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(client.isReady());
        assertEquals(5, answers.size());
        for (Object answer : answers) {
            if (answer instanceof BillingResult) {
                assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, ((BillingResult) answer).getResponseCode());
            } else {
                assertTrue(((List<?>) answer).isEmpty());
            }
        }
        assertTrue(client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() != BillingClient.BillingResponseCode.OK);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(client.launchBillingFlow(activity, BillingFlowParams.newBuilder().build()).getResponseCode() != BillingClient.BillingResponseCode.OK);
    }

    @Test
    public void adsInitialiseButNeverFill() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> answers = new ArrayList<>();

        MobileAds.initialize(context, answers::add);
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(context, "reward", request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                answers.add(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                answers.add(error);
            }
        });
        InterstitialAd.load(context, "interstitial", request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                answers.add(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                answers.add(error);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, answers.size());
        assertNotNull(answers.get(0));
        assertTrue(answers.get(1) instanceof LoadAdError);
        assertTrue(answers.get(2) instanceof LoadAdError);
        assertFalse(IronSource.isInterstitialReady());
        assertNull(AdsManager.getInstance(context).getAd(context, "boost", "unit"));
    }

    @Test
    public void executePendingBindingsRunsTheBindingAtOnce() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        ThemeListBinding binding = new ThemeListBinding(root);
        assertTrue(binding.hasPendingBindings());

        binding.executePendingBindings();

        assertFalse(binding.hasPendingBindings());
    }
}
