package com.norsalix.kkwidget.rahmen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.kkwidget.rahmen.util.MySurfaceView;
import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import i3.AppConstants;

import j3.WidgetConfig;
import j3.WidgetStore;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClickDispatcher;
import unnamed.FrameRectProvider;

/**
 * Positions a photo under the frame of the widget named by the "widget_id" extra, then saves the
 * frame over the masked photo as a PNG. Without a stored config for that id it finishes at once.
 * Started with "type_frame" (e.g. "Frame14"), "theme_frame" and "which_photo" instead, it places
 * the photos of "is_select_images_uri" under a photo-frame widget's frame; the user moves and
 * zooms the photo, and saving (ClickDispatcher kind 17) crops it to the frame window and tells
 * the widget.
 */
public class CropPhotoActivity extends AppCompatActivity {
	private int frameResId;
	private Uri imageUri;
	private MySurfaceView panel;
	private int maskResId;
	private WidgetStore store;
	private WidgetConfig widgetConfig;
	private int widgetId;
	public MySurfaceView cropView;
	public ImageView frameView;
	public Bitmap bitmap;
	public Bitmap background;
	public Bitmap resultBitmap;
	public int backgroundResId;
	public String backgroundPath;
	public String typeFrame;
	public int frameType;
	public final FrameHelper frameHelper = new FrameHelper(1000);
	public ArrayList<Uri> cropPhotoUris = new ArrayList<>();
	public ArrayList<Uri> selectedPhotoUris = new ArrayList<>();
	public FrameRecord frameRecord;
	public FrameStore frameStore;
	public ImagePicker imagePicker;
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		public final void onClick(View view) {
			if (view.getId() == R.id.action) {
				Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
				Bitmap cropBmp = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
				panel.draw(new Canvas(cropBmp));
				// Cuts a mask-sized area from the centre of the panel, starting 2 px in and 2 px
				// smaller. Example: panel 600x800 and mask 400x400 give origin (102,202) and size
				// 398x398. The panel must be at least as large as the mask or createBitmap throws.
				Bitmap resultBmp = Bitmap.createBitmap(
						cropBmp, 
						(cropBmp.getWidth() - maskBitmap.getWidth()) / 2 + 2,
						(cropBmp.getHeight() - maskBitmap.getHeight()) / 2 + 2,
						maskBitmap.getWidth() - 2,
						maskBitmap.getHeight() - 2
				);
				int maskWidth = maskBitmap.getWidth();
				int maskHeight = maskBitmap.getHeight();
				Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
				// Cut the photo to the mask shape
				if (resultBmp != null && !maskBitmap.isRecycled()) {
					Bitmap dstBitmap = resultBmp;
					int dstWidth = dstBitmap.getWidth();
					int dstheight = dstBitmap.getHeight();
					int srcWidth = dstWidth;
					int srcHeight = dstheight;
					dstBitmap = Bitmap.createBitmap(dstWidth, dstheight, Bitmap.Config.ARGB_8888);
					Canvas canvas2 = new Canvas(dstBitmap);
					Paint paint = new Paint();
					int maskBmpWidth = maskBitmap.getWidth();
					int maskBmpHeight = maskBitmap.getHeight();
					// The crop is drawn into the full mask rect, so it is stretched by 2 px and
					// its last rows and columns fall outside the smaller canvas.
					canvas2.drawBitmap(resultBmp, new Rect(0, 0, srcWidth, srcHeight), maskRect, paint);
					Rect rectF2 = new Rect(0, 0, maskBmpWidth, maskBmpHeight);
					// The -2 offset lines the mask up with the 2 px inset of the crop. DST_OUT
					// clears the photo wherever the mask is opaque.
					Rect rectF3 = new Rect(-2, -2, maskBmpWidth, maskBmpHeight);
					// Alpha must be kept so the cleared areas stay transparent in the PNG.
					dstBitmap.setHasAlpha(true);
					PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
					paint.setXfermode(new PorterDuffXfermode(mode));
					canvas2.drawBitmap(maskBitmap, rectF2, rectF3, paint);
					if (!resultBmp.isRecycled()) {
						resultBmp.recycle();
					}
					resultBmp = dstBitmap;
				}
				// Lay the frame on top of the masked photo
				Bitmap frameBmp = BitmapFactory.decodeResource(getResources(), frameResId);
				// The output takes the frame's size. The photo is drawn first and the frame last,
				// so the frame covers the photo's edges.
				Bitmap bitmap2 = Bitmap.createBitmap(frameBmp.getWidth(), frameBmp.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas2 = new Canvas(bitmap2);
				Matrix matrix = new Matrix();
				OutputStream fileOutputStream = null;
				canvas2.drawBitmap(resultBmp, matrix, null);
				Matrix matrix2 = new Matrix();
				canvas2.drawBitmap(frameBmp, matrix2, null);
				Context context = CropPhotoActivity.this;
				// The name comes from the current time in milliseconds, so each save writes a new
				// file. If writing fails, the name is empty and the stored photo is kept.
				String fileName = new Date().getTime() + ".png";
				try {
					fileOutputStream = context.openFileOutput(fileName, 4);
					bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (Exception e2) {
					fileName = "";
					e2.printStackTrace();
				} finally {
					try {
						fileOutputStream.flush();
						fileOutputStream.close();
					} catch (Exception exception) {}
				}
				// Only the first entry is used. The previous file is deleted and replaced, so each
				// widget keeps one saved photo.
				if (!TextUtils.isEmpty(fileName)) {
					List photo = widgetConfig.getPhotoList();
					if (photo.size() > 0) {
						deleteFile((String) photo.get(0));
						photo.set(0, fileName);
					} else {
						photo.add(fileName);
					}
					widgetConfig.setPhotoList(photo);
					store.save(widgetConfig);
				}
				int status = AppConstants.state;
				// Sent only after the config is saved, so the launcher reads the new photo name.
				Intent intent = new Intent("com.norsalix.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
				intent.setPackage("com.norsalix.launcher.cool");
				sendBroadcast(intent);
				if (!maskBitmap.isRecycled()) {
					maskBitmap.recycle();
				}
				if (resultBmp != null && !resultBmp.isRecycled()) {
					resultBmp.recycle();
				}
				if (!frameBmp.isRecycled()) {
					frameBmp.recycle();
				}
				if (bitmap2 != null && !bitmap2.isRecycled()) {
					bitmap2.recycle();
				}
			}
			// Both Save and Cancel end here. Cancel writes nothing.
			finish();
		}
	};

	/**
	 * Maps a style to {frame, mask} resource ids. An unknown style gives {0, 0}, and a null style
	 * throws.
	 */
	public static int[] getFrameResIds(String style) {
		int[] ids = new int[2];
		if (style.equals("Love")) {
			ids[0] = R.drawable.photo_frame_heart_front;
			ids[1] = R.drawable.photo_frame_heart_mask;
		} else if (style.equals("Frame")) {
			ids[0] = R.drawable.photo_frame_rectangle_front;
			ids[1] = R.drawable.photo_frame_rectangle_mask;
		}
		return ids;
	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (getIntent().hasExtra("type_frame")) {
			createFramePage();
			return;
		}
		setContentView(R.layout.rahmen_crop_photo);
		imageUri = getIntent().getData();
		Intent intent = getIntent();
		int status = AppConstants.state;
		widgetId = intent.getIntExtra("widget_id", 0);
		store = new WidgetStore(this);
		// A missing "widget_id" extra falls back to 0.
		widgetConfig = store.load(widgetId);
		if (widgetConfig == null) {
			finish();
			return;
		}
		int[] resIds = getFrameResIds(widgetConfig.getStyle());
		frameResId = resIds[0];
		maskResId = resIds[1];
		panel = (MySurfaceView) findViewById(R.id.rahmen_panel);
		((ImageView) findViewById(R.id.rahmen)).setImageResource(frameResId);
		((Button) findViewById(R.id.action)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.cancel)).setOnClickListener(clickListener);
		// A minimum scale of 0 must be set before loading so the user can shrink a large photo to
		// fit inside the mask.
		panel.resetMinScale();
		panel.loadImage(imageUri);
	}

	/**
	 * The photo-frame page: the frame and its background by type and theme, the slot's stored
	 * photos, the selected photos under the frame.
	 */
	private void createFramePage() {
		setContentView(R.layout.photo_frame_crop_activity);
		cropView = findViewById(R.id.crop_view);
		frameView = findViewById(R.id.frame_view);
		imagePicker = new ImagePicker(findViewById(R.id.image_picker));
		typeFrame = getIntent().getStringExtra("type_frame");
		frameType = parseFrameType(typeFrame);
		int themeFrame = getIntent().getIntExtra("theme_frame", 0);
		int whichPhoto = getIntent().getIntExtra("which_photo", 0);
		String prefix = "photo_frame_" + frameType + "_" + themeFrame;
		int maskResId = getResources().getIdentifier(prefix + "_mask", "drawable", getPackageName());
		if (maskResId != 0) {
			frameView.setImageResource(maskResId);
		}
		backgroundResId = getResources().getIdentifier(prefix + "_back", "drawable", getPackageName());
		backgroundPath = getIntent().getStringExtra("back_file");
		frameStore = new FrameStore(this);
		frameRecord = frameStore.load(typeFrame + "_" + themeFrame + "_" + whichPhoto);

		ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("is_select_images_uri");
		loadImages(new ArrayList<>(), uris != null ? uris : new ArrayList<>());
		ClickDispatcher listener = new ClickDispatcher(this, 17);
		findViewById(R.id.action).setOnClickListener(listener);
		findViewById(R.id.cancel).setOnClickListener(listener);
		findViewById(R.id.change_photo).setOnClickListener(listener);
	}

	private static int parseFrameType(String typeFrame) {
		if (TextUtils.isEmpty(typeFrame)) {
			return 0;
		}
		String digits = typeFrame.replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/**
	 * Shows the first of the selected photos under the frame.
	 */
	public void loadImages(ArrayList normalUris, ArrayList<Uri> selectedUris) {
		selectedPhotoUris = selectedUris;
		if (!selectedUris.isEmpty() && selectedUris.get(0) != null) {
			cropView.loadImage(selectedUris.get(0));
		}
	}

	/**
	 * The photo kept where the frame view's picture is opaque, at rect's size.
	 */
	public static Bitmap cropBitmap(Bitmap photo, View frameView, Rect rect) {
		Bitmap mask = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		frameView.draw(new Canvas(mask));
		return applyMask(photo, mask, rect);
	}

	/**
	 * The photo drawn into rect and kept only where the mask, stretched over rect, is opaque.
	 */
	public static Bitmap applyMask(Bitmap photo, Bitmap mask, Rect rect) {
		Bitmap result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(photo, null, new Rect(0, 0, rect.width(), rect.height()), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, null, new Rect(0, 0, rect.width(), rect.height()), paint);
		return result;
	}

	public static Bitmap cropWithMask(Bitmap photo, Bitmap mask, Rect rect) {
		return applyMask(photo, mask, rect);
	}

	/**
	 * Finds the frame window in a cropped photo: computeRects returns the bounds of its opaque
	 * pixels (FrameRectProvider's, right and bottom inclusive), the whole picture and the picture
	 * again, measured on a copy no larger than maxSize.
	 */
	public static final class FrameHelper {
		public final int maxSize;

		public FrameHelper(int maxSize) {
			this.maxSize = maxSize;
		}

		public Rect[] computeRects(Bitmap picture) {
			float scale = Math.min(1f, (float) maxSize / Math.max(picture.getWidth(), picture.getHeight()));
			Bitmap measured = scale < 1f
					? Bitmap.createScaledBitmap(picture, Math.max(1, (int) (picture.getWidth() * scale)), Math.max(1, (int) (picture.getHeight() * scale)), true)
					: picture;
			Rect[] rects = FrameRectProvider.getInstance(null).findRects(measured);
			Rect whole = rects[2];
			Rect opaque = rects[0].isEmpty() ? new Rect(whole) : rects[0];
			opaque.right--;
			opaque.bottom--;
			return new Rect[]{opaque, whole, new Rect(whole)};
		}
	}

	/**
	 * The photos saved for one frame slot, newest first.
	 */
	public static final class FrameRecord {
		final String key;
		public List photoPaths = new ArrayList();

		FrameRecord(String key) {
			this.key = key;
		}
	}

	/**
	 * Keeps FrameRecords in the "photo_frame_records" preferences.
	 */
	public static final class FrameStore {
		private final SharedPreferences prefs;

		FrameStore(Context context) {
			prefs = context.getSharedPreferences("photo_frame_records", Context.MODE_PRIVATE);
		}

		FrameRecord load(String key) {
			FrameRecord record = new FrameRecord(key);
			try {
				JSONArray paths = new JSONArray(prefs.getString(key, "[]"));
				for (int i = 0; i < paths.length(); i++) {
					record.photoPaths.add(paths.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return record;
		}

		public void save(FrameRecord record) {
			prefs.edit().putString(record.key, new JSONArray(record.photoPaths).toString()).apply();
		}
	}

	/**
	 * The strip of chosen photos under the crop area.
	 */
	public static final class ImagePicker {
		private final View panel;

		ImagePicker(View panel) {
			this.panel = panel;
		}

		public void hide() {
			if (panel != null) {
				panel.setVisibility(View.GONE);
			}
		}
	}

	protected final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
