/*
 * Runnable that decodes the image file at holder.paths[holder.position] and shows it in
 * holder.imageView as a RoundedDrawable with all four corners sized from dp_22. The mode picks the
 * branch: modes 0 and 1 behave the same, and any other value also refreshes each placed
 * QuoteWidget afterwards. Decoding runs synchronously on whichever thread calls run.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.collection.widgetbox.widgets.QuoteWidget;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;

public final class ImageLoadTask2 implements Runnable {
    public final ImageHolder holder;
    public final int mode;

    public ImageLoadTask2(ImageHolder imageHolder, int i) {
        this.mode = i;
        this.holder = imageHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Nothing happens when there is no view. paths must hold a String at position, or
                // the get and the cast throw.
                if (this.holder.imageView != null) {
                    Bitmap decodeFile = BitmapFactory.decodeFile((String) this.holder.paths.get(this.holder.position));
                    // decodeFile returns null for a missing or undecodable file, and the view is
                    // then left as it was.
                    if (decodeFile != null) {
                        // Each corner size comes from StringUtils.getCornerSize with the holder
                        // and dp_22, so it is computed four times per image.
                        RoundedDrawable roundedDrawable = new RoundedDrawable(ShapeAppearanceModel.builder().setTopLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setTopRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).build());
                        // The bitmap goes straight into the field after construction.
                        roundedDrawable.bitmap = decodeFile;
                        this.holder.imageView.setImageDrawable(roundedDrawable);
                        // Clearing the tint keeps the picture's own colors rather than any tint
                        // the view carried.
                        this.holder.imageView.setImageTintList(null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.holder.imageView != null) {
                    Bitmap decodeFile2 = BitmapFactory.decodeFile((String) this.holder.paths.get(this.holder.position));
                    if (decodeFile2 != null) {
                        RoundedDrawable roundedDrawable2 = new RoundedDrawable(ShapeAppearanceModel.builder().setTopLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setTopRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).build());
                        roundedDrawable2.bitmap = decodeFile2;
                        this.holder.imageView.setImageDrawable(roundedDrawable2);
                        this.holder.imageView.setImageTintList(null);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (this.holder.imageView != null) {
                    Bitmap decodeFile3 = BitmapFactory.decodeFile((String) this.holder.paths.get(this.holder.position));
                    if (decodeFile3 != null) {
                        RoundedDrawable roundedDrawable3 = new RoundedDrawable(ShapeAppearanceModel.builder().setTopLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setTopRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomRightCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).setBottomLeftCornerSize(StringUtils.getCornerSize(this.holder, R.dimen.dp_22)).build());
                        roundedDrawable3.bitmap = decodeFile3;
                        this.holder.imageView.setImageDrawable(roundedDrawable3);
                        this.holder.imageView.setImageTintList(null);
                        // Refresh every quote widget on the home screen
                        Context context = this.holder.context;
                        // The ids cover only instances of the QuoteWidget provider in this
                        // context's package; if none are placed, the array is empty and no update
                        // happens.
                        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, QuoteWidget.class));
                        int length = appWidgetIds.length;
                        for (int i = 0; i < length; i++) {
                            // One update call per widget id, each with the holder's context.
                            WidgetStateUtils.updateWidget(appWidgetIds[i], context);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
