/*
 * Maps this module's six layout resources to their data-binding objects. A static table turns each
 * layout id into a case index from 1 to 6. `getDataBinder` looks up that index and checks that the
 * view's tag equals the expected "layout/<name>_0" string before it builds the binding. A wrong
 * tag is reported and yields null. `collectDependencies` lists the mappers of four other modules,
 * and `getLayoutId` maps a tag string back to a layout id through an external table.
 */
package com.welrovan.lib.theme;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.view.DownLoadButton;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.DelayedTouchView;
import unnamed.ErrorHelper;
import unnamed.LayoutIdLookup;
import unnamed.Logger;
import unnamed.PlayWallpaperOnlineBinding;
import unnamed.RowModel;
import unnamed.StringHelper;
import unnamed.ThemeDownloadActivityBinding;
import unnamed.ThemePreviewLayoutBinding;
import unnamed.ThemeTabItemBinding;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * `SparseIntArray.get` returns 0 for a key it does not hold, so the case indices start at 1
     * and 0 means "not one of these layouts".
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // The initial capacity of 6 matches the six entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        layoutIdMap = sparseIntArray;
        sparseIntArray.put(R.layout.play_wallpaper_online_view, 1);
        sparseIntArray.put(R.layout.theme_download_activity, 2);
        sparseIntArray.put(R.layout.theme_preview_item, 3);
        sparseIntArray.put(R.layout.theme_preview_layout, 4);
        sparseIntArray.put(R.layout.theme_tab_item, 5);
        sparseIntArray.put(R.layout.theme_tab_item_layout, 6);
    }

    @Override
    public final List collectDependencies() {
        // The list is sized for the four dependency mappers added after it.
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.android.wallpaper.DataBinderMapperImpl());
        arrayList.add(new com.extra.iconshape.DataBinderMapperImpl());
        arrayList.add(new com.midelor.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // An unknown layout gives 0, skips every branch and ends in the final null return.
        int layoutIndex = layoutIdMap.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // A view without a tag cannot be checked against its layout, so it is only logged and
            // null is returned.
            if (tag == null) {
                Logger.log("view must have a tag");
            } else {
                switch (layoutIndex) {
                    case 1:
                        if ("layout/play_wallpaper_online_view_0".equals(tag)) {
                            return new PlayWallpaperOnlineBinding(view);
                        }
                        // On a mismatched tag, the received tag and the message are combined for
                        // the report, and the method then returns null instead of a binding.
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for play_wallpaper_online_view is invalid. Received: "));
                        return null;
                    case 2:
                        if ("layout/theme_download_activity_0".equals(tag)) {
                            Object includes = ThemeDownloadActivityBinding.sIncludes;
                            // Collects the views of the hierarchy into a 16-slot array by their
                            // binding positions, and each index below picks one of them. A view of
                            // another type at a slot makes its cast throw.
                            Object[] objArrMapBindings = ViewDataBinding.mapBindings(view, 16, null, ThemeDownloadActivityBinding.sIncludes);
                            ConstraintLayout mboundview0 = (ConstraintLayout) objArrMapBindings[8];
                            LinearLayout ownerLayout = (LinearLayout) objArrMapBindings[9];
                            TextView appName = (TextView) objArrMapBindings[5];
                            LinearLayout layoutThemeName = (LinearLayout) objArrMapBindings[2];
                            ImageView btnBack = (ImageView) objArrMapBindings[12];
                            RelativeLayout layoutLandscape = (RelativeLayout) objArrMapBindings[6];
                            LinearLayout layoutLoading = (LinearLayout) objArrMapBindings[0];
                            TextView textLoading = (TextView) objArrMapBindings[14];
                            DownLoadButton btnDownload = (DownLoadButton) objArrMapBindings[15];
                            LinearLayout layoutName = (LinearLayout) objArrMapBindings[11];
                            TextView appNameValue = (TextView) objArrMapBindings[13];
                            TextView sizeValue = (TextView) objArrMapBindings[10];
                            RecyclerView ivHeader = (RecyclerView) objArrMapBindings[7];
                            LinearLayout layoutHeader = (LinearLayout) objArrMapBindings[1];
                            ImageView ivIcon = (ImageView) objArrMapBindings[3];
                            TextView size = (TextView) objArrMapBindings[4];

                            ThemeDownloadActivityBinding themeDownloadActivityBinding = new ThemeDownloadActivityBinding(null, view, mboundview0, appName, layoutThemeName, layoutLoading, textLoading, btnDownload, sizeValue, ivHeader, size);
                            // Setting every dirty bit makes the first `executeBindings` evaluate
                            // all binding expressions.
                            themeDownloadActivityBinding.mDirtyFlags = -1L;
                            // Clears the layout marker tag from the bound root after mapping,
                            // since the tag is only needed to identify the layout.
                            themeDownloadActivityBinding.mboundview0.setTag(null);
                            // Stores the binding on the view under `R.id.dataBinding`, so it can
                            // be found again from the view.
                            view.setTag(R.id.dataBinding, themeDownloadActivityBinding);
                            // Runs the bindings at once, so the views show their initial values
                            // before the binding is returned.
                            themeDownloadActivityBinding.executeBindings();
                            return themeDownloadActivityBinding;
                        }
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for theme_download_activity is invalid. Received: "));
                        return null;
                    case 3:
                        if ("layout/theme_preview_item_0".equals(tag)) {
                            return new RowModel(view);
                        }
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for theme_preview_item is invalid. Received: "));
                        return null;
                    case 4:
                        if ("layout/theme_preview_layout_0".equals(tag)) {
                            return new ThemePreviewLayoutBinding(view);
                        }
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for theme_preview_layout is invalid. Received: "));
                        return null;
                    case 5:
                        if ("layout/theme_tab_item_0".equals(tag)) {
                            return new ThemeTabItemBinding(view);
                        }
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for theme_tab_item is invalid. Received: "));
                        return null;
                    case 6:
                        if ("layout/theme_tab_item_layout_0".equals(tag)) {
                             // This layout maps a single slot, and slot 0 is cast to
                             // `ThemeTabItem`.
                             Object[] mapBindings = ViewDataBinding.mapBindings(view, 1, null, null);
                             DelayedTouchView delayedTouchView  = new DelayedTouchView(view, 0, null);
                             delayedTouchView.lastTouchTime = -1L;
                             ((ThemeTabItem) mapBindings[0]).setTag(null);

                            delayedTouchView.bindRoot(view);
                            // The field is written while holding the binding's own monitor, so
                            // other code that locks the same object sees the write in order before
                            // `invalidateAll` runs.
                            synchronized (delayedTouchView) {
                                delayedTouchView.lastTouchTime = 1L;
                            }
                            delayedTouchView.invalidateAll();
                            return delayedTouchView;
                        }
                        ErrorHelper.report(StringHelper.concat(tag, "The tag for theme_tab_item_layout is invalid. Received: "));
                        return null;
                    default:
                        break;
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(int layoutId, View[] viewArr) {
        // An empty array, an unknown layout and a tagged first view all reach the null return.
        // Only a missing tag on the first view is logged.
        if (viewArr.length != 0) {
            int layoutIndex = layoutIdMap.get(layoutId);
            if (layoutIndex > 0) {
                if (viewArr[0].getTag() == null) {
                    Logger.log("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A tag absent from the lookup gives 0, the same "unknown layout" value that the table
        // above uses.
        Integer num = LayoutIdLookup.layoutIds.get(tag);
        if (num == null) {
            return 0;
        }
        return num;
    }
}
