/*
 * A tap records the chosen photo slot: group 0 goes to selectedIndex and "mWhichIMG", any other
 * group to selectedSmallIndex and "mWhichIMG2". It then opens a file chooser.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class FramePhotoClickListener implements View.OnClickListener {
    public final PhotoFrameWidget3 widget;
    public final int index;
    public final int group;

    public FramePhotoClickListener(PhotoFrameWidget3 widget, int index, int group) {
        this.widget = widget;
        this.index = index;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (this.group == 0) {
            this.widget.selectedIndex = this.index;
            this.widget.saveInt(this.index, "mWhichIMG");
        } else {
            this.widget.selectedSmallIndex = this.index;
            this.widget.saveInt(this.index, "mWhichIMG2");
        }
        // widget.context must be an Activity. The picked file goes to a type-8 TypedHolder.
        PhotoPickUtils.chooseFile((Activity) this.widget.context, new TypedHolder(this.widget, 8));
    }
}
