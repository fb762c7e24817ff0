/*
 * Binds a list of FolderItem entries to RecyclerView rows. Each row shows the folder name, an item
 * count worded with singular or plural picture or video strings, a thumbnail of the first image,
 * and a check mark when the row is at selectedIndex. Holder views are looked up once when a row is
 * created and reused on each bind. Each bind also attaches a new click listener carrying the
 * adapter, the holder and the folder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallery.imageselector.entry.Image;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;

public final class FolderImageAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList folders;
    public FolderClickListener listener;
    /**
     * Defaults to 0, so the first folder shows as selected until this value changes.
     */
    public int selectedIndex = 0;
    /**
     * Picks the video strings instead of the picture strings for both the count text and the empty
     * text.
     */
    public final boolean showVideos;

    public FolderImageAdapter(Context context, ArrayList folders, boolean isVideo) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
        this.showVideos = isVideo;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_folder, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        holder.imageView = view.findViewById(R.id.iv_image);
        holder.selectView = view.findViewById(R.id.iv_select);
        holder.nameView = view.findViewById(R.id.tv_folder_name);
        holder.sizeView = view.findViewById(R.id.tv_folder_size);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder
                folderViewHolder = (FolderViewHolder) holder;
        FolderItem folder = (FolderItem) folders.get(position);
        ArrayList images = folder.images;

        TextView nameView = folderViewHolder.nameView;
        ImageView imageView = folderViewHolder.imageView;
        TextView sizeView = folderViewHolder.sizeView;

        nameView.setText(folder.name);
        folderViewHolder.selectView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);

        if (images != null && !images.isEmpty()) {
            // One image uses the single string, e.g. "1 " plus single_picture, while three images
            // give "3 " plus more_picture.
            if (images.size() == 1) {
                sizeView.setText(images.size() + " " + (showVideos ? context.getResources().getString(R.string.single_video) : context.getResources().getString(R.string.single_picture)));
            } else {
                sizeView.setText(images.size() + " " + (showVideos ? context.getResources().getString(R.string.more_videos) : context.getResources().getString(R.string.more_picture)));
            }
            // The first image's uri is preferred, and its file path is loaded only when the uri is
            // null. Disk caching is turned off while memory caching stays on.
            if (((Image) images.get(0)).uri != null) {
                Glide.with(context).load(((Image) images.get(0)).uri).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            } else {
                Glide.with(context).load(new File(((Image)images.get(0)).path)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
        } else {
            sizeView.setText(showVideos ? context.getResources().getString(R.string.none_video) : context.getResources().getString(R.string.none_picture));
            // Clearing the bitmap keeps a recycled row from still showing the previous folder's
            // thumbnail.
            imageView.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new ActionClickListener2(this, 5, folderViewHolder, folder));
    }

    @Override
    public final int getItemCount() {
        // A null folder list counts as empty instead of throwing.
        if (folders == null) {
            return 0;
        } else {
            return folders.size();
        }
    }
}
