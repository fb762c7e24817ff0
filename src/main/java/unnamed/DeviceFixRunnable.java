package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

/**
 * State of the icon being edited in the launcher's edit dialog: the preview, the icon as it was
 * before the first edit, and whether it changed and which shape was asked for.
 */
public final class DeviceFixRunnable {
    public final Launcher launcher;
    public final Context context;
    public final ImageView imageView;
    public Bitmap originalBitmap;
    public boolean changed;
    public boolean isRound;
    public boolean isSquare;

    public DeviceFixRunnable(Launcher launcher, ImageView imageView) {
        this.launcher = launcher;
        this.context = launcher;
        this.imageView = imageView;
    }

    /**
     * Clips the unedited icon, at full size, to the theme's round mask.
     */
    public static void applyEffect(DeviceFixRunnable runnable) {
        if (!(runnable.imageView.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        if (runnable.originalBitmap == null) {
            runnable.originalBitmap = ((BitmapDrawable) runnable.imageView.getDrawable()).getBitmap();
        }
        Bitmap source = runnable.originalBitmap;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        BitmapDrawable mask = (BitmapDrawable) runnable.launcher.getResources().getDrawable(R.drawable.theme_round_mask);
        if (mask != null) {
            mask.setBounds(0, 0, source.getWidth(), source.getHeight());
            mask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mask.draw(canvas);
        }
        runnable.imageView.setImageBitmap(result);
        runnable.changed = true;
    }

    /**
     * This launcher picked as icon pack: the app's own icon comes back.
     */
    public static void onSelfSelected(DeviceFixRunnable runnable) {
        if (runnable.originalBitmap != null) {
            runnable.imageView.setImageBitmap(runnable.originalBitmap);
            runnable.changed = true;
        }
    }
}
