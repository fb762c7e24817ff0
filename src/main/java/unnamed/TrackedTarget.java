package unnamed;

/**
 * A load target that follows the lifecycle of its host.
 */
public interface TrackedTarget {
    void onStart();

    void onStop();

    void onDestroy();
}
