package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.SmileQuoteView;

/**
 * The quote widget's style sheet (quick-menu entry 119): its types as stickers in two columns
 * (StickerPickerAdapter, ItemOffsetDecoration type 11); a tap sets the type and the size it takes
 * (SmileQuoteClickListener). On dismiss the widget's cell and span are stored.
 */
public final class StickerState extends BottomSheetDialogFragment {
    /** The types, "quote" the 2x2 card and the others 4x2, and the sticker of each. */
    public final String[] quoteTypes = {"quote", "quote_4x2_1", "quote_4x2_2"};
    public final int[] iconResIds = {R.drawable.quote_sticker_2x2, R.drawable.quote_sticker_4x2_1,
            R.drawable.quote_sticker_4x2_2};
    public SmileQuoteView quoteView;
    public LauncherAppWidgetInfo widgetInfo;
    public CellLayout cellLayout;

    public SmileQuoteView stickerView() {
        return quoteView;
    }

    public LauncherAppWidgetInfo cellSpec() {
        return widgetInfo;
    }

    public CellLayout cellLayout() {
        return cellLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        list.addItemDecoration(new ItemOffsetDecoration(this, 11));
        list.setAdapter(new StickerPickerAdapter(this));
        return list;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) quoteView.getLayoutParams();
        widgetInfo.cellX = lp.cellX;
        widgetInfo.cellY = lp.cellY;
        ((ItemInfo) widgetInfo).spanX = lp.cellHSpan;
        ((ItemInfo) widgetInfo).spanY = lp.cellVSpan;
        LauncherModel.updateItemInDatabase(requireContext(), widgetInfo);
    }
}
