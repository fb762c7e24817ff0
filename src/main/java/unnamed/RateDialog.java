/*
 * Dialog in the HoloLightAlertDialog style whose content comes from the caller's layout id. That
 * layout must contain the rate and latter views, or setting their click listeners throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public final class RateDialog
extends Dialog {
    public final View rateView;
    public final TextView rateTitle;
    public final TextView rateMessage;
    public View.OnClickListener rateListener;
    public View.OnClickListener laterListener;

    public RateDialog(Activity activity, int layoutResId) {
        super(activity, R.style.HoloLightAlertDialog);
        this.setContentView(layoutResId);
        LinearLayout bg = (LinearLayout)this.findViewById(R.id.rate_background);
        this.rateView = this.findViewById(R.id.rate);
        TextView latterTextView = (TextView)this.findViewById(R.id.latter);
        this.rateTitle = (TextView)this.findViewById(R.id.rate_title);
        this.rateMessage = (TextView)this.findViewById(R.id.rate_msg);
        TextView laterView = (TextView)this.findViewById(R.id.latter);
        // Both clicks go to RateClickListener: mode 0 for the rate view and mode 1 for the later
        // view.
        this.rateView.setOnClickListener(new RateClickListener(this, 0));
        laterView.setOnClickListener(new RateClickListener(this, 1));
    }
}
