// Stand-in for the Android data-binding runtime (androidx.databinding): the mapper of the runtime's own
// adapters module, which has no layouts.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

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
