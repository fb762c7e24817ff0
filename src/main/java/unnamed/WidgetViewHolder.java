package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.widgets.WidgetWrapView;

/**
 * A widget page of the widget editor.
 */
public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public WidgetWrapView wrapView;

    public WidgetViewHolder(WidgetWrapView itemView) {
        super(itemView);
    }
}
