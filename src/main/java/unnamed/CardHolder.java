package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the card manager: the card's title and the sign that toggles it.
 */
public final class CardHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView signView;

    public CardHolder(View itemView) {
        super(itemView);
    }
}
