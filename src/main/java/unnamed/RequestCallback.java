package unnamed;

import java.io.IOException;

/**
 * Receives the item on success or the IOException on failure.
 */
public interface RequestCallback {
    void onSuccess(TargetItem item);

    void onError(IOException error);
}
