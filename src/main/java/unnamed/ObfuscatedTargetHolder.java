/*
 * Serves many unrelated roles from one class: the int type picks the role, and target holds the
 * object that role works on, cast to the expected class inside each method. Roles forward view
 * callbacks to an AdComponentFrameLayout, follow sliding-menu paging and opening, edit a color
 * sheet's values, add widgets to a flip widget, run the lock pattern choice flow, keep drawer rows
 * and component groups in SQLite, set wallpapers and pool entries. Static accessors build cached
 * instances for a SparseArray, the wallpaper service and two databases. A role's method called on
 * a holder whose target has another class throws ClassCastException, except in onSuccess's default
 * branch, which catches it.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.ChooseLockPattern;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;
import com.norsalix.prime.PrimeActivity;
import com.norsalix.slidingmenu.BaseActivity;
import com.norsalix.slidingmenu.lib.CustomViewAbove;
import com.norsalix.slidingmenu.lib.CustomViewBehind;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class ObfuscatedTargetHolder implements ViewHostApi, MenuPresenterCallback, LayoutApi, AdComponentViewParentApi, androidx.core.view.OnApplyWindowInsetsListener, PageChangeListener, ResourceTransformer, FloatSetter, ViewCallback, LifecycleAware, PatternListener, PatternCallbacks, DataListener, SuccessCallback, WidgetSelectListener, SlidingMenu.OnOpenListener {
    /**
     * Built by getSparseInstance; volatile so the first, unlocked check there never sees a
     * half-constructed instance.
     */
    public static volatile ObfuscatedTargetHolder sSparseInstance;
    /**
     * Guarded by sLock; set once by getAppInstance to the wallpaper-service holder or its
     * NougatAppHolder form.
     */
    public static ObfuscatedTargetHolder sAppInstance;
    /**
     * Cache for getGroupsInstance, set by the first call that finds it null.
     */
    public static ObfuscatedTargetHolder sGroupsInstance;
    /**
     * Cache for getSortInstance, set by the first call that finds it null.
     */
    public static ObfuscatedTargetHolder sSortInstance;
    /**
     * Projection for queryThumbnail: only the _data column of each thumbnail row.
     */
    public static final String[] thumbnailProjection = {"_data"};
    /**
     * Monitor for getAppInstance's check-and-create of sAppInstance.
     */
    public static final Object sLock = new Object();
    // Selects the role of this instance; the kind of target depends on it.
    public final int type;
    /**
     * The role's working object, cast without checks by each method; the int-only constructor
     * leaves it null, so the static accessors set it straight after construction.
     */
    public Object target;

    /**
     * Type 10 starts with an empty ArrayDeque that recycle fills with cleared entries.
     */
    public ObfuscatedTargetHolder() {
        this.type = 10;
        char[] chars = CharTables.table;
        this.target = new ArrayDeque<>(0);
    }

    public ObfuscatedTargetHolder(int type) {
        this.type = type;
    }

    /**
     * Type 2 keeps the wallpaper service used by setWallpaperStream and setWallpaperBitmap;
     * context must be non-null.
     */
    public ObfuscatedTargetHolder(Context context) {
        this.type = 2;
        this.target = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
    }

    /**
     * Type 24 wraps the EditText in an ArrayPoolHolder; type 25 below wraps a TextView in a
     * TextViewHelper.
     */
    public ObfuscatedTargetHolder(EditText target) {
        this.type = 24;
        this.target = new ArrayPoolHolder(target);
    }

    public ObfuscatedTargetHolder(TextView target) {
        this.type = 25;
        this.target = new TextViewHelper(target);
    }

    /**
     * Lets callers pick any role; target must match the class that role's methods cast to.
     */
    public ObfuscatedTargetHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onError(Throwable t) {
        int type = this.type;
    }

    private final void ignoreError(Throwable e) {

    }


    private final void ignoreException(Throwable e) {
        // ignored
    }


    /**
     * Type 13 posts a PostTask on the preview view, carrying the ConfigManager flag for the
     * preview's context. Every other type treats target as an IconCustomizationFragment and
     * finishes its activity.
     */
    @Override
    public void onSuccess() {
        switch (type) {
            case 13:
                com.android.customization.model.color.ColorSection colorSection = (com.android.customization.model.color.ColorSection) (
                        (SwitchCheckListener) this.target
                ).colorSection;

                // With no palette set, nothing is posted and ConfigManager is not consulted.
                if (colorSection.colorPalette == null) {
                    return;
                }
                ConfigManager configManager = ConfigManager.getInstance();
                boolean isDarkTheme = configManager.forContext(colorSection.colorPreview.getContext()).isEnabled();
                colorSection.previewView.post(new PostTask(0, this, isDarkTheme));
                break;

            default:
                // Any exception here is caught, including a ClassCastException from a target of
                // another class, so this branch never throws.
                try {
                    IconCustomizationFragment fragment = (IconCustomizationFragment) this.target;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } catch (Exception exception) {
                }

        }
    }


    /**
     * This callback and the view methods below each pass their arguments to one numbered access$
     * helper on the AdComponentFrameLayout target. The numbers differ per method, so keep each
     * pairing when editing.
     */
    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.target);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.target, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.target, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.target, hasWindowFocus);
    }

    @Override
    public void bringChildToFront(View child) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.target, child);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.target, measuredWidth, measuredHeight);
    }

    @Override
    public void addView(View child) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.target, child);
    }

    @Override
    public void addView(View child, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.target, child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.target, child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.target, child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.target, child, width, height);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.target, params);
    }

    /**
     * Runs the CoordinatorLayout target's own inset handling on the given insets and returns its
     * result.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        return androidx.core.view.ViewCompat.onApplyWindowInsets((CoordinatorLayout) this.target, insets);
    }

    @Override
    public void onPageSelected(int position) {
        // Kind 18 follows the custom drawer order's pages with its page indicator.
        if (type == 18) {
            ((PageChangeListener) this.target).onPageSelected(position);
            return;
        }
        // Otherwise target is a CustomViewAbove: pages 0 and 2 enable the behind view's children
        // and page 1 disables them. Other positions change nothing, and a null behind view skips
        // it all.
        CustomViewBehind cvb = ((CustomViewAbove) this.target).behindView;
        if (cvb != null) {
            switch (position) {
                case 0:
                case 2:
                    cvb.setChildrenEnabled(true);
                    break;
                case 1:
                    cvb.setChildrenEnabled(false);
                    break;
            }
        }
    }

    /**
     * Wraps the resource in a lazily built bitmap drawable tied to the Resources target; a null
     * resource returns null instead.
     */
    @Override
    public com.bumptech.glide.load.engine.Resource transform(com.bumptech.glide.load.engine.Resource resource, OptionsKey options) {
        Resources resources = (Resources) this.target;
        return resource == null ? null : com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource);
    }

    /**
     * Does nothing until the activity has a menu fragment; then posts its pending task on the
     * sliding menu to run 600 ms later.
     */
    public void postMenuRunnable() {
        BaseActivity target = (BaseActivity) this.target;
        if (target.menuFragment == null) return;
        target.getApplicationContext();

        // slidingHelper.mSecond must hold the SlidingMenu, or this cast throws.
        SlidingMenu slidingMenu = (SlidingMenu) target.slidingHelper.mSecond;

        slidingMenu.postDelayed(target.pendingTask, 600L);
    }

    /**
     * Applies one slider value to the sheet's color info by tag. Unknown tags change nothing, and
     * a null tag throws NullPointerException from the string switch. Angle is shifted by 180, so
     * 270 stores 90. Positions and moves map v to (v - 50) / 100, so 75 stores 0.25 and 50 stores
     * 0.
     */
    @Override
    public void setFloat(String tag, float value) {
        ColorEditSheet sheet = (ColorEditSheet) target;

        switch (tag) {
            case "radius":
                sheet.getColorInfo().setRadius(value);
                break;
            case "angle":
                sheet.getColorInfo().setAngle(value - 180);
                break;
            case "position_1":
                // A start-point array of any other length is first replaced by a zeroed pair, so
                // setting one coordinate then resets the other to 0.
                if (sheet.getColorInfo().getStartPoints().length != 2) {
                    sheet.getColorInfo().setStartPoints(new float[2]);

                }
                sheet.getColorInfo().getStartPoints()[0] = (value - 50) / 100f;
                break;
            case "position_2":
                if (sheet.getColorInfo().getStartPoints().length != 2) {
                    sheet.getColorInfo().setStartPoints(new float[2]);
                }
                sheet.getColorInfo().getStartPoints()[1] = (value - 50) / 100f;

                break;
            case "move_x":
                sheet.getColorInfo().setOffsetX((value - 50) / 100f);

                break;
            case "move_y":
                sheet.getColorInfo().setOffsetY((value - 50) / 100f);

                break;
        }
        Objects.toString(sheet.getColorInfo());
    }

    @Override
    public void onValueChanged(int value, float progress) {

    }

    /**
     * Adds one picked widget to the flip widget being configured, either a built-in entry or a
     * provider widget bound through the launcher's host. On success both id lists grow together
     * and the flip widget config is saved; then the progress and loading views are hidden and the
     * data is rebound. Returns early, leaving those views as they are, if the launcher or its
     * widget host is missing.
     */
    public void addWidget(WidgetEntry info) {
        FlipWidgetConfigBottomSheet self = (FlipWidgetConfigBottomSheet) this.target;

        if (FlipWidgetConfigBottomSheet.getLauncher(self) == null) {
            return;
        }
        AppWidgetHost appWidgetHost = FlipWidgetConfigBottomSheet.getLauncher(self).appWidgetHost;
        if (appWidgetHost == null) {
            return;
        }
        // widgetId is the host-allocated id, and customWidgetId is the entry's own id, or 0 for
        // provider widgets. Each success adds one of each to the two lists, so their indices stay
        // aligned.
        boolean success = false;
        int widgetId = 0;
        int customWidgetId = 0;

        if (info instanceof WidgetTag) {
            LauncherAppWidgetInfo appWidgetInfo = ((WidgetTag) info).widgetInfo;
            // Without premium, a restored entry launches PrimeActivity and stops without
            // allocating an id.
            if (!ListUtils.isPremium(FlipWidgetConfigBottomSheet.getLauncher(self))) {
                if (appWidgetInfo.restored) {
                    PrimeActivity.launch(FlipWidgetConfigBottomSheet.getLauncher(self));
                    FlipWidgetConfigBottomSheet.getBinding(self).loadingView.setVisibility(View.GONE);
                    return;
                }
            }
            customWidgetId = appWidgetInfo.appWidgetId;
            // An id of -1000 adds nothing: it shows the widget container with the current model
            // and stops.
            if (customWidgetId == -1000) {
                FlipWidgetConfigBottomSheet.invokeShowWidgetContainer(self, FlipWidgetConfigBottomSheet.getWidgetsModel(self));
                FlipWidgetConfigBottomSheet.getBinding(self).loadingView.setVisibility(View.GONE);
                return;
            }
            // The id is allocated before the branch below; entry ids that match none of the groups
            // still reach success with nothing extra stored.
            widgetId = appWidgetHost.allocateAppWidgetId();

            // Each group of entry ids decides how the new id is stored: as a list widget, as a
            // card widget, or as a named widget type.
            if (customWidgetId == 8093 || customWidgetId == 8090 || customWidgetId == 8102) {
                ArrayList palette = ColorPalettes.PALETTES;
                WidgetUtils.saveListWidget(FlipWidgetConfigBottomSheet.getLauncher(self), widgetId, appWidgetInfo.label);

            } else if (customWidgetId == 8103 || customWidgetId == 8083 || customWidgetId == 8094 || customWidgetId == 8095) {
                ArrayList palette = ColorPalettes.PALETTES;
                WidgetUtils.saveCardWidget(FlipWidgetConfigBottomSheet.getLauncher(self), widgetId, appWidgetInfo.label);
            } else if (customWidgetId == 8105) {
                int defaultIndex = ColorThemes.defaultIndex;
                WallpaperConfigUtils.saveWidgetType(FlipWidgetConfigBottomSheet.getLauncher(self), widgetId, "cool_happy_calendar_widget_internal");
            } else if (customWidgetId == 8108) {

                // The newColorEnabled flag picks which of two widget type names is stored.
                if (FeatureFlags2.newColorEnabled) {
                    int defaultIndex = ColorThemes.defaultIndex;
                    WallpaperConfigUtils.saveWidgetType(FlipWidgetConfigBottomSheet.getLauncher(self), widgetId, "new_color_widget_37");
                } else {
                    int defaultIndex = ColorThemes.defaultIndex;
                    WallpaperConfigUtils.saveWidgetType(FlipWidgetConfigBottomSheet.getLauncher(self), widgetId, "new_color_widget_28");
                }
            }
            success = true;
        } else if (info instanceof WidgetItemInfo) {
            WidgetItemInfo payload = (WidgetItemInfo) info;
            widgetId = appWidgetHost.allocateAppWidgetId();
            // If binding is not allowed, the system bind request is launched with the new id and
            // provider. Success stays false, so nothing is recorded now.
            success = LauncherHelper.getInstance(FlipWidgetConfigBottomSheet.getLauncher(self)).bindAppWidgetIdIfAllowed(widgetId, payload.providerInfo, payload.options);
            if (!success) {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);

                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, payload.provider);

                FlipWidgetConfigBottomSheet.getActivityResultLauncher(self).launch(intent);
            }
            customWidgetId = 0;
        }
        if (success) {
            FlipWidgetConfigBottomSheet.getAppWidgetIds(self).add(widgetId);
            FlipWidgetConfigBottomSheet.getCustomWidgetIds(self).add(customWidgetId);

            Launcher launcher = FlipWidgetConfigBottomSheet.getLauncher(self);
            final ArrayList customWidgetIds = FlipWidgetConfigBottomSheet.getCustomWidgetIds(self);
            final ArrayList ids = FlipWidgetConfigBottomSheet.getAppWidgetIds(self);
            // Saves both id lists for this flip widget id, with the launcher.
            FlipWidgetView.saveWidgetConfig(FlipWidgetConfigBottomSheet.getFlipWidgetId(self), launcher, customWidgetIds, ids);
        }

        FlipWidgetConfigBottomSheet.getBinding(self).progressBar.setVisibility(View.GONE);
        FlipWidgetConfigBottomSheet.getBinding(self).loadingView.setVisibility(View.GONE);
        FlipWidgetConfigBottomSheet.invokeBindWidgetData(self);
    }

    /**
     * Only meaningful on type 21 holders, whose target is a DeviceProfile.
     */
    public DeviceProfile getDynamicGrid() {
        return (DeviceProfile) this.target;
    }

    /**
     * Type 21 prints the profile's dp and px size, rows, columns, and icon, text, cell and hotseat
     * sizes on one line; other types fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (type) {
            case 21: {
                StringBuilder builder = new StringBuilder("-------- DYNAMIC GRID ------- \nWd: ");
                DeviceProfile profile = (DeviceProfile) this.target;
                return BuilderStrings.appendAndClose(builder.append(profile.widthDp).append(", Hd: ").append(profile.heightDp)
                        .append(", W: ").append(profile.widthPx).append(", H: ").append(profile.heightPx)
                        .append(" [r: ").append(profile.numRows).append(", c: ").append(profile.numColumns)
                        .append(", is: ").append(profile.iconSizePx).append(", its: ").append(profile.iconTextSize)
                        .append(", cw: ").append(profile.cellWidthPx).append(", ch: ").append(profile.cellHeightPx)
                        .append(", hc: ").append(profile.numHotseatIcons).append(", his: "), profile.hotseatIconSizePx, "]");
            }
            default:
                return super.toString();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu) {
        return false;
    }

    /**
     * When a SubMenuWrapper closes, its root menu is closed too, with false as the close-all flag.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuWrapper) {
            menu.getRootMenu().close(false);
        }

    }

    /**
     * Converts dp to px with the platform formula and rounds to the nearest whole pixel; at
     * density 2.0, 10 dp gives 20 px and 10.3 dp gives 21.
     */
    public static int dipToPixels(float dipValue, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }

    /**
     * Density is densityDpi / 160, so at 480 dpi 90 px is 30 dp. The result is not rounded, and a
     * densityDpi of 0 yields infinity or NaN.
     */
    public static float pixelsToDp(DisplayMetrics metrics, int px){
        float logicalDensity = metrics.densityDpi / 160.0f;
        return px / logicalDensity;
    }

    /**
     * Fills a drawer row from a record, the same mapping getDrawerItems reads back: size to
     * _index, name to _componentname and value to _appname. A null record leaves values untouched.
     */
    public static void putDrawerValues(ContentValues values, TextRecord record) {
        if (record == null) {
            return;
        }
        values.put("_index", Integer.valueOf(record.size));
        values.put("_componentname", record.name);
        values.put("_appname", record.value);
    }

    /**
     * Passes the loaded list unchanged to the ForceStateListener target; items must be a List.
     */
    @Override
    public void onItemsLoaded(Object items) {
        List list = (List)items;
        ForceStateListener forceStateListener = (ForceStateListener) target;
        forceStateListener.onStatesChanged(list);
    }

    /**
     * Compares the old and new entries at the given positions: two nulls match, one null does not,
     * and otherwise the comparator's isSameContent decides.
     */
    public boolean areContentsSame(int oldItemPosition, int newItemPosition) {
        ModelHolder modelHolder = (ModelHolder) target;
        Object oldItem = modelHolder.oldItems.get(oldItemPosition);
        Object newItem = modelHolder.newItems.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            return (oldItem == null && newItem == null);
        }

        return (((ColorUtils) ((ListenerHolder) modelHolder.comparatorHolder).scheduler.secondary).isSameContent(oldItem, newItem));
    }

    /**
     * Works like areContentsSame but uses isSameItem. A lone null calls
     * TransitionTabHelper.unsupported and, if that returns, yields false; two nulls match.
     */
    public boolean areItemsSame(int oldItemPosition, int newItemPosition) {
        ModelHolder modelHolder = (ModelHolder) target;
        Object oldItem = modelHolder.oldItems.get(oldItemPosition);
        Object newItem = modelHolder.newItems.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            if (!(oldItem == null && newItem == null)) {
                TransitionTabHelper.unsupported();
                return false;
            }

            return true;
        } else {
            return (((ColorUtils) ((ListenerHolder) modelHolder.comparatorHolder).scheduler.secondary).isSameItem(oldItem, newItem));
        }
    }

    public void checkItems(int oldItemPosition, int newItemPosition) {
        ModelHolder modelHolder = (ModelHolder) target;
        Object oldItem = modelHolder.oldItems.get(oldItemPosition);
        Object newItem = modelHolder.newItems.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            TransitionTabHelper.unsupported();
            return;
        }

        Object comparator = ((ListenerHolder) modelHolder.comparatorHolder).scheduler.secondary;
    }

    @Override
    public Object createState() {
        return null;
    }

    public int getFallbackIndex(int defaultIndex) {
        return -1;
    }

    /**
     * Reads all drawer rows in whatever order the table returns them, mapping _id to type, _index
     * to size, _componentname to name and _appname to value. An error during reading ends the loop
     * and returns the rows read so far. The query runs outside the try, so a failing query throws.
     */
    public ArrayList getDrawerItems() {
        ArrayList<TextRecord> list = new ArrayList<TextRecord>();
        SQLiteDatabase db = ((SortDbHelper) target).getWritableDatabase();
        Cursor cursor = db.query("drawer", null, null, null, null, null, null);

        try {
            int indexId = cursor.getColumnIndex("_id");
            int indexIndex = cursor.getColumnIndex("_index");
            int indexComponent = cursor.getColumnIndex("_componentname");
            int indexAppName = cursor.getColumnIndex("_appname");
            if (cursor.moveToFirst()) {
                do {
                    TextRecord textRecord = new TextRecord();
                    textRecord.type = cursor.getInt(indexId);
                    textRecord.size = cursor.getInt(indexIndex);
                    textRecord.name = cursor.getString(indexComponent);
                    textRecord.value = cursor.getString(indexAppName);
                    list.add(textRecord);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){

        }finally {
            // Closing in finally releases the cursor on both the normal and the error path.
            try {
                cursor.close();
            }catch (Exception e){

            }
        }
        return list;
    }

    /**
     * Returns the component names stored for one group id, in table order; a stored string without
     * a slash unflattens to null and is still added.
     */
    public ArrayList getComponentsForGroup(String groupId) {
        ArrayList<ComponentName> components = new ArrayList<ComponentName>();
        SQLiteDatabase readableDatabase = ((FavoriteDbHelper) target).getReadableDatabase();
        String[] columns = {"_componentname"};
        String[] selectionArgs = {groupId};
        Cursor cursor = readableDatabase.query("groups_coms", columns, "_groupId = ?", selectionArgs, null, null, null);
        try {
            int columnIndex = cursor.getColumnIndex("_componentname");
            if (cursor.moveToFirst()) {
                do {
                    ComponentName componentName = ComponentName.unflattenFromString(cursor.getString(columnIndex));
                    components.add(componentName);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return components;
    }

    /**
     * Replaces a group's members: deletes all its rows, then inserts one row per component in
     * short flattened form, which getComponentsForGroup can unflatten. Each delete or insert
     * failure is swallowed on its own, so one failed insert drops only that component.
     */
    public void saveGroup(String groupId, ArrayList components) {
        FavoriteDbHelper helper = (FavoriteDbHelper) target;
        try {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            String[] selectionArgs = {groupId};
            if (writableDatabase.delete("groups_coms", "_groupId = ?", selectionArgs) < -1) {
            }
        } catch (Exception e) {

        }

        for (ComponentName componentName : (ArrayList<ComponentName>) components) {
            String flattenToShortString = componentName.flattenToShortString();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_groupId", groupId);
                contentValues.put("_componentname", flattenToShortString);
                if (helper.getWritableDatabase().insert("groups_coms", null, contentValues) < -1) {
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Double-checked lazy creation: the outer check skips locking once the holder is built, and
     * the inner check under the class lock stops two racing threads from each creating a type 0
     * holder around a new SparseArray.
     */
    public static ObfuscatedTargetHolder getSparseInstance() {
        if (sSparseInstance == null) {
            synchronized (ObfuscatedTargetHolder.class) {
                if (sSparseInstance == null) {
                    ObfuscatedTargetHolder instance = new ObfuscatedTargetHolder(0);
                    instance.target = new SparseArray<>();
                    sSparseInstance = instance;
                }
            }
        }

        return sSparseInstance;
    }

    /**
     * Creates the wallpaper holder once under sLock, always from the application context, so the
     * cached holder does not keep a caller's activity. API 24 and up get a NougatAppHolder; older
     * releases use the type 2 constructor.
     */
    public static ObfuscatedTargetHolder getAppInstance(Context context) {
        synchronized (sLock) {
            if (sAppInstance == null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Context applicationContext = context.getApplicationContext();
                    NougatAppHolder nougatInstance = new NougatAppHolder(applicationContext);
                    nougatInstance.applicationContext = applicationContext;
                    sAppInstance = nougatInstance;
                } else {
                    sAppInstance = new ObfuscatedTargetHolder(context.getApplicationContext());
                }
            }

            return sAppInstance;
        }
    }

    /**
     * Type 19 holder over a groups.db helper, version 1, built on the application context.
     */
    public static ObfuscatedTargetHolder getGroupsInstance(Context context) {
        if(sGroupsInstance == null) {
            ObfuscatedTargetHolder instance = new ObfuscatedTargetHolder(19);
            instance.target = new FavoriteDbHelper(context.getApplicationContext(), "groups.db", null, 1, 0);
            sGroupsInstance = instance;
        }

        return sGroupsInstance;
    }

    /**
     * Type 20 holder over a sort.db helper, version 1, whose mode is set to 1 before the holder is
     * cached.
     */
    public static ObfuscatedTargetHolder getSortInstance(Context context) {
        if (sSortInstance == null) {
            ObfuscatedTargetHolder instance = new ObfuscatedTargetHolder(20);
            SortDbHelper helper = new SortDbHelper(context, "sort.db", null, 1);
            helper.mode = 1;
            instance.target = helper;
            sSortInstance = instance;
        }

        return sSortInstance;
    }

    /**
     * Returns an entry to the type 10 pool. Both references are cleared so pooled entries hold no
     * references, and synchronized keeps concurrent recycles from racing on the ArrayDeque.
     */
    public synchronized void recycle(PoolEntry poolEntry) {
        poolEntry.first = null;
        poolEntry.second = null;
        ((ArrayDeque)this.target).offer(poolEntry);
    }

    /**
     * Queries thumbnails of kind 1 for the image whose id is the URI's last path segment,
     * returning only _data. The caller owns the cursor, which may be null.
     */
    @Override
    public Cursor queryThumbnail(Uri uri) {
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    public ParcelFileDescriptor openThumbnail(int i) {
        return null;
    }

    /**
     * Removes a pending reset runnable first, so it cannot fire later and overwrite the header,
     * footer and buttons set here.
     */
    @Override
    public void resetPatternView() {
        ChooseLockPattern chooseLockPattern = (ChooseLockPattern)this.target;
        chooseLockPattern.lockPatternView.removeCallbacks(chooseLockPattern.resetRunnable);
        chooseLockPattern.headerText.setText(R.string.lockpattern_recording_inprogress);
        chooseLockPattern.footerText.setText("");
        chooseLockPattern.leftButton.setEnabled(false);
        chooseLockPattern.rightButton.setEnabled(false);
    }

    /**
     * Only cancels the pending reset, leaving the texts and buttons as they are.
     */
    @Override
    public void clearPatternCallbacks() {
        ChooseLockPattern chooseLockPattern = (ChooseLockPattern)this.target;
        chooseLockPattern.lockPatternView.removeCallbacks(chooseLockPattern.resetRunnable);
    }

    @Override
    public void onPatternProgress(int value) {
    }

    /**
     * Runs the choose-then-confirm flow. From Introduction or ChoiceTooShort, a pattern of fewer
     * than four points, say three, goes to ChoiceTooShort, while four or more is stored and moves
     * the stage to NeedToConfirm. From NeedToConfirm or ConfirmWrong, a match confirms the choice
     * and a mismatch goes to ConfirmWrong. Any other stage is reported as unexpected.
     */
    @Override
    public void onPatternDetected(ArrayList pattern) {
        ChooseLockPattern chooseLockPattern = (ChooseLockPattern)this.target;
        LockStage stage = chooseLockPattern.uiStage;
        LockStage confirmWrong = LockStage.ConfirmWrong;
        LockStage needToConfirm = LockStage.NeedToConfirm;
        if (stage == needToConfirm || stage == confirmWrong) {
            ArrayList chosenPattern = chooseLockPattern.chosenPattern;
            if (chosenPattern == null) {
                // Confirming without a stored choice is treated as an illegal state.
                WeekField.throwIllegalState("null chosen pattern in stage 'need to confirm");
            } else if (chosenPattern.equals(pattern)) {
                chooseLockPattern.updateStage(LockStage.ChoiceConfirmed);
            } else {
                chooseLockPattern.updateStage(confirmWrong);
            }
        } else if (stage == LockStage.Introduction || stage == LockStage.ChoiceTooShort) {
            if (pattern.size() < 4) {
                chooseLockPattern.updateStage(LockStage.ChoiceTooShort);
            } else {
                // A copy keeps the stored choice independent of the caller's list.
                chooseLockPattern.chosenPattern = new ArrayList<>(pattern);
                chooseLockPattern.updateStage(needToConfirm);
            }
        } else {
            CollectionErrors.reportError("Unexpected stage ", chooseLockPattern.uiStage, " when entering the pattern.");
        }
    }

    @Override
    public void onPatternStart() {
    }

    /**
     * Hands the stream to WallpaperManager.setStream, whose IOException propagates, and returns 1
     * once it completes.
     */
    public int setWallpaperStream(InputStream stream, boolean backup, int which) throws IOException {
        ((WallpaperManager)this.target).setStream(stream);
        return 1;
    }

    /**
     * Same as setWallpaperStream, but through setBitmap.
     */
    public int setWallpaperBitmap(Bitmap bitmap, int which, boolean backup) throws IOException {
        ((WallpaperManager)this.target).setBitmap(bitmap);
        return 1;
    }

    @Override
    public void onPatternPosition(int i) {
        // noop
    }

    /**
     * Each open of the sliding menu reruns postMenuRunnable, scheduling the pending task again.
     */
    @Override
    public void onOpen() {
        postMenuRunnable();
    }
}
