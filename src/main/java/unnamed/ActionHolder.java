/*
 * RecyclerView adapter over a list of decorations. Rows are centred TextViews built in code.
 * Binding sets the file name as the text and puts an image above it. The image comes from the file
 * path, or from a resource when the fragment lists one for that name. The row whose decoration is
 * the fragment's current one is marked selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.bean.Decoration;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The decorations of a pack, each shown with its image and name. A tap runs handler with the
 * item's position, a long tap runs onRemove with it.
 */
public final class ActionHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and not final; clicks read it when they happen, so a replacement takes effect on
     * later taps.
     */
    public Function1<Integer, Unit> handler;
    public final List<Decoration> items;
    private final DecorationConfigFragment fragment;
    private final Context context;
    private final Function1<Integer, Unit> onRemove;

    public ActionHolder(DecorationConfigFragment fragment, Context context, List<Decoration> items,
            Function1<Integer, Unit> handler, Function1<Integer, Unit> onRemove) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.onRemove = onRemove;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // 8 dp converted to pixels; at density 2.0 the padding is 16 px.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at click time, so taps stay correct after items move.
        view.setOnClickListener(v -> handler.invoke(holder.getBindingAdapterPosition()));
        view.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no click follows it.
            onRemove.invoke(holder.getBindingAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Decoration decoration = items.get(position);
        // Starts from the image file named by the decoration, used as a path; createFromPath gives
        // null when the file can't be decoded, which leaves no icon.
        Drawable image = Drawable.createFromPath(decoration.getName());
        // A listed item whose type equals the name replaces that image with its resource; with
        // several matches the last one wins.
        for (RenameEvent item : fragment.getDecorationItems()) {
            if (item.type.equals(decoration.getName())) {
                image = ContextCompat.getDrawable(context, item.kind);
            }
        }
        TextView view = (TextView) holder.itemView;
        // Only the last path segment is shown; for example, a/b/star.png shows as star.png.
        view.setText(new java.io.File(decoration.getName()).getName());
        view.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        // Compared by identity, so only the exact object the fragment returns is highlighted.
        view.setSelected(decoration == fragment.getDecoration());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
