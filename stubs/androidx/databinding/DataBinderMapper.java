// Stand-in for the Android data-binding runtime (androidx.databinding): a module's map from its layouts to
// their generated bindings, with the mappers of the modules it depends on.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    public abstract ViewDataBinding getDataBinderForViews(int layoutId, View[] views);

    public abstract int getLayoutId(String tag);
}
