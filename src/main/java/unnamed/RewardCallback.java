/*
 * Implementers get onRewarded with no arguments and return nothing.
 */
package unnamed;

public interface RewardCallback {
    void onRewarded();
}
