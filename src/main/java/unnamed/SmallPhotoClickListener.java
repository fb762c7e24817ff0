/*
 * On click, stores index under prefKey through the widget, then starts file choosing with a
 * TypedHolder that wraps the widget and code 8.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class SmallPhotoClickListener implements View.OnClickListener {
    public final PhotoFrameWidget3 widget;
    public final Context context;
    public final int index;
    public final int slot;
    public final String prefKey;

    public SmallPhotoClickListener(PhotoFrameWidget3 widget, Context context, int index, int slot, String prefKey) {
        this.widget = widget;
        this.context = context;
        this.index = index;
        this.slot = slot;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(View view) {
        this.widget.saveInt(this.index, this.prefKey);
        // The context must be an Activity, or this cast throws ClassCastException.
        PhotoPickUtils.chooseFile((Activity) this.context, new TypedHolder(this.widget, 8));
    }
}
