/*
 * Replaces the presenter's checked options with a loaded list and has its adapter redraw. When a
 * title view exists and several decorations may be picked, it also shows how many are checked
 * against the maximum.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Receives the decorations stored in the launcher's customization provider and shows them as the
 * presenter's checked options.
 */
public final class DecoratorTask {
    public final IconDecoratorPresenter presenter;
    public final int kind;

    public DecoratorTask(IconDecoratorPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    public final void onDecoratorsLoaded(List list) {
        // Clearing first means options from an earlier load do not linger next to the new ones.
        presenter.checkedOptions.clear();
        presenter.checkedOptions.addAll(list);
        if (presenter.adapter != null) {
            presenter.adapter.notifyDataSetChanged();
        }
        Context context = presenter.context;
        // The count only shows when the maximum is above 1 and the single/multi flag is true; e.g.
        // a maximum of 3 with 2 checked formats the "up to" string with 2 and 3.
        if (presenter.titleView != null && context.getResources().getInteger(com.norsalix.launcher.cool.R.integer.icon_dec_max_count) > 1
                && context.getResources().getBoolean(com.norsalix.launcher.cool.R.bool.icon_back_dec_single_multi_select)) {
            presenter.titleView.setText(context.getResources().getString(com.norsalix.launcher.cool.R.string.icon_decorator_section_title_up_to,
                    presenter.checkedOptions.size(), context.getResources().getInteger(com.norsalix.launcher.cool.R.integer.icon_dec_max_count)));
        }
    }
}
