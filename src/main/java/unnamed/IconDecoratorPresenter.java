/*
 * Presenter for the icon decorator section of the picker. createView inflates the section, wires a
 * ViewPager2 to IconDecoratorAdapter, draws one indicator dot per page of two options, marks the
 * DecoratorManager loaded, and observes the view model's options event with this object as
 * observer. Each delivery reaches onChanged, which refills options, submits a DecoratorTask to the
 * manager's executor and redraws the dots. onChanged and scheduleUpdate use sectionView, so
 * createView must run first.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.picker.decorator.IconDecoratorSectionView;
import com.android.wallpaper.picker.SectionView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class IconDecoratorPresenter implements SectionFactory, Observer {
    public IconDecoratorAdapter adapter;
    public Context context;
    public View editButton;
    public ArrayList<IconDecOption> options;
    public ViewPager2 pager;
    /**
     * Last runnable posted by scheduleUpdate, kept so the next call can cancel it before posting a
     * new one.
     */
    public OnAnimationRunnable pendingUpdate;
    public IconDecoratorSectionView sectionView;
    public IconDecOption selectedOption;
    public TextView titleView;
    public WallpaperModel sectionHelper;
    public ViewModelHolder viewModel;
    public LifecycleOwner lifecycleHolder;
    public FragmentActivity hostActivity;
    public DecoratorListener listener;
    /**
     * Must be non-null for scheduleUpdate to act, and before createView whenever the up-to title
     * reads its size.
     */
    public ArrayList checkedOptions;
    public DecoratorManager optionsManager;
    public DecoratorOptionsLoader optionsLoader;

    // Debounces updates by 100 ms
    public static void scheduleUpdate(IconDecoratorPresenter presenter) {
        // Each call within 100 ms cancels the earlier post, so only the last one runs; nothing is
        // scheduled while checkedOptions is null.
        if (presenter.checkedOptions != null) {
            OnAnimationRunnable pending = presenter.pendingUpdate;
            if (pending != null) {
                presenter.sectionView.removeCallbacks(pending);
            }
            OnAnimationRunnable update = presenter.pendingUpdate = new OnAnimationRunnable(presenter, 24);
            presenter.sectionView.postDelayed(update, 100L);
        }
    }

    @Override
    public final SectionView createView(Context context) {
        ArrayList<IconDecOption> options = this.options;
        sectionView = (IconDecoratorSectionView) LayoutInflater.from(context)
                .inflate(R.layout.icon_decorator_section_layout, null);
        pager = (ViewPager2) sectionView.findViewById(R.id.icon_dec_rv);
        titleView = (TextView) sectionView.findViewById(R.id.icon_decorator_section_title);
        int maxCount = context.getResources().getInteger(R.integer.icon_dec_max_count);
        // The up-to title, showing the checked count and the max, is used only when more than one
        // decorator may be chosen and the multi-select flag resource is true; otherwise the
        // layout's own title stays.
        if (maxCount > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            titleView.setText(context.getResources()
                    .getString(R.string.icon_decorator_section_title_up_to, Integer.valueOf(checkedOptions.size()),
                    Integer.valueOf(context.getResources().getInteger(R.integer.icon_dec_max_count))));
        }
        this.editButton = sectionView.findViewById(R.id.section_edit);
        IconDecoratorAdapter adapter = this.adapter = new IconDecoratorAdapter(this);
        pager.setAdapter(adapter);
        // Two options per page
        int pageCount = options.size() % 2 + options.size() / 2;
        // pageCount above is a ceiling division: 5 options give 5 % 2 + 5 / 2 = 3 pages, 4 give 2,
        // and none give no dots. The row is cleared first so that repeat builds never double the
        // dots.
        LinearLayout indicator = (LinearLayout) sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            indicator.addView(dot, new ViewGroup.LayoutParams(width, height));
            dot.setImageResource(R.drawable.major_a_b);
            dot.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        pager.registerOnPageChangeCallback(new IndicatorPageChangeCallback(indicator, 1));
        DecoratorManager manager = this.optionsManager;
        // loaded is set before DispatchTask2 runs, and that task runs synchronously on the calling
        // thread.
        manager.loaded = true;
        new DispatchTask2(manager, 18).run();
        ((MutableLiveData) viewModel.optionsEvent.getValue()).observe(lifecycleHolder, this);
        // The edit button is optional in the layout; when present, it gets ClickHandler(this, 11).
        View editButton = this.editButton;
        if (editButton != null) {
            editButton.setOnClickListener(new ClickHandler(this, 11));
        }
        return sectionView;
    }

    @Override
    public final void onShow() {}

    @Override
    public final void onHide() {}

    @Override
    public final void onChanged(Object o) {
        // Uses the context field, not createView's parameter, so that field must already be set.
        ArrayList list = (ArrayList) o;
        Context context = this.context;
        ArrayList<IconDecOption> options = this.options;
        // options is cleared in place, then the delivered list is streamed through OptionFilter(2)
        // and OptionCollector(this, 2).
        options.clear();
        list.stream().filter(new OptionFilter(2)).forEach(new OptionCollector(this, 2));
        // The first option after the refill has its prime tag cleared; an empty result skips this
        // step.
        if (!options.isEmpty()) {
            options.get(0).setPrimeTag(false);
        }
        DecoratorManager manager = this.optionsManager;
        DecoratorTask task = new DecoratorTask(this, 1);
        // The DecoratorTask runs on DecoratorManager's shared executor, off this thread, while the
        // dots below are redrawn at once.
        DecoratorManager.executor.submit(new TaskRunnable(23, manager, task));
        // Same ceiling division and dot rebuild as createView, so the indicator follows the new
        // option count.
        int pageCount = options.size() % 2 + options.size() / 2;
        ViewGroup indicator = (LinearLayout) sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            indicator.addView(dot, new ViewGroup.LayoutParams(width, height));
            dot.setImageResource(R.drawable.major_a_b);
            dot.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        IconDecoratorAdapter adapter = this.adapter;
        // The adapter stays null until createView runs; once set, it redraws all pages.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {}

    @Override
    public final void release() {}
}
