package unnamed;

import androidx.fragment.app.Fragment;

import com.iconlib.edit.studio.bean.Background;

import java.util.ArrayList;

/**
 * The shape page of the icon background editor: shapeList holds the offered shapes in list order,
 * and a picked shape is written into background.
 */
public class BackgroundFragment extends Fragment {
    public final ArrayList<ShapeType> shapeList = new ArrayList<>();
    public Background background;

    public Background getBackground() {
        return background;
    }
}
