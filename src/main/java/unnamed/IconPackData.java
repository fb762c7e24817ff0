package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.launcher.desktop.ChangeIconSelectActivity;

import java.io.ByteArrayOutputStream;

public final class IconPackData implements View.OnClickListener {
    public final ChangeIconSelectActivity activity;

    public IconPackData(ChangeIconSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("package_icon", out.toByteArray()));
        this.activity.finish();
    }
}
