/*
 * Looks up the date label and the three image views of a date cell once, in the constructor, so
 * callers read fields instead of repeating findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public final class DateViewHolder {
    public final View rootView;
    public final TextView dateText;
    public final ImageView squareIcon;
    public final ImageView currentDateIcon;
    public final ImageView currentDateView;

    /**
     * Each field is null when rootView has no descendant with the matching id.
     */
    public DateViewHolder(View rootView) {
        this.rootView = rootView;
        this.dateText = (TextView) rootView.findViewById(R.id.tv_date);
        this.squareIcon = (ImageView) rootView.findViewById(R.id.iv_square);
        ImageView borderView = (ImageView) rootView.findViewById(R.id.iv_border);
        this.currentDateIcon = (ImageView) rootView.findViewById(R.id.current_date_iv);
        this.currentDateView = (ImageView) rootView.findViewById(R.id.current_date);
    }
}
