/*
 * On a tap, makes this option the host presenter's whole selection, both the selectedOptions list
 * and selectedOption. It then rebinds every row so the former highlight goes away.
 */
package unnamed;

import android.view.View;

import com.android.customization.model.iconback.IconBackOption;

/**
 * Makes the clicked icon back the only selected one.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final IconBackAdapter adapter;
    public final IconBackOption option;
    public final int page;
    public final int kind;

    public OptionClickListener(IconBackAdapter adapter, IconBackOption option, int page, int kind) {
        this.adapter = adapter;
        this.option = option;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        IconBackSectionPresenter host = adapter.host;
        // Clearing before adding keeps the list at one entry, however many taps arrive.
        host.selectedOptions.clear();
        host.selectedOptions.add(option);
        host.selectedOption = option;
        adapter.notifyDataSetChanged();
    }
}
