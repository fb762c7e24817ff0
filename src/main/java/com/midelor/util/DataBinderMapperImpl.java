package com.midelor.util;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the util module, which has no data-binding layouts of its own.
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
