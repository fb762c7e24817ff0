package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Views of the colour scheme bottom sheet layout: the list of key colour rows.
 */
public final class BottomSheetBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private BottomSheetBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return new BottomSheetBinding(inflater.inflate(R.layout.bottom_sheet, null, false));
    }
}
