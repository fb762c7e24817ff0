package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Closes the icon pack dialog and hands the picked pack, at the row's position, to the callback.
 */
public final class IconPackItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final EditActivityCallback callback;
    public final ArrayList<IconPackEntry2> entries;

    public IconPackItemClickListener(AlertDialog dialog, EditActivityCallback callback, ArrayList<IconPackEntry2> entries) {
        this.dialog = dialog;
        this.callback = callback;
        this.entries = entries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        callback.onIconPackPicked(entries.get(position));
    }
}
