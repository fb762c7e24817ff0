package unnamed;

import android.view.View;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.folder.FolderPagedView;

/**
 * Ends the slide of a folder item to a new page: the view gets its translation back and is moved
 * to the given rank.
 */
public final class AnimationEndAction implements Runnable {
    public final FolderPagedView pagedView;
    public final View view;
    public final float translationX;
    public final int rank;

    public AnimationEndAction(FolderPagedView pagedView, View view, float translationX, int rank) {
        this.pagedView = pagedView;
        this.view = view;
        this.translationX = translationX;
        this.rank = rank;
    }

    @Override
    public final void run() {
        pagedView.pendingAnimations.remove(view);
        view.setTranslationX(translationX);
        ((CellLayout) view.getParent().getParent()).removeView(view);
        pagedView.addViewForRank(view, (ItemInfo2) view.getTag(), rank);
    }
}
