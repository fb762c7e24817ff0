/*
 * Runnable posted for a SearchView. Mode 0 calls its k method; any other mode clears the
 * suggestion data, but only when the listener in z is a ClearSuggestions.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int mode;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
    	int mode = this.mode;
        SearchView searchView = this.searchView;
        switch (mode) {
            case 0:
            	searchView.k();
                return;
            default:
                SuggestionListener onSuggestionListener = searchView.z;
                // instanceof is false for null, so a missing listener is skipped.
                if (onSuggestionListener instanceof ClearSuggestions) {
                    onSuggestionListener.setData(null);
                }
        }
    }
}
