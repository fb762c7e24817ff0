/*
 * Rows are plain RadioButtons created full width. Binding sets the text, the checked state and a
 * click listener carrying the row's position. Checks therefore follow selectedPosition and the
 * custom radio rather than each button's own state.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The preset quotes as a single-choice list. selectedPosition is the checked row (-1 while the
 * custom text in radioView is chosen); a tap selects its row (ActionClickListener type 7).
 */
public final class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> quotes;
    public int selectedPosition;
    public final Object radioView;

    public QuoteListAdapter(List<String> quotes, int selectedPosition, RadioButton radioView) {
        this.quotes = quotes;
        this.selectedPosition = selectedPosition;
        this.radioView = radioView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton row = new RadioButton(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioButton row = (RadioButton) holder.itemView;
        row.setText(quotes.get(position));
        // A row is checked only when it is the selected one and the custom-text radio is off; a
        // selectedPosition of -1 checks no row.
        row.setChecked(position == selectedPosition && !((RadioButton) radioView).isChecked());
        // A new listener on each bind keeps the position in step with a recycled row.
        row.setOnClickListener(new ActionClickListener(position, 7, this));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
