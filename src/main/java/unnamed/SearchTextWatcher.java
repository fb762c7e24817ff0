/*
 * Keeps the quote list's selection and the custom check box in step with a text field. Any typed
 * text clears the list selection to -1 and checks the box; emptying the field selects position 0
 * and unchecks it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

public final class SearchTextWatcher implements TextWatcher {

    public final QuoteListAdapter adapter;
    public final ConfigBinding binding;

    public SearchTextWatcher(QuoteListAdapter quoteListAdapter, ConfigBinding binding) {
        this.adapter = quoteListAdapter;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CompoundButton compoundButton = this.binding.customCheckBox;
        QuoteListAdapter quoteListAdapter = this.adapter;
        // A null editable counts as empty.
        if (editable != null && editable.length() > 0) {
            quoteListAdapter.selectedPosition = -1;
            compoundButton.setChecked(true);
        } else {
            quoteListAdapter.selectedPosition = 0;
            compoundButton.setChecked(false);
        }
        // The whole list is refreshed after every text change, whether or not the selection
        // changed.
        quoteListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
