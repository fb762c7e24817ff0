/*
 * Pages host.options into a RecyclerView, one page per pageSize options, each page showing up to
 * three option groups in fixed slots. For each group, bindIconGroup sizes the icons, loads their
 * previews through Request.Companion.setPreview, and wires selection in one of two modes picked by
 * a boolean resource: per icon, matched against host.selectedOptions, or per group, matched
 * against host.selectedOption. Sizes come from the screen width minus the section view's side
 * padding, split into four columns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class IconBackAdapter extends RecyclerView.Adapter {

    public final IconBackSectionPresenter host;
    public final DisplayMetrics displayMetrics;

    public IconBackAdapter(IconBackSectionPresenter host) {
        this.host = host;
        this.displayMetrics = host.context.getResources().getDisplayMetrics();
    }

    /**
     * Icon i of the option goes to child i of the container, so the container needs at least as
     * many children as iconMarkBean.data has entries; getChildAt returns null past the end.
     */
    public final void bindIconGroup(
            ViewGroup iconContainer,
            IconBackOption option,
            int width,
            int height,
            int index) {

        ArrayList selectedOptions = host.selectedOptions;
        Context context = host.context;

        for (int i = 0; i < option.iconMarkBean.data.length; i++) {

            View iconView = iconContainer.getChildAt(i);

            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            IconMarkBean iconMarkBean = option.iconMarkBean;
            Request.Companion.setPreview(
                    host.context,
                    iconView,
                    iconMarkBean.data[i],
                    iconMarkBean.previewUrl,
                    0,
                    null
            );

            // Per-icon mode: each icon's background, selection and listener are reset first
            // because rows are reused, then the icon is selected if any selected entry has this
            // icon index and the same backTitle.
            if (context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {

                iconView.setBackgroundResource(R.drawable.icon_back_item_selector);
                iconView.setSelected(false);
                iconView.setOnClickListener(null);

                for (int j = 0; j < selectedOptions.size(); j++) {

                    IconBackOption selectedOption = (IconBackOption) selectedOptions.get(j);

                    if (selectedOption.index == i &&
                            TextUtils.equals(selectedOption.backTitle, option.backTitle)) {
                        iconView.setSelected(true);
                    }
                }

                iconView.setOnClickListener(
                        new ClickHandler4(this, iconView, option, i, 1));
            }
        }

        // The same flag decides the group click: per-icon mode clears it; otherwise the whole
        // group is selected when it equals host.selectedOption, and the listener receives the page
        // position passed in as index.
        if (context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {

            iconContainer.setSelected(false);
            iconContainer.setOnClickListener(null);

        } else {

            iconContainer.setSelected(option.equals(host.selectedOption));

            iconContainer.setOnClickListener(
                    new OptionClickListener(this, option, index, 3));
        }
    }

    @Override
    public int getItemCount() {

        ArrayList options = host.options;

        int total = options.size();
        int pageSize = host.pageSize;

        // Rounds up: 7 options with pageSize 3 give 2 + 1 = 3 pages, while 6 give exactly 2;
        // pageSize must be above zero.
        return total / pageSize +
                (options.size() % pageSize > 0 ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // spacing is the screen width; e.g. 1080 px with 24 px padding on each side gives
        // columnWidth 258, itemHeight 283 and iconSize 188, with each slot spanning 1032 px.
        int spacing = displayMetrics.widthPixels;

        IconBackSectionPresenter host = this.host;

        int sectionWidth = host.sectionView.getPaddingLeft();
        int sectionPadding = host.sectionView.getPaddingRight();

        int columnWidth = (spacing - sectionWidth - sectionPadding) / 4;
        int itemHeight = (int) (1.1f * columnWidth);

        ArrayList allOptions = host.options;

        int iconSize = (int) (columnWidth * 0.73f);

        int pageSize = host.pageSize;
        int startIndex = position * pageSize;

        // Position is below getItemCount, so startIndex always points at a real option and the
        // first slot is never hidden.
        IconBackOption option = (IconBackOption) allOptions.get(startIndex);

        View item0 = ((IconBackViewHolder) holder).binding.firstItem;

        ViewGroup.LayoutParams layout0 = item0.getLayoutParams();
        layout0.width = columnWidth * 4;
        layout0.height = itemHeight;

        View item1 = ((IconBackViewHolder) holder).binding.secondItem;

        ViewGroup.LayoutParams layout1 = item1.getLayoutParams();
        layout1.width = columnWidth * 4;
        layout1.height = itemHeight;

        View item2 = ((IconBackViewHolder) holder).binding.thirdItem;

        ViewGroup.LayoutParams layout2 = item2.getLayoutParams();
        layout2.width = columnWidth * 4;
        layout2.height = itemHeight;

        ViewGroup iconGroup = ((IconBackViewHolder) holder).binding.firstItem;

        // Icons get a square size; position, not startIndex, is passed on as index.
        bindIconGroup(iconGroup, option, iconSize, iconSize, position);

        if (allOptions.size() > startIndex + 1) {

            IconBackOption nextOption =
                    (IconBackOption) allOptions.get(startIndex + 1);

            item1.setVisibility(View.VISIBLE);

            ViewGroup nextIconGroup = ((IconBackViewHolder) holder).binding.secondItem;

            bindIconGroup(nextIconGroup, nextOption, iconSize, iconSize, position);

        } else {

            // This keeps the row's space. Selection and listener are cleared so a
            // reused row can't act on an old option.
            item1.setVisibility(View.INVISIBLE);
            item1.setSelected(false);
            item1.setOnClickListener(null);
        }

        // The third slot is bound only when pageSize is 3; its empty case mirrors the second
        // slot's.
        if (pageSize == 3) {

            if (allOptions.size() > startIndex + 2) {

                IconBackOption thirdOption =
                        (IconBackOption) allOptions.get(startIndex + 2);

                item2.setVisibility(View.VISIBLE);

                ViewGroup thirdIconGroup = ((IconBackViewHolder) holder).binding.thirdItem;

                bindIconGroup(thirdIconGroup, thirdOption, iconSize, iconSize, position);

            } else {

                item2.setVisibility(View.INVISIBLE);
                item2.setSelected(false);
                item2.setOnClickListener(null);
            }

        } else {

            // This drops the third row for any pageSize other than 3.
            item2.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int layoutId = R.layout.icon_back_layout_item;

        IconBackItemBinding binding =
                new IconBackItemBinding(inflater.inflate(layoutId, parent, false));

        // The holder gets its binding after construction, so onBindViewHolder relies on every
        // holder coming from here.
        IconBackViewHolder viewHolder = new IconBackViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }
}
