/*
 * Hands one transition event, with its direction, to a given callbacks object.
 */
package unnamed;

import androidx.transition.Transition;

public interface TransitionEventSource {
    void dispatchTransitionEvent(TransitionCallbacks transitionCallbacks, Transition transition, boolean isReverse);
}
