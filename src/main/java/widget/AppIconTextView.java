package widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An app icon with its label below it, as shown in the hidden apps grid.
 */
public class AppIconTextView extends TextView {

    public AppIconTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
    }
}
