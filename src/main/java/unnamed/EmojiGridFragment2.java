/*
 * Fragment that shows an emoji grid in four columns. onCreate reads a serialized EmojiItem list
 * from the "data" argument, and onCreateView inflates the layout, copies each item's title,
 * subtitle and key into three parallel lists, then gives the RecyclerView a GridLayoutManager, a
 * spacing decoration and an EmojiAdapter. onCreate must therefore have set items before the view
 * is built.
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

public class EmojiGridFragment2  extends androidx.fragment.app.Fragment {
	  public RecyclerView recyclerView;
	  public List items;
	  public ArrayList<String> title;
	    public ArrayList<String> sub_title;
	    public ArrayList<String> key;
	  public EmojiAdapter adapter;
	  @Override
	  public final void onCreate(Bundle bundle) {
	    super.onCreate(bundle);
	    // getArguments() must be non-null and hold a serialized List under "data"; the cast to
	    // List<EmojiItem> is unchecked, so wrong element types surface only in the later casts.
	    this.items =(List<EmojiItem>) getArguments().getSerializable("data");
	  }
	  @Override
	  public final View onCreateView(
			  LayoutInflater inflater, 
			  ViewGroup parent, 
			  Bundle bundle
	  ) {
	    View v = inflater.inflate(R.layout.fragment_main, parent, false);
	    // The lists are rebuilt on every view creation, so index i in title, sub_title and key
	    // always refers to the same item.
	    title = new ArrayList<>();
        sub_title = new ArrayList<>();
        key = new ArrayList<>();
	    // With no items the three lists stay empty, while the adapter below still receives the
	    // null list.
	    if (items != null) {
	        for (int i = 0; i < this.items.size(); i++) {
	            EmojiItem item = (EmojiItem) this.items.get(i);
	            String title = item.title;
	            String sub_title = item.subtitle;
	            String key = item.key;
	            EmojiGridFragment2.this.title.add(title);
	            EmojiGridFragment2.this.sub_title.add(sub_title);
	            EmojiGridFragment2.this.key.add(key);
	        }
	    }
	    recyclerView = (RecyclerView) v.findViewById(R.id.myrv);
	    getContext();
	    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
		List<EmojiItem> data = this.items;
		EmojiAdapter recyclerViewAdapter = new EmojiAdapter(this, data);
		this.adapter = recyclerViewAdapter;
	    this.recyclerView.setLayoutManager(gridLayoutManager);
	    // The padding dimension is converted to int, dropping any fractional pixels.
	    recyclerView.addItemDecoration(new SpacingItemDecoration(
		  (int) getResources().getDimension(R.dimen.item_emoji_padding_bottom), 
		  2
		));
	    recyclerView.setAdapter(adapter);
	    return v;
	  }
}
