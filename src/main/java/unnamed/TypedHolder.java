/*
 * Bundles many unrelated callbacks into one object: an int kind chosen at construction decides
 * which role it plays, and payload holds the object that role works on, cast anew in each method.
 * Picked image URIs are wrapped into intents for the photo-frame crop screens. A content provider
 * client is queried and released, and a shared render holder is handed between threads. Slider
 * values move a parallax layer, and folder items are shifted toward a drop target with staggered
 * animations. Insets, success, swap and other callbacks are handled too, each expecting the
 * payload type its constructor set.
 */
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
 * A caller must only invoke the callbacks that match the kind it built the holder with, since each
 * method casts payload without checking and a mismatch throws ClassCastException.
 */
public final class TypedHolder implements DataListener, ContentSink, AlarmListener, ItemSource, StateObserver, UriListCallback, ValueProvider, ViewCallback, FloatSetter, LifecycleAware, androidx.core.view.OnApplyWindowInsetsListener, com.yanzhenjie.recyclerview.touch.OnItemMoveListener {
    /**
     * Fixed at construction; onUriSelected and onSuccess branch on it, while most other methods
     * assume a single kind.
     */
    public final int type;

    /**
     * Set by the constructors and read by every callback; it stays null for kind 15 and when no
     * provider client could be acquired.
     */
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
        // Kind 7 opens NewCropPhotoActivity for the frame "Frame14", kind 8 uses "Frame12", kind 9
        // uses "Frame13", and any other kind uses the edit config's frame; a null uri starts
        // nothing in every branch.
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
                // The name is cut between the last slash and the last dot, so "a/b/frame7.zip"
                // yields "frame7"; a URL with no dot after its last slash makes substring throw.
                String substring = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf("."));
                // Frame resources are looked up under the app's external files directory, in
                // res/frame_widget/<name>.
                String absolutePath = new File(new File(photoFrameWidget3.context.getExternalFilesDir((String) null), "res").getAbsolutePath() + "/frame_widget/" + substring).getAbsolutePath();
                // The first mask entry is the default when no crop slot is marked empty.
                String absolutePath2 = new File(absolutePath, StringUtil.concat(photoFrameWidget3.frameBean.getFrame_mask().get(0), ".png", new StringBuilder())).getAbsolutePath();
                HashMap frame_item_crop = photoFrameWidget3.frameBean.getFrame_item_crop();
                // Each key whose crop URI is the very Uri.EMPTY instance (an identity check)
                // selects its own mask; with several such keys, the last one in HashMap iteration
                // order wins.
                for (Integer num : (Set<Integer>) frame_item_crop.keySet()) {
                    if (frame_item_crop.get(num) == Uri.EMPTY) {
                        absolutePath2 = new File(absolutePath, StringUtil.concat(photoFrameWidget3.frameBean.getFrame_mask().get(num), ".png", new StringBuilder())).getAbsolutePath();
                    }
                }
                intent.putExtra("mask_file", absolutePath2);
                // A back image is only passed when the size list has at most one entry.
                if (photoFrameWidget3.frameBean.getSize().size() <= 1) {
                    intent.putExtra("back_file", new File(absolutePath, photoFrameWidget3.frameBean.getFrame_back() + ".png").getAbsolutePath());
                }
                // The widget's context must be an Activity here, because the result of the crop
                // screen comes back through startActivityForResult.
                Activity activity = (Activity) photoFrameWidget3.context;
                activity.startActivityForResult(intent, 24317);
                return;
            }
        } else if (i != 8) {
            if (i != 9) {
                // Default branch: the payload holds an edit config and a host activity, and the
                // crop screen is started without a result request.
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
            // Kind 9 always targets photo slot 4, whatever slot is currently selected.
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
            // Kind 8 holds the widget itself rather than a click listener, and it starts the crop
            // screen from the widget's context.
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
        // A null client, left when the provider could not be acquired, is skipped.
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
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    /**
     * Marks the token released, and clears the shared holder only if this token owns it. notifyAll
     * then wakes any thread waiting on this monitor.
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
     * A token that already holds it acquires it again and gets true. Another token gets false
     * while a holder is set, and the method never blocks.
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
    public final void setFloat(String key, float value) {
        ParamHolder paramHolder = (ParamHolder) this.payload;
        // The case labels are the String.hashCode values of the keys, and equals confirms the
        // match, because different strings can share a hash.
        switch (key.hashCode()) {
            case -1112434481:
                if (key.equals("vertical_dist")) {
                    paramHolder.getLayer().getOffset().setDy((value - 50.0f) / 100.0f);
                }
                break;
            case 92960979:
                if (key.equals("angle")) {
                    paramHolder.getLayer().setRotation(value - 180.0f);
                }
                break;
            case 109250890:
                if (key.equals("scale")) {
                    paramHolder.getLayer().setSize(RangesKt.coerceAtLeast(value / 100.0f, 0.1f));
                }
                break;
            case 1583385488:
                // Both threshold keys are matched but change nothing on the layer.
                key.equals("threshold_max");
                break;
            case 1583385726:
                key.equals("threshold_min");
                break;
            case 2052883914:
                if (key.equals("horizon_dist")) {
                    paramHolder.getLayer().getOffset().setDx((value - 50.0f) / 100.0f);
                }
                break;
            default:
                break;
        }
        Objects.toString(paramHolder.getLayer());
    }

    @Override
    public final void onAlarm() {
        Folder folder = (Folder) this.payload;
        FolderPagedView folderPagedView = folder.pagedView;
        if (folderPagedView != null) {
            int rank = folder.emptyRank;
            int targetRank = folder.targetRank;
            folderPagedView.completePendingChanges();
            int nextPage = folderPagedView.getNextPage();
            int itemsPerPage = folderPagedView.maxItemsPerPage;
            // With 9 items per page, a targetRank of 20 falls on page 2 at index 2.
            int targetPage = targetRank / itemsPerPage;
            int targetIndex = targetRank % itemsPerPage;
            // The mismatch is only logged, and the shift still runs against the visible page.
            if (targetPage != nextPage) {
                Log.e("FolderPagedView", "Cannot animate when the target cell is invisible");
            }
            int emptyIndex = rank % itemsPerPage;
            int emptyPage = rank / itemsPerPage;
            if (targetRank != rank) {
                int end = -1;
                int direction;
                // When moving forward and the gap is on an earlier page, items up to the first
                // rank of the visible page are moved without animation, and the visible page then
                // animates from index 0. Setting rank and end to -1 skips that loop.
                if (targetRank > rank) {
                    if (emptyPage < nextPage) {
                        end = nextPage * itemsPerPage;
                        emptyIndex = 0;
                    } else {
                        rank = -1;
                    }
                    direction = 1;
                } else {
                    if (emptyPage > nextPage) {
                        end = (nextPage + 1) * itemsPerPage - 1;
                        emptyIndex = itemsPerPage - 1;
                    } else {
                        rank = -1;
                        end = -1;
                    }
                    direction = -1;
                }
                // Items on other pages are moved directly; those on the visible page slide out
                int nextRank;
                // Each step moves the view at nextRank into the gap at rank, so every item between
                // the gap and end slides one rank toward the gap.
                for (; rank != end; rank = nextRank) {
                    nextRank = rank + direction;
                    int page = nextRank / itemsPerPage;
                    int pageIndex = nextRank % itemsPerPage;
                    int columns = folderPagedView.gridCountX;
                    int cellX = pageIndex % columns;
                    int cellY = pageIndex / columns;
                    CellLayout cellLayout = (CellLayout) folderPagedView.getChildAt(page);
                    View view2 = cellLayout.childrenContainer.getChildAt(cellX, cellY);
                    if (view2 != null) {
                        if (nextPage != page) {
                            cellLayout.removeView(view2);
                            folderPagedView.addViewForRank(view2, (ItemInfo2) view2.getTag(), rank);
                        } else {
                            float translationX = view2.getTranslationX();
                            AnimationEndAction animationEndAction = new AnimationEndAction(folderPagedView, view2, translationX, rank);
                            // Moving forward in a left-to-right layout slides the view left by one
                            // width, and the XOR with isRtl mirrors that direction.
                            view2.animate().translationXBy(direction > 0 ^ folderPagedView.isRtl ? -view2.getWidth() : view2.getWidth()).setDuration(230L).setStartDelay(0L).withEndAction(animationEndAction);
                            // The end action is recorded per view in pendingAnimations, and on
                            // completion it re-places the view at rank.
                            folderPagedView.pendingAnimations.put(view2, animationEndAction);
                        }
                    }
                }
                // The visible page is animated only when the target lies beyond the gap in the
                // direction of travel.
                if ((targetIndex - emptyIndex) * direction > 0) {
                    CellLayout cellLayout2 = (CellLayout) folderPagedView.getChildAt(nextPage);
                    float delayStep = 30.0f;
                    int delay = 0;
                    int nextIndex;
                    // Each view moves back one index and has its rank lowered by direction. Delays
                    // grow as 0, 30, 57, 81 ms because the step shrinks by 10% after each
                    // animation that starts.
                    for (; emptyIndex != targetIndex; emptyIndex = nextIndex) {
                        nextIndex = emptyIndex + direction;
                        int columns = folderPagedView.gridCountX;
                        View view = cellLayout2.childrenContainer.getChildAt(nextIndex % columns, nextIndex / columns);
                        if (view != null) {
                            ((ItemInfo) view.getTag()).rank -= direction;
                        }
                        int countX = folderPagedView.gridCountX;
                        if (cellLayout2.animateChildToPosition(view, emptyIndex % countX, emptyIndex / countX, 230, delay, true, true)) {
                            delay = (int) (delay + delayStep);
                            delayStep *= 0.9f;
                        }
                    }
                }
            }
            // After the shift, the gap sits where the dragged item will drop.
            folder.emptyRank = folder.targetRank;
            return;
        }
        // Both arrays hold x then y and are updated in place, so the folder's emptyCell tracks the
        // moving gap.
        int[] emptyCell = folder.emptyCell;
        int[] targetCell = folder.targetCell;
        int targetRow = targetCell[1];
        int emptyRow = emptyCell[1];
        // The target comes after the gap in reading order, so views move backward one cell to fill
        // it.
        if (targetRow > emptyRow || (targetRow == emptyRow && targetCell[0] > emptyCell[0])) {
            int row;
            // When the gap is in the last column, the scan starts at the next row's first cell.
            if (emptyCell[0] >= folder.contentLayout.getCountX() - 1) {
                row = emptyCell[1] + 1;
            } else {
                row = emptyCell[1];
            }
            int delay = 0;
            float delayStep = 30.0f;
            while (true) {
                int lastRow = targetCell[1];
                if (row > lastRow) {
                    return;
                }
                // The gap's own row starts just after the gap, and later rows start at column 0;
                // the target row stops at the target column.
                int column = row == emptyCell[1] ? emptyCell[0] + 1 : 0;
                int countX = row < lastRow ? folder.contentLayout.getCountX() - 1 : targetCell[0];
                for (; column <= countX; column++) {
                    View view = folder.contentLayout.childrenContainer.getChildAt(column, row);
                    // The gap follows a view only when its animation starts, so an empty cell
                    // leaves the gap in place.
                    if (folder.contentLayout.animateChildToPosition(view, emptyCell[0], emptyCell[1], 230, delay, true, true)) {
                        emptyCell[0] = column;
                        emptyCell[1] = row;
                        delay = (int) (delay + delayStep);
                        delayStep = (float) (delayStep * 0.9);
                    }
                }
                row++;
            }
        }
        // Gap in column 0: the backward scan starts at the last column of the row above.
        if (emptyCell[0] == 0) {
            emptyRow--;
        }
        int delay = 0;
        float delayStep = 30.0f;
        for (int row = emptyRow; row >= targetCell[1]; row--) {
            int column = row == emptyCell[1] ? emptyCell[0] : folder.contentLayout.getCountX();
            column--;
            // Rows above the target's row run down to column 0; the target's row stops at the
            // target column.
            int endColumn = row > targetCell[1] ? 0 : targetCell[0];
            for (; column >= endColumn; column--) {
                View view = folder.contentLayout.childrenContainer.getChildAt(column, row);
                if (folder.contentLayout.animateChildToPosition(view, emptyCell[0], emptyCell[1], 230, delay, true, true)) {
                    emptyCell[0] = column;
                    emptyCell[1] = row;
                    delay = (int) (delay + delayStep);
                    delayStep = (float) (delayStep * 0.9);
                }
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsBatch) {
        // The bottom of the requested inset type is added to a fixed margin on the bottom view.
        androidx.core.graphics.Insets f = insetsBatch.getInsets(2);
        ParallaxPreviewActivity parallaxPreviewActivity = (ParallaxPreviewActivity) this.payload;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) parallaxPreviewActivity.bottomView.getLayoutParams();
        // 40 dp converted with the system density; at density 2.75 that is 110 px, and a 48 px
        // inset makes 158.
        marginLayoutParams.bottomMargin = (int) (40 * Resources.getSystem().getDisplayMetrics().density);
        marginLayoutParams.bottomMargin += f.bottom;
        // The insets are returned unconsumed, so child views still receive them.
        return insetsBatch;
    }

    @Override
    public final void onSuccess() {
        int i = this.type;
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

    /**
     * Kind 5: the unstable client is null when no provider serves the uri, which close and
     * queryProvider both allow for.
     */
    public TypedHolder(Context context, Uri uri) {
        super();
        this.type = 5;
        ContentResolver contentResolver = context.getContentResolver();
        this.payload = contentResolver.acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 16: on API 25 and later, the URIs and description go into a UriDescriptor, and below
     * that into a ViewHolderFactory of kind 12.
     */
    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 16;
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new UriDescriptor(uri, clipDescription, uri2);
        } else {
            this.payload = new ViewHolderFactory(12, uri, clipDescription, uri2, false);
        }
    }

    public TypedHolder(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Kind 15 leaves payload null, kind 22 holds a Throttler(500L), and every other kind starts
     * with an empty LinkedHashMap.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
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
        // Moves are swaps, not shifts: dragging row 0 onto row 2 exchanges those two rows and
        // leaves row 1 where it is.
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
        // Returning true accepts the move for each drag step.
        return true;
    }

    /** Rows are never swiped away (ConfigSource gives no swipe direction). */
    @Override
    public void onItemDismiss(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
    }
}
