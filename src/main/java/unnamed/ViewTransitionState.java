/*
 * Mutable holder that groups a transition, its host view, a label, a window id, a TransitionValues
 * object and an animator. The constructor leaves every field null for the caller to fill.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;

public final class ViewTransitionState {
    public Transition transition;
    public View hostView;
    public String label;
    public WindowId windowId;
    public androidx.transition.TransitionValues listener;
    public Animator animator;

    public ViewTransitionState() {
    }
}
