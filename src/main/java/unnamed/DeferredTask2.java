/*
 * Runs one of several deferred jobs, chosen in run() by the kind number set at construction. The
 * owner, first, second and third fields hold that job's inputs, and the constructors fill them
 * from different argument orders. Kinds 0 to 2 send product queries through the owner's
 * BillingClient and hand the results to listener objects that keep a reference to this task. Kinds
 * 4 and 9 start an AnimatorSet, but only while it is still the owner's current one. Kinds 6 to 8
 * write launcher rows through a ContentResolver, and kinds 6 and 7 also change the in-memory model
 * while holding LauncherModel.modelLock.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.norsalix.launcher.Cling;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable whose work is picked by {@link #kind}; what the other fields hold depends on it.
 */
public final class DeferredTask2 implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case falls to the default branch,
     * which starts owner as a ValueAnimator.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask2(int kind, Object owner, Object first, Object second, Object third) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 0. The argument order differs from the field order: the second argument
     * becomes first (in-app ids), the fourth becomes second (subscription ids) and the callback
     * becomes third.
     */
    public DeferredTask2(BillingManager owner, ArrayList first, ProductQueryCallback third, ArrayList second) {
        this.kind = 0;
        this.owner = owner;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public DeferredTask2(Object first, Object second, Object third, Object owner, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * Same fields as the first constructor, but the list passed fourth is stored in first.
     */
    public DeferredTask2(Object owner, Object second, Object third, ArrayList first, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /** Deletes a folder and its contents from the database and from the in-memory model. */
    private final void deleteFromModel() {
        ((ContentResolver) this.first).delete(ClockWidgetUris.getContentUri(((FolderInfo) this.second).id), null, null);
        // With the folder's row deleted, the folder's id and the folder itself are handed to
        // LauncherModel's removal hooks, using third as the Context.
        LauncherModel.onItemRemoved((Context) this.third, ((FolderInfo) this.second).id);
        LauncherModel.onFolderRemoved((Context) this.third, (FolderInfo) this.second);
        // Every change to the in-memory maps and lists below is made while holding this shared
        // lock, the same one run() takes for kind 6.
        Object lock = LauncherModel.modelLock;
        synchronized (lock) {
            ((android.util.LongSparseArray) ((LauncherModel) this.owner).dataModel.itemsById).remove(((FolderInfo) this.second).id);
            ((android.util.LongSparseArray) ((LauncherModel) this.owner).dataModel.foldersById).remove(((FolderInfo) this.second).id);
            LauncherModel.loadedItems.remove((FolderInfo) this.second);
            ((ArrayList) ((LauncherModel) this.owner).dataModel.workspaceItems).remove((FolderInfo) this.second);
        }
        ((ContentResolver) this.first).delete(ClockWidgetUris.CONTENT_URI, "container=" + ((FolderInfo) this.second).id, null);
        // The preceding "container=" delete removed the child rows from the database. This second
        // locked pass drops each child from itemsById and loadedItems. The lock is released
        // between the two passes, so another thread can see the folder gone while its children are
        // still present.
        synchronized (lock) {
            Iterator iterator = ((ArrayList) ((FolderInfo) this.second).contents).iterator();
            while (iterator.hasNext()) {
                ItemInfo item = (ItemInfo) iterator.next();
                ((android.util.LongSparseArray) ((LauncherModel) this.owner).dataModel.itemsById).remove(item.id);
                LauncherModel.loadedItems.remove(item);
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts the generic fields to the types it needs, so building a task with the
        // wrong kind for its arguments fails with ClassCastException at run time.
        switch (this.kind) {
            // owner is the ValueAnimator.
            default: {
                ((ValueAnimator) this.owner).start();
                return;
            }

            // In-app ids are queried whenever their list is non-empty. Subscription ids are
            // queried only when their list is non-empty and isFeatureSupported("subscriptions") answers
            // 0. If both lists are empty, nothing is sent. Listener tag 0 marks the in-app result
            // and tag 1 the subscription result.
            case 0: {
                // In this kind second holds the subscription ids and first the in-app ids,
                // matching the kind-0 constructor.
                ArrayList subsIds = (ArrayList) this.second;
                BillingManager manager = (BillingManager) this.owner;
                ArrayList inappIds = (ArrayList) this.first;
                if (!inappIds.isEmpty()) {
                    ArrayList products = new ArrayList<>();
                    for (int index = 0; index < inappIds.size(); ++index) {
                        // Each id becomes a filter with type and id, is built, and the list is
                        // passed to FlowSource.validateProductList before productsOf converts it
                        // to billing Product entries.
                        ItemTypeFilter filter = new ItemTypeFilter(0);
                        filter.productType = "inapp";
                        filter.productId = (String) inappIds.get(index);
                        products.add(filter.build());
                    }
                    FlowSource source = new FlowSource(24, false);
                    source.validateProductList(products);
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productsOf(products)).build();
                    // The query is asynchronous, so run() returns before any result arrives.
                    // Because the in-app query has already been sent, it is not undone when the
                    // subscription step below returns early.
                    manager.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(this, 0));
                }
                // A response code of 0 means the subscriptions feature is supported. Any other
                // code, or an empty id list, ends the task after the in-app step.
                if (subsIds.isEmpty() || manager.billingClient.isFeatureSupported("subscriptions").getResponseCode() != 0) return;
                ArrayList products = new ArrayList<>();
                for (int index = 0; index < subsIds.size(); ++index) {
                    ItemTypeFilter filter = new ItemTypeFilter(0);
                    filter.productType = "subs";
                    filter.productId = (String) subsIds.get(index);
                    products.add(filter.build());
                }
                FlowSource source = new FlowSource(24, false);
                source.validateProductList(products);
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productsOf(products)).build();
                manager.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(this, 1));
                return;
            }
            // The same two-step query as kind 0, with the list roles swapped: first holds the
            // subscription ids and second the in-app ids. Results go to ProductRefreshListener,
            // tagged 0 and 1.
            case 1: {
                ArrayList subsIds = (ArrayList) this.first;
                BillingClient client = ((BillingManager) this.owner).billingClient;
                List inappIds = (List) this.second;
                if (!inappIds.isEmpty()) {
                    ArrayList products = new ArrayList<>();
                    for (int index = 0; index < inappIds.size(); ++index) {
                        ItemTypeFilter filter = new ItemTypeFilter(0);
                        filter.productType = "inapp";
                        filter.productId = (String) inappIds.get(index);
                        products.add(filter.build());
                    }
                    FlowSource source = new FlowSource(24, false);
                    source.validateProductList(products);
                    client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productsOf(products)).build(), new ProductRefreshListener(this, 0));
                }
                if (subsIds.isEmpty() || client.isFeatureSupported("subscriptions").getResponseCode() != 0) return;
                ArrayList products = new ArrayList<>();
                for (int index = 0; index < subsIds.size(); ++index) {
                    ItemTypeFilter filter = new ItemTypeFilter(0);
                    filter.productType = "subs";
                    filter.productId = (String) subsIds.get(index);
                    products.add(filter.build());
                }
                FlowSource source = new FlowSource(24, false);
                source.validateProductList(products);
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productsOf(products)).build(), new ProductRefreshListener(this, 1));
                return;
            }
            case 2: {
                // The ids are copied into a new list before the SKU query, so later changes to the
                // list in first do not reach the query.
                ArrayList productIds = new ArrayList<>((ArrayList) this.first);
                String productType = (String) this.second;
                BillingClient client = ((BillingManager) this.owner).billingClient;
                MultiHolder params = new MultiHolder(10, false);
                params.data = productType;
                params.extra = productIds;
                // This uses the older SKU-details query with the given type string, and
                // ReflectionAndPurchaseHandler receives the result with tag 2.
                client.querySkuDetailsAsync(com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList(productIds).setType(productType).build(), new ReflectionAndPurchaseHandler(this, 2));
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                View nextView = (View) this.third;
                Launcher launcher = (Launcher) this.owner;
                AnimatorSet current = launcher.animatorSet;
                AnimatorSet animatorSet = (AnimatorSet) this.first;
                // If the launcher has replaced its animatorSet since this task was posted, the
                // task is stale and does nothing. This stops an old transition from fading views
                // or starting over a newer one.
                if (current != animatorSet) return;
                launcher.fadeOutView((View) this.second, true, false);
                launcher.fadeOutView(nextView, true, false);
                nextView.requestFocus();
                animatorSet.start();
                return;
            }
            case 5: {
                Cling cling = (Cling) this.first;
                // The cling's animation and showing flag are cleared before ClingDismissThread
                // starts. A null callback in third is allowed and is simply skipped.
                cling.currentAnimation = null;
                cling.showing = false;
                new ClingDismissThread(this).start();
                Runnable callback = (Runnable) this.third;
                if (callback == null) return;
                callback.run();
                return;
            }
            case 6: {
                ((ContentResolver) this.second).delete((Uri) this.third, null, null);
                // After every row at the URI is deleted, one row is rebuilt per screen id, with
                // screenRank set to its list position. For example, ids [5, 2, 9] become rows (_id
                // 5, rank 0), (_id 2, rank 1) and (_id 9, rank 2).
                int size = ((ArrayList) this.first).size();
                ContentValues[] valuesArray = new ContentValues[size];
                for (int index = 0; index < size; ++index) {
                    ContentValues values = new ContentValues();
                    Long screenId = (Long) ((ArrayList) this.first).get(index);
                    values.put("_id", screenId);
                    values.put("screenRank", Integer.valueOf(index));
                    valuesArray[index] = values;
                }
                ((ContentResolver) this.second).bulkInsert((Uri) this.third, valuesArray);
                // The in-memory screenIds list is replaced under modelLock with the same ordered
                // ids, so the model matches what was just written.
                synchronized (LauncherModel.modelLock) {
                    ((ArrayList) ((LauncherModel) this.owner).dataModel.screenIds).clear();
                    ((ArrayList) ((LauncherModel) this.owner).dataModel.screenIds).addAll((ArrayList) this.first);
                    return;
                }
            }
            case 7: {
                this.deleteFromModel();
                return;
            }
            case 8: {
                // Items in first and ContentValues in second are paired by index. The values list
                // must be at least as long as the items list, or get(index) throws
                // IndexOutOfBoundsException.
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                ArrayList items = (ArrayList) this.first;
                int size = items.size();
                for (int index = 0; index < size; ++index) {
                    ItemInfo item = (ItemInfo) items.get(index);
                    long itemId = item.id;
                    Uri uri = ClockWidgetUris.getContentUri(itemId);
                    ContentValues contentValues = (ContentValues) ((ArrayList) this.second).get(index);
                    operations.add(ContentProviderOperation.newUpdate(uri).withValues(contentValues).build());
                    // Each item is passed to verifyItem together with the stack trace in third,
                    // before the batch runs.
                    LauncherModel.verifyItem(itemId, item, (StackTraceElement[]) this.third);
                }
                // All updates go to the provider as one batch. A failure is only printed; nothing
                // in the in-memory model is reverted.
                try {
                    ((ContentResolver) this.owner).applyBatch("com.norsalix.launcher.settings", operations);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 9: {
                HashMap layerStates = (HashMap) this.third;
                StateTransitioner transitioner = (StateTransitioner) this.owner;
                AnimatorSet current = (AnimatorSet) transitioner.tertiary;
                AnimatorSet animatorSet = (AnimatorSet) this.first;
                // This is the same staleness check as kind 4, made against the transitioner's
                // tertiary animator.
                if (current != animatorSet) return;
                transitioner.hideViewAnimated((View) this.second, true);
                // Views mapped to 1 are switched to a hardware layer. On KitKat or later, every
                // attached view in the map gets buildLayer() before the animator starts, whatever
                // its mapped value.
                Iterator iterator = layerStates.keySet().iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    if (((Integer) layerStates.get(view)).intValue() == 1) {
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                    if (!SdkVersions.atLeastKitKat) continue;
                    if (!view.isAttachedToWindow()) continue;
                    view.buildLayer();
                }
                animatorSet.start();
                return;
            }
        }
    }

    /**
     * Converts each filter to a billing Product with the same id and type, keeping the list order.
     * An empty input gives an empty list.
     */
    private static List<QueryProductDetailsParams.Product> productsOf(List filters) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object item : filters) {
            ItemTypeFilter filter = (ItemTypeFilter) item;
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(filter.productId).setProductType(filter.productType).build());
        }
        return products;
    }
}
