/*
 * Shows a list of TopSite entries as tiles. Each holder is inflated from a layout with its icon
 * and title views looked up once; each bind sets a capitalized title, loads the icon URL with
 * Glide into the icon view, and attaches a click listener only when clickListener is set. sites
 * and activity must be set before the adapter is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class TopSitesAdapter extends RecyclerView.Adapter {
    public ArrayList<TopSite> sites;
    public SearchActivity activity;
    public TopSitesLoader clickListener;

    @Override
    public final int getItemCount() {
        return sites.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopSitesViewHolder holder = (TopSitesViewHolder) viewHolder;
        String uc = sites.get(position).title;
        // One exact title is upper-cased whole; any other has only its first letter raised, so
        // news becomes News.
        if (uc.equals("cnn")) {
            uc = uc.toUpperCase();
        } else {
            try {
                uc = uc.substring(0, 1).toUpperCase() + uc.substring(1);
            } catch (Exception e) {
                // An empty title is shown unchanged.
            }
        }
        holder.title.setText(uc);
        com.bumptech.glide.Glide.with(activity)
                .load(sites.get(position).iconUrl)
                .placeholder(R.drawable.top_sites_bg)
                .centerCrop()
                .into(holder.icon);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new SortingClickListener(28, this, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopSitesViewHolder viewHolder;
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.top_sites_item, parent, false);
        viewHolder = new TopSitesViewHolder(view);
        viewHolder.icon = view.findViewById(R.id.top_sites_icon);
        viewHolder.title = view.findViewById(R.id.top_sites_title);
        return viewHolder;
    }
}
