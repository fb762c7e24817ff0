// Stand-in for the Android data-binding runtime (androidx.databinding), which no registry here serves:
// the base class of the generated bindings, with the members the project's bindings call.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this.root = root;
        if (root != null) {
            root.setTag(this);
        }
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();
}
