/*
 * Builds the decoration pages in code and fills them from host.options. Each page is a vertical
 * LinearLayout with two equal rows, and page p shows options 2p and 2p+1. A row holds one
 * ImageView per entry in the option's mark data, sized from the screen width minus the section's
 * padding. Selection state is read from host.checkedOptions, and each icon's click is handed to
 * ClickHandler4 with the adapter, the icon, the option and the icon's index.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Pages of the decoration section, two decorations per page, each shown as a row of its icons.
 * A click on an icon toggles that decoration with that icon.
 */
public final class IconDecoratorAdapter extends RecyclerView.Adapter<IconDecoratorAdapter.PageHolder> {
    public final IconDecoratorPresenter host;

    public IconDecoratorAdapter(IconDecoratorPresenter host) {
        this.host = host;
    }

    @Override
    public int getItemCount() {
        int size = host.options.size();
        // Rounds up so an odd last option still gets a page; for example 5 options give 2 + 1 = 3
        // pages.
        return size / 2 + size % 2;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < 2; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Height 0 with weight 1 splits the page into two rows of equal height.
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ArrayList<IconDecOption> options = host.options;
        Context context = holder.itemView.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        View section = host.sectionView;
        if (section != null) {
            // For example a 1080-pixel screen with 40 pixels of padding on each side leaves 1000
            // pixels.
            width -= section.getPaddingLeft() + section.getPaddingRight();
        }
        int columnWidth = width / 4;
        // Four columns per row: with 1000 pixels each column is 250 wide and each icon (int) 182.5
        // = 182 pixels.
        int iconSize = (int) (columnWidth * 0.73f);
        for (int r = 0; r < 2; r++) {
            LinearLayout row = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(r);
            // Holders are recycled, so the icons of the option bound before are removed first.
            row.removeAllViews();
            int optionIndex = position * 2 + r;
            if (optionIndex >= options.size()) {
                // INVISIBLE rather than GONE keeps the empty row's space, so a lone option on the
                // last page stays at half the page height.
                row.setVisibility(View.INVISIBLE);
                row.setOnClickListener(null);
                continue;
            }
            row.setVisibility(View.VISIBLE);
            IconDecOption option = options.get(optionIndex);
            IconMarkBean mark = option.iconMarkBean;
            // A missing mark or data array gives an empty row; mark.data is read in the loop only
            // when count is above 0, so mark is non-null there.
            int count = mark == null || mark.data == null ? 0 : mark.data.length;
            for (int i = 0; i < count; i++) {
                ImageView icon = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                // Half the leftover width on each side centers the icon in its column; with the
                // numbers above each margin is (250 - 182) / 2 = 34 pixels.
                params.setMargins((columnWidth - iconSize) / 2, 0, (columnWidth - iconSize) / 2, 0);
                row.addView(icon, params);
                Request.Companion.setPreview(context, icon, mark.data[i], mark.previewUrl, 0, null);
                icon.setBackgroundResource(R.drawable.icon_back_item_selector);
                // Selection is set at bind time only, so it shows a change in checkedOptions only
                // after the page is bound again.
                icon.setSelected(isChecked(option, i));
                icon.setOnClickListener(new ClickHandler4(this, icon, option, i, 2));
            }
        }
    }

    /**
     * An icon counts as checked when a checked option has the same decoration name and the same
     * icon index. TextUtils.equals lets two null names match, and a null checked list means
     * nothing is checked.
     */
    private boolean isChecked(IconDecOption option, int index) {
        ArrayList checked = host.checkedOptions;
        if (checked == null) {
            return false;
        }
        for (Object o : checked) {
            IconDecOption selected = (IconDecOption) o;
            if (selected.index == index && TextUtils.equals(selected.decName, option.decName)) {
                return true;
            }
        }
        return false;
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }
}
