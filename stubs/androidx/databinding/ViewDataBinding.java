// Stand-in for the Android data-binding runtime (androidx.databinding), which no registry here serves:
// the base class of the generated bindings, with the members the project's bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Much reduced from the library's base class: mapBindings finds binding views by view id only,
 * with the root always at index 0, and every requestRebind posts its own executeBindings to the
 * main looper, with no batching of requests.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this.root = root;
    }

    public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        if (root != null) {
            new Handler(Looper.getMainLooper()).post(this::executeBindings);
        }
    }

    protected abstract void executeBindings();

    public void invalidateAll() {
        requestRebind();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean hasPendingBindings();
}
