package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.editlib.EditInfoActivity;

/**
 * Type 2: every icon template of the editor takes one cell of the grid.
 */
public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final EditInfoActivity activity;
    public final int type;

    public SpanSizeProvider(EditInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
