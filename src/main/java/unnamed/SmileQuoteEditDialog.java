package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.norsalix.launcher.widget.SmileQuoteBean;
import com.norsalix.launcher.widget.SmileQuoteView;

public final class SmileQuoteEditDialog extends BottomSheetDialogFragment {
    public SmileQuoteView quoteView;
    public LauncherAppWidgetInfo widgetInfo;
    public int widgetId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, SmileQuoteView.quotes));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            SmileQuoteBean current = this.quoteView.getBean();
            SmileQuoteBean bean = new SmileQuoteBean();
            bean.setType(current != null ? current.getType() : "quote_4x2_2");
            bean.setSmileIcon(current != null ? current.getSmileIcon() : 0);
            bean.setQuote((String) SmileQuoteView.quotes.get(position));
            bean.setAuthor((String) SmileQuoteView.authors.get(position));
            WidgetUtils.saveWidgetConfig(requireContext(), this.widgetId, new Gson().toJson(bean));
            this.quoteView.setBean(bean);
            this.quoteView.invalidate();
            dismiss();
        });
        return listView;
    }
}
