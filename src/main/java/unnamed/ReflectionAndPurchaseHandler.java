/*
 * Routes several unrelated callbacks through one class: rewarded ads, Play Billing SKU detail
 * replies, color picks, folder menu picks and view visibility. The int type fixed at construction
 * chooses the behaviour for the reward, billing and color callbacks. Each callback casts the
 * shared target to the kind its branch expects, so a target of the wrong kind throws
 * ClassCastException only when that callback fires. Billing replies either refill BillingManager's
 * cached purchase lists under their locks, or start a purchase flow and broadcast its success or
 * failure. Folder and color picks write straight into fields of the owning folder or settings
 * activity, then push the change to what is drawn.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.collection.dalnorio.BaseActivity;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.lib.liveeffect.bezierclock.ClockSettingActivity;
import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.setting.pref.SettingsActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

public final class ReflectionAndPurchaseHandler implements OnUserEarnedRewardListener, SkuDetailsResponseListener, ColorChangeListener, OptionsClickListener, VisibilityTarget {

    public static boolean reflectClassLoaded = false;
    public static Class reflectClass;
    public static boolean reflectMethodLoaded = false;
    public static Method reflectMethod;
    public static boolean reflectSecondMethodLoaded = false;
    public static Method reflectSecondMethod;

    /**
     * Reward callbacks use 0 for an AdController target and any other value for a RewardCallback.
     * Billing uses 2, 3 and 4, with a default branch for everything else. Color picks use 6 and 9,
     * with a default branch for everything else.
     */
    public final int type;
    /**
     * Shared by every callback and cast according to type; the folder-menu and visibility
     * callbacks ignore type and always cast it to Folder or View.
     */
    public final Object target;

    /**
     * Reward-only form: type 1 routes earned rewards to the listener's onRewarded, and the ad
     * controller argument is not kept.
     */
    public ReflectionAndPurchaseHandler(AdController adController, RewardCallback listener) {
        this.type = 1;
        target = listener;
    }

    /**
     * General form; the caller must pair each type with a target of the kind that type's branches
     * cast to.
     */
    public ReflectionAndPurchaseHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Used by type 3. It hands the reply to the PrimeProActivity held as the DispatchRunnable's
     * secondary, then may refill the owning BillingManager's in-app list.
     */
    private void updateSkuCache(BillingResult result, List purchases) {
        int responseCode = result.getResponseCode();

        // The activity receives the reply before the cache is touched, so it is told even when the
        // list is empty.
        PrimeProActivity proActivity = (PrimeProActivity) ((DispatchRunnable) target).secondary;
        proActivity.showSkuDetails(result, purchases);


        // When ListUtils.isNotEmpty rejects the list, both caches keep their old contents.
        // Otherwise the contents are cleared and refilled while holding that list's lock, so code
        // that locks the same list never sees it half filled.
        if (ListUtils.isNotEmpty(purchases)) {
            if (TextUtils.equals("inapp", "inapp")) {
                synchronized (((BillingManager) ((DispatchRunnable) target).owner).inAppPurchases) {
                    ((BillingManager) ((DispatchRunnable) target).owner).inAppPurchases.clear();
                    ((BillingManager) ((DispatchRunnable) target).owner).inAppPurchases.addAll(purchases);
                }
            } else if (TextUtils.equals("inapp", "subs")) {
                synchronized (((BillingManager) ((DispatchRunnable) target).owner).restoredPurchases) {
                    ((BillingManager) ((DispatchRunnable) target).owner).restoredPurchases.clear();
                    ((BillingManager) ((DispatchRunnable) target).owner).restoredPurchases.addAll(purchases);
                }
            }
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Type 6 recolors the Bezier clock preview, type 9 saves a single-color gradient for the
        // picture effect, and any other type edits one slot of the RGB light palette.
        switch (type) {
            case 6: {
                ClockSettingActivity clockSettingActivity = (ClockSettingActivity) ((ClickDispatcher) target).action;
                clockSettingActivity.selectedColor = color;
                BezierClock bezierClock = clockSettingActivity.clockView.getBezierClock();
                // Both the clock's color field and its Paint get the value; setting only the field
                // would leave the Paint holding the old color.
                bezierClock.color = clockSettingActivity.selectedColor;
                bezierClock.paint.setColor(bezierClock.color);
                break;
            }
            case 9: {
                ColorPickerCallback config = (ColorPickerCallback) target;
                PictureEffectSettingActivity PictureEffectSettingActivity = (PictureEffectSettingActivity) config.owner.target;
                // The pick replaces any earlier gradient with a GradientShapeItem built from a
                // one-element array holding just this color, and the save task runs immediately.
                PictureEffectSettingActivity.selectedGradient = new GradientShapeItem(0, new int[]{color});
                PictureEffectSettingActivity.runSaveTask();
                break;
            }
            default: {
                ColorItemHolder holder = (ColorItemHolder) target;
                ((ImageView) holder.colorView).setImageDrawable(new ColorDrawable(color));
                RGBLightSettingActivity lightSettingActivity = holder.activity;
                int position = holder.position;
                // For a palette of length 5, a pick at position 0 writes colors[0] and colors[4],
                // while a pick at position 2 writes only colors[2]. position must lie inside the
                // array or this throws.
                lightSettingActivity.colors[position] = color;
                // The first color is repeated in the last slot
                if (position == 0) {
                    lightSettingActivity.colors[lightSettingActivity.colors.length - 1] = color;
                }
                // The whole palette is applied again after every single edit.
                lightSettingActivity.effectView.getRGBLight().applyColors(lightSettingActivity.colors);
                break;
            }
        }
    }

    @Override
    public void onMenuItemSelected(DropDownItem item) {
        // Ids 0, 1 and 2 act only when the folder's callbacks object is the Launcher itself; any
        // other id, or any other callbacks object, does nothing.
        Folder folder = (Folder) target;
        LauncherCallbacks iLauncherOperations = folder.launcherCallbacks;

        if (iLauncherOperations instanceof Launcher) {
            Launcher launcher = (Launcher) iLauncherOperations;
            switch (item.id) {
                case 0: {
                    // A true result from the prime check ends the pick here, before the lock check
                    // and before any app selection.
                    if (AppUtils.maybeShowPrimeIfAllowed(launcher)) {
                        return;
                    }

                    // While the desktop is locked and not yet unlocked, only the unlock prompt is
                    // shown over the drag layer; app selection is skipped.
                    if (DeviceUtils.isDesktopLocked(folder.getContext())
                            && !DeviceUtils.isUnlocked()
                    ) {
                        UnlockPrompt.show(folder.getContext(),
                                launcher.dragLayer);
                        folder.getContext();
                        int gid = SettingsActivity.defaultFlag;
                        break;
                    }
                    folder.getContext();
                    int gid = SettingsActivity.defaultFlag;
                    launcher.selectAppsForFolder(folder.info);

                    break;
                }
                case 1: {
                    // The folder id is stored as its decimal string, so id 42 becomes "42". The
                    // set is written back only when that string was missing, so repeated sort
                    // picks skip the write.
                    Set<String> folderOrderedList = DeviceUtils.getSortFolderSet(folder.getContext());
                    if (!folderOrderedList.contains("" + folder.info.id)) {
                        folderOrderedList.add("" + folder.info.id);
                        DeviceUtils.setSortFolderSet(folder.getContext(), folderOrderedList);
                    }
                    // The folder's item list is sorted first; the layout pass below then moves
                    // each view to the cell its item now holds.
                    folder.arrangeItems(folder.info.contents);

                    if (folder.contentLayout != null) {
                        // The dirty flag is set before repositioning and cleared only inside the
                        // animation branch, so with reorder animation off it stays set.
                        folder.contentLayout.setItemPlacementDirty(true);
                        CellLayout layout = folder.contentLayout;
                        // Each child is moved to the cell in its item info and animated there over
                        // 150 ms. Children must carry ItemInfo tags.
                        if (layout.reorderAnimationEnabled) {
                            int childCount = layout.childContainer.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View child = layout.childContainer.getChildAt(i);
                                CellLayout.LayoutParams params = (CellLayout.LayoutParams) child.getLayoutParams();
                                ItemInfo info = (ItemInfo) child.getTag();
                                int cellX = info.cellX;
                                // Move the child back to the cell stored in its item info
                                if (params.cellX != cellX || params.cellY != info.cellY) {
                                    params.cellX = cellX;
                                    params.tmpCellX = cellX;
                                    params.tmpCellY = params.cellY = info.cellY;
                                }
                                layout.animateChildToPosition(child, cellX, info.cellY, 150, 0, true, true);
                            }
                            layout.finishReorder();
                            layout.setItemPlacementDirty(false);
                        }
                        // itemsDirty is set whenever a content layout exists, whether or not the
                        // children were animated.
                        folder.itemsDirty = true;
                    }

                    // The new order is saved whether or not a content layout was present.
                    folder.saveItemOrder();
                    break;
                }
                case 2: {
                    // Toggles the folder cover; turning it off may be stopped by the prime check,
                    // but turning it on is never checked.
                    if (folder.info.coverEnabled) {
                        if (AppUtils.maybeShowPrimeIfAllowed(launcher)) {
                            // When the prime check takes over, the folder's dropdown menu is
                            // dismissed if it is showing, and the cover stays enabled.
                            ListPopupWindow menu = folder.menuSpinner.popup;
                            if (menu != null && menu.isShowing()) {
                                menu.dismiss();
                            }
                            return;
                        }
                        folder.getContext();
                        int gid = SettingsActivity.defaultFlag;
                        folder.info.coverEnabled = false;
                        Context ctx = folder.getContext();
                        long folderId = folder.info.id;
                        // The id is appended to the stored key string as ":id;". With an empty
                        // stored value and id 12 the result is ":12;", and with ":3;" stored it
                        // becomes ":3;:12;".
                        DeviceUtils.setFolderCoverKey(ctx,
                                PreferenceManager.getDefaultSharedPreferences(ctx)
                                        .getString("pref_folder_make_cover_key", "") + ":" + folderId + ";");
                    } else {
                        folder.info.coverEnabled = true;
                        FolderInfo.updateCoverPref(folder.getContext(), folder.info.id);
                        folder.folderIcon.setPreviewBackground(folder.info);
                    }
                    // Both directions clear the icon's cached preview; the early return above
                    // skips this.
                    folder.folderIcon.previewCache = null;
                    break;
                }
            }
        }
    }

    /**
     * Forwards directly to the target, which must be a View; type is not consulted.
     */
    @Override
    public void setVisibility(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    /**
     * Adding a view to a group triggers nothing here.
     */
    @Override
    public void onViewAddedToGroup(ViewGroup viewGroup, View view) {
    }

    /**
     * Type 2 forwards the reply and then caches it by product type, type 3 goes through
     * updateSkuCache, type 4 launches a purchase for a PurchaseTask, and every other type launches
     * one for an ActivityPurchaseTask.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult result, List purchases) {
        switch (type) {
            case 2: {
                // The task's own listener, its third value, receives the reply first, so it sees
                // every reply, including an empty one.
                int responseCode = result.getResponseCode();

                ((SkuDetailsResponseListener) ((DeferredTask2) target).third).onSkuDetailsResponse(result, purchases);
                if (ListUtils.isNotEmpty(purchases)) {
                    // The task's second value picks the cache: "inapp" refills inAppPurchases,
                    // "subs" refills restoredPurchases, and any other string changes neither list.
                    if (TextUtils.equals((String) ((DeferredTask2) target).second, "inapp")) {
                        synchronized (((BillingManager) ((DeferredTask2) target).owner).inAppPurchases) {
                            ((BillingManager) ((DeferredTask2) target).owner).inAppPurchases.clear();
                            ((BillingManager) ((DeferredTask2) target).owner).inAppPurchases.addAll(purchases);
                        }
                    } else if (TextUtils.equals((String) ((DeferredTask2) target).second, "subs")) {
                        synchronized (((BillingManager) ((DeferredTask2) target).owner).restoredPurchases) {
                            ((BillingManager) ((DeferredTask2) target).owner).restoredPurchases.clear();
                            ((BillingManager) ((DeferredTask2) target).owner).restoredPurchases.addAll(purchases);
                        }
                    }
                }
                break;
            }
            case 3:
                updateSkuCache(result, purchases);
                break;
            case 4: {
                PurchaseTask purchaseTask = (PurchaseTask) target;

                BillingManager billingManager = purchaseTask.billing;
                // A purchase starts only when the reply code is 0 (OK in Play Billing), the list
                // is non-empty, its first SkuDetails matches the task's sku, and launchBillingFlow
                // also returns 0. Later entries are never examined, so a reply that lists a
                // different sku first falls through to the failure broadcast.
                if (result.getResponseCode() == 0) {
                    if (purchases != null && purchases.size() > 0) {
                        SkuDetails skuDetails = (SkuDetails) purchases.get(0);
                        if (TextUtils.equals(purchaseTask.sku, skuDetails.getSku())) {
                            BillingFlowParams.Builder h = BillingFlowParams.newBuilder();
                            h.setSkuDetails(skuDetails);
                            BillingFlowParams params = h.build();
                            if (billingManager.billingClient.launchBillingFlow(billingManager.context, params).getResponseCode() == 0) {
                                // Success is announced by a broadcast addressed only to the
                                // hard-coded launcher package, and it is sent only when the
                                // manager has a context.
                                Intent intent = new Intent("com.norsalix.launcher.cool.SEND_CONNECT_INTENT").setPackage("com.norsalix.launcher.cool");
                                if (billingManager.context != null) {
                                    billingManager.context.sendBroadcast(intent);
                                }
                                return;
                            }
                        }
                    }
                }

                // Every path that did not return above ends here, including a non-OK code, an
                // empty or null list, a sku mismatch or a failed launch.
                Intent intent = new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT").setPackage("com.norsalix.launcher.cool");
                billingManager.context.sendBroadcast(intent);
                break;
            }
            default: {
                ActivityPurchaseTask billingFunc = (ActivityPurchaseTask) target;
                BillingManager billing = billingFunc.billing;
                if (result.getResponseCode() == 0) {
                    if (purchases != null && purchases.size() > 0) {
                        SkuDetails skuDetails = (SkuDetails) purchases.get(0);
                        if (TextUtils.equals(billingFunc.sku, skuDetails.getSku())) {
                            BillingFlowParams.Builder h = BillingFlowParams.newBuilder();
                            h.setSkuDetails(skuDetails);
                            BillingFlowParams params = h.build();
                            // Here the manager's context must be a BaseActivity, because it is
                            // cast both for launching the flow and for the failure broadcast; a
                            // successful launch sends no broadcast in this branch.
                            if (billing.billingClient.launchBillingFlow(((BaseActivity) billing.context), params).getResponseCode() == 0) {
                                return;
                            }
                        }
                    }
                }
                // The failure intent is limited to the activity's own package name.
                Intent intent = new Intent(".SEND_PURCHASE_FAIL_INTENT")
                        .setPackage(((BaseActivity) billing.context).getPackageName());
                ((BaseActivity) billing.context).sendBroadcast(intent);
                break;
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Type 0 notifies the AdController's reward listener when one is set. Every other type,
        // including the 1 set by the reward-only constructor, calls the RewardCallback target.
        switch (type) {
            case 0: {
                AdController adController = (AdController) target;

                AdListener listener = adController.rewardListener;
                if (listener != null) {
                    listener.onRewardEarned();
                }
                break;
            }

            default:
                ((RewardCallback) target).onRewarded();
                break;
        }
    }

}
