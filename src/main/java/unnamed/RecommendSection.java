/*
 * Supplies the section view for the wallpaper picker's recommendation row and keeps its selection.
 * createView inflates the section and puts a horizontal LinearLayoutManager, an
 * ItemOffsetDecoration and an anonymous adapter on its list, then stores the list in container.
 * The adapter reads the two static lists by position. A tap writes the tapped URL into holder and
 * rebinds every item, so the selected state follows it. adapter and container stay null until
 * createView has run.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Section of recommended wallpapers: a horizontal row of the built-in thumbnails. Tapping one
 * selects its full-size URL in holder; the page then offers to set it as wallpaper.
 */
public final class RecommendSection implements SectionFactory {
    /**
     * Full-size URLs, matched to thumbnails by index; this list may be shorter than the thumbnail
     * list, and items past its end get a null URL.
     */
    public static final ArrayList<String> wallpaperUrls = new ArrayList<>();
    /**
     * Drawable resource ids; their number is the adapter's item count.
     */
    public static final ArrayList<Integer> wallpaperThumbnails = new ArrayList<>();

    public final FragmentActivity activity;
    public final Context context;
    public final ThemeViewModel themeViewModel;
    public final WallpaperModel wallpaperModel;
    public final SectionConfig sectionConfig;
    public Object recommendData;
    public RecyclerView.Adapter adapter;
    /**
     * URL of the selected wallpaper, or null when none is selected; each item compares its own URL
     * to it with equals.
     */
    public String holder;
    public View container;

    public RecommendSection(FragmentActivity activity, ThemeViewModel themeViewModel, WallpaperModel wallpaperModel, SectionConfig sectionConfig) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.themeViewModel = themeViewModel;
        this.wallpaperModel = wallpaperModel;
        this.sectionConfig = sectionConfig;
    }

    @Override
    public final SectionView createView(Context context) {
        // Inflated without a parent, so the layout params of the section's root are left to
        // whoever adds the view.
        WallpaperRecommendSectionView view = (WallpaperRecommendSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_section_view, null);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.wallpaper_recommend_list);
        container = list;
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_recommend_item, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                ImageView image = (ImageView) viewHolder.itemView.findViewById(R.id.wallpaper_recommend_image);
                image.setImageResource(wallpaperThumbnails.get(position));
                // Example: 5 thumbnails and 3 URLs give positions 3 and 4 a null URL; those items
                // never show as selected, and tapping one sets holder to null, which clears the
                // selection.
                String url = position < wallpaperUrls.size() ? wallpaperUrls.get(position) : null;
                viewHolder.itemView.setSelected(url != null && url.equals(holder));
                viewHolder.itemView.setOnClickListener(v -> {
                    holder = url;
                    // Rebinds all items, so the one selected before loses its selected state as
                    // well.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return wallpaperThumbnails.size();
            }
        };
        list.addItemDecoration(new ItemOffsetDecoration(this, 15));
        list.setAdapter(adapter);
        return view;
    }

    public LoadListener mLoadListener;
    public final ColorStateHolder mColorState = new ColorStateHolder();
    public final ColorStateHolder mChangeState = new ColorStateHolder();

    public interface LoadListener {
        void onLoaded();
    }
}
