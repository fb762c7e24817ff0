package unnamed;

import androidx.transition.Transition;

/**
 * Follows the stages of a transition; isReverse tells whether it ran backwards.
 */
public interface TransitionCallbacks {
    void onTransitionStart(Transition transition);

    void onTransitionStart(Transition transition, boolean isReverse);

    void onTransitionEnd(Transition transition);

    void onTransitionEnd(Transition transition, boolean isReverse);

    void onTransitionCancel(Transition transition);

    void onTransitionPause(Transition transition);

    void onTransitionResume(Transition transition);
}
