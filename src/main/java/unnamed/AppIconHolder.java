package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The app folder widget: a grid of app icon slots, icon1 to iconN in its layout. The app of each
 * slot is kept in the "SuperFolderWidget_App_Icons" settings under app_icon_N and
 * app_component_N.
 */
public class AppIconHolder extends FrameLayout {
    public final Context context;
    public ImageView[] iconViews = new ImageView[0];
    public int slotCount;

    public AppIconHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ArrayList<ImageView> views = new ArrayList<>();
        while (true) {
            int id = getResources().getIdentifier("icon" + (views.size() + 1), "id", context.getPackageName());
            ImageView view = id == 0 ? null : (ImageView) findViewById(id);
            if (view == null) {
                break;
            }
            views.add(view);
        }
        iconViews = views.toArray(new ImageView[0]);
        slotCount = iconViews.length;
    }

    /** Keeps the app in the slot: its icon and its component. */
    public void bindSlot(int slot, AppInfo3 app) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE).edit();
        Bitmap icon = app.icon != null ? app.icon : app.iconBitmap;
        if (icon != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            editor.putString("app_icon_" + (slot + 1), Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
        }
        if (app.componentName != null) {
            editor.putString("app_component_" + (slot + 1), app.componentName.flattenToString());
        }
        editor.apply();
    }
}
