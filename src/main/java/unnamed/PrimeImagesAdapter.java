/*
 * A pager adapter of picture pages: each page is an ImageView showing the drawable resource at its
 * position in images, so the page count equals the array length.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the prime screen's pager: one picture each, as wide as the pager.
 */
public final class PrimeImagesAdapter extends RecyclerView.Adapter<PrimeImagesAdapter.ImageHolder> {

    public final RecyclerView pager;
    public final int[] images;

    public PrimeImagesAdapter(RecyclerView pager, int[] images) {
        this.pager = pager;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageView imageView = new ImageView(parent.getContext());
        // Width is fixed when the page is created: with the pager 1080 px wide, each page is 1080
        // px. Before the pager is laid out its width is 0, and the page falls back to matching the
        // parent.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(pager.getWidth() > 0 ? pager.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the picture's aspect ratio inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(ImageView view) {
            super(view);
        }
    }
}
