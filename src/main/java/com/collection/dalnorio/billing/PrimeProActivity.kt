/*
 * Subscription screen that shows prices for two products, a horizontally paged carousel with dot
 * indicators, and the results of billing callbacks. onCreate builds the views, creates the
 * BillingManager with this activity as its listener, and registers a receiver that shows a failure
 * toast. Billing results come back through onReset, showSkuDetails, handlePurchaseHistory and
 * onItemsChanged. onItemsChanged stores the prime and ad-free flags through ListUtils, and view
 * work is posted with runOnUiThread.
 */
package com.collection.dalnorio.billing

import android.content.IntentFilter
import android.content.res.Resources
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.collection.dalnorio.BaseActivity
import com.norsalix.launcher.cool.R

import unnamed.ActionHandler2
import unnamed.BillingManager
import unnamed.ClickDispatcher2
import unnamed.DeferredTask2
import unnamed.DispatchRunnable
import unnamed.EmojiGridAdapter
import unnamed.FeatureFlags
import unnamed.GridSpacingDecoration2
import unnamed.IconLoader
import unnamed.ItemsChangeListener
import unnamed.ListUtils
import unnamed.PrimeClickListener
import unnamed.PurchaseQueryListener
import unnamed.ReceiverCompat
import unnamed.ScrollSnapListener
import unnamed.SubscriptionBinding
import unnamed.UiActionRunnable

