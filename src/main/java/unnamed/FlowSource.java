/*
 * Multiplexes many unrelated callbacks through one class: an int type and an untyped target are
 * fixed at construction, and each interface method casts target to the class that type implies.
 * Some methods branch on type, and others assume a single target class. Constructors that take a
 * Context, a Uri, a ParcelFileDescriptor, a stream or a gesture listener build their own target
 * and fix the type. The slot methods share one SharedPreferences file, and the file-descriptor and
 * stream paths are reopened through open. Calling a method whose expected target class does not
 * match the constructed one fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.mask.IconMaskOption;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.cool.R;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.RangesKt;

public final class FlowSource implements AlarmListener, ItemSource, UriListCallback, ViewCallback, CursorSource, TabListCallback, Rewinder, RefreshCallback, FloatSetter, CoroutineJob, Resettable, StartPointListener {
    public static FlowSource instance;
    /**
     * Chooses the branch in the switch-based methods; constructors fix it to 1, 6, 11, 20 or 22
     * for their own targets, or take it from the caller.
     */
    public final int type;

    /**
     * Its runtime class depends on the constructor used, and it is not final because
     * validateProductList replaces it.
     */
    public Object target;
    private void reset2() {
    }

    private final void applyList(List list) {
    }

    private void applyItems(List list) {
    }

    private final void handleError(Throwable th) {
    }

    private final void handleFailure(Throwable th) {
    }

    /**
     * Generic form: the caller must pair type with a target of the class the later-called methods
     * expect.
     */
    public FlowSource(Object obj, int i) {
        type = i;
        target = obj;
    }
    /**
     * Type 28 gets the map that addMigrations fills and type 29 gets the set that removeListener
     * edits; every other type starts with a null target.
     */
    public FlowSource(int i) {
        type = i;

        if (i == 28) {
            target = new LinkedHashMap();
        } else if (i == 29) {
            target = new LinkedHashSet();
        } else {
            target = null;
        }
    }
    /**
     * The flag is ignored, and target keeps its default null.
     */
    public FlowSource(int i, boolean z) {
        type = i;
    }

    /**
     * openFileDescriptor later reads the descriptor back from the holder's payload; open routes
     * type 20 there.
     */
    public FlowSource(ParcelFileDescriptor pfd) {
        type = 20;
        target = new TypedHolder(pfd, 27);
    }

    public FlowSource(Context context) {
        type = 22;
        // deleteSlot, loadSlot and saveSlot read and write
        // this file.
        target = context.getSharedPreferences("rahmen_share_pre", Context.MODE_MULTI_PROCESS);
    }

    /**
     * The client can be null when no provider serves the Uri; close and queryUri both check for
     * that.
     */
    public FlowSource(Context context, Uri uri) {
        type = 1;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public FlowSource(InputStream inputStream, ArrayPool2 arrayPool) {
        type = 11;
        MarkableInputStream markableInputStream = new MarkableInputStream(inputStream, arrayPool);
        target = markableInputStream;
        // open rewinds to this mark on each call. 5242880 is 5 × 1024 × 1024 bytes, the read limit
        // passed to mark.
        markableInputStream.mark(5242880);
    }
    public FlowSource(Context context, GestureDetector.OnGestureListener onGestureListener) {
        type = 6;
        target = new GestureDetector(context, onGestureListener, null);
    }

    @Override
    public final Object collect(SuspendableAction suspendableAction, Continuation continuation) {
        // The action is wrapped in a ConfigFlowAdapter before being handed to the target flow.
        Object object = ((CoroutineJob) this.target).collect(new ConfigFlowAdapter(suspendableAction, 2), continuation);
        // A suspended delegate must surface the COROUTINE_SUSPENDED marker unchanged so the
        // caller's continuation resumes later; any completed result is replaced by Unit.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }



    /**
     * Needs the type-28 LinkedHashMap target. Migrations are indexed by start version, then by end
     * version in a TreeMap, so 1→2 and 1→3 give {1: {2: m12, 3: m13}} with end versions ascending.
     */
    public void addMigrations(final Migration... migrationArray) {
        for (final Migration migration : migrationArray) {
            final LinkedHashMap migrationMap = (LinkedHashMap) this.target;
            final Integer n = migration.startVersion;
            Object value = migrationMap.get(n);
            if (value == null) {
                value = new TreeMap();
                migrationMap.put(n, value);
            }
            final TreeMap<Integer, Migration> migrationPaths = (TreeMap<Integer, Migration>) value;
            final Integer n2 = migration.endVersion;
            if (migrationPaths.containsKey(n2)) {
                Objects.toString(migrationPaths.get(n2));
                migration.toString();
            }
            // A second migration with the same start and end versions replaces the first, because
            // put overwrites.
            migrationPaths.put(n2, migration);
        }
    }

    /**
     * An empty list, or a list with more than one product type, is refused with
     * IllegalArgumentException.
     * "play_pass_subs" entries are left out of the count, so they can sit beside one other type.
     */
    public void validateProductList(ArrayList list) {
        if (!list.isEmpty()) {
            HashSet productTypes = new HashSet<>();
            for (BillingProduct product : (ArrayList<BillingProduct>) list) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            // For example [subs, inapp] gives two types and is refused, while [play_pass_subs,
            // inapp] counts only inapp and is accepted.
            if (productTypes.size() <= 1) {
                // The accepted list is copied and wrapped, so later edits to the caller's list do
                // not reach target.
                target = Collections.unmodifiableList(new ArrayList(list));
                return;
            }
            WeekField.throwIllegalArgument("All products should be of the same product type.");
            return;
        }
        WeekField.throwIllegalArgument("Product list cannot be empty.");
    }

    /**
     * Type 11 rewinds the marked stream and returns the same stream instance. Every other type
     * seeks the stored descriptor back to offset 0, so each caller reads from the start.
     */
    @Override
    public final Object open() {
        switch (this.type) {
            default:
                return this.openFileDescriptor();
            case 11:
                MarkableInputStream markableInputStream = (MarkableInputStream) this.target;
                markableInputStream.reset();
                return markableInputStream;
        }
    }

    @Override
    public final void release2() {
        // Only the type-11 stream is released here; every other type does nothing.
        switch (this.type) {
            default:
                return;
            case 11:
                ((MarkableInputStream) this.target).release();
        }
    }





    /**
     * The default branch expects a ShadowConfigV2 target and type 13 expects a ShadowConfig.
     * key.getClass() throws NullPointerException on a null key, and keys not listed are ignored.
     */
    @Override
    public final void setFloat(String key, float value) {

        switch (type) {
            default:
                ShadowConfigV2 config = (ShadowConfigV2) this.target;
                key.getClass();
                // The hash only narrows the search, and equals confirms the match, so another
                // string with the same hash does not change the shadow.
                switch (key.hashCode()) {
                    case -1267206133:
                        if (key.equals("opacity")) {
                            config.getShadow().setOpacity(value);
                        }
                        break;
                    case -938578798:
                        if (key.equals("radius")) {
                            config.getShadow().setRadius(value);
                        }
                        break;
                    case 92960979:
                        if (key.equals("angle")) {
                            // The value is shifted down by 180, so 270 becomes an angle of 90 and
                            // 180 becomes 0.
                            config.getShadow().setAngle(value - 180f);
                        }
                        break;
                }
                break;
            case 13:
                ShadowConfig shadowConfig = (ShadowConfig) this.target;
                key.getClass();
                switch (key) {
                    case "vertical_dist":
                        // Offsets are centred on 50: a value of 80 gives offsetY 30 and 20 gives
                        // −30; horizon_dist does the same for X.
                        shadowConfig.getShadow().setOffsetY(value - 50f);
                        break;
                    case "angle":
                        shadowConfig.getShadow().setAngle(value - 180f);
                        break;
                    case "scale":
                        // Scale is a percentage with a floor of 0.1, so 150 gives 1.5 and 5 gives
                        // 0.1, not 0.05.
                        shadowConfig.getShadow().setSize(RangesKt.coerceAtLeast(value / 100f, 0.1f));
                        break;
                    case "horizon_dist":
                        shadowConfig.getShadow().setOffsetX(value - 50f);
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * Expects a Folder target, whatever the type.
     */
    @Override
    public final void onAlarm() {

            ((Folder) this.target).resetDragState();
    }

    @Override
    public final void onError(Throwable th) {


        // Type 7 ignores errors, type 9 logs them under the IconPackSectionCtrl tag, and other
        // types do nothing.
        switch (type) {
            case 7:
                return;
            case 9:
                Log.e("IconPackSectionCtrl", "Error loading options", th);
        }
    }

    @Override
    public final void onSuccess() {

        // In both branches the settings flag is read now and handed to the posted task, which runs
        // on the section view's UI thread; nothing is posted when prefetcher or callback is null.
        switch (type) {

            case 7:
                if (((IconBackSectionPresenter) this.target).prefetcher != null) {
                    IconBackSectionPresenter controller = (IconBackSectionPresenter) this.target;

                    boolean loadPermanent = ArrayHelper.getInstance().getSettings(controller.sectionView.getContext()).isEnabled();
                    controller.sectionView.post(
                            new PostTask(1, this, loadPermanent));
                }
                return;
            default:
                ViewState viewState = (ViewState) this.target;
                if (viewState.callback != null) {
                    boolean enabled = ArrayHelper.getInstance().getSettings(viewState.sectionView.getContext()).isEnabled();
                    viewState.sectionView.post(
                            new PostTask(8, this, enabled));
                }

        }
    }



    /**
     * Needs the type-29 LinkedHashSet target. The method is synchronized on this instance, and a
     * null listener throws instead of being ignored.
     */
    public final synchronized void removeListener(final ChangeListener listener) {
        if (listener != null) {
            final LinkedHashSet target = (LinkedHashSet) this.target;
            target.remove(listener);
        } else {
            throw new NullPointerException("listener is null");
        }
    }

    @Override
    public final String toString() {

        switch (type) {

            // Type 27 appends the fragment to the default Object string; other types return the
            // default unchanged.
            case 27:
                return super.toString() + "{fragment=" + (androidx.fragment.app.Fragment) this.target + "}";
            default:
                return super.toString();
        }
    }



    @Override
    public final void onItemsSelected(final List list) {
        int type = this.type;
    }

    /**
     * Returns quietly on an empty list. Otherwise it throws whatever StringUtils.unexpectedElement
     * builds from an iterator that has not yet been advanced.
     */
    public static void ensureEmpty(final List list) {
        final Iterator<Object> iterator = list.iterator();
        if (!iterator.hasNext()) {
            return;
        }
        throw StringUtils.unexpectedElement(iterator);
    }


    public ParcelFileDescriptor openFileDescriptor() {
        try {
            ParcelFileDescriptor fd = (ParcelFileDescriptor) ((TypedHolder) this.target).payload;
            try {
                // Seeking to offset 0 rewinds the shared descriptor, so every open call returns
                // the same descriptor positioned at the start.
                Os.lseek(fd.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return fd;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable t) {
            // A checked IOException escapes without being declared, because rethrowUnchecked
            // throws it unchanged.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                // A null client from the Uri constructor is skipped. Otherwise close() is used
                // where the runtime's ContentProviderClient implements AutoCloseable, and
                // release() is used where it does not.
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                } else if (client instanceof ExecutorService) {
                    ((ExecutorService) client).shutdown();
                } else {
                    client.release();
                }
            }
        } catch (Throwable t) {


            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void onUriSelected(Uri contentUri) {

        // A null Uri does nothing in both branches. Each branch opens a crop screen for the single
        // picked Uri, using the widget's frame and small-photo indexes.
        switch (type) {

            default:
                PhotoFrameWidget3 clockWidgetView = (PhotoFrameWidget3) this.target;
                Context context = clockWidgetView.context;
                if (contentUri != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(contentUri);
                    Intent activity = new Intent(context, CropPhotoActivity.class);
                    activity.putExtra("type_frame", "Frame14");
                    activity.putExtra("theme_frame", clockWidgetView.frameIndex);
                    activity.putExtra("which_photo", clockWidgetView.selectedSmallIndex);
                    int state = FrameConstants.state;
                    activity.putExtra("is_select_images_uri", uriList);
                    context.startActivity(activity);
                }
                return;
            case 3:
                // Here the target is a click listener, and the widget is reached through it.
                PhotoFrameWidget3 clockWidgetView2 = (PhotoFrameWidget3) ((ClickListener) this.target).widget;
                if (contentUri != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(contentUri);
                    Intent intent = new Intent(clockWidgetView2.context, NewCropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame14");
                    intent.putExtra("theme_frame", clockWidgetView2.frameIndex);
                    intent.putExtra("which_photo", clockWidgetView2.selectedSmallIndex);
                    int state = FrameConstants.state;
                    intent.putExtra("is_select_images_uri", uriList);
                    String downloadUrl = clockWidgetView2.frameBean.getDownload_url();
                    // Takes the text between the last "/" and the last "." of the download URL, so
                    // "a/b/frame7.zip" yields "frame7". That name is the folder under
                    // res/frame_widget in external files.
                    String substring = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));
                    File externalFilesDir = clockWidgetView2.context.getExternalFilesDir(null);
                    String absolutePath = new File(externalFilesDir, "res").getAbsolutePath();
                    File file = new File(absolutePath + "/frame_widget/" + substring);
                    // The first mask is the default. The loop switches to the mask of any crop
                    // slot whose Uri is the Uri.EMPTY instance, and if several match, the last one
                    // in HashMap iteration order wins.
                    String absolutePath2 = new File(file, PathUtils.concat(clockWidgetView2.frameBean.getFrame_mask().get(0), ".png", new StringBuilder())).getAbsolutePath();
                    HashMap frameItemCrop = clockWidgetView2.frameBean.getFrame_item_crop();
                    for (Integer num : (Set<Integer>) frameItemCrop.keySet()) {
                        if (frameItemCrop.get(num) == Uri.EMPTY) {
                            absolutePath2 = new File(file, PathUtils.concat(clockWidgetView2.frameBean.getFrame_mask().get(num), ".png", new StringBuilder())).getAbsolutePath();
                        }
                    }
                    intent.putExtra("mask_file", absolutePath2);
                    // A back image is passed only when the frame lists at most one size. The
                    // context must be an Activity, because the result is requested with
                    // startActivityForResult.
                    if (clockWidgetView2.frameBean.getSize().size() <= 1) {
                        intent.putExtra("back_file", new File(file, clockWidgetView2.frameBean.getFrame_back() + ".png").getAbsolutePath());
                    }
                    ((Activity) clockWidgetView2.context).startActivityForResult(intent, 24317);
                }

        }
    }


        @Override
        public Cursor queryUri(Uri uri, String[] strArr, String[] strArr2) {
            // A null client or a RemoteException both give a null cursor, so callers must handle
            // null. The selection always binds strArr2 to "query = ?".
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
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
     * Groups the items into sections keyed by sectionName, in order of first appearance. A
     * SectionHeader attaches to the next non-header item's section. For [H1, a(s1), b(s2), H2,
     * c(s1)] the tabs are [s1, s2], with s1 = [H1, a, H2, c] and s2 = [b]; a header followed by
     * another header, or left at the end, is dropped.
     */
    @Override
    public final void updateTabs(List list) {

        List list2 = list;
        list2.size();
        TabState selector = (TabState) this.target;
        TabItem sectionHeader = null;
        selector.tabNames.clear();
        selector.sections.clear();
        for (int i = 0; i < list2.size(); i++) {
            TabItem pickerAppItem = (TabItem) list2.get(i);
            if (pickerAppItem instanceof SectionHeader) {
                sectionHeader = pickerAppItem;
            } else {
                ArrayList arrayList = selector.sections.get(pickerAppItem.sectionName);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    selector.tabNames.add(pickerAppItem.sectionName);
                    selector.sections.put(pickerAppItem.sectionName, arrayList);
                }
                if (sectionHeader != null) {
                    arrayList.add(sectionHeader);
                    sectionHeader = null;
                }
                arrayList.add(pickerAppItem);
            }
        }
        selector.sections.size();
        Iterator it = list2.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TabItem pickerAppItem2 = (TabItem) it.next();
            // The first active item becomes selected; if none is active, selectedItem keeps its
            // earlier value.
            if (pickerAppItem2.isActive(selector.manager)) {
                selector.selectedItem = pickerAppItem2;
                break;
            }
        }
        selector.adapter.notifyDataSetChanged();
        // Tabs are built only while the layout has none, so later calls with new section names
        // leave the existing tabs as they are.
        if (selector.tabLayout.getTabCount() == 0) {
            for (int i2 = 0; i2 < selector.tabNames.size(); i2++) {
                selector.tabLayout.addTab(selector.tabLayout.newTab().setText((CharSequence) selector.tabNames.get(i2)), i2);
            }
        }
        // The pager returns to page 0 without a smooth scroll on every update.
        selector.pager.setCurrentItem(0, false);

    }

    @Override
    public void reset() {
        // Only clock type 22 does anything. With no known apps, each present avatar shows the
        // default round shortcut drawable.
        ClockWidgetView widget = (ClockWidgetView) this.target;
        Context context = widget.context;
        int widgetType = widget.clockType;
        if (widgetType == 22) {
            if (AppIconEntry.apps.isEmpty()) {
                for (int i = 0; i < widget.avatarViews.length; i++) {
                    ImageView view = widget.avatarViews[i];
                    if (view != null) {
                        view.setImageResource(R.drawable.shortcut_round);
                    }
                }
                return;
            }
            // Prefer one app per distinct icon; use all apps when that leaves too few for the slots.
            HashSet seenIcons = new HashSet<>();
            ArrayList<Integer> indices = new ArrayList<>();
            for (int i = 0; i < AppIconEntry.apps.size(); i++) {
                Bitmap icon = AppIconEntry.apps.get(i).icon;
                if (!seenIcons.contains(icon)) {
                    seenIcons.add(icon);
                    indices.add(Integer.valueOf(i));
                }
            }
            // The set matches icons through equals, not by app. If fewer distinct icons than slots
            // remain, every app index is used instead.
            if (indices.size() < widget.avatarViews.length) {
                indices.clear();
                for (int i = 0; i < AppIconEntry.apps.size(); i++) {
                    indices.add(Integer.valueOf(i));
                }
                seenIcons.clear();
            }
            Collections.shuffle(indices, new Random());
            int length = widget.avatarViews.length;
            int[] chosen = new int[length];
            for (int i = 0; i < widget.avatarViews.length; i++) {
                if (widget.avatarViews[i] != null) {
                    // Slots wrap around the shuffled list: with 3 indices and 5 slots, slots take
                    // positions 0, 1, 2, 0, 1, so icons repeat.
                    int index = chosen[i] = indices.get(i % indices.size());
                    Bitmap bitmap = BitmapUtils.roundCorners(R.dimen.dp_12, context, AppIconEntry.apps.get(index).icon);
                    if (bitmap != null) {
                        widget.avatarViews[i].setImageBitmap(bitmap);
                    }
                }
            }
            ArrayList selectedComponents = widget.selectedApps;
            if (widgetType != 22) {
                return;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE).edit();
            // Every slot is saved, including those with a null view, whose chosen entry stays 0
            // and so names app 0.
            for (int i = 0; i < widget.avatarViews.length; i++) {
                if (i < length) {
                    int index = chosen[i];
                    ArrayList apps = AppIconEntry.apps;
                    if (index < apps.size()) {
                        AppIconEntry app = (AppIconEntry) apps.get(chosen[i]);
                        if (app != null) {
                            Bitmap icon = app.icon;
                            if (icon != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                // Base64 flag 0 is the default encoding. Keys are 1-based, so slot
                                // 0 is stored as app_icon_1.
                                String encoded = Base64.encodeToString(stream.toByteArray(), 0);
                                int slot = i + 1;
                                editor.putString("app_icon_" + slot, encoded);
                                if (app.componentName != null) {
                                    editor.putString(PathUtils.withPrefix(slot, "app_component_"), app.componentName.flattenToString());
                                    // The method appends to widget.selectedApps without clearing
                                    // it, so the saved set also holds components added before this
                                    // call.
                                    selectedComponents.add(app.componentName.flattenToString());
                                }
                            }
                        }
                    }
                }
            }
            editor.apply();
            SharedPreferences.Editor selectedEditor = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE).edit();
            selectedEditor.putStringSet("selected_apps_set", new HashSet<>(selectedComponents));
            // Stores the slot count alongside the component set so that both can be read back
            // together.
            selectedEditor.putInt("selected_apps_max_length", widget.avatarViews.length);
            selectedEditor.apply();
        }
    }


    public void deleteSlot(int i, Context context) {
        ArrayList arrayList;

        // The entry is read before its keys are removed, because its file list is needed
        // afterwards; commit writes synchronously.
        CurrentConditions entry = loadSlot(i);
        ((SharedPreferences) this.target).edit().remove(i + "").remove(i + "_uri").remove(i + "_sourceFile").commit();
        // A missing slot only clears keys, and each listed file is deleted from app-private
        // storage.
        if (!(entry == null || (arrayList = (ArrayList) entry.files) == null)) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                context.deleteFile((String) arrayList.get(i2));
            }
        }
    }
    /**
     * The index counts currently attached children. A null child skips clearAnimation, but
     * removeViewAt still runs with that index.
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }

        recyclerView.removeViewAt(index);
    }
    public CurrentConditions loadSlot(final int n) {
        final SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        final StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(n);
        messageBuilder.append("");
        final String string = sharedPreferences.getString(messageBuilder.toString(), "");
        final Uri parse = Uri.parse(sharedPreferences.getString(n + "_uri", ""));
        final String string2 = sharedPreferences.getString(n + "_sourceFile", "");
        // A missing or empty main value means there is no slot, and null is returned.
        if (!string.equals("")) {
            final CurrentConditions entry = new CurrentConditions(5, (byte)0);
            entry.slot = n;
            entry.uri = parse;
            entry.sourceFile = string2;
            final int lastIndex = string.lastIndexOf("|");
            // With no "|", or only a leading one, the whole remainder is the name and files are
            // left as constructed.
            if (lastIndex <= 0) {
                entry.name = string.substring(lastIndex + 1);
            } else {
                entry.name = string.substring(lastIndex + 1);
                // For "|a.png|b.png|Summer" the name is "Summer"; splitting "|a.png|b.png" gives
                // ["", "a.png", "b.png"], and skipping element 0 leaves [a.png, b.png].
                final String[] dates = string.substring(0, lastIndex).split("\\|");
                final ArrayList frameList = new ArrayList();
                for (int i = 1; i < dates.length; ++i) {
                    frameList.add(dates[i]);
                }
                entry.files = frameList;
            }
            return entry;
        }
        return null;
    }

    public void saveSlot(final CurrentConditions entry) {
        // entry.files must be non-null, because its size is read straight away.
        final ArrayList dates = (ArrayList) entry.files;
        final String name = (String) entry.name;
        final int slot = entry.slot;
        String s = "|";
        for (int i = 0; i < dates.size(); ++i) {
            s = PathUtils.concat((String)dates.get(i), "|", PathUtils.builderOf(s));
        }
        final String value = StringUtils.join(s, name);
        final SharedPreferences.Editor edit = ((SharedPreferences)this.target).edit();
        // The uri and sourceFile keys are written only when present, so an absent value leaves any
        // earlier stored value in place.
        if ((Uri) entry.uri != null) {
            edit.putString(DirectionNames.suffixed(slot, "_uri"), ((Uri)entry.uri).toString());
        }
        if (!TextUtils.isEmpty((String) entry.sourceFile)) {
            edit.putString(DirectionNames.suffixed(slot, "_sourceFile"), (String)entry.sourceFile);
        }
        // The main value goes in the same editor as the optional keys, and all are committed
        // synchronously together.
        edit.putString(slot + "", value).commit();
    }

    public final void setScale(float scale) {
        IconPackState iconPackState = (IconPackState) this.target;
        ArrayList options = iconPackState.options;
        // Only the first option's scale changes, followed by a refresh; an empty list is left
        // untouched with no refresh.
        if (options.size() > 0) {
            ((IconMaskOption) options.get(0)).scale = scale;
            IconPackState.refresh(iconPackState);
        }
    }

    @Override
    public final void setStartX(float startX) {

    }

    @Override
    public final void setStartY(float startY) {

    }

    /**
     * The folder and item arguments are ignored, so a match depends only on equals against target;
     * a null componentName throws.
     */
    public boolean matchesComponent(final FolderInfo folderInfo, final ItemInfo itemInfo, final ComponentName componentName) {
        return componentName.equals(this.target);
    }

    /**
     * Casts to the type parameter, which is erased at runtime, so any Throwable is thrown
     * unchanged. The RuntimeException return type lets callers write "throw rethrowUnchecked(t)"
     * to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
