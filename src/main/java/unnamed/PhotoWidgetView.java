/*
 * A FrameLayout that shows a rounded theme background and a set of photos. setTheme picks a
 * background by index, and loadPhotos copies paths from SharedCache or else starts a background
 * load. loadBitmaps turns the paths of files that exist into rounded, overlaid bitmaps. On API 29
 * it decodes through a content-resolver Uri kept in a static cache, otherwise through SharedCache.
 * A broadcast receiver is registered on attach and removed on detach.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoWidgetView extends FrameLayout {
	public int styleIndex;
	/**
	 * The constructor does not assign context, imageView or photos; setTheme, loadPhotos,
	 * loadBitmaps and the receiver calls dereference them, so they must be set first.
	 */
	public Context context;
	public ImageView imageView;
	public Handler handler;
	public ArrayList<String> photos, photoPaths;
	public ArrayList<Bitmap> photoBitmaps;
	public int frameSize, cornerRadius;
	public Boolean enabled;
	public boolean visible;
	public DispatchReceiver receiver;

	public ImageLoader loader;

	/**
	 * Shared by all instances and keyed by file path; only successful lookups are stored, so a
	 * failed one is retried next time.
	 */
	public static final HashMap<String,Uri> uriCache=new HashMap<>();

	public PhotoWidgetView(Context context) {
		super(context);
	}
	public void setStyle(int style) {
	}
	public void setTheme(int theme) {
		// Indices 0 to 14 pick background1 to background15; any other value, e.g. 15 or -1, falls
		// back to background1.
		switch (theme){
			case 0:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background1 ,R.dimen.dp_20));
				break;
			case 1:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background2 ,R.dimen.dp_20));
				break;
			case 2:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background3 ,R.dimen.dp_20));
				break;
			case 3:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background4 ,R.dimen.dp_20));
				break;
			case 4:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background5 ,R.dimen.dp_20));
				break;
			case 5:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background6 ,R.dimen.dp_20));
				break;
			case 6:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background7 ,R.dimen.dp_20));
				break;
			case 7:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background8 ,R.dimen.dp_20));
				break;
			case 8:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background9 ,R.dimen.dp_20));
				break;
			case 9:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background10 ,R.dimen.dp_20));
				break;
			case 10:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background11 ,R.dimen.dp_20));
				break;
			case 11:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background12 ,R.dimen.dp_20));
				break;
			case 12:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background13 ,R.dimen.dp_20));
				break;
			case 13:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background14 ,R.dimen.dp_20));
				break;
			case 14:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context , R.drawable.background15 ,R.dimen.dp_20));
				break;
			default:
				imageView.setImageBitmap(BitmapTransforms.loadRoundedDrawable(context, R.drawable.background1, R.dimen.dp_20));
				break;
		}
	}
	
	public final void loadPhotos() {
		ArrayList<String> paths = SharedCache.cachedPhotos;

		// A non-empty cache replaces photos outright; an empty one starts a new thread on every
		// call.
		if (paths.size() > 0) {
			//load paths to photos variable
			photos.clear();
			photos.addAll(paths);
		} else {
			//load photos on a background thread
			new Thread(new BackgroundTask(this, 0)).start();
		}
	}

	public static void setSoftwareAllocator(final ImageDecoder decoder) {
		// Software allocation gives bitmaps whose pixels can be read, which hardware bitmaps do
		// not allow.
		decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
	}

	public static ArrayList<Bitmap> loadBitmaps(PhotoWidgetView instance, ArrayList<String> paths) {
		int frameSize = instance.frameSize;
		Context ctx = instance.context;
		
		ArrayList<Bitmap> photoBitmaps = new ArrayList<>();

		String transformPath;
		Uri transformUri;
		for (String path: paths) {
			File file = new File(path);
			// Missing files are skipped silently, so the result can be shorter than paths.
			if (file.exists()) {
				Bitmap bitmap = null;
				transformPath = file.getPath();
				// Only API level 29 exactly takes the Uri route; a decode failure there is
				// swallowed and leaves bitmap null for the fallback below.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
					transformUri = uriCache.get(transformPath);
					if (transformUri == null) {
						transformUri = SharedCache.getUri(ctx , transformPath);
						if (transformUri != null) {
							uriCache.put(transformPath , transformUri);
						}
					}
					if (transformUri != null) {
						//decode through the content resolver
						try {
							bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ctx.getContentResolver() , transformUri) 
								, new DecodeListener(0));
						} catch (Exception e) { }
					}
				}
				if (bitmap == null) {
					bitmap = SharedCache.loadBitmap(frameSize, instance.cornerRadius, path);
				}
				if (bitmap != null) {
					// The second argument is a third of frameSize, e.g. 300 gives 100.0f.
					bitmap = BitmapTransforms.applyOverlay(bitmap , 0.5891089f, frameSize / 3.0f);
					bitmap = BitmapTransforms.applyCornerRadius(R.dimen.dp_15, ctx , bitmap);
					photoBitmaps.add(bitmap);
				}
			}
		}
		
		return photoBitmaps;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// A new receiver is made on each attach and registered for both actions; not exported, so
		// it receives only broadcasts sent within this app.
		receiver = new DispatchReceiver(this, 0);
		ReceiverCompat.registerReceiver(context , receiver , new IntentFilter("roll_photos_changed") , Context.RECEIVER_NOT_EXPORTED);
		ReceiverCompat.registerReceiver(context , receiver , new IntentFilter("switch_change") , Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Unregistering the one receiver removes both of its filters, so attach and detach must
		// stay paired.
		context.unregisterReceiver(receiver);
	}

}
