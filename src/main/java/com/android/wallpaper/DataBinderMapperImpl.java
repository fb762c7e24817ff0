package com.android.wallpaper;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * The wallpaper module's mapper: its layouts are bound by the app's mapper, so it maps none itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
