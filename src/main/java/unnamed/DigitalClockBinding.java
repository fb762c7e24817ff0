/*
 * Data-binding class for a clock and weather layout that adds only dirty-flag bookkeeping on top
 * of ClockWeatherBindingBase, which receives the view references. A static table maps layout view
 * ids to binding slots. markDirty raises the flag and asks for a rebind, w0 clears it, and z0
 * reports whether it is still raised. Every access to mDirtyFlags goes through the instance lock,
 * so these calls may come from different threads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DigitalClockBinding extends ClockWeatherBindingBase {
    /**
     * Filled once by the static block before any instance exists: each of the 22 view ids maps to
     * a slot numbered 1 to 22, in the order listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means nothing is pending; markDirty sets it to 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.digital_clock_layout_weather, 1);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.digital_clock_weather, 2);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.digital_clock_temperature, 3);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.label_weather, 4);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.clockTimeTv, 5);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.line, 6);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.calendarTv, 7);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.calendar_clock_tv, 8);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv1, 9);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv2, 10);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv3, 11);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv4, 12);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv5, 13);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv6, 14);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.iv7, 15);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv1, 16);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv2, 17);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv3, 18);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv4, 19);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv5, 20);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv6, 21);
        sViewsWithIds.put(com.norsalix.launcher.cool.R.id.tv7, 22);
    }

    public DigitalClockBinding(androidx.databinding.DataBindingComponent component, View root, View ampm, ConstraintLayout constraintLayout, TextView clockTimeTv, TextView salomeMedium, TextView salomeMedium2, TextView salomeMedium3, TextView fitz, TextView fitz2, TextView fitz3) {
        super(component, root, ampm, constraintLayout, clockTimeTv, salomeMedium, salomeMedium2, salomeMedium3, fitz, fitz2, fitz3);
    }

    /**
     * The flag is set under the lock, and the lock is released before requestRebind, so the rebind
     * request never runs while holding this object's monitor.
     */
    public final void markDirty() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void w0() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that markDirty and w0 use, and returns true for any
     * nonzero value.
     */
    @Override
    public final boolean z0() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }
}
