/*
 * Loads the device's videos on a background thread into allVideos, which VideoGridAdapter shows. A
 * tap on a cell goes to toggle, which adds or removes the video in videos and calls refresh to
 * redraw the count, the chosen strip and the grid's marks. Only the uri of each chosen video is
 * returned.
 */
package com.gallery.imageselector;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FolderItem;
import unnamed.MultiTypeAdapter;
import unnamed.VideoFolder;

/**
 * Lets the user choose up to maxCount videos ("max_select_count" extra, 1 by default) from the
 * media store. The grid shows the videos, the strip below the chosen ones; confirming returns
 * their uris in the "select_result" extra.
 */
public class VideoSelectorActivity extends AppCompatActivity {
    public final ArrayList folders = new ArrayList();
    /**
     * The chosen videos in tap order, compared by reference because Image has no equals of its
     * own.
     */
    public final List<Image> videos = new ArrayList<>();
    public boolean folderMode;
    public RecyclerView recyclerView;
    public TextView countText;
    public int maxCount = 1;
    /**
     * What the grid shows: every video at first, one folder's after selectItem; changed only on
     * the main thread.
     */
    private final List<Image> allVideos = new ArrayList<>();
    private final VideoGridAdapter gridAdapter = new VideoGridAdapter();
    private MultiTypeAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selector);
        maxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 1));
        recyclerView = findViewById(R.id.recycler_view);
        countText = findViewById(R.id.count_text);
        RecyclerView selectedList = findViewById(R.id.selected_list);
        selectedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = new MultiTypeAdapter(this, 15);
        selectedList.setAdapter(selectedAdapter);
        findViewById(R.id.confirm).setOnClickListener(v -> confirm());
        // Puts the grid's layout manager and adapter on recyclerView, so it must come after
        // recyclerView is found; refresh then shows the count before any video is loaded.
        showFolder(null);
        refresh();
        // The query runs off the main thread and hands its list back to the main thread, where the
        // adapter's data may change.
        new Thread(() -> {
            List<Image> found = queryVideos();
            runOnUiThread(() -> {
                allVideos.clear();
                allVideos.addAll(found);
                gridAdapter.notifyDataSetChanged();
            });
        }, "video-query").start();
    }

    private List<Image> queryVideos() {
        List<Image> found = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list; a SecurityException, thrown without storage
            // permission, is logged and the rows read so far are returned.
            if (cursor == null) {
                return found;
            }
            while (cursor.moveToNext()) {
                // Each row's id is appended to the video content uri to form that video's uri.
                long id = cursor.getLong(0);
                found.add(new Image(cursor.getString(1), ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Leaves the folder list and shows the videos in the grid.
     */
    public void showFolder(VideoFolder folder) {
        // The folder argument is not read: each call leaves folder mode and puts a new four-column
        // grid manager and the video adapter on recyclerView, which makes it rebind from
        // allVideos.
        folderMode = false;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Updates the count and both lists after the selection changed.
     */
    public void refresh() {
        // Formats the chosen count and maxCount into the image_select_text_video string.
        countText.setText(getResources().getString(R.string.image_select_text_video, videos.size(), maxCount));
        selectedAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    private void toggle(Image video) {
        // A chosen video is unchosen; a new one is added only while fewer than maxCount are
        // chosen, so with the default of 1 a second video is ignored until the first is tapped
        // off.
        if (videos.contains(video)) {
            videos.remove(video);
        } else if (videos.size() < maxCount) {
            videos.add(video);
        }
        refresh();
    }

    private void confirm() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Uris keep the order of choosing; with nothing chosen the result is an empty list.
        for (Image video : videos) {
            uris.add(video.uri);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", uris));
        finish();
    }

    private final class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.video_select_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Image video = allVideos.get(position);
            ImageView thumb = holder.itemView.findViewById(R.id.image);
            Glide.with(VideoSelectorActivity.this).load(video.uri != null ? video.uri : video.path).centerCrop().into(thumb);
            holder.itemView.findViewById(R.id.select_mark).setSelected(videos.contains(video));
            holder.itemView.setOnClickListener(v -> toggle(video));
        }

        @Override
        public int getItemCount() {
            return allVideos.size();
        }
    }

    /**
     * Shows the videos of the folder picked in the folder list.
     */
    public void selectItem(FolderItem folder) {
        // videos is not cleared, so a choice made in another folder stays chosen and confirm still
        // returns it.
        allVideos.clear();
        allVideos.addAll(folder.images);
        showFolder(null);
    }
}
