/*
 * The count and items come from the static wallpaperTitleIds array, and getItem returns a title
 * resource id. getView reuses convertView when one is given, so it sets both preview and title on
 * every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;
import com.norsalix.wallpaper.KKLiveWallpaper;

/**
 * Kind 6: the choices of the wallpaper picker screen (KKLiveWallpaper), one cell per entry of
 * wallpaperTitleIds with its preview from gridPreviewIds (the last preview serves the entries
 * beyond it).
 */
public final class TypedListAdapter extends BaseAdapter {
    public final KKLiveWallpaper activity;
    public final int kind;

    public TypedListAdapter(KKLiveWallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return KKLiveWallpaper.wallpaperTitleIds.length;
    }

    @Override
    public Object getItem(int position) {
        return KKLiveWallpaper.wallpaperTitleIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id because the list is a fixed array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.kk_wallpaper_grid_item, parent, false);
        // Clamps the position to the last preview: with 3 previews, position 5 shows previews[2].
        int[] previews = KKLiveWallpaper.gridPreviewIds;
        ((ImageView) view.findViewById(R.id.preview)).setImageResource(previews[Math.min(position, previews.length - 1)]);
        ((TextView) view.findViewById(R.id.title)).setText(KKLiveWallpaper.wallpaperTitleIds[position]);
        return view;
    }
}
