package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * A clock theme cell of the clock settings: the clock preview and the applied mark.
 */
public final class ClockThemeHolder extends RecyclerView.ViewHolder {
    public final View clockContainer;
    public final ImageView appliedIcon;

    public ClockThemeHolder(View itemView) {
        super(itemView);
        clockContainer = itemView.findViewById(R.id.clock_container);
        appliedIcon = itemView.findViewById(R.id.iv_applied);
    }
}
