package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base of the icon bitmap filters (transform keeps the bitmap as it is), and the store of user
 * pictures: each picture is a PNG file in the app's private files, named by the time it was
 * saved, and is handed around by that file name.
 */
public class BitmapStore {
    public static String feedbackEmail;
    public static Application application;

    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static void initialize(Context context) {
        init(context);
    }

    /**
     * The callbacks follow the activities of the whole app, from init on.
     */
    public static void addListener(Application.ActivityLifecycleCallbacks callbacks) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Saves the bitmap as a new PNG file and returns its name; null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String name = "photo_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return name;
        } catch (IOException e) {
            Log.e("BitmapStore", "Saving " + name + " failed", e);
            return null;
        }
    }

    public static String store(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    /**
     * The picture saved under this name; null when there is none.
     */
    public static Bitmap loadBitmap(Context context, String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = context.openFileInput(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Drawable load(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    /**
     * The text of a raw resource, lines joined with "\n"; null when it cannot be read.
     */
    public static String readRawResource(int rawRes, Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(rawRes), StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Dark status bar icons on the activity's light status bar.
     */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Tells the launcher that the icon look changed, so it reloads its icons.
     */
    private static void notifyIconChange(Context context) {
        Intent intent = new Intent("_action_change_iconshape");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void update(Context context) {
        notifyIconChange(context);
    }

    public static void refresh(Context context) {
        notifyIconChange(context);
    }

    public static void refreshTheme(Context context) {
        notifyIconChange(context);
    }

    public static void notifyConfigChanged(Context context) {
        notifyIconChange(context);
    }
}
