package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.iconlib.edit.studio.bean.Background;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The shape page of the icon background editor: shapeList holds the offered shapes in list order,
 * and a picked shape is written into the background of the pack being edited.
 */
public class BackgroundFragment extends IconEditFragment {
    public final ArrayList<ShapeType> shapeList = new ArrayList<>(Arrays.asList(ShapeType.NONE, ShapeType.CIRCLE,
            ShapeType.SQUARE, ShapeType.SQUIRCLE, ShapeType.TEARDROP, ShapeType.HEXAGON, ShapeType.OCTAGON, ShapeType.STAR));

    /** The background of the pack being edited; before there is a pack, one that nothing keeps. */
    public Background getBackground() {
        return iconConfig != null ? iconConfig.getBackground() : new Background();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lib_icon_edit_fragment_container, container, false);
        LibIconEditFragmentContainerBinding views = LibIconEditFragmentContainerBinding.bind(root);
        views.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        views.recyclerView.setAdapter(new MultiTypeAdapter(this, 1));
        return root;
    }
}
