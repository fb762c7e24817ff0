/*
 * Click handler for one photo slot of PhotoFrameWidget3. It records the tapped slot in the widget,
 * then opens a file chooser with a TypedHolder of kind 8 for the widget.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ThreePhotoClickListener implements View.OnClickListener {
    public final PhotoFrameWidget3 widget;
    public final Context context;
    public final int index;
    public final int slot;

    public ThreePhotoClickListener(PhotoFrameWidget3 widget, Context context, int index, int slot) {
        this.widget = widget;
        this.context = context;
        this.index = index;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        // Recorded first, so it is already set when the chooser returns.
        this.widget.selectedIndex = this.slot;
        // context must be an Activity for this cast.
        PhotoPickUtils.chooseFile((Activity) this.context, new TypedHolder(this.widget, 8));
    }
}
