/*
 * Shows the serialized list of EmojiItem objects from the "data" argument as a four-column grid.
 * onCreate reads the list, and onCreateView copies each item's subtitle, title and value into
 * three parallel lists that share indexes, then gives the whole list to an ImageLoader adapter
 * with a spacing decoration.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends androidx.fragment.app.n {

    public RecyclerView recyclerView;

    public ImageLoader adapter;

    public ArrayList subtitles;

    public ArrayList titles;

    public List items;

    public ArrayList values;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; a missing "data" key leaves items null,
        // which onCreateView allows.
        this.items = (List) getArguments().getSerializable("data");
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main, viewGroup, false);
        // The lists are rebuilt on every view creation, so a recreated view does not keep entries
        // from the last one.
        this.subtitles = new ArrayList();
        this.titles = new ArrayList();
        this.values = new ArrayList();
        if (this.items != null) {
            // Every element must be an EmojiItem, or the cast throws ClassCastException.
            for (int i = 0; i < this.items.size(); i++) {
                EmojiItem emoji = (EmojiItem) this.items.get(i);
                String subtitle = emoji.subtitle;
                String title = emoji.title;
                String value = emoji.value;
                this.subtitles.add(subtitle);
                this.titles.add(title);
                this.values.add(value);
            }
        }
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.myrv);
        this.getContext();
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        // The adapter gets the raw list, which is null when no "data" argument was given.
        this.adapter = new ImageLoader(this, this.items);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView = this.recyclerView;
        // Spacing comes from the item_emoji_padding_bottom dimension, converted to whole pixels by
        // the int cast.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) this.getResources().getDimension(R.dimen.item_emoji_padding_bottom), 2));
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }
}
