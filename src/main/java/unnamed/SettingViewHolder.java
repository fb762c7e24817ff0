/*
 * Holds one settings row's icon, title and switch. The constructor leaves all three view fields
 * null, so they must be assigned before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public SwitchMaterial switchView;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
