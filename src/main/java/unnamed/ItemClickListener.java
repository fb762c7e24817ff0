/*
 * Each listener is built for one cell and remembers who owns the list, the cell's position, the
 * adapter and, for clock themes, the option shown there. On a click, onClick casts the owner to
 * the class that its kind expects, records the new selection there and redraws the whole adapter.
 * For borders and laminations it then tells the section's listener, if one is set. A kind other
 * than 0, 1 or 4 makes the click do nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.BorderSectionView;
import com.collection.dalnorio.customview.LaminationSectionView;
import com.norsalix.kkwidget.clock.ClockSettingActivity;

/**
 * Click on a cell of a MultiTypeAdapter list. Kind 0 picks a border and kind 4 a lamination of
 * the widget editor; kind 1 picks a clock theme in the clock settings and stores its key for the
 * widget being edited, or as the launcher's clock theme when no widget id was given.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * The class of owner must match kind: BorderSectionView for 0, LaminationSectionView for 4 and
     * ClockSettingActivity for 1. A mismatch throws ClassCastException on the click.
     */
    public final Object owner;
    public final int position;
    public final RecyclerView.Adapter adapter;
    /**
     * Only kind 1 reads item, which must then be a ThemeOption; the four-argument constructor
     * leaves it null.
     */
    public final Object item;
    public final int kind;

    public ItemClickListener(Object owner, int position, RecyclerView.Adapter adapter, Object item, int kind) {
        this.owner = owner;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    public ItemClickListener(Object owner, int position, RecyclerView.Adapter adapter, int kind) {
        this(owner, position, adapter, null, kind);
    }

    /**
     * Fixes kind to 1, so a clock theme cell always runs the theme branch.
     */
    public ItemClickListener(int position, ClockSettingActivity activity, ThemeOption item, MultiTypeAdapter adapter) {
        this(activity, position, adapter, item, 1);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BorderSectionView section = (BorderSectionView) owner;
                section.setIndex(position);
                // Redraws every cell, not just this one, so the cell that was selected before
                // loses its mark.
                adapter.notifyDataSetChanged();
                // The listener is optional; with none set, only the selection and the list change.
                if (section.getBorderListener() != null) {
                    section.getBorderListener().onBorderSelected(position);
                }
                return;
            }
            case 4: {
                LaminationSectionView section = (LaminationSectionView) owner;
                section.setIndex(position);
                adapter.notifyDataSetChanged();
                if (section.getLaminationListener() != null) {
                    section.getLaminationListener().onLaminationSelected(position);
                }
                return;
            }
            case 1: {
                ClockSettingActivity activity = (ClockSettingActivity) owner;
                ThemeOption option = (ThemeOption) item;
                // Clears the flag on every option first, so exactly one option is current after
                // the click.
                for (ThemeOption other : activity.themeOptions) {
                    other.current = false;
                }
                option.current = true;
                activity.setSelectedIndex(position);
                activity.setSelectedTheme(option.theme);
                activity.setHasPendingChange(true);
                // An id above 0 names the widget being edited; 0 or below stores the theme for the
                // launcher instead.
                if (activity.getItemId() > 0) {
                    WidgetUtils.setClockTheme(activity.getItemId(), activity, option.theme);
                } else {
                    DeviceUtils.setWidgetClockTheme(activity, option.theme);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
