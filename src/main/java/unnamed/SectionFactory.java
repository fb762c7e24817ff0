package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/**
 * One section of the customization page: it builds its view and follows the page's lifecycle.
 */
public interface SectionFactory {
    SectionView createView(Context context);

    default void onSaveInstanceState(Bundle bundle) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void release() {
    }
}
