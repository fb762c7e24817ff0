/*
 * Renders each LiveEffectItem from items as a vertical icon-and-title cell and keeps one marked
 * position in selectIndex. Both setLiveEffectItem and a tap on a cell write that position. Either
 * write ends in notifyDataSetChanged, so every visible cell is bound again and the highlight
 * moves. A tap also hands the tapped item to the launcher's live effect surface view, which is
 * found through the container's context.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.liveeffect.LiveEffectContainerView;

import java.util.ArrayList;

/**
 * The live effects of the picker, each as its preview icon with its title; the selected one is
 * marked, and a tap shows that effect on the desktop.
 */
public final class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    private final LiveEffectContainerView container;
    private final Context context;
    private final ArrayList items;
    /**
     * Position of the marked effect; -1 marks none, and binding compares it with each position.
     */
    private int selectIndex;

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(LinearLayout itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }

    public EffectAdapter(LiveEffectContainerView container, Context context, ArrayList items, int selectIndex) {
        this.container = container;
        this.context = context;
        this.items = items;
        this.selectIndex = selectIndex;
    }

    /** A holder bound to the first effect, used to measure the size of an item. */
    public RecyclerView.ViewHolder createSampleHolder(LiveEffectContainerView parent) {
        Holder holder = onCreateViewHolder(parent, 0);
        // With an empty list the holder stays unbound, so its icon and title keep no image or
        // text.
        if (!items.isEmpty()) {
            onBindViewHolder(holder, 0);
        }
        return holder;
    }

    public void setLiveEffectItem(LiveEffectItem effect) {
        // Starting at -1 means a null effect, or a name no item has, leaves nothing marked; with
        // duplicate names the last match wins because the loop never stops early.
        selectIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (effect != null && ((LiveEffectItem) items.get(i)).name.equals(effect.name)) {
                selectIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Eight dp of padding on every side, e.g. 16 px at density 2.0; the cast drops any
        // fraction.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(icon);
        layout.addView(title);
        return new Holder(layout, icon, title);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LiveEffectItem item = (LiveEffectItem) items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.titleRes);
        holder.itemView.setSelected(position == selectIndex);
        // Unselected cells are dimmed to 0.7 alpha; the selected one is fully opaque.
        holder.itemView.setAlpha(position == selectIndex ? 1.0f : 0.7f);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time rather than the bound one; RecyclerView
            // reports -1 for a holder no longer in the adapter, which leaves nothing marked.
            selectIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The launcher or its surface view can be absent; then only the marking changes.
            Launcher launcher = Launcher.getLauncher(container.getContext());
            if (launcher != null && launcher.liveEffectSurfaceView != null) {
                launcher.liveEffectSurfaceView.setLiveEffectItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
