/*
 * createView builds a tab layout and a ViewPager2 whose outer adapter makes one vertical
 * RecyclerView page per entry in tabNames, filled from sections under that name. Tapping an entry
 * records it in selectedItem, makes it the only element of tabs, and tells the outer adapter to
 * rebind every page, which gives each page a fresh inner adapter and so redraws the highlight.
 * Selecting a tab moves the pager without animation. tabNames and sections are read at bind time,
 * so they must be filled, and the adapter notified, before pages appear.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.google.android.material.tabs.TabLayout;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Section of the customization page that files icon pack options under tabs, one page per
 * section name. The option the manager has applied starts out selected; tapping another selects
 * it, and tabs then holds the choice to apply.
 */
public final class TabState implements SectionFactory {
    public final FragmentActivity activity;
    public final WallpaperModel wallpaperModel;
    public final RecommendSection recommendSection;
    public final SettingsManager manager;
    public final ArrayList<String> tabNames = new ArrayList<>();
    /**
     * Entries per tab name; a name with no list here gives an empty page.
     */
    public final HashMap<String, ArrayList> sections = new HashMap<>();
    /**
     * Holds at most one entry, the one tapped last, replaced on every tap.
     */
    public final ArrayList tabs = new ArrayList();
    public TabItem selectedItem;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public RecyclerView.Adapter adapter;

    public TabState(FragmentActivity activity, WallpaperModel wallpaperModel, RecommendSection recommendSection) {
        this.activity = activity;
        this.wallpaperModel = wallpaperModel;
        this.recommendSection = recommendSection;
        this.manager = SettingsManager.getInstance(activity);
    }

    @Override
    public final SectionView createView(Context context) {
        // Inflated without a parent, so the caller attaches the returned view.
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_tab_section_view, null);
        tabLayout = (TabLayout) view.findViewById(R.id.icon_pack_tabs);
        pager = (ViewPager2) view.findViewById(R.id.icon_pack_pager);
        // Outer adapter: each view holder is a match-parent RecyclerView page with a vertical
        // list.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView page = new RecyclerView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Looked up on every bind, so a page shows sections as they are when it is
                // rebound.
                ArrayList items = sections.get(tabNames.get(position));
                ((RecyclerView) holder.itemView).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_pack_tab_item, parent, false)) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int itemPosition) {
                        TabItem item = (TabItem) items.get(itemPosition);
                        ((TextView) itemHolder.itemView.findViewById(R.id.icon_pack_tab_item_title)).setText(item.key);
                        // Compared by identity: only the very object that was tapped is
                        // highlighted.
                        itemHolder.itemView.setSelected(item == selectedItem);
                        itemHolder.itemView.setOnClickListener(v -> {
                            selectedItem = item;
                            tabs.clear();
                            tabs.add(item);
                            // Rebinds all outer pages, because the previously selected entry may
                            // sit on a different page.
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return items == null ? 0 : items.size();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Page count follows tabNames only; the TabLayout's own tabs are not created here.
                return tabNames.size();
            }
        };
        pager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Smooth scroll is off, so the pager jumps straight to the tab's page.
                pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    /**
     * Told about the entry picked on any tab page.
     */
    public PageAdapter.OnItemPickedListener callback;

    /**
     * An entry shown after the options on every tab page, or null.
     */
    public Object extra;
}
