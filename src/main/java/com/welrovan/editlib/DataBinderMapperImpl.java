/*
 * Data binding mapper that contributes no bindings of its own. It lists three dependent mappers
 * for the framework to search, and resolves layout names through the shared ModelCache map.
 */
package com.welrovan.editlib;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.Logger;
import unnamed.ModelCache;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The array is created empty and nothing here adds to it, so tagIds.get returns 0 for every
     * layout id.
     */
    public static final SparseIntArray tagIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        // The three mappers are returned in the order added: the base adapters first, then the
        // icon-shape module, then the util module.
        ArrayList mappers = new ArrayList(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.extra.iconshape.DataBinderMapperImpl());
        mappers.add(new com.midelor.util.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // Every path returns null. The tag check only decides whether a warning is logged, which
        // happens when a layout registered in tagIds comes with an untagged root view.
        if (tagIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        } else {
            Logger.warn("view must have a tag");
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
        // An empty array returns at once, so views[0] is only read when at least one view exists.
        if (views.length == 0)
            return null;
        else {
            if (tagIds.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    Logger.warn("view must have a tag");
                    return null;
                }
            }

            return null;
        }
    }

    @Override
    public final int getLayoutId(String layoutName) {
        Integer layoutId = (Integer) ModelCache.modelCache.get(layoutName);
        // A name missing from the cache maps to 0 instead of unboxing a null Integer.
        return layoutId == null ? 0 : layoutId;
    }
}
