/*
 * One listener class serves two clicks, chosen by mode: 0 opens a
 * WallpaperRecommendBottomSheetFragment bound to the host's recommendSectionView, and any other
 * value calls host.showSetWallpaperDialog.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;

public final class WallpaperRecommendClickListener implements View.OnClickListener {
    public final int mode;
    public final IconCustomizationFragment host;

    public WallpaperRecommendClickListener(IconCustomizationFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        IconCustomizationFragment host = this.host;
        switch (mode) {
            case 0:
                // The host must be attached; a detached fragment returns null from getActivity.
                FragmentManager fragmentManager =
                        host.getActivity().getSupportFragmentManager();
                WallpaperRecommendSectionView sectionView = host.recommendSectionView;
                // getClass() throws NullPointerException when recommendSectionView is null, so the
                // sheet is never shown without a section view.
                sectionView.getClass();

                WallpaperRecommendBottomSheetFragment fragment = new WallpaperRecommendBottomSheetFragment();
                fragment.sectionView = sectionView;
                fragment.show(fragmentManager, "WallpaperRecommendBottomSheetFragment");
                break;

            default:
                host.showSetWallpaperDialog();
        }
    }
}