class PrimeProActivity : BaseActivity(), ItemsChangeListener,
    View.OnClickListener, PurchaseQueryListener {

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var binding: SubscriptionBinding

    lateinit var billingManager: BillingManager
    lateinit var purchaseFailReceiver: PurchaseFailReceiver

    /**
     * Both flags are recomputed from the full purchase list on every call, so a product missing
     * from the list turns its flag off, and an empty list sets both to false. Each element is cast
     * to Purchase, which throws ClassCastException for any other type. Because of the else-if, a
     * purchase that holds both product IDs counts only as prime. Example: one purchase holding
     * only the ad-free product gives adFree = true, prime = false, and no toast.
     */
    override fun onItemsChanged(purchases: ArrayList<*>) {
        val prime: Boolean
        val adFree: Boolean

        val size = purchases.size
        var primeAll = false
        var adFree0 = false

        for (i in 0 until size) {
            val purchase = purchases[i] as Purchase
            if (purchase.getProducts().contains("nice_widget_prime_all")) {
                primeAll = true
                // Called once for each matching purchase, so two prime purchases call it twice.
                ListUtils.onPrimePurchased(this)
            } else if (purchase.getProducts().contains("nice_widget_ad_free")) {
                adFree0 = true
            }
        }

        adFree = adFree0
        prime = primeAll

        ListUtils.setAdFreeUser(this, adFree)
        ListUtils.setPrimeUser(this, prime)

        if (prime) {
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Both branches query the same two product IDs and differ only in the task they build.
     * Response code 0 is the billing library's OK code, so a supported feature selects
     * DeferredTask2 and any other result selects DispatchRunnable. When billingManager.ready is
     * true the task runs at once on this thread; otherwise it is wrapped in ActionHandler2 and
     * passed to startConnection as the connection listener.
     */
    override fun onReset() {
        val billingResult = billingManager.billingClient.isFeatureSupported("fff")
        if (billingResult.responseCode == 0) {
            val list = arrayListOf("nice_widget_prime_all", "nice_widget_ad_free")
            val purchasesList = ArrayList<Purchase>()
            val deferredTask = DeferredTask2(billingManager, list, this, purchasesList, 1)
            if (billingManager.ready) {
                deferredTask.run()
            } else {
                val actionHandler = ActionHandler2(billingManager, 13, deferredTask, false)
                billingManager.billingClient.startConnection(actionHandler)
            }
        } else {
            val list = arrayListOf("nice_widget_prime_all", "nice_widget_ad_free")
            val taskRunnable = DispatchRunnable(billingManager, 0, list, this)
            if (billingManager.ready) {
                taskRunnable.run()
            } else {
                val handler = ActionHandler2(billingManager, 13, taskRunnable, false)
                billingManager.billingClient.startConnection(handler)
            }
        }
    }

    /**
     * Does nothing on a non-OK code, a null list or an empty list; otherwise it posts one
     * IconLoader per SkuDetails entry to the UI thread, in list order.
     */
    override fun showSkuDetails(responseCode: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (responseCode.responseCode == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            val size = skuDetailsList.size
            for (i in 0 until size) {
                val sku = skuDetailsList[i]
                runOnUiThread(IconLoader(20, sku, this))
            }
        }
    }

    /**
     * Posts a single IconLoader that holds the whole purchase list, and only on an OK response.
     */
    override fun handlePurchaseHistory(result: BillingResult, purchases: ArrayList<Purchase>) {
        if (result.responseCode == 0) {
            runOnUiThread(IconLoader(purchases, this))
        }
    }

    override fun onClick(v: View) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBindingUtil.setContentView calls the activity's setContentView(layoutResID), so
        // BaseActivity's decor-view setup also runs here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_pro) as SubscriptionBinding
        billingManager = BillingManager(this, this)

        FeatureFlags.prepareWindow(window)

        FeatureFlags.styleWindow(window)

        binding.back.setOnClickListener(ClickDispatcher2(this, 9))

        val width = resources.displayMetrics.widthPixels
        val frameLayout = binding.primePrice
        val params = frameLayout.layoutParams
        // The price button's width is 60% of the screen width, e.g. 1080 px gives 648 px.
        params.width = (width * 0.6f).toInt()
        frameLayout.layoutParams = params

        val sharePrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A stored price string is used when present; a missing or empty value falls back to the
        // literal default.
        var primePrice = sharePrefs.getString("one_time_price", "")
        if (TextUtils.isEmpty(primePrice)) {
            primePrice = "$9.99"
        }
        binding.primePrice.text = "Prime Version $primePrice"

        val primePreferences = PreferenceManager.getDefaultSharedPreferences(this)
        var removeAdPrice = primePreferences.getString("remove_ad_price", "")
        if (TextUtils.isEmpty(removeAdPrice)) removeAdPrice = "$3.99"
        binding.adFreePrice.text = removeAdPrice

        val adPrice = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("remove_ad_price", "")
        if (!TextUtils.isEmpty(adPrice)) {
            binding.adFreePrice.text = adPrice
        }

        //注册收到的消息
        purchaseFailReceiver = PurchaseFailReceiver(this)
        // 4: receiver not exported
        ReceiverCompat.registerReceiver(
            this, purchaseFailReceiver,
            IntentFilter(".SEND_PURCHASE_FAIL_INTENT"), 4
        )

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // 显示下一页内容的宽度系数
        val peekFactor = 0.12f

        // 计算可见区域宽度
        val visibleWidth = resources.displayMetrics.widthPixels
        // The peek width is 12% of the screen on each side. At 1080 px that is 129 px (129.6
        // truncated), so each page is sized 1080 - 2 * 129 = 822 px.
        val peekWidth = (visibleWidth * peekFactor).toInt()
        binding.recyclerView.adapter = EmojiGridAdapter(visibleWidth - peekWidth * 2) // 减去左右的peek宽度


        // The padding equals the width taken off each page, so a page snapped by PagerSnapHelper
        // sits between the two padding strips.
        binding.recyclerView.setPadding(peekWidth, 0, peekWidth, 0)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        // 初始化指示器
        val indicatorCount = 7
        // Cleared first so the seven dots are not added after views already in the container.
        binding.indicatorContainer.removeAllViews()
        // Dot size and gap come from the system density; at 3.0 that is 24 px dots with 18 px
        // gaps, and only dots after the first get a start margin.
        val indicatorSize = (8 * Resources.getSystem().displayMetrics.density).toInt()
        val margin = (6 * Resources.getSystem().displayMetrics.density).toInt()

        for (i in 0 until indicatorCount) {
            val indicator = View(this)
            val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            params.marginStart = if (i > 0) margin else 0
            indicator.layoutParams = params

            // 第一个指示器初始为选中状态
            indicator.setBackgroundResource(
                if (i == 0) R.drawable.indicator_selected
                else R.drawable.indicator_unselected
            )
            binding.indicatorContainer.addView(indicator)
        }
        // Posted, so UiActionRunnable runs later on the main thread, after onCreate has returned.
        binding.recyclerView.post(UiActionRunnable(layoutManager, 12))

        binding.recyclerView.addItemDecoration(GridSpacingDecoration2(2))


        // 监听滚动更新指示器
        binding.recyclerView.addOnScrollListener(ScrollSnapListener(snapHelper, layoutManager, this))

        // Both price views use PrimeClickListener; the second argument is the only difference
        // between them.
        binding.primePrice.setOnClickListener(
            PrimeClickListener(this, 0)
        )
        binding.adFreePrice.setOnClickListener(
            PrimeClickListener(this, 1)
        )
    }

    /**
     * Any error from unregisterReceiver is swallowed. This includes the
     * UninitializedPropertyAccessException thrown if onCreate stopped before purchaseFailReceiver
     * was assigned.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(purchaseFailReceiver)
        } catch (e: Exception) {
        }
    }

}
