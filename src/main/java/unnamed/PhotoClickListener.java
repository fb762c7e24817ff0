package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a photo frame widget's photo opens the photo picker; the picked photo goes to the
 * crop screen of the frame. Kind 0 is a downloaded frame, 2 the "Frame12" style and 3 the
 * "Frame13" style.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoFrameWidget3 widget;
    public final int kind;

    public PhotoClickListener(PhotoFrameWidget3 widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UriListCallback callback;
        if (kind == 2) {
            callback = new TypedHolder(widget, 8);
        } else if (kind == 3) {
            callback = new TypedHolder(this, 9);
        } else {
            callback = new TypedHolder(this, 7);
        }
        PhotoPickUtils.chooseFile((Activity) widget.context, callback);
    }
}
