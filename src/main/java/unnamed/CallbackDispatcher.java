package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norsalix.prime.PrimeCloseAdActivity;

import java.util.ArrayList;

/**
 * Callback picked by code:
 * 4 and 20 receive the image picked for the icon editor and for the settings pages (cropped
 * next, as SeekbarChangeListener does);
 * 16 pads the prime screen's content clear of the system bars;
 * 7 makes the icon backs read from the provider the icon-back section's selection;
 * 21 runs the wrapped task once the app list has loaded;
 * 22 fills the shortcut widget's icons once the app list has loaded, with the icon saved for
 * each slot, else the app at that position.
 */
public final class CallbackDispatcher implements ActivityResultCallback, OnApplyWindowInsetsListener, Runnable, FloatSetter {
    public final Object target;
    public final int code;

    public CallbackDispatcher(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onActivityResult(Object result) {
        new SeekbarChangeListener(target, code).accept(result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View content = ((PrimeCloseAdActivity) target).findViewById(android.R.id.content);
        content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final void run() {
        if (code == 21) {
            ((Runnable) target).run();
            return;
        }
        if (code == 7) {
            IconBackSectionPresenter presenter = (IconBackSectionPresenter) target;
            ArrayList loaded = presenter.dataManager.iconBacks;
            if (loaded != null && presenter.selectedOptions != null) {
                presenter.selectedOptions.clear();
                presenter.selectedOptions.addAll(loaded);
            }
            if (presenter.adapter != null) {
                presenter.adapter.notifyDataSetChanged();
            }
            return;
        }
        ShortcutWidgetView widget = (ShortcutWidgetView) target;
        if (widget.iconViews == null) {
            return;
        }
        SharedPreferences prefs = widget.context.getSharedPreferences("ShortcutWidget_App_Icons", Context.MODE_PRIVATE);
        for (int i = 0; i < widget.iconViews.length; i++) {
            ImageView iconView = widget.iconViews[i];
            if (iconView == null) {
                continue;
            }
            Bitmap icon = null;
            String saved = prefs.getString("app_icon_" + (i + 1), null);
            if (saved != null) {
                byte[] bytes = Base64.decode(saved, Base64.DEFAULT);
                icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else if (i < AppIconEntry.apps.size()) {
                icon = AppIconEntry.apps.get(i).icon;
            }
            if (icon != null) {
                iconView.setImageBitmap(icon);
            }
        }
    }

    @Override
    public final void setFloat(String key, float value) {
        new SeekbarChangeListener(target, code).setFloat(key, value);
    }
}
