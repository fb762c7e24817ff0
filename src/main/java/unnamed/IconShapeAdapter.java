/*
 * Shows each Integer drawable resource id in activity.templateState.items as a full-width
 * ImageView of app icon height. Which item is selected, and what a tap does, both come from
 * templateState.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;

/**
 * The editor's icon templates: reset, icon pack, own picture, then the shapes. The shape picked
 * last is shown selected; a tap is handled by ActionClickListener (kind 4).
 */
public final class IconShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EditInfoActivity activity;

    public IconShapeAdapter(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is read live from templateState.items, so after that list changes the adapter
        // must be notified.
        return ((ArrayList) activity.templateState.items).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(com.norsalix.launcher.cool.R.dimen.app_icon_size);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource((Integer) ((ArrayList) activity.templateState.items).get(position));
        // Every bind sets the flag again, so a recycled view never keeps a stale selection from
        // another position.
        view.setSelected(activity.templateState.pendingPosition == position);
        // A new listener on each bind captures the current position and passes kind 4 with
        // templateState.
        view.setOnClickListener(new ActionClickListener(position, 4, activity.templateState));
    }
}
