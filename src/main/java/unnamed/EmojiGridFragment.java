/*
 * Shows a list of EmojiItem objects in a four-column grid. The list arrives as the serializable
 * argument "data". onCreate reads it, and onCreateView copies three string fields of each item
 * into parallel lists, then binds an EmojiAdapter over the original list.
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

public class EmojiGridFragment extends androidx.fragment.app.n {
    public RecyclerView recyclerView;
    public List dataList;
    public EmojiAdapter adapter;
    public ArrayList firstLabels;
    public ArrayList secondLabels;
    public ArrayList ids;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate runs, since a missing bundle throws here. A
        // missing "data" entry leaves dataList null, which onCreateView tolerates. Elements that
        // are not EmojiItem fail at the cast in onCreateView.
        dataList = (List) getArguments().getSerializable("data");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // These lists are rebuilt on each view creation, so entries at the same index in all three
        // lists describe the same item. They stay empty when dataList is null.
        firstLabels = new ArrayList<>();
        secondLabels = new ArrayList<>();
        ids = new ArrayList<>();

        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                EmojiItem item = (EmojiItem) dataList.get(i);
                String str1 = item.d;
                String str2 = item.c;
                String str3 = item.a;

                firstLabels.add(str1);
                secondLabels.add(str2);
                ids.add(str3);
            }
        }

        recyclerView = view.findViewById(R.id.myrv);
        getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // The adapter gets the original item list, not the label lists built above.
        adapter = new EmojiAdapter(this, dataList);
        recyclerView.setLayoutManager(layoutManager);
        // Item spacing comes from a dimension resource and is truncated to whole pixels by the int
        // cast.
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.item_emoji_padding_bottom),
                2
        ));
        recyclerView.setAdapter(adapter);

        return view;
    }
}
