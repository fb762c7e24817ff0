package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a folder view once its fade-out animation ends: type 0 for the color picker, type 1 for
 * the other views. Both keep their layout space.
 */
public final class FolderAnimationListener implements Animation.AnimationListener {

    public final int type;
    public final View view;

    public FolderAnimationListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (type) {
            case 0:
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
