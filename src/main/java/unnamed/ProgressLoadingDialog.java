/*
 * A ProgressDialog that replaces its content with its own layout when created and sizes its window
 * to fit that content.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.norsalix.launcher.cool.R;

public final class ProgressLoadingDialog extends ProgressDialog {

    public int layoutResId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getContext();
        int i = layoutResId;
        // A layoutResId of -1 selects the bundled theme_loadding layout; any other value is used
        // as the layout resource.
        if (i != -1) {
            setContentView(i);
        } else {
            setContentView(R.layout.theme_loadding);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -2 is WRAP_CONTENT, so the window takes the size of its content in both directions.
        attributes.width = -2;
        attributes.height = -2;
        getWindow().setAttributes(attributes);
    }

    public ProgressLoadingDialog(Context context, int i) {
        super(context, i);
    }
}
