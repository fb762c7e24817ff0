package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaper.picker.SectionView;

import java.util.function.Consumer;

/**
 * Adds the view of each customization section to the fragment's section container, in order, and
 * shows the content frame once a section is in it.
 */
public final class SectionViewAdder implements Consumer<Object> {
    public final IconCustomizationFragment fragment;
    public final View contentView;
    public final View rootView;
    public final ViewGroup sectionContainer;

    public SectionViewAdder(IconCustomizationFragment fragment, View contentView, View rootView, ViewGroup sectionContainer) {
        this.fragment = fragment;
        this.contentView = contentView;
        this.rootView = rootView;
        this.sectionContainer = sectionContainer;
    }

    @Override
    public void accept(Object section) {
        SectionView sectionView = ((SectionFactory) section).createView(fragment.getContext());
        if (sectionView != null) {
            sectionContainer.addView(sectionView);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
