package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView;
import com.lib.liveeffect.fingerslideanim.MagicFingerContainerView;
import com.lib.liveeffect.fingerslideanim.MagicFingerItem;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * The magic finger effects to choose from. A tap stores the effect's name as
 * pref_magic_finger_position_name and hands it to the finger view on screen.
 */
public final class MagicFingerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MagicFingerContainerView container;
    public final Context context;
    public final ArrayList<MagicFingerItem> items;

    public MagicFingerAdapter(MagicFingerContainerView container, Context context) {
        this.container = container;
        this.context = context;
        this.items = MagicFingerPresets.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.magic_finger_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MagicFingerItem item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(item.getImageID());
        String selected = PrefsHelper.getInstance(context).getString(PrefsHelper.getPrefsName(context), "pref_magic_finger_position_name", "");
        holder.itemView.setSelected(item.getName().equals(selected));
        holder.itemView.setOnClickListener(v -> {
            PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), "pref_magic_finger_position_name", item.getName());
            if (FingerSlideAnimView.sInstance != null) {
                FingerSlideAnimView.sInstance.setResourceIDs(item);
            }
            notifyDataSetChanged();
        });
    }
}
