/*
 * RecyclerView adapter that shows each entry of items as a full-width picture, loaded by Glide
 * from the bean's preview. Each bound picture gets a ClickHandler2 of kind 1 holding this adapter
 * and that bean. Every element of items must be a WidgetCfgBean, because binding casts it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

/**
 * Lists widget designs by their preview pictures; a tap opens the design in the widget editor for
 * widgetId (-1: a new widget).
 */
public final class WidgetContext extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context appContext;
    public ArrayList items = new ArrayList();
    public int widgetId = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView preview = new ImageView(parent.getContext());
        preview.setAdjustViewBounds(true);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The width fills the list and the height wraps. With adjustViewBounds set, the picture
        // keeps its aspect ratio.
        preview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(preview) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetCfgBean bean = (WidgetCfgBean) items.get(position);
        ImageView preview = (ImageView) holder.itemView;
        Glide.with(preview).load(bean.getPreview()).into(preview);
        // A new listener is made on each bind, so a recycled view always acts on the bean now at
        // its position.
        preview.setOnClickListener(new ClickHandler2(this, bean, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The given list is kept as is, not copied, so later changes to it show after a notify call.
     */
    public WidgetContext(ArrayList items, Context appContext, int widgetId, String widgetSize) {
        this.items = items;
        this.appContext = appContext;
        this.widgetId = widgetId;
    }
}
