/*
 * Binds a widget settings layout. The static table maps view ids to slots in a 22-entry array, the
 * constructor fills that array from the root view and hands selected views to DecorationBinding in
 * a fixed order, and then a first rebind is scheduled. A long dirty flag, written and read under
 * the instance lock, tells the data-binding framework whether a rebind is pending. invalidateAll
 * sets the flag again and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

public final class WidgetSettingsBinding extends DecorationBinding {
    /**
     * The field starts at -1, with all bits set, until the constructor writes 1. Any nonzero value
     * means a rebind is pending.
     */
    public long pendingFlags = -1L;
    /**
     * Maps each layout id to its slot in the array from mapBindings. Slot 0 holds the root
     * CoordinatorLayout, so the ids start at 1.
     */
    public static final SparseIntArray SWITCH_VIEW_IDS;
    static {
        SWITCH_VIEW_IDS = new SparseIntArray();
        SWITCH_VIEW_IDS.put(R.id.decoration_top, 1);
        SWITCH_VIEW_IDS.put(R.id.random_decoration, 2);
        SWITCH_VIEW_IDS.put(R.id.decoration_rv, 3);
        SWITCH_VIEW_IDS.put(R.id.top_container, 4);
        SWITCH_VIEW_IDS.put(R.id.overwrite_background, 5);
        SWITCH_VIEW_IDS.put(R.id.overwrite_logo, 6);
        SWITCH_VIEW_IDS.put(R.id.enable_switch, 7);
        SWITCH_VIEW_IDS.put(R.id.color_container, 8);
        SWITCH_VIEW_IDS.put(R.id.color_filter, 9);
        SWITCH_VIEW_IDS.put(R.id.color, 10);
        SWITCH_VIEW_IDS.put(R.id.rv_parent, 11);
        SWITCH_VIEW_IDS.put(R.id.rv_tv, 12);
        SWITCH_VIEW_IDS.put(R.id.select_dec, 13);
        SWITCH_VIEW_IDS.put(R.id.rv, 14);
        SWITCH_VIEW_IDS.put(R.id.relation, 15);
        SWITCH_VIEW_IDS.put(R.id.adapter_place, 16);
        SWITCH_VIEW_IDS.put(R.id.angle, 17);
        SWITCH_VIEW_IDS.put(R.id.scale, 18);
        SWITCH_VIEW_IDS.put(R.id.opacity, 19);
        SWITCH_VIEW_IDS.put(R.id.offset_x, 20);
        SWITCH_VIEW_IDS.put(R.id.offset_y, 21);
    }

    public WidgetSettingsBinding(View root) {
        this(root, mapBindings(root));
    }
    /**
     * Views go to DecorationBinding in the order of its parameters, not in slot order. For
     * example, slot 16 (adapter_place) is passed first as a SwitchCompat and slot 17 (angle)
     * second. Views of any other type make the casts throw ClassCastException.
     */
    private WidgetSettingsBinding(View root, Object[] bindings) {
        super(null, root
                , (SwitchCompat) bindings[16]
                , (SeekbarContainerView) bindings[17]
                , (TextView) bindings[10]
                , (CheckBox) bindings[9]
                , (RecyclerView) bindings[3]
                , (SeekbarContainerView) bindings[20]
                , (SeekbarContainerView) bindings[21]
                , (SeekbarContainerView) bindings[19]
                , (SwitchMaterial) bindings[5]
                , (SwitchMaterial) bindings[6]
                , (SwitchMaterial) bindings[2]
                , (RecyclerView) bindings[14]
                , (SeekbarContainerView) bindings[18]
                , (AppCompatButton) bindings[13]
                );
        ((CoordinatorLayout) bindings[0]).setTag(null);

        // The root's own tag is cleared on the previous line, and setRootTag then links this
        // binding to the root view.
        setRootTag(root);
        // rebind dirty flag
        synchronized(this) {
            // Marks one pending rebind, so hasPendingBindings returns true until the flags are cleared.
            pendingFlags = 0x1L;
        }
        // With the flag already set, requestRebind asks the framework to run the pending binding.
        requestRebind();
    }
    private static Object[] mapBindings( View root) {
        // The 22 slots are the root plus the 21 ids in the table.
        return ViewDataBinding.mapBindings(root, 22, null, SWITCH_VIEW_IDS);
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and the constructor use to write.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }
}
