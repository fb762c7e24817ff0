package com.norsalix.kkwidget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norsalix.kkwidget.rahmen.util.MySurfaceView;
import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import i3.AppConstants;

import j3.WidgetConfig;
import j3.WidgetStore;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;

/**
 * Positions a photo under the frame of the widget named by the "widget_id" extra, then saves the
 * frame over the masked photo as a PNG. Without a stored config for that id it finishes at once.
 */
public class CropPhotoActivity extends Activity {
	private int frameResId;
	private Uri imageUri;
	private MySurfaceView panel;
	private int maskResId;
	private WidgetStore store;
	private WidgetConfig widgetConfig;
	private int widgetId;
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
				// file. If writing fails, the name stored below is empty.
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
				List photo = widgetConfig.getPhotoList();
				if (photo.size() > 0) {
					deleteFile((String) photo.get(0));
					photo.set(0, fileName);
				} else {
					photo.add(fileName);
				}
				widgetConfig.setPhotoList(photo);
				store.save(widgetConfig);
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

	protected final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
