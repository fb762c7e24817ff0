package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.SmileQuoteView;

/**
 * The quote widget's emojis as a grid with the chosen one marked; a tap chooses its emoji
 * (ActionClickListener type 6). selectedEmoji is the choice the quote sheet sets and reads,
 * selectedPosition the one the tap handler moves; binding keeps them equal. Built with an item
 * width, it shows the emojis one page wide each.
 */
public final class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedEmoji;
    public int selectedPosition;
    private final int itemWidth;
    private boolean synced;
    private int syncedEmoji;

    public EmojiGridAdapter() {
        this(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public EmojiGridAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView item = new ImageView(parent.getContext());
        int height = (int) (44f * parent.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, height));
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!synced || selectedEmoji != syncedEmoji) {
            selectedPosition = selectedEmoji;
            synced = true;
        } else {
            selectedEmoji = selectedPosition;
        }
        syncedEmoji = selectedEmoji;
        ImageView item = (ImageView) holder.itemView;
        item.setImageResource(SmileQuoteView.emojiIcons.get(position));
        item.setBackgroundResource(position == selectedPosition ? R.drawable.emoji_selected_bg : 0);
        item.setOnClickListener(new ActionClickListener(position, 6, this));
    }

    @Override
    public int getItemCount() {
        return SmileQuoteView.emojiIcons.size();
    }
}
