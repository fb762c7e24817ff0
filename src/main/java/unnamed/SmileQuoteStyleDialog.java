package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.widget.SmileQuoteBean;
import com.norsalix.launcher.widget.SmileQuoteView;

public final class SmileQuoteStyleDialog extends BottomSheetDialogFragment {
    public SmileQuoteView quoteView;
    public LauncherAppWidgetInfo widgetInfo;
    public CellLayout cellLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                int size = (int) (44 * parent.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(((Number) SmileQuoteView.emojiIcons.get(position)).intValue());
                holder.itemView.setOnClickListener(view -> selectEmoji(position));
            }

            @Override
            public int getItemCount() {
                return SmileQuoteView.emojiIcons.size();
            }
        });
        return recyclerView;
    }

    private void selectEmoji(int index) {
        SmileQuoteBean bean = this.quoteView.getBean();
        if (bean == null) {
            bean = new SmileQuoteBean();
        }
        bean.setSmileIcon(index);
        this.quoteView.setSelectEmoji(index);
        WidgetUtils.saveWidgetConfig(requireContext(), (int) this.widgetInfo.id, new Gson().toJson(bean));
        this.quoteView.setBean(bean);
        this.quoteView.invalidate();
        if (this.cellLayout != null) {
            this.cellLayout.requestLayout();
        }
        dismiss();
    }
}
