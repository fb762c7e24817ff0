package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Launcher;

/**
 * Keeps the blurred background that sits behind an open folder, in the launcher's container.
 */
public final class FolderBgHelper {

    public Launcher launcher;
    public ViewGroup container;
    public BackgroundView bgView;
    public long animDuration = 300L;

    /**
     * Puts the background view right behind the folder if it is not shown yet.
     */
    public void attach(Folder folder) {
        if (bgView == null || container == null || bgView.getParent() != null) {
            return;
        }
        final int index = container.indexOfChild(folder);
        container.addView(bgView, Math.max(index, 0), new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * While the color picker is shown the background is dimmed away so the folder icon's color can
     * be judged against the desktop.
     */
    public void setColorPickerShown(Folder folder, FolderIcon folderIcon, boolean shown) {
        if (bgView != null) {
            bgView.updateState(shown, (int) animDuration, true);
        }
    }

    /**
     * The background view: fully shown in its normal state, faded out while dimmed.
     */
    public static final class BackgroundView extends View {

        public BackgroundView(Context context) {
            super(context);
        }

        public void updateState(boolean dimmed, int duration, boolean animate) {
            final float alpha = dimmed ? 0.0F : 1.0F;
            animate().cancel();
            if (animate && duration > 0) {
                animate().alpha(alpha).setDuration(duration).start();
            } else {
                setAlpha(alpha);
            }
        }
    }
}
