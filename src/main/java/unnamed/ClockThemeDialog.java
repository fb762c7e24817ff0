/*
 * Bottom sheet that shows widget background themes as a two-column grid of preview images. They
 * are loaded by a Request started in onCreateView, with this dialog as the callback. Cached and
 * fresh results both replace the list on the UI thread and hide the spinner, while an error only
 * hides the spinner. Tapping a preview saves its name for widgetId, reloads widgetView with it and
 * closes the sheet. widgetView, widgetId, baseUrl and category are read without null checks, so
 * they must be set before the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.norsalix.launcher.widget.WidgetBgBean;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.util.ArrayList;

public final class ClockThemeDialog extends BottomSheetDialogFragment implements Request.Callback<Object> {
    public ComposeWidgetView widgetView;
    public int widgetId;
    public String baseUrl;
    public String category;
    /**
     * Raw list whose items are cast to WidgetBgBean when bound. It is changed only inside the
     * posted runnable in showThemes.
     */
    public final ArrayList themes = new ArrayList();
    public RecyclerView recyclerView;
    public ProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        this.recyclerView = new RecyclerView(requireContext());
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WidgetBgBean bean = (WidgetBgBean) themes.get(position);
                Request.Companion.setPreview(holder.itemView.getContext(), holder.itemView, bean.getName(), bean.getPreviewUrl(), 0, null);
                holder.itemView.setOnClickListener(view -> applyTheme(bean));
            }

            @Override
            public int getItemCount() {
                return themes.size();
            }
        });
        root.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.progress = new ProgressBar(requireContext());
        root.addView(this.progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both success callbacks go through showThemes and errors through onError. Each of them
        // posts to the view, so the list and spinner change on the UI thread.
        Request.Companion.newRetrofitReqData(requireContext(), this.baseUrl, this.category, this.category, this,
                TypeToken.get(WidgetBgBean.class).getType());
        return root;
    }

    private void applyTheme(WidgetBgBean bean) {
        // The name is saved per widget id before the live widget view is reloaded and the sheet
        // dismissed.
        WallpaperConfigUtils.saveWidgetType(requireContext(), this.widgetId, bean.getName());
        this.widgetView.loadConfig(bean.getName());
        dismiss();
    }

    private void showThemes(ArrayList<?> items) {
        View root = getView();
        // If the view is already gone, for example after the sheet was dismissed, the results are
        // dropped.
        if (root == null) {
            return;
        }
        // Clearing before addAll makes each delivery replace the list. For example, 4 cached items
        // followed by 6 fresh ones shows 6, not 10.
        root.post(() -> {
            this.themes.clear();
            this.themes.addAll(items);
            this.progress.setVisibility(View.GONE);
            this.recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void onNodes(ArrayList<?> result) {
        showThemes(result);
    }

    @Override
    public void onCachedNodes(ArrayList<?> cached) {
        showThemes(cached);
    }

    @Override
    public void onRaw(String raw) {
    }

    @Override
    public void onError(Throwable t) {
        // The spinner is hidden and the grid keeps whatever it already shows, which may be
        // nothing.
        View root = getView();
        if (root != null) {
            root.post(() -> this.progress.setVisibility(View.GONE));
        }
    }
}
