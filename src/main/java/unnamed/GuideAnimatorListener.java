package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.launcher.AppsCustomizeTabHost;
import com.norsalix.launcher.views.RippleAnimView;

/**
 * End of the drawer guide (type 0): the finger and the ripple are hidden, the guide may run
 * again, and it is marked as seen.
 */
public final class GuideAnimatorListener extends AnimatorListenerAdapter {

    public final AppsCustomizeTabHost tabHost;
    public final ImageView finger;
    public final RippleAnimView ripple;
    public final int type;

    public GuideAnimatorListener(AppsCustomizeTabHost tabHost, ImageView finger, RippleAnimView ripple, int type) {
        this.tabHost = tabHost;
        this.finger = finger;
        this.ripple = ripple;
        this.type = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finger.setVisibility(View.GONE);
        ripple.setVisibility(View.GONE);
        tabHost.guideAllowed = true;
        PreferenceManager.getDefaultSharedPreferences(tabHost.getContext()).edit()
                .putBoolean("pref_show_drawer_guide_view", false).apply();
    }
}
