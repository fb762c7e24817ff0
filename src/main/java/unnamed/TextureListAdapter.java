/*
 * Each row is a centred TextView built in code, with the image above its text. Binding reads the
 * RenameEvent at that position from the inherited items list and sets a click that passes that
 * item to onPick.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The texture or decoration images to pick from: each RenameEvent shows its drawable (kind) or
 * the image file it names; a tap hands the item to onPick.
 */
public final class TextureListAdapter extends DecorationAdapter {
    private final Fragment owner;
    private final Function1<Object, ?> onPick;

    public TextureListAdapter(Fragment owner, Function1<Object, ?> onPick) {
        this.owner = owner;
        this.onPick = onPick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // The padding is 8 dp converted to pixels and rounded, so at density 2.75 each side gets
        // 22 px.
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RenameEvent item = (RenameEvent) items.get(position);
        TextView view = (TextView) holder.itemView;
        Context context = owner.requireContext();
        // A non-zero kind is used as a drawable resource id, and zero falls back to decoding the
        // file at type. Either lookup can give null, which leaves the row without an image.
        Drawable image = item.kind != 0 ? ContextCompat.getDrawable(context, item.kind) : Drawable.createFromPath(item.type);
        view.setText(new File(item.type).getName());
        view.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        // The listener is replaced on every bind, so a recycled view always passes the item it
        // currently shows.
        view.setOnClickListener(v -> onPick.invoke(item));
    }
}
