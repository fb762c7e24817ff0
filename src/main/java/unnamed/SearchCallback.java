/*
 * Listener object that keeps the SearchActivity it was created with and declares no methods of its
 * own.
 */
package unnamed;

import com.example.search.SearchActivity;

public final class SearchCallback implements SearchActivityListener {
    public final SearchActivity activity;

    public SearchCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
