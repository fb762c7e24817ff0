package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.app.Activity;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.folder.FolderPagedView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.ranges.RangesKt;

/**
 * Each instance serves one role, chosen by type, and payload's runtime class depends on that role,
 * so every method casts payload to the class its own role expects. Calling a method meant for
 * another role fails with ClassCastException.
 */
public final class TypedHolder implements DataListener, ContentSink, AlarmListener, ItemSource, StateObserver, UriListCallback, ValueProvider, ViewCallback, FloatSetter, LifecycleAware, androidx.core.view.OnApplyWindowInsetsListener, com.yanzhenjie.recyclerview.touch.OnItemMoveListener {
    public final int type;

    public Object payload;

    private final void applyItems(List list) {
    }

    private final void updateItems(List list) {
    }

    private final void removeItems(List list) {
    }

    private final void addItems(List list) {
    }

    private final void handleError(Throwable th) {
    }

    private final void reportFailure(Throwable th) {
    }

    @Override
    public final Object apply(Object obj) {
        Void voidR = (Void) obj;
        return this.payload;
    }

    @Override
    public final void onUriSelected(Uri uri) {
        // Types 7, 8 and 9 open the crop screen for fixed frame kinds, and any other type uses the
        // edit config's frame. A null uri does nothing in every branch.
        int i = this.type;
        if (i == 7) {
            PhotoFrameWidget3 photoFrameWidget3 = ((PhotoClickListener) this.payload).widget;
            if (uri != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(uri);
                Intent intent = new Intent(photoFrameWidget3.context, NewCropPhotoActivity.class);
                intent.putExtra("type_frame", "Frame14");
                intent.putExtra("theme_frame", photoFrameWidget3.frameIndex);
                intent.putExtra("which_photo", photoFrameWidget3.selectedSmallIndex);
                int selectFlag = FrameConstants.selectFlag;
                intent.putExtra("is_select_images_uri", arrayList);
                String download_url = photoFrameWidget3.frameBean.getDownload_url();
                // This takes the file name between the last "/" and the last ".", so
                // "a/b/frame01.zip" gives "frame01". A URL with no dot after its last slash
                // throws.
                String substring = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf("."));
                String absolutePath = new File(new File(photoFrameWidget3.context.getExternalFilesDir((String) null), "res").getAbsolutePath() + "/frame_widget/" + substring).getAbsolutePath();
                String absolutePath2 = new File(absolutePath, StringUtil.concat(photoFrameWidget3.frameBean.getFrame_mask().get(0), ".png", new StringBuilder())).getAbsolutePath();
                HashMap frame_item_crop = photoFrameWidget3.frameBean.getFrame_item_crop();
                // The mask defaults to index 0. Any key whose crop is exactly Uri.EMPTY (compared
                // by reference) overrides it, and the last such key in iteration order wins.
                for (Integer num : (Set<Integer>) frame_item_crop.keySet()) {
                    if (frame_item_crop.get(num) == Uri.EMPTY) {
                        absolutePath2 = new File(absolutePath, StringUtil.concat(photoFrameWidget3.frameBean.getFrame_mask().get(num), ".png", new StringBuilder())).getAbsolutePath();
                    }
                }
                intent.putExtra("mask_file", absolutePath2);
                // The back image is passed only for frames with at most one size entry.
                if (photoFrameWidget3.frameBean.getSize().size() <= 1) {
                    intent.putExtra("back_file", new File(absolutePath, photoFrameWidget3.frameBean.getFrame_back() + ".png").getAbsolutePath());
                }
                // The widget context must be an Activity here, because the crop result comes back
                // through onActivityResult.
                Activity activity = (Activity) photoFrameWidget3.context;
                activity.startActivityForResult(intent, 24317);
                return;
            }
        } else if (i != 8) {
            if (i != 9) {
                ArrayPoolHolder arrayPoolHolder = (ArrayPoolHolder) this.payload;
                if (uri != null) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(uri);
                    HostHolder hostHolder = (HostHolder) arrayPoolHolder.host;
                    Intent intent2 = new Intent(hostHolder.activity, CropPhotoActivity.class);
                    intent2.putExtra("type_frame", ((EditWidgetConfig) arrayPoolHolder.config).typeName);
                    intent2.putExtra("theme_frame", ((EditWidgetConfig) arrayPoolHolder.config).frameIndex);
                    int selectFlag = FrameConstants.selectFlag;
                    intent2.putExtra("is_select_images_uri", arrayList2);
                    ((HostHolder) arrayPoolHolder.host).activity.startActivity(intent2);
                    return;
                }
                return;
            }
            PhotoFrameWidget3 photoFrameWidget32 = ((PhotoClickListener) this.payload).widget;
            if (uri != null) {
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add(uri);
                Intent intent3 = new Intent(photoFrameWidget32.context, CropPhotoActivity.class);
                intent3.putExtra("type_frame", "Frame13");
                intent3.putExtra("theme_frame", photoFrameWidget32.frameIndex);
                intent3.putExtra("which_photo", 4);
                int selectFlag = FrameConstants.selectFlag;
                intent3.putExtra("is_select_images_uri", arrayList3);
                photoFrameWidget32.context.startActivity(intent3);
                return;
            }
        } else {
            Context ctx = ((PhotoFrameWidget3) this.payload).context;
            if (uri != null) {
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add(uri);
                Intent intent4 = new Intent(ctx, CropPhotoActivity.class);
                intent4.putExtra("type_frame", "Frame12");
                intent4.putExtra("theme_frame", ((PhotoFrameWidget3) this.payload).frameIndex);
                intent4.putExtra("which_photo", ((PhotoFrameWidget3) this.payload).selectedSmallIndex);
                int selectFlag = FrameConstants.selectFlag;
                intent4.putExtra("is_select_images_uri", arrayList4);
                ctx.startActivity(intent4);
                return;
            }
        }
    }

    @Override
    public final void onItemsSelected(List list) {
        int i = this.type;
    }

    @Override
    public final void onError(Throwable th) {
        int i = this.type;
    }

    @Override
    public final void close() {
        // payload may be null when no provider matched the URI, so close tolerates that.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // A dead provider process (RemoteException) yields null, just like a missing client.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    /**
     * The holder is cleared only if this token holds it. notifyAll wakes threads waiting on this
     * object.
     */
    public synchronized void releaseToken(RenderThread token) {
        token.released = true;
        RenderThread holder = ((RenderThread) this.payload).holder;
        if (holder == token) {
            ((RenderThread) this.payload).holder = null;
        }
        notifyAll();
    }

    /**
     * This is re-entrant. It succeeds if the token already holds the lock or nobody does, and it
     * never blocks. The monitor is this holder, not payload.
     */
    public synchronized boolean acquireToken(RenderThread token) {
        RenderThread renderThread = (RenderThread) this.payload;
        RenderThread holder = renderThread.holder;
        if (holder == token || holder == null) {
            renderThread.holder = token;
            notifyAll();
            return true;
        }
        return false;
    }

    @Override
    public final void setFloat(String str, float f) {
        ParamHolder paramHolder = (ParamHolder) this.payload;
        // The switch on hashCode is followed by equals to rule out collisions. The threshold keys
        // are accepted but change nothing.
        switch (str.hashCode()) {
            case -1112434481:
                if (str.equals("vertical_dist")) {
                    // A 0–100 slider value is centred: 75 gives 0.25 and 50 gives 0.
                    paramHolder.getLayer().getOffset().setDy((f - 50.0f) / 100.0f);
                }
                break;
            case 92960979:
                if (str.equals("angle")) {
                    // 90 gives -90 degrees.
                    paramHolder.getLayer().setRotation(f - 180.0f);
                }
                break;
            case 109250890:
                if (str.equals("scale")) {
                    // Values are percent with a floor of 0.1, so 5 gives 0.1 and 150 gives 1.5.
                    paramHolder.getLayer().setSize(RangesKt.coerceAtLeast(f / 100.0f, 0.1f));
                }
                break;
            case 1583385488:
                str.equals("threshold_max");
                break;
            case 1583385726:
                str.equals("threshold_min");
                break;
            case 2052883914:
                if (str.equals("horizon_dist")) {
                    paramHolder.getLayer().getOffset().setDx((f - 50.0f) / 100.0f);
                }
                break;
            default:
                break;
        }
        Objects.toString(paramHolder.getLayer());
    }

    /**
     * Closes the gap left by a dragged folder item by shifting the items between emptyRank and
     * targetRank one rank toward the gap. It uses the paged view when there is one, otherwise the
     * single cell grid.
     */
    @Override
    public final void onAlarm() {
        Folder folder = (Folder) this.payload;
        FolderPagedView folderPagedView = folder.pagedView;
        if (folderPagedView != null) {
            int i = folder.emptyRank;
            int i2 = folder.targetRank;
            folderPagedView.completePendingChanges();
            int nextPage = folderPagedView.getNextPage();
            int i3 = folderPagedView.maxItemsPerPage;
            // These give the page and the index within that page of the target rank. With 12 items
            // per page, rank 14 is page 1, index 2.
            int i4 = i2 / i3;
            int i5 = i2 % i3;
            // This only logs. The shift still runs even when the target is not on the visible
            // page.
            if (i4 != nextPage) {
                Log.e("FolderPagedView", "Cannot animate when the target cell is invisible");
            }
            int i6 = i % i3;
            int i7 = i / i3;
            if (i2 != i) {
                int end = -1;
                int i8;
                // When moving forward and the gap is on an earlier page, items up to the first
                // rank of the visible page are moved without animation, and the visible page then
                // animates from index 0. Setting i and end to -1 skips that loop.
                if (i2 > i) {
                    if (i7 < nextPage) {
                        end = nextPage * i3;
                        i6 = 0;
                    } else {
                        i = -1;
                    }
                    i8 = 1;
                } else {
                    // This mirrors the forward case: the gap is on a later page, items are moved
                    // down to the last rank of the visible page, and animation starts from its
                    // last index.
                    if (i7 > nextPage) {
                        end = (nextPage + 1) * i3 - 1;
                        i6 = i3 - 1;
                    } else {
                        i = -1;
                        end = -1;
                    }
                    i8 = -1;
                }
                // Items on other pages are moved directly; those on the visible page slide out
                int i11;
                for (; i != end; i = i11) {
                    i11 = i + i8;
                    int i12 = i11 / i3;
                    int i13 = i11 % i3;
                    int i14 = folderPagedView.gridCountX;
                    int i15 = i13 % i14;
                    int i16 = i13 / i14;
                    CellLayout cellLayout = (CellLayout) folderPagedView.getChildAt(i12);
                    View view2 = cellLayout.childrenContainer.getChildAt(i15, i16);
                    if (view2 != null) {
                        if (nextPage != i12) {
                            cellLayout.removeView(view2);
                            folderPagedView.addViewForRank(view2, (ItemInfo2) view2.getTag(), i);
                        } else {
                            float translationX = view2.getTranslationX();
                            AnimationEndAction animationEndAction = new AnimationEndAction(folderPagedView, view2, translationX, i);
                            // The slide direction follows the direction of travel and is flipped
                            // in RTL. Storing the end action lets pending moves be finished early.
                            view2.animate().translationXBy(i8 > 0 ^ folderPagedView.isRtl ? -view2.getWidth() : view2.getWidth()).setDuration(230L).setStartDelay(0L).withEndAction(animationEndAction);
                            folderPagedView.pendingAnimations.put(view2, animationEndAction);
                        }
                    }
                }
                // This is true only when the target lies beyond the gap's index in the direction
                // of travel. Otherwise no item on the visible page moves.
                if ((i5 - i6) * i8 > 0) {
                    CellLayout cellLayout2 = (CellLayout) folderPagedView.getChildAt(nextPage);
                    float delayStep = 30.0f;
                    int i18 = 0;
                    int i19;
                    for (; i6 != i5; i6 = i19) {
                        i19 = i6 + i8;
                        int i20 = folderPagedView.gridCountX;
                        View view = cellLayout2.childrenContainer.getChildAt(i19 % i20, i19 / i20);
                        if (view != null) {
                            ((ItemInfo) view.getTag()).rank -= i8;
                        }
                        int i21 = folderPagedView.gridCountX;
                        // The delay only grows when a view actually animates, which gives a
                        // decaying stagger of 0, 30, 57, 81 ms, and so on.
                        if (cellLayout2.animateChildToPosition(view, i6 % i21, i6 / i21, 230, i18, true, true)) {
                            i18 = (int) (i18 + delayStep);
                            delayStep *= 0.9f;
                        }
                    }
                }
            }
            // This runs even when the ranks were already equal, so the gap is always recorded at
            // the target.
            folder.emptyRank = folder.targetRank;
            return;
        }
        // emptyCell is updated in place as the hole travels, so after the loop it holds the final
        // empty cell.
        int[] iArr2 = folder.emptyCell;
        int[] targetCell = folder.targetCell;
        int i22 = targetCell[1];
        int i23 = iArr2[1];
        // The target comes after the gap in row-major order, so items shift back toward the gap.
        // If the gap is in the last column, the walk starts on the next row.
        if (i22 > i23 || (i22 == i23 && targetCell[0] > iArr2[0])) {
            int i26;
            if (iArr2[0] >= folder.contentLayout.getCountX() - 1) {
                i26 = iArr2[1] + 1;
            } else {
                i26 = iArr2[1];
            }
            int i24 = 0;
            float delayStep = 30.0f;
            while (true) {
                int lastRow = targetCell[1];
                if (i26 > lastRow) {
                    return;
                }
                // On the gap's row the walk starts just right of it, on other rows at column 0.
                // The last row stops at the target column.
                int i28 = i26 == iArr2[1] ? iArr2[0] + 1 : 0;
                int countX = i26 < lastRow ? folder.contentLayout.getCountX() - 1 : targetCell[0];
                for (; i28 <= countX; i28++) {
                    View view = folder.contentLayout.childrenContainer.getChildAt(i28, i26);
                    if (folder.contentLayout.animateChildToPosition(view, iArr2[0], iArr2[1], 230, i24, true, true)) {
                        iArr2[0] = i28;
                        iArr2[1] = i26;
                        i24 = (int) (i24 + delayStep);
                        delayStep = (float) (delayStep * 0.9);
                    }
                }
                i26++;
            }
        }
        // The target comes before the gap, so the walk goes backward. A gap in column 0 means the
        // walk starts on the previous row.
        if (iArr2[0] == 0) {
            i23--;
        }
        int i32 = 0;
        float delayStep = 30.0f;
        for (int i31 = i23; i31 >= targetCell[1]; i31--) {
            int i34 = i31 == iArr2[1] ? iArr2[0] : folder.contentLayout.getCountX();
            i34--;
            int i35 = i31 > targetCell[1] ? 0 : targetCell[0];
            for (; i34 >= i35; i34--) {
                View view = folder.contentLayout.childrenContainer.getChildAt(i34, i31);
                if (folder.contentLayout.animateChildToPosition(view, iArr2[0], iArr2[1], 230, i32, true, true)) {
                    iArr2[0] = i34;
                    iArr2[1] = i31;
                    i32 = (int) (i32 + delayStep);
                    delayStep = (float) (delayStep * 0.9);
                }
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsBatch) {
        androidx.core.graphics.Insets f = insetsBatch.getInsets(2);
        ParallaxPreviewActivity parallaxPreviewActivity = (ParallaxPreviewActivity) this.payload;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) parallaxPreviewActivity.bottomView.getLayoutParams();
        // The margin is recomputed from 40 dp on every call, so repeated insets do not accumulate.
        // At density 2.75 that is 110 px plus the bottom inset. The insets are returned
        // unconsumed.
        marginLayoutParams.bottomMargin = (int) (40 * Resources.getSystem().getDisplayMetrics().density);
        marginLayoutParams.bottomMargin += f.bottom;
        return insetsBatch;
    }

    @Override
    public final void onSuccess() {
        int i = this.type;
        // The result is posted so it is applied on the view's thread. Nothing happens once owner
        // is null.
        if (i == 13) {
            IconPackState iconPackState = (IconPackState) this.payload;
            if (iconPackState.owner != null) {
                boolean enabled = ArrayHelper.getInstance().forContext(iconPackState.view.getContext()).isEnabled();
                iconPackState.view.post(new PostTask(5, this, enabled));
            }
        } else {
            ViewState viewState = (ViewState) this.payload;
            if (viewState.owner != null) {
                boolean enabled = ArrayHelper.getInstance().forContext(viewState.view.getContext()).isEnabled();
                viewState.view.post(new PostTask(7, this, enabled));
            }
        }
    }

    public TypedHolder(Context context, Uri uri) {
        super();
        this.type = 5;
        ContentResolver contentResolver = context.getContentResolver();
        // The unstable client may be null. queryProvider and close both check for it.
        this.payload = contentResolver.acquireUnstableContentProviderClient(uri);
    }

    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 16;
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new UriDescriptor(uri, clipDescription, uri2);
        } else {
            this.payload = new ViewHolderFactory(12, uri, clipDescription, uri2, false);
        }
    }

    public TypedHolder(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    public TypedHolder(int i) {
        this.type = i;
        // Type 15 leaves payload null, and type 22 throttles at 500 ms. Every other type starts
        // with an empty insertion-ordered map.
        switch (i) {
            case 15:
                return;
            case 22:
                this.payload = new Throttler(500L);
                return;
            default:
                this.payload = new LinkedHashMap();
                return;
        }
    }

    /** Kind 3: a row of the flip widget's list dragged onto another swaps the two widgets. */
    @Override
    public boolean onItemMove(androidx.recyclerview.widget.RecyclerView.ViewHolder from, androidx.recyclerview.widget.RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        java.util.Collections.swap(com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getAppWidgetIds(
                (com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet) this.payload), fromPosition, toPosition);
        com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet sheet = (com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet) this.payload;
        // The parallel lists move together, and the flip widget keeps the new order.
        java.util.Collections.swap(com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), fromPosition, toPosition);
        java.util.Collections.swap(com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getWidgetItems(sheet), fromPosition, toPosition);
        com.norsalix.launcher.widget.FlipWidgetView.saveWidgetConfig(com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getFlipWidgetId(sheet),
                from.itemView.getContext(), com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet),
                com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet));
        ((androidx.recyclerview.widget.RecyclerView) from.itemView.getParent()).getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** Rows are never swiped away (ConfigSource gives no swipe direction). */
    @Override
    public void onItemDismiss(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
    }
}
