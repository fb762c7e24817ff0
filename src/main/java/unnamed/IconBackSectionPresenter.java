/*
 * Builds and refreshes the icon-back picker section: a ViewPager2 of option pages, a row of
 * page-indicator dots and a title showing the selected count. createView inflates the layout and
 * stores the section and title views in fields. It also registers this presenter as observer of
 * the view model's options LiveData and moves the pager to the first selected option. Each later
 * options list arrives in onChanged, which refills the shared options list, rebuilds the dots and
 * refreshes the adapter and title. onChanged reads sectionView and titleView, so createView must
 * run first; registering the observer inside createView keeps that order.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.picker.iconback.IconBackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class IconBackSectionPresenter implements SectionFactory, Observer {
    public IconBackOptionListener listener;
    public IconBackSectionView sectionView;
    public WallpaperModel prefetcher;
    public ViewPager2 pager;
    public View editButton;
    public IconBackAdapter adapter;
    public LifecycleOwner lifecycleOwner;
    public ViewModelHolder viewModelHolder;
    public ShapeOptionsManager dataManager;
    public int pageSize;
    public ArrayList selectedOptions;
    public ArrayList options;
    public Context context;
    public TextView titleView;
    public FragmentActivity activity;
    public IconBackOption selectedOption;

    /**
     * Static helper that takes the presenter explicitly. When selectedOptions is null nothing is
     * loaded; otherwise that list goes to dataManager.load with a new IconBackOptionListener bound
     * to the presenter.
     */
    public static void reloadSelected(IconBackSectionPresenter iconBackSectionPresenter) {
        if (iconBackSectionPresenter.selectedOptions != null) {
            iconBackSectionPresenter.dataManager.load(iconBackSectionPresenter.selectedOptions, new IconBackOptionListener(iconBackSectionPresenter));
        }
    }

    @Override
    public final SectionView createView(Context context) {
        int pageSize = this.pageSize;
        ArrayList selectedOptions = this.selectedOptions;
        ArrayList options = this.options;
        IconBackSectionView iconBackSectionView = (IconBackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_back_section_layout, null);
        this.sectionView = iconBackSectionView;
        this.titleView = (TextView) iconBackSectionView.findViewById(R.id.icon_back_section_title);
        // The "up to" title with selected and maximum counts is shown only when more than one
        // option may be selected and the multi-select resource flag is on; otherwise the layout's
        // own title text stays.
        if (context.getResources().getInteger(R.integer.icon_back_max_count) > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            this.titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, Integer.valueOf(selectedOptions.size()), Integer.valueOf(context.getResources().getInteger(R.integer.icon_back_max_count))));
        }
        this.editButton = this.sectionView.findViewById(R.id.section_edit);
        this.pager = (ViewPager2) this.sectionView.findViewById(R.id.icon_back_rv);
        ((MutableLiveData) this.viewModelHolder.optionsEvent.getValue()).observe(this.lifecycleOwner, this);
        // The adapter is given the presenter, and onChanged later calls notifyDataSetChanged on
        // this same adapter.
        IconBackAdapter iconBackAdapter = new IconBackAdapter(this);
        this.adapter = iconBackAdapter;
        this.pager.setAdapter(iconBackAdapter);
        // Ceiling division: 10 options with pageSize 4 give 2 + 1 = 3 pages, 8 options give 2
        // pages, and no options give 0. A pageSize of 0 throws ArithmeticException.
        int pageCount = (options.size() / pageSize) + (options.size() % pageSize > 0 ? 1 : 0);
        LinearLayout indicator = (LinearLayout) this.sectionView.findViewById(R.id.indicator);
        int indicatorWidth = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int indicatorHeight = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        // Old dots are removed first so a repeated call does not stack extra indicators; one
        // tinted dot is then added per page.
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            indicator.addView(imageView, new ViewGroup.LayoutParams(indicatorWidth, indicatorHeight));
            imageView.setImageResource(R.drawable.major_a_b);
            imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        ShapeOptionsManager iconBackDataManager = this.dataManager;
        // loading is set before the task runs, and run() is called directly, so DispatchTask2
        // executes synchronously on this thread rather than on a new one.
        iconBackDataManager.loading = true;
        new DispatchTask2(iconBackDataManager, 16).run();
        this.pager.registerOnPageChangeCallback(new IndicatorPageChangeCallback(indicator, 0));
        if (ListUtils.isNotEmpty(selectedOptions)) {
            IconBackOption iconBackOption = (IconBackOption) selectedOptions.get(0);
            // Jump to the page that holds the first selected option
            for (int i = 0; i < options.size(); i++) {
                if (TextUtils.equals(iconBackOption.backTitle, ((IconBackOption) options.get(i)).backTitle)) {
                    // Options are matched by backTitle; a match at index 9 with pageSize 4 lands
                    // on page 9 / 4 = 2, and only the first match moves the pager.
                    int page = i / pageSize;
                    if (page < pageCount) {
                        this.pager.setCurrentItem(page);
                        break;
                    }
                }
            }
        }
        View view = this.editButton;
        if (view != null) {
            // The edit button may be absent from the layout, so the click handler is attached only
            // when it was found.
            view.setOnClickListener(new ClickHandler(this, 10));
        }
        return this.sectionView;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onChanged(Object newOptions) {
        // The LiveData value must be an ArrayList; any other type throws ClassCastException here.
        ArrayList arrayList = (ArrayList) newOptions;
        ArrayList selectedOptions = this.selectedOptions;
        int pageSize = this.pageSize;
        Context context = this.context;
        ArrayList options = this.options;
        // This is the same list instance that createView paged over, so it is cleared and refilled
        // in place. Each item passing IconFilter(1) is handed to an OptionCollector bound to this
        // presenter.
        options.clear();
        arrayList.stream().filter(new IconFilter(1)).forEach(new OptionCollector(this));
        if (ListUtils.isNotEmpty(options)) {
            ((IconBackOption) options.get(0)).setPrimeTag(false);
        }
        ShapeOptionsManager iconBackDataManager = this.dataManager;
        CallbackDispatcher callback = new CallbackDispatcher(this, 7);
        // getClass() throws NullPointerException when dataManager is null, before anything is
        // queued. The task then runs on the static executor, off this thread, with the
        // CallbackDispatcher passed to it.
        iconBackDataManager.getClass();
        ShapeOptionsManager.executor.submit(new TaskRunnable(21, iconBackDataManager, callback));
        int optionCount = options.size();
        // Same ceiling division as in createView, so the dots follow the new option count.
        int pageCount = (optionCount / pageSize) + (optionCount % pageSize > 0 ? 1 : 0);
        LinearLayout linearLayout = (LinearLayout) this.sectionView.findViewById(R.id.indicator);
        int indicatorWidth = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int indicatorHeight = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        linearLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            linearLayout.addView(imageView, new ViewGroup.LayoutParams(indicatorWidth, indicatorHeight));
            imageView.setImageResource(R.drawable.major_a_b);
            imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        RecyclerView.Adapter adapter = this.adapter;
        // The adapter stays null until createView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (context.getResources().getInteger(R.integer.icon_back_max_count) > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            int selectedCount = selectedOptions.size();
            // A lone selection of the first option counts as none
            int shownCount = selectedCount == 1 && !options.isEmpty() && selectedOptions.get(0) == options.get(0) ? 0 : selectedCount;
            // Selection is compared by reference. If selectedOptions holds only the object at
            // options index 0, the title shows 0 of the maximum, while two selected options show
            // 2.
            this.titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, Integer.valueOf(shownCount), Integer.valueOf(context.getResources().getInteger(R.integer.icon_back_max_count))));
        }
    }
}
