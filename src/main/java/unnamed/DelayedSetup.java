/*
 * When run, gives the dialog's window the stored background if both exist, then has the list's
 * adapter redraw its rows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class DelayedSetup implements Runnable {
    public final int type;
    public final AlertDialog dialog;
    public final RecyclerView recyclerView;
    public final Drawable background;
    public final ArrayList list;

    public DelayedSetup(int type, AlertDialog dialog, RecyclerView recyclerView, Drawable background, ArrayList list) {
        this.type = type;
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.background = background;
        this.list = list;
    }

    @Override
    public void run() {
        // Dialog.getWindow can return null, so the background is only applied when a window exists
        // and a drawable was given.
        Window window = this.dialog.getWindow();
        if (window != null && this.background != null) {
            window.setBackgroundDrawable(this.background);
        }
        // A list with no adapter yet is skipped rather than dereferenced.
        if (this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
