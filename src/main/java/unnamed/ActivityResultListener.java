package unnamed;

import android.content.Intent;

/**
 * A store tab that wants the results of the activities it started.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
