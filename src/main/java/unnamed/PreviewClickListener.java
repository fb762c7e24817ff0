package unnamed;

import android.view.View;

import com.gallery.imageselector.VideoSelectorActivity;

/**
 * Kind 2: the close button of a picked video in the video selector takes it out of the
 * selection. Kind 3: a recommended wallpaper card selects that wallpaper's URL in its section.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final Object item;
    public final int kind;

    public PreviewClickListener(MultiTypeAdapter adapter, int position, Object item, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    public PreviewClickListener(int position, int kind, MultiTypeAdapter adapter, Object item) {
        this(adapter, position, item, kind);
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            VideoSelectorActivity activity = (VideoSelectorActivity) adapter.owner;
            activity.videos.remove(item);
            activity.refresh();
            return;
        }
        RecommendSection section = (RecommendSection) adapter.owner;
        section.holder = position < RecommendSection.wallpaperUrls.size() ? RecommendSection.wallpaperUrls.get(position) : null;
        adapter.notifyDataSetChanged();
    }
}
