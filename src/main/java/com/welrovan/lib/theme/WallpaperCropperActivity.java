/*
 * Lets the user crop an image into a launcher wallpaper. onCreate decodes the image named by the
 * intent's data URI, downsampling it when BitmapUtils.maxPixels is under 1,000,000, and shows it
 * in a CropImageView with a fixed aspect ratio. When a "wallpaper_data" extra is present, its url
 * is also loaded through Glide into a CroppedImageTarget, and setLoading shows a waiting view
 * meanwhile. The crop size and the checked type button come from the decoded image's shape, and
 * the radio group and the set button are handed to listener objects built with this activity. Two
 * static helpers save a bitmap as a wallpaper file plus a thumbnail, and cache an image from a URI
 * into WallpaperConfigs.baseDir.
 */
package com.welrovan.lib.theme;

import android.app.ActionBar;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.welrovan.lib.theme.view.CropImageView;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.FeatureFlags;
import unnamed.WallpaperInfo;
import unnamed.ListUtils;
import unnamed.LauncherHandler;
import unnamed.TabCheckListener;
import unnamed.ThemeHelper;
import unnamed.CropperHolder;
import unnamed.CroppedImageTarget;
import unnamed.WallpaperConfigs;
import unnamed.PathUtils;
import unnamed.ThemeUtils;

public class WallpaperCropperActivity extends AppCompatActivity
{
	/**
	 * Image decoded from dataUri in onCreate; it stays null when there is no URI or decoding
	 * fails, and then no crop size or type button is chosen.
	 */
	public Bitmap originalBitmap = null;
	/**
	 * setLoading(true) shows the waiting state only while this is still null.
	 */
	public Bitmap croppedBitmap = null;
	public RadioGroup typeGroup;
	public CropImageView cropImageView;
	public RadioButton staticTypeButton,staticScrollButton,scrollTypeButton;
	public WallpaperManager wallpaperManager;
	public Uri dataUri;
	public WallpaperInfo wallpaperData;
	public View waitingView;
	public LauncherHandler loader;
	public static final int DEFAULT_FLAG;

	/**
	 * Attached to typeGroup in onCreate; clickListener below goes to the set-wallpaper text view,
	 * while a separate CropperHolder built with 0 handles the toolbar's navigation click.
	 */
	public final TabCheckListener checkedListener =
			new TabCheckListener(this, 2);
	public final CropperHolder clickListener =
			new CropperHolder(this, 1);

