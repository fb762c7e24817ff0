/*
 * Sets up a crop screen from its intent. It decodes the mask from a file path, or failing that a
 * resource id, decodes an optional frame picture, and shows the frame, or the mask alone, over the
 * crop view. With a non-negative widget_id it loads that widget's saved slot through
 * FrameRepository. The photos passed in go into photoTarget, PhotoAdapter lists them and the first
 * is loaded into cropView; tapping a thumbnail loads another. An image picked through
 * ACTION_GET_CONTENT goes to a SeekbarChangeListener with code 14, and the action, cancel and
 * change-photo buttons share one ClickDispatcher2.
 */
package com.midelor.photoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.norsalix.kkwidget.rahmen.util.MySurfaceView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ClickDispatcher2;
import unnamed.CurrentConditions;
import unnamed.FlowSource;
import unnamed.SeekbarChangeListener;

/**
 * Crops a photo to a mask ("mask_file" or "mask_res_id"), optionally under a frame picture
 * ("back_file"), and returns the source and cropped files. The photos come from
 * "is_select_images_uri"; "extra_change_photo" (default true) allows picking another one.
 */
public class NewCropPhotoActivity extends AppCompatActivity {
    public static int classInitMarker;
    /**
     * The code onActivityResult matches to recognise a returning pick.
     */
    private static final int REQUEST_PICK = 7;

    public MySurfaceView cropView;
    public Bitmap maskBitmap;
    public Bitmap frameBitmap;
    public Bitmap workBitmap;
    public Bitmap clipBitmap;
    public Bitmap resultBitmap;
    public Uri photoUri;
    public int shapeType;
    /**
     * 1000 becomes the size cap for measuring shapes.
     */
    public final ShapeHelper shapeHelper = new ShapeHelper(1000);
    public CurrentConditions frameItem;
    public FrameRepository frameRepository;
    public final ArrayList<Uri> photoTarget = new ArrayList<>();
    public PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_frame_new_crop_activity);
        cropView = findViewById(R.id.crop_view);
        Intent intent = getIntent();
        String maskFile = intent.getStringExtra("mask_file");
        // 0 means no resource, and a non-empty mask_file wins over any resource id.
        int maskResId = intent.getIntExtra("mask_res_id", 0);
        if (!TextUtils.isEmpty(maskFile)) {
            maskBitmap = BitmapFactory.decodeFile(maskFile);
        } else if (maskResId != 0) {
            maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
        }
        String backFile = intent.getStringExtra("back_file");
        if (!TextUtils.isEmpty(backFile)) {
            frameBitmap = BitmapFactory.decodeFile(backFile);
        }
        // Without a mask the frame view keeps its layout content, even when back_file decoded.
        if (maskBitmap != null) {
            ((ImageView) findViewById(R.id.frame_view)).setImageBitmap(frameBitmap != null ? frameBitmap : maskBitmap);
        }
        frameRepository = new FrameRepository(this);
        // The default of -1 means no widget, so frameItem stays null unless a slot is loaded.
        int widgetId = intent.getIntExtra("widget_id", -1);
        if (widgetId >= 0) {
            frameItem = frameRepository.load(widgetId);
        }
        RecyclerView photoList = findViewById(R.id.photo_list);
        photoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);

        // A missing extra leaves photoTarget empty and cropView without an image.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("is_select_images_uri");
        if (uris != null) {
            addPhotos(photoTarget, uris);
            photoAdapter.refresh();
        }
        boolean changePhoto = intent.getBooleanExtra("extra_change_photo", true);
        ClickDispatcher2 listener = new ClickDispatcher2(this, 5);
        findViewById(R.id.action).setOnClickListener(listener);
        findViewById(R.id.cancel).setOnClickListener(listener);
        findViewById(R.id.change_photo).setOnClickListener(listener);
        // Defaults to visible unless the caller passes false; the listener is attached either way.
        findViewById(R.id.change_photo).setVisibility(changePhoto ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Adds the photos to target and shows the first of them.
     */
    public void addPhotos(ArrayList<Uri> target, ArrayList<Uri> photos) {
        target.addAll(photos);
        // Only the first of the new photos is shown; a null first entry is still added to target
        // but not loaded.
        if (!photos.isEmpty() && photos.get(0) != null) {
            showPhoto(photos.get(0));
        }
    }

    private void showPhoto(Uri uri) {
        // photoUri records which photo is currently under the mask.
        photoUri = uri;
        cropView.loadImage(uri);
    }

    public void pickPhoto() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null result are ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            new SeekbarChangeListener(this, 14).accept(data.getData());
        }
    }

    /**
     * The part of a picture that holds its shape: getBounds returns the bounds of the opaque
     * pixels, the whole picture and the picture again, measured on a copy no larger than size.
     */
    public static final class ShapeHelper {
        public final int size;
        private final CropPhotoActivity.FrameHelper helper;

        ShapeHelper(int size) {
            this.size = size;
            this.helper = new CropPhotoActivity.FrameHelper(size);
        }

        public Rect[] getBounds(Bitmap picture) {
            return helper.computeRects(picture);
        }
    }

    /**
     * Saves a frame slot where the photo-frame widgets read it (FlowSource's "rahmen_share_pre").
     */
    public static final class FrameRepository {
        private final FlowSource slots;

        FrameRepository(Context context) {
            slots = new FlowSource(context);
        }

        CurrentConditions load(int widgetId) {
            // Null when no slot exists; otherwise the stored files and uri are copied into paths
            // and photoUri, with an empty list replacing null files.
            CurrentConditions frame = slots.loadSlot(widgetId);
            if (frame != null) {
                frame.paths = frame.files != null ? (ArrayList) frame.files : new ArrayList();
                frame.photoUri = frame.uri;
            }
            return frame;
        }

        public void updateFrame(CurrentConditions frame) {
            // The reverse of load: paths and photoUri are written back into the stored fields
            // before saveSlot.
            frame.files = (ArrayList) frame.paths;
            frame.uri = (Uri) frame.photoUri;
            slots.saveSlot(frame);
        }
    }

    /**
     * Thumbnails of the photos to choose from; a tap puts that photo under the mask.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Needed after photoTarget changes, because the adapter reads that list directly and keeps
         * no copy.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView thumb = new ImageView(parent.getContext());
            // 64 dp square thumbnails, which is 128 px at density 2.
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(thumb) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Uri uri = photoTarget.get(position);
            Glide.with(NewCropPhotoActivity.this).load(uri).into((ImageView) holder.itemView);
            // The Uri captured at bind time is the one loaded when this thumbnail is tapped.
            holder.itemView.setOnClickListener(v -> showPhoto(uri));
        }

        @Override
        public int getItemCount() {
            return photoTarget.size();
        }
    }
}
