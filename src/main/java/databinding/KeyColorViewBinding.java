/*
 * Inflates the key colour row layout and looks up its label and colour strip by id, optionally
 * adding the row to the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Views of the key colour row layout: the palette name and the strip of its colours.
 */
public final class KeyColorViewBinding {
    public final TextView label;
    public final RecyclerView recyclerView;

    private KeyColorViewBinding(View root) {
        this.label = root.findViewById(R.id.label);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static KeyColorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the layout take its layout params from it; when
        // attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.key_color_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new KeyColorViewBinding(view);
    }
}
