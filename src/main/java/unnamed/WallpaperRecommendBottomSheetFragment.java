/*
 * Shows an already built wallpaper recommendation section inside a bottom sheet instead of
 * inflating a layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class WallpaperRecommendBottomSheetFragment extends BottomSheetDialogFragment {
    public WallpaperRecommendSectionView sectionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the section is first removed from any earlier
        // parent. sectionView must be set before the sheet creates its view.
        if (sectionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sectionView.getParent()).removeView(sectionView);
        }
        return sectionView;
    }
}
