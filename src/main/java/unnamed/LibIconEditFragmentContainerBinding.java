/*
 * Holds the recycler view found under the given root. Each bind call searches once, and the field
 * is null if the id is missing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Views of lib_icon_edit_fragment_container: the grid of icon edit items.
 */
public final class LibIconEditFragmentContainerBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private LibIconEditFragmentContainerBinding(View root) {
        this.root = root;
        // The root must come from lib_icon_edit_fragment_container.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static LibIconEditFragmentContainerBinding bind(View view) {
        return new LibIconEditFragmentContainerBinding(view);
    }
}
