/*
 * Forwards any activity result straight to onImagesLoaded, so implementers write only that one
 * method.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public interface ImageCallback extends ActivityResultCallback<Object> {
    void onImagesLoaded(Object images);

    @Override
    default void onActivityResult(Object result) {
        onImagesLoaded(result);
    }
}
