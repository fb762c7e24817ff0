/*
 * Item-click listener whose behavior depends on a mode set by the constructor used: 0 from the
 * no-argument one, 1 when a ListHost is passed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener {
  public final int mode;
  public ListItemClickHandler() {
    this.mode = 0;
  }
  public ListItemClickHandler(ListHost host) {
    this.mode = 1;
  }
  private void handleItemClick(AdapterView parent, View view, int position, long id) {
  }
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    switch (this.mode) {
      case 0:
        break;
      default:
        // For any mode other than 0, the parent must be a ListView or this cast throws.
        ListView listView = (ListView) parent;
        break;
    }
  }
}
