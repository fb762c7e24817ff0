/*
 * The adapter keeps its own list of themes, which setThemeDataList and its two aliases replace
 * whole and release empties; each change redraws every card. A bind sizes the preview from the
 * screen width, not the RecyclerView's width. The image comes from a URL through Glide, else from
 * a drawable named in the bean, else it is cleared. The applied mark shows only outside the online
 * list and the prime tag only inside it. Clicks go to listener with the card's position at click
 * time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme cards of the store lists: preview, name, applied mark and, online, the prime tag. Cards
 * fill the width of their column; spanCount columns are separated by itemSpacing dp.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    public ThemeListType type;
    public ThemeClickListener listener;
    /**
     * This is the gap in dp between cards and at both outer edges; it is converted to pixels on
     * each bind.
     */
    public int itemSpacing = 12;
    /**
     * A value below 1 is sized as one column.
     */
    public int spanCount = 3;
    private final Context context;
    private final ArrayList<ThemeDataBeans> themes = new ArrayList<>();
    private String appliedPackage;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the adapter empty. The entries are copied into the adapter's own list, so
     * later adds to or removes from list are not seen.
     */
    public void setThemeDataList(List<ThemeDataBeans> list) {
        themes.clear();
        if (list != null) {
            themes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setThemes(ArrayList list) {
        setThemeDataList(list);
    }

    public void setItems(ArrayList list) {
        setThemeDataList(list);
    }

    public void setAppliedPackage(String packageName) {
        appliedPackage = packageName;
        notifyDataSetChanged();
    }

    public void setApplyThemePkg(String packageName) {
        setAppliedPackage(packageName);
    }

    /**
     * With listener null, the click handler's null check stops later clicks from reaching the old
     * listener.
     */
    public void release() {
        listener = null;
        themes.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.theme_item_layout, parent, false);
        return new ThemeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
        ThemeDataBeans theme = themes.get(position);
        int parentWidth = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        int spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSpacing, holder.itemView.getResources().getDisplayMetrics());
        int columns = Math.max(1, spanCount);
        // Width is the screen width minus columns + 1 gaps, split evenly. For example, 1080 px and
        // 12 dp at density 3 (36 px) with 3 columns gives (1080 − 144) / 3 = 312 px.
        int width = (parentWidth - spacingPx * (columns + 1)) / columns;
        ViewGroup.LayoutParams params = holder.preview.getLayoutParams();
        params.width = width;
        // A non-empty 9:19 preview makes the height 19/9 of the width (312 → 658 px); otherwise it
        // is 16/9 (312 → 554 px).
        params.height = !theme.mThemePreview9_19.isEmpty() ? width * 19 / 9 : width * 16 / 9;
        holder.preview.setLayoutParams(params);

        if (!TextUtils.isEmpty(theme.mImgUrl)) {
            Glide.with(context).load(theme.mImgUrl).centerCrop().into(holder.preview);
        } else if (!TextUtils.isEmpty(theme.mPreviewDrawableName)) {
            // getIdentifier gives 0 when the app's package has no drawable of that name. The
            // preview is then cleared so a recycled card does not keep an old image.
            int resId = context.getResources().getIdentifier(theme.mPreviewDrawableName, "drawable", context.getPackageName());
            if (resId != 0) {
                holder.preview.setImageResource(resId);
            } else {
                holder.preview.setImageDrawable(null);
            }
        } else {
            holder.preview.setImageDrawable(null);
        }
        holder.name.setText(theme.mThemeName);

        // A theme counts as applied if its bean says so or its package equals the one given to
        // setAppliedPackage.
        boolean applied = theme.mIsApply || (appliedPackage != null && TextUtils.equals(appliedPackage, theme.mThemePackageName));
        holder.appliedMark.setVisibility(type != ThemeListType.ONLINE && applied ? View.VISIBLE : View.GONE);
        holder.primeTag.setVisibility(type == ThemeListType.ONLINE && theme.primeFlag ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, so moves since binding still select the
            // right theme. NO_POSITION means the card is being removed, and the click is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onThemeClick(adapterPosition, themes.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    static final class ThemeHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final View appliedMark;
        final View primeTag;

        ThemeHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.theme_preview);
            name = itemView.findViewById(R.id.theme_name);
            appliedMark = itemView.findViewById(R.id.theme_applied);
            primeTag = itemView.findViewById(R.id.theme_prime_tag);
        }
    }
}
