/*
 * Shows an image, given by the starting intent's data Uri, in a crop view, and keeps a second job
 * as a static helper that copies an image into the store folder with a PNG thumbnail. onCreate
 * decodes the image, downsampled when StoreConfig.sizeLimit is below 1000000, and sets up the crop
 * view with a fixed aspect ratio. The crop-type, back, refresh and set actions are wired to
 * listener objects built with this activity. saveWallpaperCache is static and needs only a
 * Context, so other views call it without opening this screen.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.welrovan.lib.theme.view.CropImageView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.config.StoreConfig;
import com.norsalix.launcher.theme.store.StoreHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class WallpaperCropperActivity extends Activity {
    /**
     * Stays null when decoding fails or throws; the crop view is still handed this null bitmap.
     */
    Bitmap bitmap = null;
    WallpaperManager wallpaperManager;
    CropImageView cropView;
    Uri imageUri;
    PreviewTask loadTask;
    RadioGroup cropTypeGroup;

    private String imagePath;
    /**
     * Each listener is built during field initialisation with a reference to this activity, before
     * onCreate has run.
     */
    private RadioGroup.OnCheckedChangeListener cropTypeListener = new CropTypeListener(this);
    private View.OnClickListener backListener = new BackClickListener(this);
    private View.OnClickListener refreshListener = new RefreshClickListener(this);
    private View.OnClickListener setListener = new WallpaperSetListener(this);

    /**
     * Returns false only for a null Uri, an unresolvable path, or when the early checks find the
     * copy already in place; past those checks it returns true even if a copy step threw, because
     * those exceptions are only printed.
     */
    public static boolean saveWallpaperCache(Context context, Uri uri, boolean overwrite) {
        if (uri == null) {
            return false;
        }
        String path = StoreHelper.resolvePath(context, uri);
        if (path == null) {
            return false;
        }
        // Both substrings keep the leading slash: "/sdcard/a/b.jpg" gives name "/b" and fileName
        // "/b.jpg", so the paths below are rootPath plus "/b.jpg".
        String name = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
        String fileName = path.substring(path.lastIndexOf("/"));
        boolean noNeedResave = false;
        if (overwrite) {
            File oFile = new File(StoreHelper.rootPath + fileName);
            if (oFile.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(oFile);
                    // Compares the available() counts of the root copy and its copy under Cache/
                    // as the measure of whether the file changed.
                    long sizeOld = (long) fis.available();
                    File cFile = new File(StoreHelper.rootPath + "Cache/" + fileName);
                    if (cFile.exists()) {
                        fis.close();
                        fis = new FileInputStream(cFile);
                        // Equal counts mean the root copy already matches, so the method returns
                        // false below without writing.
                        noNeedResave = sizeOld == ((long) fis.available());
                    } else {
                        noNeedResave = false;
                    }
                } catch (Exception e) {
                    // a file that cannot be compared is not saved again
                    noNeedResave = true;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e2) {
                        }
                    }
                }
            } else {
                noNeedResave = false;
            }
            if (noNeedResave) {
                return false;
            }
        } else if (new File(StoreHelper.rootPath + fileName).exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be picked first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int picHeight = options.outHeight;
        int picWidth = options.outWidth;
        float scale = StoreConfig.scale;
        // Targets a thumbnail of about 180 by 150 times the scale; with scale 2, a 1800x1500 image
        // gives max(1500/300, 1800/360) = 5, so one pixel in five per side is kept.
        options.inSampleSize = (int) Math.max(picHeight / (150.0F * scale), picWidth / (scale * 180.0F));
        options.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, options);
        // The pair carries the source stream and, when there is one, the connection that is
        // disconnected once the copy is done.
        Pair<InputStream, HttpURLConnection> rt = StoreHelper.openStream(context, uri);
        InputStream in = (InputStream) rt.first;
        FileOutputStream fos = null;
        try {
            File rFile = new File(StoreHelper.rootPath + fileName);
            // Reaching here without overwrite means the file was absent, so the file is always
            // rewritten on this path.
            if (!rFile.exists() || overwrite) {
                fos = new FileOutputStream(rFile);
                byte[] buffer = new byte[2048];
                while (true) {
                    int len = in.read(buffer);
                    // read returns -1 at end of stream; stopping on any value of 0 or less ends
                    // the copy.
                    if (len <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
        } catch (Exception rwe) {
            rwe.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                }
            }
        }
        HttpURLConnection conn = (HttpURLConnection) rt.second;
        if (conn != null) {
            conn.disconnect();
        }
        String bname = name + ".png";
        FileOutputStream wfos = null;
        try {
            File file = new File(StoreHelper.rootPath + "thumb/" + bname);
            if (!file.exists() || overwrite) {
                wfos = new FileOutputStream(file);
                // If the downscaled decode returned null, this call throws and the catch below
                // only prints it, leaving the result true.
                if (b.compress(Bitmap.CompressFormat.PNG, 100, wfos)) {
                    wfos.flush();
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        } finally {
            if (wfos != null) {
                try {
                    wfos.close();
                } catch (IOException e6) {
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        this.wallpaperManager = WallpaperManager.getInstance(this);
        this.cropView = (CropImageView) findViewById(R.id.CropImageView);
        ImageView backView = (ImageView) findViewById(R.id.back);
        ImageView refreshView = (ImageView) findViewById(R.id.fresh);
        this.loadTask = new PreviewTask(this);
        try {
            this.imageUri = getIntent().getData();
            this.imagePath = StoreHelper.resolvePath(this, this.imageUri);
            // Below this limit the image is decoded downsampled; otherwise it is decoded at full
            // size.
            if (StoreConfig.sizeLimit < 1000000) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.imagePath, options);
                // Here height carries outWidth and is checked against maxWidth, while width
                // carries outHeight against maxHeight.
                int height = options.outWidth;
                int width = options.outHeight;
                // Integer division: 4000 by 3000 with maxWidth 1000 and maxHeight 800 gives max(4,
                // 3) = 4; an image within both limits keeps size 1.
                options.inSampleSize = (height > StoreConfig.maxWidth || width > StoreConfig.maxHeight) ? Math.max(height / StoreConfig.maxWidth, width / StoreConfig.maxHeight) : 1;
                options.inJustDecodeBounds = false;
                this.bitmap = BitmapFactory.decodeFile(this.imagePath, options);
            } else {
                this.bitmap = BitmapFactory.decodeFile(this.imagePath);
            }
        } catch (Exception e) {
            // finish() only schedules closing; the rest of onCreate still runs with whatever
            // bitmap was set.
            finish();
        }
        if (this.bitmap == null) {
            Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, 0).show();
        }
        this.cropView.setImageBitmap(this.bitmap);
        this.cropView.setFixedAspectRatio(true);
        // The crop box is twice maxWidth wide by maxHeight high, and the fixed aspect ratio keeps
        // that proportion while the user drags.
        this.cropView.setCropSize(StoreConfig.maxWidth * 2, StoreConfig.maxHeight);
        this.cropView.setGuidelines(0);
        this.cropTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
        this.cropTypeGroup.setOnCheckedChangeListener(this.cropTypeListener);
        ((Button) findViewById(R.id.wallpaperset)).setOnClickListener(this.setListener);
        backView.setOnClickListener(this.backListener);
        refreshView.setOnClickListener(this.refreshListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are opened here and closed in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
