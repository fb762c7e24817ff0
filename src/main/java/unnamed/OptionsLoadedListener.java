/*
 * Receives loaded options as a raw list, or the error from loading.
 */
package unnamed;

import java.util.List;

public interface OptionsLoadedListener {
    void onOptionsLoaded(List options);

    void onError(Throwable error);
}
