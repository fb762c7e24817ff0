/*
 * Start, end and cancel notifications over an animation's lifecycle.
 */
package unnamed;

public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
