package unnamed;

/**
 * Ad events a view or screen can follow. Every callback is optional.
 */
public interface AdListener {
    default void onAdLoaded() {
    }

    default void onAdClosed() {
    }

    default void onRewardEarned() {
    }
}
