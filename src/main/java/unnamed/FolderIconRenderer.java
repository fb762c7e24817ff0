/*
 * Base for drawing a folder icon's preview. Subclasses add, draw and animate the preview items and
 * report their size and count. measurePreview picks an item width from the first preview drawable
 * and passes it, with the folder icon's measured width, to the subclass's setPreviewSize.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.DragView;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;

public abstract class FolderIconRenderer
{
    /**
     * One shared static Rect for scratch use by all renderers.
     */
    public static final Rect tempRect = new Rect();

    public final FolderIcon folderIcon;

    public abstract void addPreviewItem(Drawable drawable, int newX, EndActionListener item);
    public abstract void drawPreview(Canvas canvas);

    public abstract void startAnimation(DragLayer dragLayer, DragView item,
                                        Rect rect, Rect rect2,
                                        float max, int finalScale,
                                        Runnable endAction);

    public abstract void setPreviewSize(int measuredWidth, int measuredWidth2);
    public abstract int getPreviewHeight();
    public abstract int getItemCount();

    public FolderIconRenderer(FolderIcon folderIcon)
    {
        this.folderIcon = folderIcon;
    }

    public final void measurePreview(Drawable firstDrawable)
    {
        int drawableWidth = firstDrawable.getBounds().width();
        // A drawable that has not been given bounds yet has a bounds width of 0, so its intrinsic
        // width is used instead.
        if (drawableWidth == 0) drawableWidth = firstDrawable.getIntrinsicWidth();

        boolean isTablet = LauncherApplication.instance.getResources().getBoolean(R.bool.is_tablet);
        // On tablets, the larger of intrinsic and bounds width wins: intrinsic 96 with bounds 72
        // gives 96, and intrinsic 48 with bounds 72 gives 72.
        if (isTablet)
        {
            int iconWidth = firstDrawable.getIntrinsicWidth();

            if (iconWidth >= firstDrawable.getBounds().width())
            {
                drawableWidth = firstDrawable.getIntrinsicWidth();
            } else
            {
                drawableWidth = firstDrawable.getBounds().width();
            }
        }

        // Item width comes first and the folder icon's width second; the icon's measured width is
        // 0 until it has been measured.
        this.setPreviewSize(drawableWidth, this.folderIcon.getMeasuredWidth());
    }
}
