/*
 * Hides the keyboard and clears the search box focus when the list scrolls toward its end
 * (positive dy) with less than 5 px of horizontal movement.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
  public final SearchActivity activity;
  public SearchScrollListener(SearchActivity searchActivity) {
    this.activity = searchActivity;
  }
  @Override
  public final void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
    if (deltaY > 0 && Math.abs(deltaX) < 5) {
      SearchActivity.hideSoftInput(this.activity);
      this.activity.searchBox.clearFocus();
    }
  }
}
