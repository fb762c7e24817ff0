package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

/**
 * One widget-box category page: either the "new" page (new widgets above the recommended ones) or
 * the widgets of one category.
 */
public final class CategoryFilter {
    public String category;
    public boolean showNew;
    public final ArrayList<WidgetCfgBean> newWidgets = new ArrayList<>();
    public final ArrayList<WidgetCfgBean> widgets = new ArrayList<>();
    public RecyclerView newWidgetsView;
    public RecyclerView widgetsView;
}
