/*
 * Lets the user pick up to maxCount images from the media store, newest first, and returns their
 * content uris in the "select_result" extra with RESULT_OK. The grid lists allImages, filled once
 * by a background query; a tap on a cell calls toggle, which changes the chosen list and then has
 * refresh redraw the count, the chosen strip and the grid's marks. images and cropItems grow and
 * shrink together, so an index into one is an index into the other.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiTypeAdapter;

public class ImageSelectorActivity extends AppCompatActivity {
    public final List<Image> images = new ArrayList<>();
    public final List<CropBitmapItem> cropItems = new ArrayList<>();
    public TextView countText;
    public int maxCount = 1;
    public boolean editable;
    /**
     * Every image in the grid; replaced only on the main thread, since the grid adapter reads it
     * while binding.
     */
    private final List<Image> allImages = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> gridAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.video_select_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Image image = allImages.get(position);
            ImageView thumb = holder.itemView.findViewById(R.id.image);
            // Prefers the content uri and falls back to the file path; the cast gives both
            // branches the type Object for Glide's load.
            Glide.with(ImageSelectorActivity.this).load(image.uri != null ? (Object) image.uri : image.path).centerCrop().into(thumb);
            // Image has no equals of its own, so contains compares references; this works because
            // the chosen list holds the same objects the grid binds.
            holder.itemView.findViewById(R.id.select_mark).setSelected(images.contains(image));
            holder.itemView.setOnClickListener(v -> toggle(image));
        }

        @Override
        public int getItemCount() {
            return allImages.size();
        }
    };
    private MultiTypeAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selector);
        // A missing, zero or negative extra becomes 1.
        this.maxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 1));
        this.editable = getIntent().getBooleanExtra("editable", false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(this.gridAdapter);
        this.countText = findViewById(R.id.count_text);
        RecyclerView selectedList = findViewById(R.id.selected_list);
        selectedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.selectedAdapter = new MultiTypeAdapter(this, 10);
        selectedList.setAdapter(this.selectedAdapter);
        findViewById(R.id.confirm).setOnClickListener(v -> confirm());
        refresh();
        // The media store query runs off the main thread; its result replaces allImages on the
        // main thread and redraws the grid, which is empty until then.
        new Thread(() -> {
            List<Image> found = queryImages();
            runOnUiThread(() -> {
                this.allImages.clear();
                this.allImages.addAll(found);
                this.gridAdapter.notifyDataSetChanged();
            });
        }, "image-query").start();
    }

    private List<Image> queryImages() {
        List<Image> found = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Asks for each image's id and file path, newest added first; the try block closes the
        // cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return found;
            }
            while (cursor.moveToNext()) {
                found.add(new Image(cursor.getString(1), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
        } catch (SecurityException e) {
            // Without storage permission the query throws SecurityException; it is logged and the
            // rows read so far are returned.
            e.printStackTrace();
        }
        return found;
    }

    public void refresh() {
        this.countText.setText(getResources().getString(R.string.image_select_text, this.images.size(), this.maxCount));
        this.selectedAdapter.notifyDataSetChanged();
        this.gridAdapter.notifyDataSetChanged();
    }

    private void toggle(Image image) {
        // Removing at the found index from both lists keeps cropItems aligned with images. When
        // the list is full a new tap is ignored: with maxCount 2 and two chosen, a third image
        // stays unchosen, though refresh still runs.
        int index = this.images.indexOf(image);
        if (index >= 0) {
            this.images.remove(index);
            this.cropItems.remove(index);
        } else if (this.images.size() < this.maxCount) {
            this.images.add(image);
            this.cropItems.add(new CropBitmapItem());
        }
        refresh();
    }

    private void confirm() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Uris come out in the order the images were chosen; confirming with none chosen returns
        // an empty list.
        for (Image image : this.images) {
            uris.add(image.uri);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", uris));
        finish();
    }
}