	/**
	 * Writes the bitmap twice: as "<fileName>.jpg" in the base directory and as "<fileName>.png"
	 * in the thumb directory that PathUtils builds from baseDir.
	 */
	public static void saveWallpaperFiles(final Bitmap bitmap,
										  final WallpaperInfo wallpaperInfo) throws IOException {
		final StringBuilder secondEndsWith = new StringBuilder();
		final String appendPath = PathUtils.appendPath(WallpaperConfigs.baseDir, "thumb/", secondEndsWith);
		final File file = new File(appendPath);
		// mkdirs also creates missing parents, whereas the base directory below gets a
		// single-level mkdir.
		if (!file.exists()) {
			file.mkdirs();
		}
		final String baseDir = WallpaperConfigs.baseDir;
		final File file2 = new File(baseDir);
		if (!file2.exists()) {
			file2.mkdir();
		}
		final StringBuilder secondEndsWith2 = new StringBuilder();
        final String appendPath2 = PathUtils.appendPath(wallpaperInfo.fileName, ".jpg", secondEndsWith2);
        final StringBuilder secondEndsWith3 = new StringBuilder();
        final String appendPath3 = PathUtils.appendPath(wallpaperInfo.fileName, ".png", secondEndsWith3);
		final File file3 = new File(file2, appendPath2);
		final File file4 = new File(file, appendPath3);
		// Both streams start as null so that the finally block closes only the ones that were
		// opened; if the thumbnail file can't be opened, the wallpaper stream is still closed.
		FileOutputStream fileOutputStream3 = null;
		FileOutputStream fileOutputStream2 = null;
		// Errors while opening or compressing are logged and passed on to the caller, as are
		// flush or close failures in the finally block.
		try {
			fileOutputStream2 = new FileOutputStream(file3);
			fileOutputStream3 = new FileOutputStream(file4);
			// both files are written as JPEG data
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2)) {
				throw new IOException("Could not write wallpaper");
			}
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream3)) {
				throw new IOException("Could not write thumbnail");
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (fileOutputStream3 != null) {
				fileOutputStream3.flush();
				fileOutputStream3.close();
			}
			if (fileOutputStream2 != null) {
				fileOutputStream2.flush();
				fileOutputStream2.close();
			}
		}
    }

	static {
		DEFAULT_FLAG = 0;
	}

	/**
	 * Closes without throwing, so cleanup in a finally block never replaces the outcome of the
	 * try.
	 */
	private static void closeQuietly(final ParcelFileDescriptor descriptor) {
		if (descriptor != null) {
			try {
				descriptor.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Does nothing when the file named after the URI's display name already exists in baseDir;
	 * otherwise it saves a small PNG preview and then copies the raw bytes. Failures are printed
	 * or ignored, never thrown to the caller.
	 */
	public static void cacheWallpaperFromUri(final Context context, final Uri uri) {
		if (uri != null) {
			final String[] array = new String[1];
			array[0] = OpenableColumns.DISPLAY_NAME;
			// Only the display-name column is queried; a null cursor or an empty result gives an
			// empty name.
			final Cursor query = context.getContentResolver().query(uri, array, null, null, null);
			String string;
			if (query != null && query.moveToFirst()) {
				string = query.getString(0);
			} else {
				string = "";
			}
			if (query != null) {
				query.close();
			}
			if (string != null) {
				// Only the last path segment of the reported name is kept, so the copy lands
				// directly in the cache directory.
				string = new File(string).getName();
			}
			final StringBuilder sb = new StringBuilder();
			if (!new File(PathUtils.appendPath(WallpaperConfigs.baseDir, string, sb)).exists()) {
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
					// decode a downsampled thumbnail and save it as .png
					parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
					final int outWidth = options.outWidth;
					final int outHeight = options.outHeight;
					// Scales toward a box of 150 dp by 180 dp. At density 2 a 3000 x 4000 image
					// gives max(4000/300, 3000/360) = max(13, 8) = 13, which the decoder rounds
					// down to a power of two (8). An image smaller than the box gives 0, which the
					// decoder treats as 1.
					options.inSampleSize = Math.max(outHeight / (int) (150F * Resources.getSystem().getDisplayMetrics().density), outWidth / (int) (180F * Resources.getSystem().getDisplayMetrics().density));

					options.inJustDecodeBounds = false;
					final Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
					// The preview swaps the name's extension for ".png"; a name without a dot
					// makes substring throw, and the catch then skips only the preview.
					WallpaperConfigs.saveBitmap(
							decodeFileDescriptor,
								string.substring(0, string.lastIndexOf(".")).concat(".png"));
                } catch (Exception e) {
                	// no op
                } finally {
                	closeQuietly(parcelFileDescriptor);
                }
				// The source stream is picked by URI scheme; any other scheme, https included,
				// leaves it null, and the copy below then fails inside its try and is only
				// printed.
				InputStream inputStream = null;
				HttpURLConnection httpURLConnection = null;
				final String scheme = uri.getScheme();
				if ("content".equals(scheme)) {
					try {
						inputStream = context.getContentResolver().openInputStream(uri);
					} catch (Exception exception3) {
						exception3.printStackTrace();
					}
				} else if ("file".equals(scheme)) {
					final List<String> pathSegments = uri.getPathSegments();
					if (pathSegments != null && pathSegments.size() > 1 && "android_asset".equals(pathSegments.get(0))) {
						final AssetManager assets = context.getAssets();
						final StringBuilder sb2 = new StringBuilder();
						for (int j = 1; j < pathSegments.size(); ++j) {
							if (j > 1) {
								sb2.append("/");
							}
							sb2.append(pathSegments.get(j));
						}
						try {
							inputStream = assets.open(sb2.toString());
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
					else {
						try {
							inputStream = new FileInputStream(new File(uri.getPath()));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				 else if ("http".equals(scheme)) {
					try {
						(httpURLConnection = (HttpURLConnection)new URL(uri.toString()).openConnection()).setDoInput(true);
						httpURLConnection.setConnectTimeout(6000);
						httpURLConnection.connect();
						inputStream = httpURLConnection.getInputStream();
					}
					catch (Exception ex2) {
						ex2.printStackTrace();
					}
				}
				// Keeps the stream and its connection together, so that the stream is closed after
				// the copy and the connection is disconnected afterwards.
				Pair<InputStream, HttpURLConnection> pair = new Pair<InputStream, HttpURLConnection>(inputStream, httpURLConnection);
				InputStream inputStream4 = pair.first;
				OutputStream closeable2 = null;
				try {
					// Existence is checked again on the plainly concatenated path, so an existing
					// file is never overwritten.
					final File file = new File(WallpaperConfigs.baseDir + string);
					if (!file.exists()) {
						try {
							closeable2 = new FileOutputStream(file);
							// Copies in 2048-byte chunks until read returns 0 or -1.
							final byte[] array2 = new byte[2048];
							while (true) {
								final int read = inputStream4.read(array2);
								if (read <= 0) {
									break;
								}
								closeable2.write(array2, 0, read);
							}
							closeable2.flush();
						}
						finally {
							ListUtils.closeOutputStream(closeable2);
						}
					}
				}
				catch (Exception exception2) {
					exception2.printStackTrace();
				}
				finally {
					ListUtils.closeInputStream(inputStream4);
				}
				// Only the http branch creates a connection, so for the other schemes this is
				// null.
				final HttpURLConnection httpURLConnection3 = pair.second;
				if (httpURLConnection3 != null) {
					httpURLConnection3.disconnect();
				}
			}
		}
	}


	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		ThemeHelper.applyTheme(this);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.play_wallpaper_cropper_activity);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		final Window window = this.getWindow();
		FeatureFlags.setTransparentStatusBar(window);
		FeatureFlags.setTransparentNavigationBar(window);
		FeatureFlags.setLightStatusBar(window.getDecorView(), true);
		// The toolbar background is cleared, and its navigation icon and title take the theme's
		// colorOnSurface.
		toolbar.setBackgroundColor(0);
		final Drawable navigationIcon = toolbar.getNavigationIcon();
		final int themeColor = ThemeUtils.getThemeColor(R.attr.colorOnSurface,this);
		if (navigationIcon != null) {
			navigationIcon.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
		}
		toolbar.setTitleTextColor(themeColor);

		this.getSupportActionBar().show();
		toolbar.setNavigationOnClickListener(new CropperHolder(this, 0));
		toolbar.setTitle("Edit wallpaper");

		this.staticTypeButton = (RadioButton) this.findViewById(R.id.static_type);
		// An empty StateListDrawable removes the radio circle, leaving only the button's own text
		// and background.
		this.staticTypeButton.setButtonDrawable(new StateListDrawable());
		this.staticScrollButton = (RadioButton) this.findViewById(R.id.static_scroll_type);
		this.staticScrollButton.setButtonDrawable(new StateListDrawable());
		this.scrollTypeButton = (RadioButton) this.findViewById(R.id.scroll_type);
		this.scrollTypeButton.setButtonDrawable(new StateListDrawable());

		this.wallpaperManager = WallpaperManager.getInstance((Context) this);
		this.cropImageView = (CropImageView) this.findViewById(R.id.CropImageView);
		this.loader = new LauncherHandler(this, 12);

		Intent intent = this.getIntent();
		this.dataUri = intent.getData();
		this.wallpaperData = (WallpaperInfo) intent.getSerializableExtra("wallpaper_data");

        if (this.dataUri != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = this.getContentResolver().openFileDescriptor(this.dataUri, "r");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Below one million pixels the image is downsampled to fit maxWidth x maxHeight.
                // With 720 x 1280, a 4000 x 3000 image gets max(4000/720, 3000/1280) = max(5, 2) =
                // 5, while an image within both limits gets 1. Otherwise it is decoded at full
                // size.
                if (BitmapUtils.maxPixels < 1000000L) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    int n = options.outWidth;
                    int n2 = options.outHeight;
                    n2 = n > BitmapUtils.maxWidth || n2 > BitmapUtils.maxHeight ? Math.max(n / BitmapUtils.maxWidth, n2 / BitmapUtils.maxHeight) : 1;
                    options.inSampleSize = n2;
                    options.inJustDecodeBounds = false;
                }
                this.originalBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                this.cropImageView.setImageBitmap(this.originalBitmap);

            } catch (Exception e) {
                // finish() only schedules the close; the rest of onCreate still runs, so the null
                // check below shows the error toast.
                this.finish();
            } finally {
                closeQuietly(parcelFileDescriptor);
            }
            if (this.originalBitmap == null) {
                Toast.makeText(this.getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            }
            this.cropImageView.setImageBitmap(this.originalBitmap);
        }

		this.typeGroup = (RadioGroup) this.findViewById(R.id.croppertype);
		this.typeGroup.setOnCheckedChangeListener(this.checkedListener);

		this.waitingView = this.findViewById(R.id.watting);
		if (this.wallpaperData != null) {
			// Integer.MIN_VALUE is Glide's original-size value, so the downloaded image is not
			// resized to the view.
			Glide.with(this)
					 .load(this.wallpaperData.url)
					 .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
					 .into(new CroppedImageTarget(this, this.cropImageView));

			this.setLoading(true);
		}
		this.cropImageView.setFixedAspectRatio(true);
		if (this.originalBitmap != null) {
			// The threshold is about 2:3. A 1080 x 1920 image (0.5625) selects the static-scroll
			// type with a crop 1.1 x maxWidth wide, while a 1920 x 1080 image (1.78) selects
			// scroll with a crop 2 x maxWidth wide.
			if (this.originalBitmap.getWidth() * 1.0f / this.originalBitmap.getHeight() < 0.667f) {
				this.staticScrollButton.setChecked(true);
				this.cropImageView.setCropSize((int)(BitmapUtils.maxWidth * 1.1), BitmapUtils.maxHeight);
			} else {
				this.scrollTypeButton.setChecked(true);
				this.cropImageView.setCropSize(BitmapUtils.maxWidth * 2, BitmapUtils.maxHeight);
			}
		}
		this.cropImageView.setGuidelines(0);

		((TextView) this.findViewById(R.id.wallpaperset)).setOnClickListener(this.clickListener);
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		if (this.getActionBar() != null) {
			final ActionBar actionBar = this.getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home item triggers back navigation, and the item is still passed on to super.
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the waiting state only when b is true and no cropped bitmap exists yet; every other
	 * call restores the controls. staticScrollButton is left untouched in both branches.
	 */
	public final void setLoading(final boolean b) {
		if ((!b || this.croppedBitmap != null)) {
			this.typeGroup.setEnabled(true);
			this.staticTypeButton.setEnabled(true);
			this.scrollTypeButton.setEnabled(true);
			this.waitingView.setVisibility(View.GONE);
		}
		else {
			this.typeGroup.setEnabled(false);
			this.staticTypeButton.setEnabled(false);
			this.scrollTypeButton.setEnabled(false);
			this.waitingView.setVisibility(View.VISIBLE);
		}

	}
}
