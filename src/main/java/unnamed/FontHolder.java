package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * A row of the font style dialog: the style's name and its check mark.
 */
public final class FontHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView checkView;

    public FontHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        checkView = itemView.findViewById(R.id.iv_check);
    }
}
