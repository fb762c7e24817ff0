package unnamed;

import android.content.Intent;
import android.view.View;

import com.collection.dalnorio.customview.FontScanSectionView;
import com.collection.dalnorio.customview.ShapeView;

/**
 * Click on a cell of a MultiTypeAdapter list that marks it as the chosen one. Kind 0 picks a
 * decoration effect, kind 2 a font style in the font dialog (applied by the dialog's apply
 * button), kind 8 an island shape, which is stored at once and
 * sent to the running island.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final MultiTypeAdapter adapter;
    public final int kind;

    public SelectClickListener(Object owner, int position, MultiTypeAdapter adapter, int kind) {
        this.owner = owner;
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    public SelectClickListener(Object owner, MultiTypeAdapter adapter, int position, int kind) {
        this(owner, position, adapter, kind);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((DecorationConfig) owner).selectedIndex = position;
                break;
            case 2:
                ((FontScanSectionView) owner).previousIndex = position;
                break;
            default: {
                ShapeView shapeView = (ShapeView) owner;
                shapeView.selectedPosition = position;
                // The island service reads the shape's drawable under "shape"; 0, the first cell, is none.
                int shape = position == 0 ? 0 : ShapeView.shapeIconIds.get(position - 1);
                shapeView.editor.putInt("selected_position", position).putInt("shape", shape).apply();
                shapeView.getContext().sendBroadcast(new Intent("ShapeValue").putExtra("shape", shape)
                        .setPackage(shapeView.getContext().getPackageName()));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
