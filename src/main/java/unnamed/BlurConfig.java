package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The blurred wallpaper behind the launcher's blurred surfaces (dock, folders, widgets, search,
 * scrim), shared by all of them. blurBitmap is the current blur, kept in the file
 * "blur_wallpaper.png"; fallbackBitmap the one used before any blur exists. drawables are the
 * blurred backgrounds to refresh when the blur changes.
 */
public final class BlurConfig {
    private static BlurConfig instance;
    public final Context context;
    public final WallpaperManager wallpaperManager;
    public final ArrayList drawables = new ArrayList();
    /**
     * The wallpaper is blurred at 1/level of its size.
     */
    public final int level = 8;
    public final float radius = 25f;
    public Bitmap blurBitmap;
    public Bitmap fallbackBitmap;
    public Bitmap wallpaper;

    private BlurConfig(Context context) {
        this.context = context.getApplicationContext();
        this.wallpaperManager = WallpaperManager.getInstance(this.context);
        this.fallbackBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.wallpaper_default_blur_temple);
        File file = blurFile();
        if (file.exists()) {
            blurBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }

    public static synchronized BlurConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BlurConfig(context);
        }
        return instance;
    }

    public static BlurConfig create(Context context) {
        return getInstance(context);
    }

    /**
     * Blur is off while a live wallpaper is shown, as there is no picture to blur.
     */
    public boolean isBlurDisabled() {
        return wallpaperManager.getWallpaperInfo() != null;
    }

    /**
     * Takes the current system wallpaper as the one to blur and stores its blur.
     */
    public void refresh() {
        try {
            Drawable current = wallpaperManager.getDrawable();
            if (current != null) {
                wallpaper = toBitmap(current);
            }
        } catch (Exception e) {
        }
        save();
    }

    /**
     * Blurs wallpaper into blurBitmap, writes it to its file and refreshes the drawables.
     */
    public void save() {
        if (wallpaper == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / level),
                Math.max(1, wallpaper.getHeight() / level), true).copy(Bitmap.Config.ARGB_8888, true);
        try {
            RenderScript renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, small);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(small);
            renderScript.destroy();
        } catch (Exception e) {
        }
        blurBitmap = small;
        try (FileOutputStream out = new FileOutputStream(blurFile())) {
            small.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
        }
        new Handler(Looper.getMainLooper()).post(new RunnableTask(this, 14));
    }

    private File blurFile() {
        return new File(context.getFilesDir(), "blur_wallpaper.png");
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
