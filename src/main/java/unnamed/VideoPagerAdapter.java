/*
 * Outer adapter with exactly two items. Each item is a two-column RecyclerView grid whose inner
 * adapter reads one of the two lists held here. setVideos replaces one list and notifies only the
 * matching inner adapter, so the outer pages are never rebound. Store items open
 * VideoPreviewActivity with the entry's fields. Local items start WallpaperSetActivity with the
 * file path, name and position as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;
import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.welrovan.videowallpaper.WallpaperSetActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of the video wallpaper screen, each a grid: page 0 the store videos (a tap opens
 * the preview), page 1 the downloaded ones (a tap opens the player that sets them). setVideos takes
 * the lists the loading tasks send: what 0 the downloaded files, what 1 the store entries.
 */
public final class VideoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final VideoWallpaperActivity activity;
    public final ArrayList<JSONObject> storeVideos = new ArrayList<>();
    public final ArrayList<File> localVideos = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> storeAdapter = new VideoGridAdapter(true);
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> localAdapter = new VideoGridAdapter(false);

    public VideoPagerAdapter(Context context, VideoWallpaperActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The List is raw. Elements must be File when what is 0 and JSONObject otherwise, or the later
     * get calls throw ClassCastException. Any what other than 0 replaces the store list.
     */
    public void setVideos(int what, List videos) {
        if (what == 0) {
            localVideos.clear();
            localVideos.addAll(videos);
            localAdapter.notifyDataSetChanged();
        } else {
            storeVideos.clear();
            storeVideos.addAll(videos);
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each page its own holder. Page 0 is therefore
        // always built with storeAdapter and page 1 with localAdapter.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(context, 2));
        page.setAdapter(viewType == 0 ? storeAdapter : localAdapter);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    /**
     * There is nothing to bind, because each page's content comes from the inner adapter attached
     * in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * store picks which outer list this adapter reads. It reads the outer fields directly, so a
     * list replaced by setVideos is seen on the next notify.
     */
    private final class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean store;

        VideoGridAdapter(boolean store) {
            this.store = store;
        }

        @Override
        public int getItemCount() {
            return store ? storeVideos.size() : localVideos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.video_wallpaper_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.image);
            TextView name = holder.itemView.findViewById(R.id.name);
            if (store) {
                JSONObject video = storeVideos.get(position);
                name.setText(video.optString("name"));
                Glide.with(context).load(video.optString("thumbnail")).placeholder(R.drawable.ic_video_default).into(image);
                // The click lambda captures the position and entry from bind time. The thumbnail,
                // url, name and prime_tag are passed as they are, and optString gives "" for a
                // missing key.
                holder.itemView.setOnClickListener(v -> VideoPreviewActivity.start(activity, position, video.optString("thumbnail"),
                        video.optString("url"), video.optString("name"), video.optInt("prime_tag")));
            } else {
                File file = localVideos.get(position);
                // Drops the last four characters, the length of ".mp4". For example, "Ocean.mp4"
                // gives "Ocean". A name shorter than four characters makes substring throw.
                String videoName = file.getName().substring(0, file.getName().length() - ".mp4".length());
                name.setText(videoName);
                Glide.with(context).load(file).placeholder(R.drawable.ic_video_default).into(image);
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, WallpaperSetActivity.class)
                        .putExtra("video_url", file.getPath())
                        .putExtra("video_name", videoName)
                        .putExtra("video_position", position)));
            }
        }
    }
}
